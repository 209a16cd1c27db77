/*
 * Main-thread Handler used as one shared instance. It holds the WebView, its URL, the layout, the
 * activity and a channel string, all set by callers. These setters must run before messages
 * arrive, because handleMessage ignores everything while the WebView is unset or the activity is
 * finishing. Messages -100, -103 and -104 attach and load the page or set its cookies. The two
 * script methods post to the main thread, so any thread can run JavaScript in the page.
 */
package com.beldavia.common.handle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * 主线程 Handler（单例），持有开户页面的 WebView、地址、布局、界面和渠道；
 * 消息 -100：把 WebView 放入布局并加载地址；-103：重新加载地址；-104：为地址设置消息带来的 cookie
 */
public class MyHandle extends Handler {

    private static MyHandle myHandle;

    private WebView webView;
    private String url;
    private RelativeLayout layout;
    private Activity activity;
    private String channel;

    private MyHandle() {
        // Bound to the main looper so posted work and messages run on the UI thread, where the
        // WebView has to be used.
        super(Looper.getMainLooper());
    }

    public static synchronized MyHandle getMyHandle() {
        if (myHandle == null) {
            myHandle = new MyHandle();
        }
        return myHandle;
    }

    /**
     * This URL is the one loaded by -100 and -103 and the one that receives the cookies of -104.
     */
    public void setWebView(WebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    public void setLayout(RelativeLayout layout) {
        this.layout = layout;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * 在页面中执行脚本，可在任意线程调用
     */
    public void callJSFunc(final String js) {
        post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    // Runs the script by loading a javascript: URL; no result comes back.
                    webView.loadUrl("javascript:" + js);
                }
            }
        });
    }

    /**
     * 在页面中执行脚本（大数据量，如图片 base64），可在任意线程调用
     */
    public void callPostJSFunc(final String js) {
        post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    // evaluateJavascript takes the script as it is, with no javascript: prefix,
                    // and the null callback discards its result.
                    webView.evaluateJavascript(js, null);
                }
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        if (webView == null || (activity != null && activity.isFinishing())) {
            return;
        }
        switch (msg.what) {
            case -100:
                // Attaches only when not already in this layout. A WebView still held by another
                // parent is detached first, because a view can have only one parent and addView
                // would throw otherwise.
                if (layout != null && webView.getParent() != layout) {
                    if (webView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) webView.getParent()).removeView(webView);
                    }
                    layout.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
                }
                webView.loadUrl(url);
                break;
            case -103:
                webView.loadUrl(url);
                break;
            case -104:
                String cookies = msg.getData().getString("cookies");
                // Blank or absent cookies end the message without any change.
                if (cookies == null || cookies.trim().length() == 0) {
                    return;
                }
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(webView, true);
                // The whole cookie string is set for url, and flush writes it out to storage.
                cookieManager.setCookie(url, cookies);
                cookieManager.flush();
                break;
            default:
                Log.w("beldavia", "未知消息：" + msg.what);
        }
    }
}
