/*
 * Wraps the privacy-agreement layout. inflate builds the view tree and passes its root to bind.
 * bind finds four required children and stores them in public final fields next to the
 * ConstraintLayout root. Callers either inflate a new tree or bind a tree that already exists.
 * Either way the returned object has every field non-null, because bind throws a
 * NullPointerException naming the first absent id rather than return a partial binding.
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.synodor.futures.R;

public final class ActivityPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgreeConsent;

  @NonNull
  public final QMUIRoundButton tvNotConsent;

  @NonNull
  public final QMUISpanTouchFixTextView tvPrivateDesc;

  @NonNull
  public final TextView tvTitleName;

  private ActivityPrivacyAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAgreeConsent, @NonNull QMUIRoundButton tvNotConsent,
      @NonNull QMUISpanTouchFixTextView tvPrivateDesc, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.tvAgreeConsent = tvAgreeConsent;
    this.tvNotConsent = tvNotConsent;
    this.tvPrivateDesc = tvPrivateDesc;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against the parent without attaching it, so the parent can still supply
    // layout params for the root. Attaching happens separately below, so the inflater returns the
    // new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_privacy_agreement, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_agree_consent;
      TextView tvAgreeConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeConsent == null) {
        break missingId;
      }

      id = R.id.tv_not_consent;
      QMUIRoundButton tvNotConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotConsent == null) {
        break missingId;
      }

      id = R.id.tv_private_desc;
      QMUISpanTouchFixTextView tvPrivateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateDesc == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed. The cast then needs the layout root
      // to be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityPrivacyAgreementBinding((ConstraintLayout) rootView, tvAgreeConsent,
          tvNotConsent, tvPrivateDesc, tvTitleName);
    }
    // id keeps the last value assigned before the break, so the message names the lookup that
    // failed first. For example, if tv_agree_consent exists but tv_not_consent does not, the
    // message carries the tv_not_consent resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
