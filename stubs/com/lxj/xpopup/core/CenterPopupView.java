// Stand-in for XPopup's CenterPopupView (com.github.li-xiaojun:XPopup, not served here): a popup shown centred.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        contentGravity = Gravity.CENTER;
    }
}
