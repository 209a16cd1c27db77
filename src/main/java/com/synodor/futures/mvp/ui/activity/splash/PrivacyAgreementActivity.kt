/*
 * Shows the privacy agreement screen, which the splash screen routes to when no consent is stored.
 * initData loads the dialog texts, turns two fixed stretches of the description text into tappable
 * links, and wires the two buttons. Agreeing stores the consent flag that SplashActivity checks,
 * opens the home route and closes this screen. Declining opens a dialog that can either just close
 * or also exit the app. Each link span opens its document's local web page through the /web/detail
 * route.
 */
package com.synodor.futures.mvp.ui.activity.splash

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding3.view.clicks
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.RxLifecycleUtils
import com.jess.arms.utils.PrivacyConsentSettings
import com.qmuiteam.qmui.link.QMUILinkTouchMovementMethod
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.synodor.futures.R
import com.synodor.futures.databinding.ActivityPrivacyAgreementBinding

import java.util.concurrent.TimeUnit

/**
 *  隐私协议页面
 */

@Route(path = "/splash/privateProtocol")
class PrivacyAgreementActivity : BaseActivity<IPresenter, ActivityPrivacyAgreementBinding>() {

    /**
     * These dialog texts are loaded in initData before either button subscription can read them.
     */
    private var tipText: String? = null
    private var agreeLabel: String? = null
    private var exitLabel: String? = null

    /**
     * 初始化：隐私协议，用户协议链接
     */
    private fun setupPrivacyLinks() {
        // This movement method routes touches on the text to the QMUI touchable spans set below.
        viewBinding!!.tvPrivateDesc.movementMethod = QMUILinkTouchMovementMethod.getInstance()
        val sp = viewBinding!!.tvPrivateDesc.text
        val builder = SpannableStringBuilder(sp)
        // Spans are placed by offset from the first match of the escaped marker text. For example,
        // a match at index 10 gives the privacy span 10 to 22 and the agreement span 22 to 30. The
        // two links sit back to back, so the string resource must keep these lengths.
        val startIndex = builder.indexOf("\u300a\u65b9\u6b63")
        val endIndex = startIndex + 12
        // Both spans share these colours, and both background colours are transparent.
        val linkColor = ContextCompat.getColor(this, R.color.btn_normal_color)
        val focusBgColor = ContextCompat.getColor(this, R.color.transparent)
        val normalBgColor = ContextCompat.getColor(this, R.color.transparent)
        val privacySpan = PrivacySpan(
            linkColor, focusBgColor, normalBgColor,
            this
        )
        builder.setSpan(privacySpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val userAgreeSpan = ProtocolSpan(
            linkColor, focusBgColor, normalBgColor,
            this
        )
        val agreeEndIndex = endIndex + 8
        builder.setSpan(userAgreeSpan, endIndex, agreeEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The spans were added to a copy of the text, so the copy must be set back for them to
        // show.
        viewBinding!!.tvPrivateDesc.text = builder
    }

    override fun initData(bundle: Bundle?) {
        tipText = getString(R.string.private_tip_msg)
        agreeLabel = getString(R.string.agree_look)
        exitLabel = getString(R.string.exit_app)

        // This must run after the labels above are loaded.
        setupPrivacyLinks()
        //点击不同意按钮
        viewBinding!!.tvNotConsent.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                showTipDlp(null,
                    tipText,
                    agreeLabel,
                    exitLabel,
                    {
                        // This callback only closes the dialog and leaves the user on this screen.
                        closeTipDlg()
                    }, {
                        // The dialog is closed before ArmsUtils.exitApp() runs.
                        closeTipDlg()
                        ArmsUtils.exitApp()
                    })
            }


        //点击同意按钮
        viewBinding!!.tvAgreeConsent.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // The flag is stored before navigating. SplashActivity treats any non-empty value
                // as consent and goes straight to home.
                PrivacyConsentSettings.setKeyShowPrivate("1")
                arouterGoPage("/home/activity")
                // Finishing removes this screen, so back from home does not return here.
                finish()
            }
    }

    /**
     * This gives a transparent status bar with dark icons, passing 0.2f as the second argument.
     */
    override fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.transparentStatusBar()
            .statusBarDarkFont(true, 0.2f).init()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_privacy_agreement
    }

    /**
     * Nothing is injected here; the activity uses the generic IPresenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    /**
     * Opens the privacy page of the local asset. The app component's extras value under
     * BUNDLE_CACHE_QD_PANEL is appended as the type parameter. linkColor is passed for both normal
     * and pressed text.
     */
    class PrivacySpan(
        linkColor: Int,
        focusBgColor: Int,
        normalBgColor: Int,
        private val activity: PrivacyAgreementActivity
    ) : QMUITouchableSpan(
        linkColor,
        linkColor,
        focusBgColor, normalBgColor
    ) {
        override fun onSpanClick(widget: View) {
            val type = ArmsUtils.obtainAppComponentFromContext(activity.application).extras()["BUNDLE_CACHE_QD_PANEL"]
            activity.arouterGoPage("/web/detail", "webUrl", "file:///android_asset/index.html#/privacy?type=" + type)
        }
    }

    /**
     * This works like PrivacySpan but opens the protocol page of the same local asset.
     */
    class ProtocolSpan(
        linkColor: Int,
        focusBgColor: Int,
        normalBgColor: Int,
        private val activity: PrivacyAgreementActivity
    ) : QMUITouchableSpan(
        linkColor,
        linkColor,
        focusBgColor, normalBgColor
    ) {
        override fun onSpanClick(widget: View) {
            val type = ArmsUtils.obtainAppComponentFromContext(activity.application).extras()["BUNDLE_CACHE_QD_PANEL"]
            activity.arouterGoPage("/web/detail", "webUrl", "file:///android_asset/index.html#/protocol?type=" + type)
        }
    }
}
