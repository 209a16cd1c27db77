/*
 * Result sink for CommonUtils requests, called on an OkHttp background thread with a parsed map or
 * an error message.
 */
package com.beldavia.app.cfmmckh.common;

import java.util.Map;

public interface HttpCallback {
    void onSuccess(Map<String, Object> result);

    void onError(String msg) ;
}
