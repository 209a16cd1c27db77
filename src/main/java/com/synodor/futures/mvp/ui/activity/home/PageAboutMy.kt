/*
 * Shows the about screen: the app version, a service phone number, a copyable account and web
 * pages for the company profile, the website and the privacy and user agreements. initData loads
 * every display string from resources, shows the version and binds throttled, lifecycle-bound
 * click handlers. Each handler either starts an intent, shows a tip dialog or routes to the web
 * detail page. Tapping the account copies it first and then asks whether to open the chat app, and
 * the app is launched only if it is installed. No presenter is injected, because
 * setupActivityComponent does nothing.
 */
package com.synodor.futures.mvp.ui.activity.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.evvovik.android.stock.style.view.UITitleBar
import com.evvovik.android.stock.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding3.view.clicks
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.RxLifecycleUtils
import com.synodor.futures.R
import com.synodor.futures.databinding.ActivityPageAboutMyBinding
import java.util.concurrent.TimeUnit

@Route(path = "/user/aboutMy")
class PageAboutMy : BaseActivity<IPresenter, ActivityPageAboutMyBinding>() {
    /**
     * These fields are null until initData fills them from string resources, and the click
     * handlers read them afterwards.
     */
    private var wxNumber: String? = null
    private var wxAccountCopy: String? = null
    private var servicePhone: String? = null
    private var titleBar: UITitleBar? = null
    private var websiteUrl: String? = null
    private var websiteName: String? = null

    override fun initData(savedInstanceState: Bundle?) {
        websiteName = getString(R.string.website)
        websiteUrl = getString(R.string.website_url)
        wxNumber = getString(R.string.wx_number)
        servicePhone = getString(R.string.service_number)
        wxAccountCopy = getString(R.string.wx_account_copy)
        showVersion()
        val activity = this
        viewBinding!!.also {
            it.clCallPhone.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onDialClick(activity, it) }
            it.clWxAccount.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onWxAccountClick(activity, it) }
            it.clCompanySynopsis.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onCompanySynopsisClick(activity, it) }
            it.clWebsiteUrl.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onWebsiteClick(activity, it) }
            it.clPrivateProtocol.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onPrivacyProtocolClick(activity, it) }
            it.clUserProtocol.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onUserProtocolClick(activity, it) }
        }
    }

    private fun onDialClick(activity: PageAboutMy, u: Unit) {
        // ACTION_DIAL opens the dialer with the service number prefilled, and the call is not
        // placed until the user confirms it.
        activity.startActivity(Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + activity.servicePhone)))
    }

    private fun onWxAccountClick(activity: PageAboutMy, u: Unit) {
        // The copy happens before the dialog appears, so the account stays on the clipboard
        // whether the user confirms or cancels.
        AppUtils.copyToClipboard(activity.wxNumber, activity)
        activity.showTipDlp(null, activity.wxAccountCopy,
                { v -> activity.onWxConfirmClick(activity, v) },
                { v -> activity.onWxCancelClick(activity, v) })
    }

    private fun onWxConfirmClick(activity: PageAboutMy, view: View) {
        // The tip dialog is closed before the install check, so it is dismissed whichever branch
        // runs.
        activity.closeTipDlg()
        if (AppUtils.isWeChatInstalled(activity)) {
            activity.openWeChat()
        } else {
            Toast.makeText(activity, "尚未安装微信应用", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onWxCancelClick(activity: PageAboutMy, view: View) {
        activity.closeTipDlg()
    }

    private fun onCompanySynopsisClick(activity: PageAboutMy, u: Unit) {
        activity.arouterGoPage("/web/detail", "webUrl",
                "file:///android_asset/index.html")
    }

    private fun onWebsiteClick(activity: PageAboutMy, u: Unit) {
        activity.arouterGoPage("/web/detail",
                "webUrl", activity.websiteUrl,
                "webTitle", activity.websiteName)
    }

    private fun onPrivacyProtocolClick(activity: PageAboutMy, u: Unit) {
        // The value stored under this extras key is appended as the type query parameter. If the
        // key is missing, string concatenation appends the text null.
        val userRole = ArmsUtils.obtainAppComponentFromContext(activity.application)
                .extras()["BUNDLE_CACHE_QD_PANEL"]
        activity.arouterGoPage("/web/detail",
                "webUrl", "file:///android_asset/index.html#/privacy?type=" + userRole)
    }

    private fun onUserProtocolClick(activity: PageAboutMy, u: Unit) {
        // Uses the same extras lookup as the privacy link, but routes to the protocol fragment
        // instead.
        val userRole = ArmsUtils.obtainAppComponentFromContext(activity.application)
                .extras()["BUNDLE_CACHE_QD_PANEL"]
        activity.arouterGoPage("/web/detail", "webUrl",
                "file:///android_asset/index.html#/protocol?type=" + userRole)
    }

    private fun showVersion() {
        val version = AppUtils.getVersionName(this)
        // When the version name is null or empty, the label keeps whatever text the layout gives
        // it.
        if (!TextUtils.isEmpty(version)) {
            // The version is shown with a v prefix, so 1.2.0 appears as v1.2.0.
            val show = "v$version"
            viewBinding!!
                    .tvVersionDetail
                    .text = show
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_page_about_my

    override fun initImmersionBar() {
        titleBar = initTitleF5("")
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar
                .transparentStatusBar()
                .titleBar(titleBar)
                .statusBarDarkFont(false, 0.2f)
                .init()
    }

    private fun openWeChat() {
        // The launch intent is looked up only to get its component; the intent that is actually
        // started is built below.
        val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
        val intentWx = Intent(Intent.ACTION_MAIN)
        intentWx.addCategory(Intent.CATEGORY_LAUNCHER)
        // NEW_TASK starts the chat app in its own task rather than on top of this activity's
        // stack.
        intentWx.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intentWx.component = intent?.component
        // This runs only after isWeChatInstalled has returned true.
        startActivity(intentWx)
    }

    /**
     * Nothing is injected here, which matches the plain IPresenter type parameter of this
     * activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {}
}
