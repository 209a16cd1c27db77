/*
 * Shows a list of banks from BankSignDataProvider under a banner header, plus a tip text with one
 * colored range. Tapping a bank routes to "/web/detail" with that bank's sign URL and name. As the
 * list scrolls, the accumulated offset fades the title bar in over 124 dp and flips the status bar
 * font at that distance. initImmersionBar creates the title bar and immersion bar that the scroll
 * listener uses.
 */
package com.synodor.futures.mvp.ui.activity.home

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvovik.android.stock.style.RecycleViewDivider
import com.evvovik.android.stock.style.view.UITitleBar
import com.evvovik.android.stock.util.CollectionUtils
import com.evvovik.android.stock.util.DensityUtils
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.synodor.futures.R
import com.synodor.futures.databinding.ActivityPageBankSignBinding
import com.synodor.futures.mvp.model.entity.UIBankInfo
import com.synodor.futures.mvp.ui.adapter.BankSignAdapter
import com.synodor.futures.mvp.ui.hepler.BankSignDataProvider

/**
 * 银行签约
 */
@Route(path = "/home/bankList")
class PageBankSign : BaseActivity<IPresenter, ActivityPageBankSignBinding>() {

    // 标题栏背景色（沉浸模式下使用）
    private var titleBackgroundColor = 0

    // 标题栏文字颜色（沉浸模式下使用）
    private var titleTextColor = 0

    // 滚动距离阈值（用于触发沉浸状态切换）
    private var scrollThreshold = 0

    // 沉浸模式状态（1=状态栏浅色字体 2=状态栏深色字体）
    private var immersionState = 1

    // 滚动偏移量（累计滚动位移）
    private var scrollOffset = 0

    // 银行列表适配器
    private var bankSignAdapter: BankSignAdapter? = null

    // 标题栏组件（支持动态样式切换）
    private var titleBar: UITitleBar? = null

    /**
     * Nothing is injected; the page makes no presenter calls and uses only the provider data.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_page_bank_sign
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 初始化列表控件
        initRecyclerView()

        // 配置提示文本
        initTipText()

        // 配置沉浸模式相关参数
        val titleBgColor = ContextCompat.getColor(this, R.color.transparency_white_color)
        val titleTextClor = ContextCompat.getColor(this, R.color.blk_a_empty_color)
        val titleAlphaColor = ContextCompat.getColor(this, R.color.blk_a)
        // The background color keeps its resource value (`and 0.inv()` changes no bit), and the
        // text color keeps only the bits set in both resource colors; the scroll alpha is ORed
        // onto both later.
        titleBackgroundColor = titleBgColor and 0.inv()
        titleTextColor = titleAlphaColor and titleTextClor
        scrollThreshold = DensityUtils.dp2px(this, 124f)

        // 注册列表滚动监听
        viewBinding!!.rvBankList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // RecyclerView reports only deltas, so scrollOffset sums dy to track the distance
                // from the top; scrolling up subtracts.
                scrollOffset += dy
                updateTitleAlpha(scrollOffset)
                // The immersion bar is re-initialised only when the offset crosses scrollThreshold
                // in either direction, not on every scroll event.
                if (immersionState == 1 && scrollOffset >= scrollThreshold) {
                    mImmersionBar
                        .statusBarDarkFont(true, 0.2f)
                        .init()
                    immersionState = 2
                } else if (immersionState == 2 && scrollOffset < scrollThreshold) {
                    mImmersionBar
                        .statusBarDarkFont(false, 0.2f)
                        .init()
                    immersionState = 1
                }
            }
        })
    }

    override fun initImmersionBar() {
        titleBar = initTitleF5(getString(R.string.bank_sign_guide))
        titleBar!!.setTitleColor(0x00000000)
        titleBar!!.setImmersive(true)
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.transparentStatusBar()
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    private fun initRecyclerView() {
        ArmsUtils.configRecyclerView(viewBinding!!.rvBankList, LinearLayoutManager(this))
        bankSignAdapter = BankSignAdapter(BankSignDataProvider.getBankInfos())
        addHeaderView()
        viewBinding!!.rvBankList.adapter = bankSignAdapter
        // Item clicks are forwarded to onBankItemClick with the adapter and position.
        bankSignAdapter!!.setOnItemClickListener { adapter, view, position -> onBankItemClick(adapter, view, position) }
        // Adds an 8 dp divider in the app_bg color between items.
        viewBinding!!.rvBankList.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                DensityUtils.dp2px(this, 8f),
                ContextCompat.getColor(this, R.color.app_bg)
            )
        )
    }

    private fun onBankItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dataList = adapter.data
        // On a non-empty list, the item at the position is cast to UIBankInfo. Its sign URL and
        // name go to the web page as the "webUrl" and "webTitle" extras.
        if (CollectionUtils.isNotEmpty(dataList)) {
            val uiBankInfo = dataList[position] as UIBankInfo
            arouterGoPage("/web/detail", "webUrl", uiBankInfo.getBankSignUrl(), "webTitle", uiBankInfo.getBankName())
        }
    }

    private fun addHeaderView() {
        val headerView = LayoutInflater.from(this).inflate(R.layout.item_banner_img, null)
        bankSignAdapter!!.addHeaderView(headerView)
    }

    private fun initTipText() {
        val infoStr = getString(R.string.trade_sign_tip)
        val ss = SpannableString(infoStr)
        val codeColor = ContextCompat.getColor(this, R.color.fc_e5_color)
        // Characters at indexes 5 through 20 get the fe_e5 color; trade_sign_tip must be at least
        // 21 characters long or setSpan throws.
        ss.setSpan(ForegroundColorSpan(codeColor), 5, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding!!.tvTradeInfo.text = ss
    }

    private fun updateTitleAlpha(scrollY: Int) {
        // With a threshold of 248 px (124 dp at density 2) and an offset of 62: 62 × 255 = 15810,
        // and 15810 / 248 truncates to 63, giving a mask of 0x3F000000. Past 248 the capped offset
        // keeps alpha at 255.
        val cappedScrollY = scrollThreshold.coerceAtMost(scrollY)
        val transparency = (cappedScrollY * 255f).toInt()
        val alphaMask = transparency / scrollThreshold shl 24
        val currentBgColor = titleBackgroundColor or alphaMask
        val currentTextColor = alphaMask or titleTextColor
        titleBar!!.setBackgroundColor(currentBgColor)
        // The title text and child view 0 share one color so they fade together; that child must
        // be an ImageView or the cast throws.
        titleBar!!.setTitleColor(currentTextColor)
        (titleBar!!.getChildView(0) as ImageView).setColorFilter(currentTextColor)
    }
}
