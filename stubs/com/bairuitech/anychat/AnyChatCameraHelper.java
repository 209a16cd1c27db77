// Stand-in for the AnyChat video SDK's Java capture helper (AnyChatCoreSDK.s, not served): picks one of the
// device's cameras through android.hardware.Camera and previews it on the surface it is the callback of.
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

    /** SetContext. */
    public void g(Context ctx) {
        context = ctx;
    }

    /** The number of cameras on the device. */
    public int d() {
        return Camera.getNumberOfCameras();
    }

    /** Selects camera index; an open camera is reopened on it. */
    public void f(int index) {
        if (index < 0 || index >= d()) {
            return;
        }
        current = index;
        if (camera != null) {
            close();
            open();
        }
    }

    /** Switches to the next camera. */
    public void i() {
        if (d() > 1) {
            f((current + 1) % d());
        }
    }

    int current() {
        return current;
    }

    void open() {
        if (camera != null || d() == 0) {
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
