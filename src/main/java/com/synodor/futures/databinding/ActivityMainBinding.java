/*
 * Holds typed references to the views of the activity_main layout, whose root is a FrameLayout.
 * Callers get an instance either from inflate, which inflates the layout and passes the new root
 * to bind, or from bind directly on an already inflated root. bind looks up each required id in a
 * fixed order and hands every found view to the private constructor, which only stores them in
 * final fields; the first id that cannot be found ends the lookups and raises a
 * NullPointerException naming that id's resource name.
 */
package com.synodor.futures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synodor.futures.R;

/**
 * Instances exist only through bind, since the constructor is private; all view fields are set
 * once and never reassigned.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same view passed to bind, cast to FrameLayout there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed TextView, so the view with id btn_open_account must be a TextView or a subclass of it
   * for bind to succeed.
   */
  @NonNull
  public final TextView btnOpenAccount;

  @NonNull
  public final ConstraintLayout clAboutMe;

  @NonNull
  public final ConstraintLayout clAccountFlow;

  @NonNull
  public final ConstraintLayout clAppointmentTrade;

  @NonNull
  public final ConstraintLayout clBankSign;

  /**
   * Guideline is a ConstraintLayout helper that is never drawn; any position change made through
   * this field moves the views constrained to it.
   */
  @NonNull
  public final Guideline glHalfLine;

  @NonNull
  public final ImageView ivBankCard;

  @NonNull
  public final ImageView ivHeaderBanner;

  @NonNull
  public final ImageView ivIdCard;

  @NonNull
  public final ImageView ivLeftTip;

  @NonNull
  public final ImageView ivRightTip;

  @NonNull
  public final ImageView ivTipAccount;

  @NonNull
  public final ImageView ivWifiState;

  /**
   * Layer is a ConstraintLayout helper that groups referenced views; rotation, scale or
   * translation set on it apply to the whole group rather than to one view.
   */
  @NonNull
  public final Layer layerStudyPanel;

  @NonNull
  public final Layer layerTradePanel;

  @NonNull
  public final LinearLayout llBankPanel;

  /**
   * The scrolling container, distinct from rootView; views inside it are still found by bind
   * because lookups search beneath rootView.
   */
  @NonNull
  public final NestedScrollView nvContentView;

  /**
   * Space views take layout room but draw nothing; each sp field below is such a spacer.
   */
  @NonNull
  public final Space spAccountLine;

  @NonNull
  public final Space spLineInfo;

  @NonNull
  public final Space spLineRightInfo;

  @NonNull
  public final Space spOpenAccountLine;

  @NonNull
  public final Space spOpenBottomLine;

  @NonNull
  public final Space spStudyLine;

  @NonNull
  public final Space spStudyRightLine;

  @NonNull
  public final Space spTradeLine;

  @NonNull
  public final Space spTradeRightLine;

  @NonNull
  public final TextView tvAboutMe;

  @NonNull
  public final TextView tvAccountFlow;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppointmentTrade;

  @NonNull
  public final TextView tvBankCard;

  @NonNull
  public final TextView tvBankSign;

  @NonNull
  public final TextView tvCertificationTip;

  @NonNull
  public final TextView tvGiveRecommend;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvOpenReady;

  @NonNull
  public final TextView tvQuickTrade;

  @NonNull
  public final TextView tvServiceExclusive;

  @NonNull
  public final TextView tvStudyName;

  @NonNull
  public final TextView tvTradeName;

  @NonNull
  public final TextView tvWifiState;

  /**
   * Typed as plain View, so any view class with id vw_left_rect satisfies bind.
   */
  @NonNull
  public final View vwLeftRect;

  /**
   * Second plain View; like vwLeftRect, any view class is accepted for its id.
   */
  @NonNull
  public final View vwRightRect;

  /**
   * Parameters arrive in the same order bind looks the ids up, and each is stored unchanged;
   * non-null is guaranteed by bind's checks, not by this constructor.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull TextView btnOpenAccount,
      @NonNull ConstraintLayout clAboutMe, @NonNull ConstraintLayout clAccountFlow,
      @NonNull ConstraintLayout clAppointmentTrade, @NonNull ConstraintLayout clBankSign,
      @NonNull Guideline glHalfLine, @NonNull ImageView ivBankCard,
      @NonNull ImageView ivHeaderBanner, @NonNull ImageView ivIdCard, @NonNull ImageView ivLeftTip,
      @NonNull ImageView ivRightTip, @NonNull ImageView ivTipAccount,
      @NonNull ImageView ivWifiState, @NonNull Layer layerStudyPanel,
      @NonNull Layer layerTradePanel, @NonNull LinearLayout llBankPanel,
      @NonNull NestedScrollView nvContentView, @NonNull Space spAccountLine,
      @NonNull Space spLineInfo, @NonNull Space spLineRightInfo, @NonNull Space spOpenAccountLine,
      @NonNull Space spOpenBottomLine, @NonNull Space spStudyLine, @NonNull Space spStudyRightLine,
      @NonNull Space spTradeLine, @NonNull Space spTradeRightLine, @NonNull TextView tvAboutMe,
      @NonNull TextView tvAccountFlow, @NonNull TextView tvAppName,
      @NonNull TextView tvAppointmentTrade, @NonNull TextView tvBankCard,
      @NonNull TextView tvBankSign, @NonNull TextView tvCertificationTip,
      @NonNull TextView tvGiveRecommend, @NonNull TextView tvIdCard, @NonNull TextView tvOpenReady,
      @NonNull TextView tvQuickTrade, @NonNull TextView tvServiceExclusive,
      @NonNull TextView tvStudyName, @NonNull TextView tvTradeName, @NonNull TextView tvWifiState,
      @NonNull View vwLeftRect, @NonNull View vwRightRect) {
    // Assignments copy references only; the binding does not detach the views, which stay in the
    // hierarchy under rootView.
    this.rootView = rootView;
    this.btnOpenAccount = btnOpenAccount;
    this.clAboutMe = clAboutMe;
    this.clAccountFlow = clAccountFlow;
    this.clAppointmentTrade = clAppointmentTrade;
    this.clBankSign = clBankSign;
    this.glHalfLine = glHalfLine;
    this.ivBankCard = ivBankCard;
    this.ivHeaderBanner = ivHeaderBanner;
    this.ivIdCard = ivIdCard;
    this.ivLeftTip = ivLeftTip;
    this.ivRightTip = ivRightTip;
    this.ivTipAccount = ivTipAccount;
    this.ivWifiState = ivWifiState;
    this.layerStudyPanel = layerStudyPanel;
    this.layerTradePanel = layerTradePanel;
    this.llBankPanel = llBankPanel;
    this.nvContentView = nvContentView;
    this.spAccountLine = spAccountLine;
    this.spLineInfo = spLineInfo;
    this.spLineRightInfo = spLineRightInfo;
    this.spOpenAccountLine = spOpenAccountLine;
    this.spOpenBottomLine = spOpenBottomLine;
    this.spStudyLine = spStudyLine;
    this.spStudyRightLine = spStudyRightLine;
    this.spTradeLine = spTradeLine;
    this.spTradeRightLine = spTradeRightLine;
    this.tvAboutMe = tvAboutMe;
    this.tvAccountFlow = tvAccountFlow;
    this.tvAppName = tvAppName;
    this.tvAppointmentTrade = tvAppointmentTrade;
    this.tvBankCard = tvBankCard;
    this.tvBankSign = tvBankSign;
    this.tvCertificationTip = tvCertificationTip;
    this.tvGiveRecommend = tvGiveRecommend;
    this.tvIdCard = tvIdCard;
    this.tvOpenReady = tvOpenReady;
    this.tvQuickTrade = tvQuickTrade;
    this.tvServiceExclusive = tvServiceExclusive;
    this.tvStudyName = tvStudyName;
    this.tvTradeName = tvTradeName;
    this.tvWifiState = tvWifiState;
    this.vwLeftRect = vwLeftRect;
    this.vwRightRect = vwRightRect;
  }

  /**
   * Satisfies ViewBinding by returning the same FrameLayout that bind received, with no lookup.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build the root's layout params even though
   * attaching is left to this method.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root itself rather than parent;
    // attaching is done by the next step instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView; parent is
    // only optional when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws after root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every id below and that is itself a FrameLayout; the
   * cast happens only after all lookups succeed.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it to the error path below, while full
    // success returns from inside it, so code after the block runs only on a missing view.
    missingId: {
      id = R.id.btn_open_account;
      // findChildViewById returns null when no view under rootView has the id; a view of another
      // class with this id fails the assignment with a ClassCastException instead.
      TextView btnOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAccount == null) {
        // Example: with btn_open_account absent, id still equals R.id.btn_open_account here, so
        // that is the name reported, and no later ids are checked.
        break missingId;
      }

      // The same three-step pattern repeats for every id: record it in id, look it up, break on
      // null.
      id = R.id.cl_about_me;
      ConstraintLayout clAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (clAboutMe == null) {
        break missingId;
      }

      id = R.id.cl_account_flow;
      ConstraintLayout clAccountFlow = ViewBindings.findChildViewById(rootView, id);
      if (clAccountFlow == null) {
        break missingId;
      }

      id = R.id.cl_appointment_trade;
      ConstraintLayout clAppointmentTrade = ViewBindings.findChildViewById(rootView, id);
      if (clAppointmentTrade == null) {
        break missingId;
      }

      id = R.id.cl_bank_sign;
      ConstraintLayout clBankSign = ViewBindings.findChildViewById(rootView, id);
      if (clBankSign == null) {
        break missingId;
      }

      // Guideline and Layer helpers are looked up like ordinary views because they are View
      // subclasses placed in the layout with ids.
      id = R.id.gl_half_line;
      Guideline glHalfLine = ViewBindings.findChildViewById(rootView, id);
      if (glHalfLine == null) {
        break missingId;
      }

      id = R.id.iv_bank_card;
      ImageView ivBankCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBankCard == null) {
        break missingId;
      }

      id = R.id.iv_header_banner;
      ImageView ivHeaderBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBanner == null) {
        break missingId;
      }

      id = R.id.iv_id_card;
      ImageView ivIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCard == null) {
        break missingId;
      }

      id = R.id.iv_left_tip;
      ImageView ivLeftTip = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTip == null) {
        break missingId;
      }

      id = R.id.iv_right_tip;
      ImageView ivRightTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTip == null) {
        break missingId;
      }

      id = R.id.iv_tip_account;
      ImageView ivTipAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivTipAccount == null) {
        break missingId;
      }

      id = R.id.iv_wifi_state;
      ImageView ivWifiState = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiState == null) {
        break missingId;
      }

      id = R.id.layer_study_panel;
      Layer layerStudyPanel = ViewBindings.findChildViewById(rootView, id);
      if (layerStudyPanel == null) {
        break missingId;
      }

      id = R.id.layer_trade_panel;
      Layer layerTradePanel = ViewBindings.findChildViewById(rootView, id);
      if (layerTradePanel == null) {
        break missingId;
      }

      id = R.id.ll_bank_panel;
      LinearLayout llBankPanel = ViewBindings.findChildViewById(rootView, id);
      if (llBankPanel == null) {
        break missingId;
      }

      id = R.id.nv_content_view;
      NestedScrollView nvContentView = ViewBindings.findChildViewById(rootView, id);
      if (nvContentView == null) {
        break missingId;
      }

      // From here the spacers are checked; a missing Space fails the same way as any other view,
      // since every id in this block is required.
      id = R.id.sp_account_line;
      Space spAccountLine = ViewBindings.findChildViewById(rootView, id);
      if (spAccountLine == null) {
        break missingId;
      }

      id = R.id.sp_line_info;
      Space spLineInfo = ViewBindings.findChildViewById(rootView, id);
      if (spLineInfo == null) {
        break missingId;
      }

      id = R.id.sp_line_right_info;
      Space spLineRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (spLineRightInfo == null) {
        break missingId;
      }

      id = R.id.sp_open_account_line;
      Space spOpenAccountLine = ViewBindings.findChildViewById(rootView, id);
      if (spOpenAccountLine == null) {
        break missingId;
      }

      id = R.id.sp_open_bottom_line;
      Space spOpenBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (spOpenBottomLine == null) {
        break missingId;
      }

      id = R.id.sp_study_line;
      Space spStudyLine = ViewBindings.findChildViewById(rootView, id);
      if (spStudyLine == null) {
        break missingId;
      }

      id = R.id.sp_study_right_line;
      Space spStudyRightLine = ViewBindings.findChildViewById(rootView, id);
      if (spStudyRightLine == null) {
        break missingId;
      }

      id = R.id.sp_trade_line;
      Space spTradeLine = ViewBindings.findChildViewById(rootView, id);
      if (spTradeLine == null) {
        break missingId;
      }

      id = R.id.sp_trade_right_line;
      Space spTradeRightLine = ViewBindings.findChildViewById(rootView, id);
      if (spTradeRightLine == null) {
        break missingId;
      }

      id = R.id.tv_about_me;
      TextView tvAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMe == null) {
        break missingId;
      }

      id = R.id.tv_account_flow;
      TextView tvAccountFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountFlow == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_appointment_trade;
      TextView tvAppointmentTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTrade == null) {
        break missingId;
      }

      id = R.id.tv_bank_card;
      TextView tvBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCard == null) {
        break missingId;
      }

      id = R.id.tv_bank_sign;
      TextView tvBankSign = ViewBindings.findChildViewById(rootView, id);
      if (tvBankSign == null) {
        break missingId;
      }

      id = R.id.tv_certification_tip;
      TextView tvCertificationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationTip == null) {
        break missingId;
      }

      id = R.id.tv_give_recommend;
      TextView tvGiveRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveRecommend == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_open_ready;
      TextView tvOpenReady = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenReady == null) {
        break missingId;
      }

      id = R.id.tv_quick_trade;
      TextView tvQuickTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickTrade == null) {
        break missingId;
      }

      id = R.id.tv_service_exclusive;
      TextView tvServiceExclusive = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceExclusive == null) {
        break missingId;
      }

      id = R.id.tv_study_name;
      TextView tvStudyName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyName == null) {
        break missingId;
      }

      id = R.id.tv_trade_name;
      TextView tvTradeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeName == null) {
        break missingId;
      }

      // Two lookups share the wifi_state suffix, iv_wifi_state for the image and tv_wifi_state for
      // the text; each id is distinct and checked separately.
      id = R.id.tv_wifi_state;
      TextView tvWifiState = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiState == null) {
        break missingId;
      }

      id = R.id.vw_left_rect;
      View vwLeftRect = ViewBindings.findChildViewById(rootView, id);
      if (vwLeftRect == null) {
        break missingId;
      }

      // Last lookup; passing this check means every required id was found.
      id = R.id.vw_right_rect;
      View vwRightRect = ViewBindings.findChildViewById(rootView, id);
      if (vwRightRect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even though every
      // child lookup succeeded.
      return new ActivityMainBinding((FrameLayout) rootView, btnOpenAccount, clAboutMe,
          clAccountFlow, clAppointmentTrade, clBankSign, glHalfLine, ivBankCard, ivHeaderBanner,
          ivIdCard, ivLeftTip, ivRightTip, ivTipAccount, ivWifiState, layerStudyPanel,
          layerTradePanel, llBankPanel, nvContentView, spAccountLine, spLineInfo, spLineRightInfo,
          spOpenAccountLine, spOpenBottomLine, spStudyLine, spStudyRightLine, spTradeLine,
          spTradeRightLine, tvAboutMe, tvAccountFlow, tvAppName, tvAppointmentTrade, tvBankCard,
          tvBankSign, tvCertificationTip, tvGiveRecommend, tvIdCard, tvOpenReady, tvQuickTrade,
          tvServiceExclusive, tvStudyName, tvTradeName, tvWifiState, vwLeftRect, vwRightRect);
    }
    // Runs only after a break; getResourceName turns the numeric id into a string of the form
    // package:id/entry, for example ending in id/cl_about_me when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
