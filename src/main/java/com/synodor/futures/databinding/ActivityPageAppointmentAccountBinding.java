/*
 * Wraps an inflated appointment-account layout so its twelve named child views can be reached as
 * typed fields instead of repeated lookups. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated root to bind. Both paths end in bind, which
 * resolves each child by resource ID and only then calls the private constructor. A binding
 * therefore exists only once every child was found, and its root must be a FrameLayout.
 */
package com.synodor.futures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synodor.futures.R;

public final class ActivityPageAppointmentAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAppointmentAccount;

  @NonNull
  public final ConstraintLayout clAppointmentPanel;

  @NonNull
  public final EditText editUserName;

  @NonNull
  public final EditText editUserPhone;

  @NonNull
  public final ImageView ivAppointmentBanner;

  @NonNull
  public final ImageView ivImageAdvertise;

  @NonNull
  public final NestedScrollView nvContentView;

  @NonNull
  public final Space spAppointmentLine;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final View vwNameLine;

  @NonNull
  public final View vwPhoneLine;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private ActivityPageAppointmentAccountBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAppointmentAccount, @NonNull ConstraintLayout clAppointmentPanel,
      @NonNull EditText editUserName, @NonNull EditText editUserPhone,
      @NonNull ImageView ivAppointmentBanner, @NonNull ImageView ivImageAdvertise,
      @NonNull NestedScrollView nvContentView, @NonNull Space spAppointmentLine,
      @NonNull TextView tvUserName, @NonNull TextView tvUserPhone, @NonNull View vwNameLine,
      @NonNull View vwPhoneLine) {
    this.rootView = rootView;
    this.btnAppointmentAccount = btnAppointmentAccount;
    this.clAppointmentPanel = clAppointmentPanel;
    this.editUserName = editUserName;
    this.editUserPhone = editUserPhone;
    this.ivAppointmentBanner = ivAppointmentBanner;
    this.ivImageAdvertise = ivImageAdvertise;
    this.nvContentView = nvContentView;
    this.spAppointmentLine = spAppointmentLine;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.vwNameLine = vwNameLine;
    this.vwPhoneLine = vwPhoneLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPageAppointmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the layout is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPageAppointmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the parent supply layout params during inflation, while
    // addView below does the attaching. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_page_appointment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate result goes through bind, so a layout lacking a required ID fails here rather
    // than later when a field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityPageAppointmentAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets every failed lookup jump to the single error path, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.btn_appointment_account;
      // findChildViewById searches the views under rootView and returns null rather than throwing
      // when nothing has the ID.
      TextView btnAppointmentAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAppointmentAccount == null) {
        break missingId;
      }

      id = R.id.cl_appointment_panel;
      ConstraintLayout clAppointmentPanel = ViewBindings.findChildViewById(rootView, id);
      if (clAppointmentPanel == null) {
        break missingId;
      }

      id = R.id.edit_user_name;
      EditText editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.edit_user_phone;
      EditText editUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (editUserPhone == null) {
        break missingId;
      }

      id = R.id.iv_appointment_banner;
      ImageView ivAppointmentBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointmentBanner == null) {
        break missingId;
      }

      id = R.id.iv_image_advertise;
      ImageView ivImageAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (ivImageAdvertise == null) {
        break missingId;
      }

      id = R.id.nv_content_view;
      NestedScrollView nvContentView = ViewBindings.findChildViewById(rootView, id);
      if (nvContentView == null) {
        break missingId;
      }

      id = R.id.sp_appointment_line;
      Space spAppointmentLine = ViewBindings.findChildViewById(rootView, id);
      if (spAppointmentLine == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.vw_name_line;
      View vwNameLine = ViewBindings.findChildViewById(rootView, id);
      if (vwNameLine == null) {
        break missingId;
      }

      id = R.id.vw_phone_line;
      View vwPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (vwPhoneLine == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ActivityPageAppointmentAccountBinding((FrameLayout) rootView,
          btnAppointmentAccount, clAppointmentPanel, editUserName, editUserPhone,
          ivAppointmentBanner, ivImageAdvertise, nvContentView, spAppointmentLine, tvUserName,
          tvUserPhone, vwNameLine, vwPhoneLine);
    }
    // Example: if edit_user_phone is absent but the first three IDs resolve, id still holds
    // R.id.edit_user_phone, and the message names that resource in package:id/edit_user_phone
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown instead of returning a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
