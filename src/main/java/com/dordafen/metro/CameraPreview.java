package com.dordafen.metro;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Live camera picture behind the AR bubbles: a SurfaceView that opens the camera with the given
 * id, shows its preview while the surface exists, and releases it when the surface goes.
 */
@SuppressWarnings("deprecation")
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public final int cameraId;
    public Camera camera;

    public CameraPreview(Context context, int cameraId) {
        super(context);
        this.cameraId = cameraId;
        try {
            this.camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            // No camera, or it is held by another app: the AR views then stay without a preview.
            Log.w("camera", "open failed: " + e);
            this.camera = null;
        }
        getHolder().addCallback(this);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        if (this.camera == null) return;
        try {
            this.camera.setPreviewDisplay(holder);
            this.camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (this.camera == null || holder.getSurface() == null) return;
        try {
            this.camera.stopPreview();
            this.camera.setPreviewDisplay(holder);
            this.camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (this.camera == null) return;
        this.camera.stopPreview();
        this.camera.release();
        this.camera = null;
    }
}
