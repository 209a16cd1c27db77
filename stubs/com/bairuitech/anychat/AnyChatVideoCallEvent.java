// Stand-in for the AnyChat video SDK's video-call event listener, which is not served.
package com.bairuitech.anychat;

public interface AnyChatVideoCallEvent {
    void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam,
            String userStr);
}
