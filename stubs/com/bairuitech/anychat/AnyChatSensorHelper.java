// Stand-in for the AnyChat video SDK's sensor helper (AnyChatCoreSDK.m, not served): keeps the context it is given.
package com.bairuitech.anychat;

import android.content.Context;

public class AnyChatSensorHelper {
    private Context context;

    /** InitSensor: remembers the context the orientation would be read through. */
    public void b(Context ctx) {
        context = ctx;
    }
}
