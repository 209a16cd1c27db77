// Stand-in for AgentWeb (com.just.agentweb:agentweb, not served here): puts a WebView into a page and drives it.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Built by with(activity)…createAgentWeb().ready().go(url): the given WebView goes into the given parent
 * with the given layout params, gets the given clients and settings, and loads the url.
 */
public class AgentWeb {
    private final WebView webView;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(AgentBuilder builder) {
        webView = builder.webView;
        builder.parent.addView(webView, builder.layoutParams);
        builder.settings.toSetting(webView);
        builder.webViewClient.interceptUnknownUrl = builder.interceptUnknownUrl;
        webView.setWebViewClient(builder.webViewClient);
        webView.setWebChromeClient(builder.webChromeClient);
        webLifeCycle = new WebLifeCycle(webView);
    }

    /** The page's activity; the WebView, its parent, clients and settings are the builder's to give. */
    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder();
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** The back key goes back in the page history while there is one: true when it was taken. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
        return this;
    }

    /** STRICT_CHECK: only @JavascriptInterface methods reach the page, which every API from 17 on does anyway. */
    public enum SecurityType {
        STRICT_CHECK
    }

    public static class AgentBuilder {
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebView webView;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private AbsAgentWebSettings settings;
        private boolean interceptUnknownUrl;

        AgentBuilder() {
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The loading-progress bar over the page: not drawn by this stand-in. */
        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /** Links with a scheme other than http(s), file, about or javascript are swallowed, not handed to other apps. */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
