// Stand-in for AgentWeb's WebViewClient (com.just.agentweb:agentweb, not served here): the android.webkit one, plus
// AgentWeb's interceptUnkownUrl().
package com.just.agentweb;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    boolean interceptUnknownUrl;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return isIntercepted(request.getUrl()) || super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return isIntercepted(Uri.parse(url)) || super.shouldOverrideUrlLoading(view, url);
    }

    private boolean isIntercepted(Uri url) {
        String scheme = url.getScheme() == null ? "" : url.getScheme().toLowerCase();
        return interceptUnknownUrl && !(scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("javascript"));
    }
}
