/*
 * Binds the bank-sign layout, whose root is a ConstraintLayout, to three typed child fields: an
 * image, a RecyclerView and a text view. Both inflate methods inflate the layout and pass the root
 * to bind. bind looks up each child by ID in a fixed order and builds the binding only when all
 * three exist, otherwise throwing with the first missing ID.
 */
package com.synodor.futures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synodor.futures.R;

public final class ActivityPageBankSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTradeTip;

  @NonNull
  public final RecyclerView rvBankList;

  @NonNull
  public final TextView tvTradeInfo;

  private ActivityPageBankSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTradeTip, @NonNull RecyclerView rvBankList,
      @NonNull TextView tvTradeInfo) {
    this.rootView = rootView;
    this.ivTradeTip = ivTradeTip;
    this.rvBankList = rvBankList;
    this.tvTradeInfo = tvTradeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPageBankSignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPageBankSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it supplies layout params here. Attaching happens separately below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_page_bank_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPageBankSignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out here with id left at the failing ID, so one error path serves
    // all three.
    missingId: {
      id = R.id.iv_trade_tip;
      ImageView ivTradeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeTip == null) {
        break missingId;
      }

      id = R.id.rv_bank_list;
      RecyclerView rvBankList = ViewBindings.findChildViewById(rootView, id);
      if (rvBankList == null) {
        break missingId;
      }

      id = R.id.tv_trade_info;
      TextView tvTradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type makes it
      // throw.
      return new ActivityPageBankSignBinding((ConstraintLayout) rootView, ivTradeTip, rvBankList,
          tvTradeInfo);
    }
    // Example: with iv_trade_tip present and rv_bank_list absent, the second break fires and the
    // message names rv_bank_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
