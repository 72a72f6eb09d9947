/*
 * A surface view that hands its surface to a camera the caller supplies, starts the preview once
 * the surface exists and stops it when the surface goes away. The caller opens and releases the
 * camera; this view only starts and stops the preview.
 */
package com.tools.box.utils;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView that shows the camera's preview while its surface lives.
 */
public class CameraPreviewUtils extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera camera;

    public CameraPreviewUtils(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        // Registering itself as the callback is what ties the preview to the surface's life.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // A failure to attach or start the preview only prints the stack trace and leaves the
            // view blank.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
    }
}
