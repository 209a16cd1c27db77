// Stand-in for the AnyChat video SDK's object (area, queue, agent) event listener, which is not served.
package com.bairuitech.anychat;

public interface AnyChatObjectEvent {
    void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId, int dwEventType, int dwParam1, int dwParam2,
            int dwParam3, int dwParam4, String strParam);
}
