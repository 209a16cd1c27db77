/*
 * Shows a web page reached by the "/web/detail" route and submits appointments on its behalf.
 * initData loads webUrl into a DSBridge WebView wrapped by AgentWeb, registers a JsApi object the
 * page can call, and observes an activity-scoped view model for phone numbers. Each number goes
 * through the presenter, and the outcome comes back through the two UserContract.View callbacks,
 * which post 1 or 0 to the view model's submit result. initData relies on webUrl having been set
 * from the intent and on the presenter having been injected by setupActivityComponent.
 */
package com.synodor.futures.mvp.ui.activity.webview;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evvovik.android.stock.style.view.UITitleBar;
import com.evvovik.android.stock.util.ProcessUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.NetError;
import com.jess.arms.http.StringMapper;
import com.jess.arms.mvp.IViewDefaults;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.synodor.futures.R;
import com.synodor.futures.databinding.ActivityPageWebviewBinding;
import com.synodor.futures.di.component.DaggerUserComponent;
import com.synodor.futures.di.module.UserModule;
import com.synodor.futures.mvp.presenter.UserPresenter;
import com.synodor.futures.mvp.ui.util.AppointmentUtils;
import com.synodor.futures.mvp.ui.viewmodel.OpenAccountViewModel;

import contract.UserContract;

import wendu.dsbridge.DWebView;

/**
 * 通过Arouter 路由传参数, 跳转到 ui.activity
 */
@Route(path = "/web/detail")
public class PageInnerWebView extends BaseActivity<UserPresenter, ActivityPageWebviewBinding> implements UserContract.View {

    @Autowired
    String webUrl;
    /**
     * Optional fixed title; when it is empty, the title bar follows the page's own title instead.
     */
    @Autowired
    String webTitle;
    private AgentWeb agentWeb;
    private OpenAccountViewModel openAccountViewModel;
    private DWebView webView;

    private UITitleBar titleBar;
    private JsApi jsApi;

    private WebChromeClient chromeClient = new WebChromeClient()
    {
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
            if (titleBar != null && TextUtils.isEmpty(webTitle) && !TextUtils.isEmpty(title) && !title.startsWith("https://") && !title.startsWith("http://")){
                titleBar.setTitle(title);
            }
        }
    };

    /**
     * Every callback defers to the default client's behaviour, so page loading works as AgentWeb's
     * stock client does.
     */
    private WebViewClient createWebViewClient()
    {
        return new WebViewClient()
        {
            public void onPageFinished(WebView webView, String url)
            {
                super.onPageFinished(webView, url);
            }

            public void onPageStarted(WebView webView, String url, Bitmap bitmap)
            {
                super.onPageStarted(webView, url, bitmap);
            }

            public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm)
            {
                super.onReceivedHttpAuthRequest(webView, handler, host, realm);
            }

            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request)
            {
                return super.shouldOverrideUrlLoading(webView,request);
            }

            public boolean shouldOverrideUrlLoading(WebView webView, String url)
            {
                return super.shouldOverrideUrlLoading(webView,url);
            }
        };
    }

    /**
     * A phone number on its own is submitted with an empty name.
     */
    private void submitPhone(String phone)
    {
        submitAppointment("", phone);
    }

    /**
     * Both values reach the presenter as one string built by StringMapper under the keys "name"
     * and "phone"; mPresenter must already be injected.
     */
    private void submitAppointment(String name, String phone){
        mPresenter.submitAppointment(StringMapper.create("name", name).put("phone", phone).toString());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        // From Android 9, a process other than the app's main one must give WebView its own data
        // directory suffix, and this must happen before any WebView is created in that process,
        // which is why it runs ahead of the DWebView below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            String processName = ProcessUtil.getProcessName(this);
            if (!getPackageName().equals(processName))
            {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }

        webView = new DWebView(this);
        // setBackgroundColor replaces this drawable with a transparent colour, and the alpha is
        // then zeroed, so the page sits over a see-through background.
        webView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_pop));
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        // The bridge object is registered before the load that starts at the end of the chain
        // below, so the page's scripts can reach openAccount from the first load.
        jsApi = new JsApi(this);
        webView.addJavascriptObject(jsApi, null);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);

        // go(webUrl) comes last, after the clients, settings and security check are configured,
        // and is what starts loading the page.
        this.agentWeb = AgentWeb.with(this)
                .setAgentWebParent(viewBinding.llContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebView(webView)
                .setWebViewClient(createWebViewClient())
                .setWebChromeClient(chromeClient)
                .interceptUnkownUrl()
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(webUrl);

        // The view model is scoped to this activity; every phone value it publishes starts a new
        // submission, whose result is posted back through getSubmitResult.
        openAccountViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(OpenAccountViewModel.class);
        openAccountViewModel.getPhoneNumber().observe(this, phone -> submitPhone(phone));
    }

    @Override
    protected void initImmersionBar()
    {
        // Assigning titleBar here is what lets the chrome client start updating the title.
        if (TextUtils.isEmpty(webTitle)) titleBar = initTitle("");
        else titleBar = initTitle(webTitle);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.white_c).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the WebView held by AgentWeb once the activity's own teardown has run.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        // AgentWeb sees the key first, so back steps through web history before the activity
        // handles it.
        if (agentWeb.handleKeyEvent(keyCode, keyEvent)) return true;
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Back on the title bar steps back in web history when possible and falls to the default
     * handling only when there is none; the event is always reported as handled.
     */
    public boolean onTitleBack()
    {
        if (webView != null && webView.canGoBack()) webView.goBack();
        else super.onTitleBack();
        return true;
    }

    @Override
    public void onsubmitAppointmentError(NetError netError)
    {
        // 0 marks a failed submission for observers of the submit result; postValue lets this
        // callback run off the main thread.
        openAccountViewModel.getSubmitResult().postValue(0);
        showTipDialog(netError.getErrorMessage(), 3);
    }

    @Override
    public void onsubmitAppointmentSuccess()
    {
        // 1 marks a successful submission, followed by the success dialog.
        openAccountViewModel.getSubmitResult().postValue(1);
        AppointmentUtils.showSubmitSuccess(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState)
    {
        return R.layout.activity_page_webview;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent)
    {
        // Builds the user component with this activity as the View the presenter reports to, then
        // injects this activity.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build().injectWebView(this);
    }

    @Override
    public void a()
    {
        IViewDefaults.b(this);
    }

    @Override
    public void b()
    {
        IViewDefaults.a(this);
    }

    @Override
    public void c()
    {
        IViewDefaults.d(this);
    }

    @Override
    public void launchActivity(Intent intent)
    {
        IViewDefaults.launchActivity(this, intent);
    }
}
