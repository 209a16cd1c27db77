// Stand-in for the AnyChat video SDK's Java capture helper (AnyChatCoreSDK.cameraHelper, not served): picks one of
// the device's cameras through android.hardware.Camera and previews it on the surface it is the callback of.
package com.bairuitech.anychat;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class AnyChatCameraHelper implements SurfaceHolder.Callback {
    private Context context;
    private SurfaceHolder holder;
    private Camera camera;
    private int current = 0;

    /** Remembers the context. */
    public void setContext(Context ctx) {
        context = ctx;
    }

    /** The number of cameras on the device. */
    public int getCameraNumber() {
        return Camera.getNumberOfCameras();
    }

    /** Selects camera index; an open camera is reopened on it. */
    public void selectCamera(int index) {
        if (index < 0 || index >= getCameraNumber()) {
            return;
        }
        current = index;
        if (camera != null) {
            close();
            open();
        }
    }

    /** Switches to the next camera. */
    public void switchCamera() {
        if (getCameraNumber() > 1) {
            selectCamera((current + 1) % getCameraNumber());
        }
    }

    int current() {
        return current;
    }

    void open() {
        if (camera != null || getCameraNumber() == 0) {
            return;
        }
        camera = Camera.open(current);
        startPreview();
    }

    void close() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            close();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            camera.stopPreview();
        }
        holder = null;
    }
}
