/*
 * Handler bound to the main looper, so Runnables posted from the bridge thread run on the UI
 * thread.
 */
package com.beldavia.common.handle;

import android.os.Handler;
import android.os.Looper;

/**
 * 把工作交给主线程执行（页面调用到达的 JavaBridge 线程不能操作界面）
 */
public class RunnableHandle extends Handler {

    public RunnableHandle() {
        super(Looper.getMainLooper());
    }
}
