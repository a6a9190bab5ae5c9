package com.dordafen.metro;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

/**
 * Live camera picture behind the AR bubbles: a SurfaceView that opens the back camera, turns its
 * preview upright for the screen's rotation, shows it while the surface exists, and releases it
 * when the surface goes. kind tells the two AR views apart (0 metro, 1 travel); both film the
 * scene with the back camera.
 */
@SuppressWarnings("deprecation")
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public Camera camera;

    public CameraPreview(Context context, int kind) {
        super(context);
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int id = 0; id < Camera.getNumberOfCameras() && this.camera == null; id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    this.camera = Camera.open(id);
                    int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                    this.camera.setDisplayOrientation((info.orientation - rotation * 90 + 360) % 360);
                }
            }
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
