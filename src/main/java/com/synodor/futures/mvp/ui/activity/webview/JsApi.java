package com.synodor.futures.mvp.ui.activity.webview;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.synodor.futures.mvp.ui.widget.OpenAccountPopupWindow;

public class JsApi {

    private Context context;
    private BasePopupView popupView;

    public JsApi(Context context)
    {
        this.context = context;
    }

    @JavascriptInterface
    public void openAccount(Object data)
    {
        // The page calls in on the bridge's thread; the popup is made and shown on the UI thread.
        ((Activity) context).runOnUiThread(() -> {
            if (popupView == null) popupView = new XPopup.Builder(context).asCustom(new OpenAccountPopupWindow(context));
            if (!popupView.isShow()) popupView.show();
        });
    }
}
