/*
 * LoadSir empty state backed by view_index_empey, keeping the library's default tap handling.
 */
package com.synodor.futures.mvp.ui.callback;

import com.kingja.loadsir.callback.Callback;
import com.synodor.futures.R;

public class IndexEmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.view_index_empey;
    }
}
