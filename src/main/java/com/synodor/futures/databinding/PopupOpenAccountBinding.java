/*
 * Wraps an account-opening popup layout. inflate builds the views, and bind finds eight required
 * children under a ConstraintLayout root. Among them are a phone-number EditText, a MoveCheckBox,
 * a close image and several labels. Lookups run one at a time, each first storing its id. The
 * first null ends the labelled block, so the NullPointerException below can name that id. The
 * binding is constructed only when every lookup succeeds. Its public final fields are set once in
 * the private constructor, so one binding always refers to the views of a single tree.
 */
package com.synodor.futures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.synodor.futures.R;
import com.synodor.futures.mvp.ui.widget.MoveCheckBox;

public final class PopupOpenAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOpenAccount;

  /**
   * The view found under cb_protocol_btn must be a MoveCheckBox or a subclass, or assigning it
   * here throws ClassCastException.
   */
  @NonNull
  public final MoveCheckBox cbProtocolBtn;

  /**
   * The binding only exposes the EditText. bind attaches no listener or input filter to it.
   */
  @NonNull
  public final EditText editUserPhone;

  @NonNull
  public final ImageView ivClosePanel;

  @NonNull
  public final QMUIRoundButton qbTitleText;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final View vwPhoneLine;

  private PopupOpenAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOpenAccount, @NonNull MoveCheckBox cbProtocolBtn,
      @NonNull EditText editUserPhone, @NonNull ImageView ivClosePanel,
      @NonNull QMUIRoundButton qbTitleText, @NonNull TextView tvOpenTime,
      @NonNull TextView tvUserPhone, @NonNull View vwPhoneLine) {
    this.rootView = rootView;
    this.btnOpenAccount = btnOpenAccount;
    this.cbProtocolBtn = cbProtocolBtn;
    this.editUserPhone = editUserPhone;
    this.ivClosePanel = ivClosePanel;
    this.qbTitleText = qbTitleText;
    this.tvOpenTime = tvOpenTime;
    this.tvUserPhone = tvUserPhone;
    this.vwPhoneLine = vwPhoneLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOpenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without receiving the root. A non-null parent is needed
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_open_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOpenAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_open_account;
      TextView btnOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAccount == null) {
        break missingId;
      }

      id = R.id.cb_protocol_btn;
      MoveCheckBox cbProtocolBtn = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocolBtn == null) {
        break missingId;
      }

      id = R.id.edit_user_phone;
      EditText editUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (editUserPhone == null) {
        break missingId;
      }

      id = R.id.iv_close_panel;
      ImageView ivClosePanel = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePanel == null) {
        break missingId;
      }

      id = R.id.qb_title_text;
      QMUIRoundButton qbTitleText = ViewBindings.findChildViewById(rootView, id);
      if (qbTitleText == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.vw_phone_line;
      View vwPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (vwPhoneLine == null) {
        break missingId;
      }

      // This is reached only after all eight lookups succeed. The cast then needs a
      // ConstraintLayout root.
      return new PopupOpenAccountBinding((ConstraintLayout) rootView, btnOpenAccount, cbProtocolBtn,
          editUserPhone, ivClosePanel, qbTitleText, tvOpenTime, tvUserPhone, vwPhoneLine);
    }
    // For example, if edit_user_phone is absent, btn_open_account and cb_protocol_btn were found
    // and id was then set to edit_user_phone. The message names edit_user_phone, and the remaining
    // five ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
