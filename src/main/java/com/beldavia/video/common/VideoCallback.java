/*
 * Callback through which VideoClient reports login results, log text, CallCodes call and queue
 * status maps, seat assignment and SDK info; being Serializable lets it travel as an Intent extra.
 */
package com.beldavia.video.common;

import java.io.Serializable;
import java.util.Map;

public interface VideoCallback extends Serializable {
    void onLoginStatus(int code);
    void logMessage(String msg);
    void onWarning(String warn);
    /**
     * 会话状态通知，如座席分配
     * @param code
     * @param parms
     */
    void onSeatAssigned(int code, Map<String, Object> parms);
    void onCallStatus(int code);

    /**
     * 队列状态变更
     * @param map
     */
    void onQueueStatus(Map<String, Object> map);

    void onSdkInfo(Map<String, Object> info);
}
