// Stand-in for the AnyChat video SDK's remote-video helper (AnyChatCoreSDK.videoHelper, not served): binds display
// surfaces to users.
package com.bairuitech.anychat;

import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public class AnyChatVideoHelper {
    private final List<SurfaceHolder> surfaces = new ArrayList<SurfaceHolder>();
    private final List<Integer> users = new ArrayList<Integer>();

    /** Registers a display surface and returns its index. */
    public int bindVideo(SurfaceHolder holder) {
        surfaces.add(holder);
        users.add(0);
        return surfaces.size() - 1;
    }

    /** The surface at index shows that user's video. */
    public void setVideoUser(int index, int userId) {
        if (index >= 0 && index < users.size()) {
            users.set(index, userId);
        }
    }
}
