/*
 * Collects a name and phone number for an account-opening appointment, validates them, and sends
 * them through the injected UserPresenter. The presenter answers through
 * onsubmitAppointmentSuccess or onsubmitAppointmentError. initImmersionBar creates the title bar
 * and the immersion bar. initData then wires up scrolling, the panel shadow, phone formatting, the
 * success popup and the submit button. Scrolling fades the title bar in over the first 124 dp and
 * flips the status bar font once that distance is crossed.
 */
package com.synodor.futures.mvp.ui.activity.home

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evvovik.android.stock.style.view.UITitleBar
import com.evvovik.android.stock.util.DensityUtils
import com.evvovik.android.stock.util.TextUtil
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
import com.synodor.futures.databinding.ActivityPageAppointmentAccountBinding
import com.synodor.futures.di.component.DaggerUserComponent
import com.synodor.futures.di.module.UserModule
import com.synodor.futures.mvp.presenter.UserPresenter
import com.synodor.futures.mvp.ui.util.ShadowBackgroundBuilder
import com.synodor.futures.mvp.ui.widget.SpacedReplacementSpan
import com.synodor.futures.mvp.ui.widget.SubmitOkPopupWindow
import contract.UserContract
import java.util.concurrent.TimeUnit

/**
 * 开户预约
 */
@Route(path = "/home/appointmentTrade")
class PageAppointmentAccount : BaseActivity<UserPresenter, ActivityPageAppointmentAccountBinding>(), UserContract.View {
    // 提交成功提示窗
    private var submitPopup: BasePopupView? = null

    // 标题栏背景色（沉浸模式下使用）
    private var titleBackgroundColor = 0

    // 标题栏文字颜色（沉浸模式下使用）
    private var titleTextColor = 0

    // 沉浸模式状态（1=状态栏浅色字体 2=状态栏深色字体）
    private var immersionState = 1

    // 滚动距离阈值（用于触发沉浸状态切换）
    private var scrollThreshold = 0

    // 标题栏组件（支持动态样式切换）
    private var titleBar: UITitleBar? = null

    // 手机号分隔符样式
    private var firstSeparatorSpan: SpacedReplacementSpan? = null
    /**
     * Each separator needs its own span object, because one span object occupies a single range in
     * a text; setSpan on an attached span moves it instead of adding another.
     */
    private var secondSeparatorSpan: SpacedReplacementSpan? = null

    /**
     * Injects this activity through a UserModule built with this activity as the view, which
     * supplies the mPresenter used by submitForm.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerUserComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .userModule(UserModule(this))
            .build()
            .injectAccount(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_page_appointment_account
    }

    /**
     * 配置提交按钮点击监听
     * 使用防抖处理防止重复提交
     */
    private fun bindSubmitButton() {
        // Clicks are disposed with the activity lifecycle. throttleFirst lets the first tap
        // through and drops any other tap in the next 500 ms, so a double tap submits once.
        viewBinding!!.btnAppointmentAccount.clicks().compose(RxLifecycleUtils.bindToLifecycle(this))
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { aVoid: Unit -> validateAndSubmit(aVoid) }
    }

    /**
     * 表单验证与提交
     * @param aVoid 点击事件触发标记
     */
    private fun validateAndSubmit(aVoid: Unit?) {
        // 姓名非空验证
        val userName = TextUtil.getTrimmedText(viewBinding!!.editUserName)
        // Checks run in order and stop at the first failure, so only one tip shows, and the
        // request is sent only when every check passes.
        if (TextUtils.isEmpty(userName)) {
            showTipDialog(getString(R.string.tipInputNameError), 4)
            return
        }

        // 姓名格式验证
        if (!TextUtil.isValidName(userName)) {
            showTipDialog(getString(R.string.tipInputNameError1), 4)
            return
        }

        // 电话号码非空验证
        val phone = TextUtil.getTrimmedText(viewBinding!!.editUserPhone)
        if (TextUtils.isEmpty(phone)) {
            showTipDialog(getString(R.string.tipInputPhoneError), 4)
            return
        }

        // 电话号码长度验证
        if (phone.length < 11) {
            // Input shorter than 11 characters and input that fails isValidPhone both get the same
            // tipInputPhoneError1 message.
            showTipDialog(getString(R.string.tipInputPhoneError1), 4)
            return
        }

        // 电话号码格式验证
        if (!TextUtil.isValidPhone(phone)) {
            showTipDialog(getString(R.string.tipInputPhoneError1), 4)
            return
        }

        showProgressDialog("正在提交...", false)
        submitForm(userName, phone)
    }

    /**
     * 电话号码格式化显示
     */
    private fun initPhoneFormatting() {
        // 创建组合间隔符样式
        firstSeparatorSpan = SpacedReplacementSpan(" ")
        secondSeparatorSpan = SpacedReplacementSpan(" ")

        // 电话号码输入框文字变化监听
        viewBinding!!.editUserPhone.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // Only a SpannableStringBuilder is given spans here; any other CharSequence is
                // left as it is.
                if (text !is SpannableStringBuilder) return

                // 在第3位后添加间隔符
                if (text.length > 3) {
                    // The span covers only the character at index 3. With
                    // SPAN_INCLUSIVE_EXCLUSIVE, text inserted at index 3 would widen it, but the
                    // next change resets it to 3..4.
                    text.setSpan(firstSeparatorSpan, 3, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    // Deleting down to three or fewer characters detaches the span; removeSpan on
                    // a span that is not attached does nothing.
                    text.removeSpan(firstSeparatorSpan)
                }

                // 在第7位后添加间隔符
                if (text.length > 7) {
                    // The same rule applies at index 7. An 11-digit entry such as "13812345678"
                    // has spans on the characters at indexes 3 and 7, the first characters of its
                    // second and third groups in a 3-4-4 split.
                    text.setSpan(secondSeparatorSpan, 7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    text.removeSpan(secondSeparatorSpan)
                }
            }

            override fun afterTextChanged(text: Editable) {
            }

            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
    }

    /**
     * 初始化提交成功提示窗
     */
    private fun initSubmitPopup() {
        // The popup is built once and reused; onsubmitAppointmentSuccess dereferences it.
        submitPopup = XPopup.Builder(this).asCustom(SubmitOkPopupWindow(this))
    }

    /**
     * 面板阴影效果配置
     */
    private fun initPanelShadow() {
        val radius = DensityUtils.dp2px(this, 6f)
        val builder = ShadowBackgroundBuilder.create()
            .solidColor(Color.WHITE)
            .strokeWidth(DensityUtils.dp2px(this, 1f))
            .shadowColor("#0D000000")
            .cornerRadius(radius, radius, radius, radius)
            .shadowRadius(DensityUtils.dp2px(this, 7f))
        builder.into(viewBinding!!.clAppointmentPanel)
    }

    /**
     * 标题栏滚动联动效果初始化
     */
    private fun initTitleBarScroll() {
        // 配置标题栏样式
        titleBar!!.setImmersive(true)
        val titleBgColor = ContextCompat.getColor(this, R.color.transparency_white_color)
        val titleTextClor = ContextCompat.getColor(this, R.color.blk_a_empty_color)
        val titleAlphaColor = ContextCompat.getColor(this, R.color.blk_a)
        // `and 0.inv()` keeps every bit, so this is the resource color unchanged; updateTitleAlpha
        // ORs its alpha onto it.
        titleBackgroundColor = titleBgColor and 0.inv()
        // The AND keeps only the bits set in both resource colors.
        titleTextColor = titleAlphaColor and titleTextClor
        // This is both the scroll distance over which alpha rises to 255 and the point where the
        // status bar font switches.
        scrollThreshold = DensityUtils.dp2px(this, 124f)

        // 监听滚动事件
        viewBinding!!.nvContentView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int -> onContentScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY) })
    }

    /**
     * 滚动事件处理
     * @param view 滚动视图组件
     * @param scrollY 当前滚动位置
     * @param oldScrollY 原滚动位置
     */
    private fun onContentScrolled(view: NestedScrollView, x: Int, scrollY: Int, oldX: Int, oldScrollY: Int) {
        // Alpha is recomputed only when the vertical position changed; horizontal-only scrolls are
        // ignored.
        if (oldScrollY != scrollY) updateTitleAlpha(scrollY)

        // 切换沉浸模式
        if (immersionState == 1 && scrollY >= scrollThreshold) {
            // The immersion bar is re-initialised only when scrollY crosses the threshold. With a
            // threshold of 300 px, going from 290 to 310 sets dark font and state 2, and dropping
            // back to 299 restores state 1.
            mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .init()
            immersionState = 2
        } else if (immersionState == 2 && scrollY < scrollThreshold) {
            mImmersionBar
                .statusBarDarkFont(false, 0.2f)
                .init()
            immersionState = 1
        }
    }

    /**
     * 标题栏透明度动态更新
     * @param scrollY 当前滚动位置
     */
    private fun updateTitleAlpha(scrollY: Int) {
        // Worked example: with scrollThreshold 372 px (124 dp at density 3) and scrollY 186,
        // cappedScrollY is 186, and 186 × 255 / 372 = 127, giving alphaMask 0x7F000000. From scrollY 372
        // onward it stays 0xFF000000.
        val cappedScrollY = scrollThreshold.coerceAtMost(scrollY)
        val transparency = (cappedScrollY * 255f).toInt()
        // Infix shl binds more loosely than /, so the truncated quotient (0..255 for non-negative
        // scroll) is shifted into the alpha byte.
        val alphaMask = transparency / scrollThreshold shl 24
        val currentBgColor = titleBackgroundColor or alphaMask
        val currentTextColor = alphaMask or titleTextColor
        titleBar!!.setBackgroundColor(currentBgColor)
        // The title text and child view 0 get the same color so they fade together; that child
        // must be an ImageView or the cast throws.
        titleBar!!.setTitleColor(currentTextColor)
        (titleBar!!.getChildView(0) as ImageView).setColorFilter(currentTextColor)
    }

    /**
     * 提交表单数据
     * @param name 用户姓名
     * @param phone 联系电话
     */
    private fun submitForm(name: String, phone: String) {
        // The name and phone are packed under the keys "name" and "phone" and handed to the
        // presenter as one string.
        mPresenter!!.submitAppointment(StringMapper.create("name", name).put("phone", phone).toString())
    }

    override fun initData(savedInstanceState: Bundle?) {
        // initTitleBarScroll and later scroll events dereference titleBar and mImmersionBar, which
        // initImmersionBar sets.
        initTitleBarScroll()
        initPanelShadow()
        initPhoneFormatting()
        initSubmitPopup()
        bindSubmitButton()
    }

    override fun initImmersionBar() {
        titleBar = initTitleF5(getString(R.string.appointment_open))
        // The title starts fully transparent, which matches alpha 0 at scroll position 0.
        titleBar!!.setTitleColor(0x00000000)
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.transparentStatusBar()
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    override fun onsubmitAppointmentSuccess() {
        closeProgressNowDialog()
        // The isShow check keeps a repeated success callback from showing the popup again.
        if (!submitPopup!!.isShow) submitPopup!!.show()
    }

    override fun onsubmitAppointmentError(netError: NetError?) {
        closeProgressNowDialog()
        showTipDialog(netError!!.errorMessage, 3)
    }
}
