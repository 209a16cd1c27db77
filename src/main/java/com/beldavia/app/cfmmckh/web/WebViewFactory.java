/*
 * Builds the WebView for the account-opening page with JavaScript and DOM storage turned on, a
 * plain WebViewClient and a default WebChromeClient.
 */
package com.beldavia.app.cfmmckh.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 开户页面使用的 WebView
 */
public class WebViewFactory {

    /**
     * 创建并设置 WebView：开启 JavaScript 与 DOM 存储，页面内的链接在本 WebView 内打开
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting any WebViewClient keeps navigations inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        return webView;
    }
}
