package com.nordetra.fsapplication.mvp.ui.activity.qr;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Opens the back camera for the ZBar scan screen and picks its preview size. openDriver() throws
 * a RuntimeException when the camera can't be opened (no camera, or no permission).
 */
public class CameraHelper {

    private final Context context;
    private Camera camera;
    private Point cameraResolution;

    public CameraHelper(Context context) {
        this.context = context;
    }

    public void openDriver() {
        if (camera != null) {
            return;
        }
        Camera opened = Camera.open();
        if (opened == null) {
            throw new RuntimeException("No camera could be opened");
        }
        Camera.Parameters parameters = opened.getParameters();
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            opened.setParameters(parameters);
        }
        Camera.Size previewSize = opened.getParameters().getPreviewSize();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        cameraResolution = previewSize != null ? new Point(previewSize.width, previewSize.height)
                : new Point(metrics.heightPixels, metrics.widthPixels);
        camera = opened;
    }

    /** The supported size closest to the screen's shape (taken landscape), the largest on ties. */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenRatio = (float) Math.max(metrics.widthPixels, metrics.heightPixels)
                / Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / Math.max(1, size.height) - screenRatio);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public Camera getCamera() {
        return camera;
    }

    /** The preview size in the camera's own (landscape) orientation: x is the width. */
    public Point getCameraResolution() {
        return cameraResolution;
    }
}
