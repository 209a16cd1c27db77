/*
 * Wraps a bank-row layout. inflate builds the views. bind then finds an icon, two more images and
 * a name label under the ConstraintLayout root, and stores them in public final fields. Lookups
 * run in field order and stop at the first missing view, so a binding either has every field set
 * or is never created. The NullPointerException thrown in that case names the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synodor.futures.R;

public final class ItemBankSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBankIcon;

  @NonNull
  public final ImageView ivBankPc;

  @NonNull
  public final ImageView ivBankPhone;

  @NonNull
  public final TextView tvBankName;

  private ItemBankSignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBankIcon,
      @NonNull ImageView ivBankPc, @NonNull ImageView ivBankPhone, @NonNull TextView tvBankName) {
    this.rootView = rootView;
    this.ivBankIcon = ivBankIcon;
    this.ivBankPc = ivBankPc;
    this.ivBankPhone = ivBankPhone;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without receiving the root yet. Attaching below needs it
    // to be non-null.
    View root = inflater.inflate(R.layout.item_bank_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankSignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_bank_icon;
      ImageView ivBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBankIcon == null) {
        break missingId;
      }

      id = R.id.iv_bank_pc;
      ImageView ivBankPc = ViewBindings.findChildViewById(rootView, id);
      if (ivBankPc == null) {
        break missingId;
      }

      id = R.id.iv_bank_phone;
      ImageView ivBankPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivBankPhone == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed. The cast then requires a
      // ConstraintLayout root.
      return new ItemBankSignBinding((ConstraintLayout) rootView, ivBankIcon, ivBankPc, ivBankPhone,
          tvBankName);
    }
    // For example, with iv_bank_icon present but iv_bank_pc absent, the block breaks after the
    // second lookup. The message names iv_bank_pc, and iv_bank_phone and tv_bank_name are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
