/*
 * Wraps a submit-confirmation popup layout. inflate builds the views, and bind finds three
 * required TextViews under the ConstraintLayout root. The first missing id ends the search and is
 * reported in a NullPointerException, so a returned binding always holds all three views.
 */
package com.synodor.futures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synodor.futures.R;

public final class PopupSubmitOkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvSubmitOk;

  @NonNull
  public final TextView tvSubmitTip;

  private PopupSubmitOkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView tvSubmitOk, @NonNull TextView tvSubmitTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvSubmitOk = tvSubmitOk;
    this.tvSubmitTip = tvSubmitTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSubmitOkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSubmitOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not given the root here. Attaching below needs it
    // non-null.
    View root = inflater.inflate(R.layout.popup_submit_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSubmitOkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_submit_ok;
      TextView tvSubmitOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitOk == null) {
        break missingId;
      }

      id = R.id.tv_submit_tip;
      TextView tvSubmitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTip == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and runs only after all three lookups succeed.
      return new PopupSubmitOkBinding((ConstraintLayout) rootView, btnConfirm, tvSubmitOk,
          tvSubmitTip);
    }
    // For example, with btn_confirm and tv_submit_ok found but tv_submit_tip missing, id equals
    // tv_submit_tip here, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
