// Stand-in for the AnyChat video SDK's text-message listener, which is not served.
package com.bairuitech.anychat;

public interface AnyChatTextMessageEvent {
    void OnAnyChatTextMessage(int dwFromUserid, int dwToUserid, boolean bSecret, String message);
}
