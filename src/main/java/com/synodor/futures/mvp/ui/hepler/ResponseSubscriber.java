/*
 * Turns responses and errors from an RxJava stream into one success path and one failure path for
 * subclasses. Responses are checked with isSuccess; a failed response and a thrown error both
 * become a NetError passed to onFailure. Because onError is overridden without calling super,
 * RxErrorHandler's own handling does not run here.
 */
package com.synodor.futures.mvp.ui.hepler;

import com.evvovik.android.stock.util.NetWorkUtils;
import com.jess.arms.base.BaseResponse;
import com.jess.arms.http.NetError;
import com.jess.arms.integration.AppManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public abstract class ResponseSubscriber<T extends BaseResponse> extends ErrorHandleSubscriber<T> {
    public ResponseSubscriber(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
    }
    @Override
    public void onNext(T response) {
        // A null response is dropped silently: neither onSuccess nor onFailure is called.
        if (response == null) {
            return;
        }
        if (response.isSuccess()) {
            onSuccess(response);
        } else {
            // The server's own code and message are carried into the NetError unchanged.
            onFailure(new NetError(response.getCode(), response.getMessage()));
        }
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        // A missing connection is reported before looking at the exception type
        if (!NetWorkUtils.isNetworkConnected(AppManager.getAppManager().getApplication())){
            onFailure(new NetError(2, "网络开小差了呢"));
        }else if (t instanceof SocketTimeoutException) {
            // A socket timeout and a failed connection both map to code -6 with the same message.
            onFailure(new NetError(-6, "连接超时"));
        } else if(t instanceof ConnectException) {
            onFailure(new NetError(-6, "连接超时"));
        } else {
            // Any other error uses code 1 with the exception's message, which can be null.
            onFailure(new NetError(1, t.getMessage()));
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(NetError netError);
}
