// Stand-in for AgentWeb's WebLifeCycle (com.just.agentweb:agentweb, not served here): ends the WebView with its page.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebLifeCycle {
    private final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    /** Stops the page, takes the WebView out of its parent and destroys it. */
    public void onDestroy() {
        webView.stopLoading();
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
