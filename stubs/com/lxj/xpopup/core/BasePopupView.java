// Stand-in for XPopup's BasePopupView (com.github.li-xiaojun:XPopup, not served here): a popup laid over its activity.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A full-window view with a dimmed background that show() adds to its activity's decor view. On the
 * first show the layout of getImplLayoutId() is inflated into it (placed by the subclass's gravity)
 * and onCreate() is called once; dismiss() takes it off the window again, and show() may bring it back.
 */
public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    int contentGravity = Gravity.CENTER;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(SHADOW_COLOR);
        // the popup takes the touches meant for the page underneath
        setClickable(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated and before the first showing. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                LayoutParams params = (LayoutParams) content.getLayoutParams();
                params.gravity = contentGravity;
                addView(content, params);
            }
            onCreate();
        }
        if (getParent() == null) {
            ViewGroup decor = (ViewGroup) activityOf(getContext()).getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showing = true;
        return this;
    }

    public boolean isShow() {
        return showing;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        showing = false;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("A popup needs an activity context to show over");
        }
        return (Activity) context;
    }
}
