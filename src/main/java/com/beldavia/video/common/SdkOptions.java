/*
 * Quality constants and a derived rate value; applyOptions writes a fixed set of integer options
 * into the AnyChat SDK, and only option 32 depends on qualityLevel.
 */
package com.beldavia.video.common;

import com.bairuitech.anychat.AnyChatCoreSDK;

public class SdkOptions {
    // 画质等级 低清/标清/高清
    public static final int LEVEL_LOW = 2;
    public static final int LEVEL_MID = 3;
    public static final int LEVEL_HIGH = 4;

    // 码率
    public static int qualityLevel = LEVEL_HIGH * 10 / 4;

    public static void applyOptions() {
        // 调整画质
        AnyChatCoreSDK.SetSDKOptionInt(30, 0);
        AnyChatCoreSDK.SetSDKOptionInt(31, 3);
        AnyChatCoreSDK.SetSDKOptionInt(33, 25);

        AnyChatCoreSDK.SetSDKOptionInt(32, qualityLevel * 4);

        // 分辨率
        AnyChatCoreSDK.SetSDKOptionInt(38, 640);
        AnyChatCoreSDK.SetSDKOptionInt(39, 480);
        AnyChatCoreSDK.SetSDKOptionInt(34, 2);

        AnyChatCoreSDK.SetSDKOptionInt(105, 1);
        AnyChatCoreSDK.SetSDKOptionInt(90, 0);

        AnyChatCoreSDK.SetSDKOptionInt(54, 1);
    }
}
