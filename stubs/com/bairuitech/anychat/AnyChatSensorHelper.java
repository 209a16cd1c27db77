// Stand-in for the AnyChat video SDK's sensor helper (AnyChatCoreSDK.sensorHelper, not served): keeps the context it
// is given.
package com.bairuitech.anychat;

import android.content.Context;

public class AnyChatSensorHelper {
    private Context context;

    /** Remembers the context the orientation would be read through. */
    public void initSensor(Context ctx) {
        context = ctx;
    }
}
