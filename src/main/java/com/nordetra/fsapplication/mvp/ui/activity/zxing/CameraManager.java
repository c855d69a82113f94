package com.nordetra.fsapplication.mvp.ui.activity.zxing;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the scan screen (legacy Camera API, portrait). It opens and closes the
 * driver, hands single preview frames to the decoding handler, switches the torch, and gives the
 * scan frame in screen and in preview coordinates.
 */
public final class CameraManager {

    /** Side of the square scan frame as a share of the screen width. */
    private static final float FRAME_SHARE = 0.7f;

    private final Point screenResolution;
    private Point cameraResolution;
    private Camera camera;
    private boolean previewing;
    private Rect framingRect;
    private Rect framingRectInPreview;

    public CameraManager(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera, shows its preview in the holder's surface and starts the preview.
     *
     * @throws IOException when no camera can be opened or the surface can't take the preview
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No camera could be opened");
            }
            camera = theCamera;
        }
        Camera.Parameters parameters = theCamera.getParameters();
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        theCamera.setParameters(parameters);
        Camera.Size previewSize = theCamera.getParameters().getPreviewSize();
        cameraResolution = previewSize == null ? new Point(screenResolution.y, screenResolution.x)
                : new Point(previewSize.width, previewSize.height);
        framingRectInPreview = null;
        // The sensor is landscape: turn the picture to portrait.
        theCamera.setDisplayOrientation(90);
        theCamera.setPreviewDisplay(holder);
        theCamera.startPreview();
        previewing = true;
    }

    /** The supported size closest to the screen's shape (taken landscape), the largest on ties. */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        float screenRatio = (float) Math.max(screenResolution.x, screenResolution.y)
                / Math.max(1, Math.min(screenResolution.x, screenResolution.y));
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

    public synchronized void closeDriver() {
        if (camera != null) {
            if (previewing) {
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
        framingRect = null;
        framingRectInPreview = null;
    }

    /**
     * Asks for the next preview frame. It reaches the handler as message {@code what} with the
     * frame's width and height as arg1 and arg2 and the NV21 bytes as obj.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing || handler == null) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            }
        });
    }

    /**
     * Switches the torch on or off. The preview goes on, so the handler's decoding loop keeps
     * running.
     */
    public synchronized void toggleFlash(Handler handler) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        boolean on = Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    /** The square scan frame on screen, centred. Null until the screen size is known. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (screenResolution.x <= 0 || screenResolution.y <= 0) {
                return null;
            }
            int side = (int) (Math.min(screenResolution.x, screenResolution.y) * FRAME_SHARE);
            int left = (screenResolution.x - side) / 2;
            int top = (screenResolution.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The scan frame in the coordinates of the portrait-turned preview frame (camera width and
     * height swapped). Null until the camera is open.
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            if (frame == null || cameraResolution == null) {
                return null;
            }
            int previewWidth = cameraResolution.y;
            int previewHeight = cameraResolution.x;
            Rect rect = new Rect(frame);
            rect.left = frame.left * previewWidth / screenResolution.x;
            rect.right = frame.right * previewWidth / screenResolution.x;
            rect.top = frame.top * previewHeight / screenResolution.y;
            rect.bottom = frame.bottom * previewHeight / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }
}
