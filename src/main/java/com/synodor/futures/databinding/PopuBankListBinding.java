/*
 * Wraps a bank-list panel layout. inflate builds the views, and bind collects six required
 * children under the ConstraintLayout root. These are a RecyclerView, a close image, two labels
 * and two plain View lines. Each lookup stores its id before searching, so when one returns null
 * the exception after the block can name it. The binding is constructed only once all six are
 * found, so callers never see a null field.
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

public final class PopuBankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClosePanel;

  /**
   * bind sets no adapter or layout manager on this list; it only finds the view.
   */
  @NonNull
  public final RecyclerView rvBankList;

  @NonNull
  public final TextView tvKnowMy;

  @NonNull
  public final TextView tvUsrBankCard;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id. The typed fields
   * above, by contrast, need a matching class.
   */
  @NonNull
  public final View vwBankBottomLine;

  @NonNull
  public final View vwBankLine;

  private PopuBankListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClosePanel,
      @NonNull RecyclerView rvBankList, @NonNull TextView tvKnowMy,
      @NonNull TextView tvUsrBankCard, @NonNull View vwBankBottomLine, @NonNull View vwBankLine) {
    this.rootView = rootView;
    this.ivClosePanel = ivClosePanel;
    this.rvBankList = rvBankList;
    this.tvKnowMy = tvKnowMy;
    this.tvUsrBankCard = tvUsrBankCard;
    this.vwBankBottomLine = vwBankBottomLine;
    this.vwBankLine = vwBankLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here but is not given the root. The attach step below
    // needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popu_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuBankListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_close_panel;
      ImageView ivClosePanel = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePanel == null) {
        break missingId;
      }

      id = R.id.rv_bank_list;
      RecyclerView rvBankList = ViewBindings.findChildViewById(rootView, id);
      if (rvBankList == null) {
        break missingId;
      }

      id = R.id.tv_know_my;
      TextView tvKnowMy = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowMy == null) {
        break missingId;
      }

      id = R.id.tv_usr_bank_card;
      TextView tvUsrBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvUsrBankCard == null) {
        break missingId;
      }

      id = R.id.vw_bank_bottom_line;
      View vwBankBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vwBankBottomLine == null) {
        break missingId;
      }

      id = R.id.vw_bank_line;
      View vwBankLine = ViewBindings.findChildViewById(rootView, id);
      if (vwBankLine == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and runs only after all six lookups succeed.
      return new PopuBankListBinding((ConstraintLayout) rootView, ivClosePanel, rvBankList,
          tvKnowMy, tvUsrBankCard, vwBankBottomLine, vwBankLine);
    }
    // id holds the id of the failed lookup. For example, if only vw_bank_line is missing, the five
    // earlier lookups pass and the message names vw_bank_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
