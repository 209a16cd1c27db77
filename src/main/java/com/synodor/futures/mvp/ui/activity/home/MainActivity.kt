/*
 * Runs the home screen: its title bar fades in as the page scrolls, and its panels open web pages,
 * other routes, a bank popup or the account-opening popup. initData first wires the scroll fade,
 * then the throttled clicks, then the popup, then a ViewModel observer. A phone number emitted by
 * the shared OpenAccountViewModel is sent through UserPresenter as an appointment request. The
 * presenter then calls back into the success or error hooks, which post a result code to the same
 * ViewModel. The scroll listener and updateTitleAlpha share bgColor, titleColor and
 * scrollThreshold, which are all set once in initTitleBarColors.
 */
package com.synodor.futures.mvp.ui.activity.home

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.evvovik.android.stock.style.view.UITitleBar
import com.evvovik.android.stock.util.DensityUtils
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding3.view.clicks
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.NetError
import com.jess.arms.http.StringMapper
import com.jess.arms.utils.RxLifecycleUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.synodor.futures.R
import com.synodor.futures.databinding.ActivityMainBinding
import com.synodor.futures.di.component.DaggerUserComponent
import com.synodor.futures.di.module.UserModule
import com.synodor.futures.mvp.presenter.UserPresenter
import com.synodor.futures.mvp.ui.util.AppointmentUtils
import com.synodor.futures.mvp.ui.viewmodel.OpenAccountViewModel
import com.synodor.futures.mvp.ui.widget.BankPopupWindow
import com.synodor.futures.mvp.ui.widget.OpenAccountPopupWindow
import java.util.concurrent.TimeUnit
import contract.UserContract

@Route(path = "/home/activity")
class MainActivity : BaseActivity<UserPresenter, ActivityMainBinding>(), UserContract.View {
    // 开户弹窗
    private var popupView: BasePopupView? = null
    // viewModel
    private var openAccountModel: OpenAccountViewModel? = null
    // 标题初始色
    private var bgColor = 0
    /**
     * Like bgColor, this is a base ARGB color, and updateTitleAlpha sets its alpha byte from the
     * scroll position.
     */
    private var titleColor = 0
    // 标题栏渐变的滚动阈值
    private var scrollThreshold = 0
    /**
     * Assigned in initImmersionBar, and initTitleBarColors and updateTitleAlpha dereference it
     * with !!, so both depend on that assignment having happened first.
     */
    private var titleBar: UITitleBar? = null
    // 状态栏字体状态：1 未越过阈值，2 已越过阈值
    private var immersionState = 1

    override fun initData(savedInstanceState: Bundle?) {
        // Uses titleBar!!, so it relies on initImmersionBar having already assigned titleBar.
        initTitleBarColors()
        bindClickEvents()
        // onOpenAccountClick dereferences popupView with !!, so this has to be set before any
        // open-account click is handled.
        initOpenAccountPopup(this)
        observeOpenAccountModel()
    }

    private fun bindClickEvents() {
        val activity = this
        viewBinding!!.also {
            // Every binding follows the same pattern: the subscription is bound to the activity
            // lifecycle, and throttleFirst lets the first click through while dropping further
            // clicks for the next 500 ms.
            it.ivHeaderBanner.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onHeaderBannerClick(activity, it) }
            it.clAccountFlow.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onAccountFlowClick(activity, it) }
            it.llBankPanel.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onBankPanelClick(activity, it) }
            it.clAboutMe.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onAboutMeClick(activity, it) }
            it.clAppointmentTrade.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onAppointmentTradeClick(activity, it) }
            it.clBankSign.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onBankSignClick(activity, it) }
            it.layerStudyPanel.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onResearchPanelClick(activity, it) }
            it.layerTradePanel.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onTradePanelClick(activity, it) }
            it.btnOpenAccount.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { onOpenAccountClick(activity, it) }
        }
    }

    private fun onOpenAccountClick(activity: MainActivity, u: Unit) {
        // The isShow check stops a second show call while the popup is already open.
        if (!activity.popupView!!.isShow) {
            activity.popupView!!.show()
        }
    }

    private fun onHeaderBannerClick(activity: MainActivity, u: Unit) {
        activity.arouterGoPage("/web/detail", "webUrl",
                "file:///android_asset/index.html")
    }

    private fun onAccountFlowClick(activity: MainActivity, u: Unit) {
        activity.arouterGoPage("/web/detail", "webUrl",
                "file:///android_asset/index.html#/accountProcess")
    }

    private fun onBankPanelClick(activity: MainActivity, u: Unit) {
        // A new BankPopupWindow is built on every click, whereas the account popup is built once
        // and reused.
        XPopup.Builder(activity)
                .asCustom(BankPopupWindow(activity)).show()
    }

    private fun onAboutMeClick(activity: MainActivity, u: Unit) {
        activity.arouterGoPage("/user/aboutMy")
    }

    private fun onAppointmentTradeClick(activity: MainActivity, u: Unit) {
        activity.arouterGoPage("/home/appointmentTrade")
    }

    private fun onBankSignClick(activity: MainActivity, u: Unit) {
        activity.arouterGoPage("/home/bankList")
    }

    private fun onResearchPanelClick(activity: MainActivity, u: Unit) {
        // This route also passes a webTitle extra, unlike the asset-page routes above, which pass
        // only webUrl.
        activity.arouterGoPage(
                "/web/detail",
                "webUrl", "https://www.futures-broker.example/portal/research_index.html",
                "webTitle", "研究资讯")
    }

    private fun onTradePanelClick(activity: MainActivity, u: Unit) {
        activity.arouterGoPage(
                "/web/detail",
                "webUrl", "https://www.futures-broker.example/portal/service_tips.html",
                "webTitle", "交易提示")
    }

    private fun initOpenAccountPopup(context: Context) {
        popupView = XPopup.Builder(context)
                .asCustom(OpenAccountPopupWindow(context))
    }

    private fun initTitleBarColors() {
        titleBar!!.setLeftVisible(false)
        val bgEmptyColor = ContextCompat.getColor(this, R.color.transparency_white_color)
        val bgAlphaEmptyColor = ContextCompat.getColor(this, R.color.blk_a_empty_color)
        val titleAlphaColor = ContextCompat.getColor(this, R.color.blk_a)
        // ANDing with 0.inv() (all bits set) keeps every bit, so bgColor equals the resource
        // color.
        bgColor = bgEmptyColor and 0.inv()
        // This is a bitwise AND of two color ints, so only the bits set in both resources survive.
        titleColor = bgAlphaEmptyColor and titleAlphaColor
        // The fade and the status-bar switch both complete at 124 dp of scroll, converted to
        // pixels for this screen density.
        scrollThreshold = DensityUtils.dp2px(this, 124f)
        val activity = this
        viewBinding!!
                .nvContentView
                .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                    if (oldScrollY != scrollY) {
                        // The alpha is recomputed only when the vertical offset has actually
                        // changed.
                        activity.updateTitleAlpha(scrollY)
                    }
                    // immersionState remembers which side of the threshold the page was on.
                    // ImmersionBar init therefore runs once per crossing rather than on every
                    // scroll event. For example, scrolling down past the threshold turns on dark
                    // status-bar text and moves to state 2, and scrolling back above it restores
                    // light text and state 1.
                    when (activity.immersionState) {
                        1 -> {
                            if (scrollY >= activity.scrollThreshold) {
                                activity.mImmersionBar
                                        .statusBarDarkFont(true, 0.2f).init()
                                activity.immersionState = 2
                            }
                        }
                        2 -> {
                            if (scrollY < activity.scrollThreshold) {
                                activity.mImmersionBar
                                        .statusBarDarkFont(false, 0.2f).init()
                                activity.immersionState = 1
                            }
                        }
                        else ->{}
                    }
                })
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_main

    override fun initImmersionBar() {
        // The title color starts fully transparent, which matches the zero alpha that
        // updateTitleAlpha gives at scrollY 0.
        titleBar = initTitleF5(getString(R.string.app_name))
        titleBar!!.setTitleColor(0)
        // The top padding equals the status-bar height, so the title content sits below the
        // transparent status bar.
        titleBar!!.centerLayout.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.transparentStatusBar()
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(false, 0.2f)
                .init()
    }

    private fun observeOpenAccountModel() {
        openAccountModel = ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(application))
                .get(OpenAccountViewModel::class.java)
        val activity = this
        // The observer is tied to this activity's lifecycle. Each phone value it receives triggers
        // one appointment submission.
        openAccountModel!!.phoneNumber.observe(this) { phone -> activity.onPhoneReceived(activity, phone) }
    }

    private fun onPhoneReceived(activity: MainActivity, phone: String) {
        // Only the phone number is known here, so the name field is sent empty.
        activity.submitAppointment("", phone)
    }

    private fun updateTitleAlpha(scrollY: Int) {
        // scroll floating alpha on some extent
        val scrollColor = (255 * scrollY.coerceAtMost(scrollThreshold) / scrollThreshold shl 24
                or bgColor)
        // Alpha is 255 × min(scrollY, threshold) / threshold, calculated with integer math and
        // shifted into the top byte. With a 372 px threshold, a scrollY of 186 gives 127 (0x7F),
        // and any scrollY of 372 or more gives 255. OR-ing only sets bits, so the result keeps any
        // alpha bits already present in the base color.
        val titleTextColor = (255 * scrollY.coerceAtMost(scrollThreshold) / scrollThreshold shl 24
                or titleColor)
        titleBar!!.setBackgroundColor(scrollColor)
        titleBar!!.setTitleColor(titleTextColor)
    }

    private fun submitAppointment(name: String, phone: String) {
        // The request body is the string form of a StringMapper that holds the name and phone
        // keys.
        mPresenter!!.submitAppointment(
                StringMapper.create("name", name)
                        .put("phone", phone).toString())
    }

    /**
     * Posts submitResult 0 on failure, and 1 on success below; postValue may be called from any
     * thread. netError!! requires a non-null error.
     */
    override fun onsubmitAppointmentError(netError: NetError?) {
        openAccountModel!!.also {
            it.submitResult.postValue(0)
            showTipDialog(netError!!.errorMessage, 3)
        }
    }

    override fun onsubmitAppointmentSuccess() {
        openAccountModel!!.also {
            it.submitResult.postValue(1)
            AppointmentUtils.showSubmitSuccess(this)
        }
    }

    /**
     * Builds the Dagger user component from the app component, passes this activity to UserModule,
     * and injects it through injectMainActivity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(UserModule(this))
                .build()
                .injectMainActivity(this)
    }

}
