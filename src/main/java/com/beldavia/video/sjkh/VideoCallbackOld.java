/*
 * Serializable callback carrying only a single integer status code.
 */
package com.beldavia.video.sjkh;

import java.io.Serializable;

public interface VideoCallbackOld extends Serializable {
    void onStatus(int code);
}
