/*
 * Two threads pass messages back and forth: this main-thread handler asks the camera for a frame
 * delivered to the worker looper as MSG_DECODE, and the worker answers with MSG_SUCCEEDED or
 * MSG_FAILED. Only a failure requests another frame, so each round has one frame request. The
 * volatile running flag is read on both threads; a success clears it, so later messages are
 * ignored and the loop stops after the first result. The reader is used only on the worker thread.
 */
package com.nordetra.fsapplication.mvp.ui.activity.zxing;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the scan loop of CaptureActivity on the main thread: asks the camera for a preview frame,
 * decodes it on a worker thread, and hands a found code to the activity; a frame without one asks
 * for the next. quit() ends the loop.
 */
public final class PreviewHandler extends Handler {

    private static final int MSG_DECODE = 1;
    private static final int MSG_SUCCEEDED = 2;
    private static final int MSG_FAILED = 3;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Volatile because the worker thread reads it in its handler while the main thread clears it.
     */
    private volatile boolean running = true;

    public PreviewHandler(CaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.DATA_MATRIX));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // Hints are set once here; decodeWithState reuses them for every frame instead of taking
        // them per call.
        reader.setHints(hints);
        decodeThread = new HandlerThread("PreviewDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A frame that arrives after a success or quit() is dropped without decoding.
                if (running && msg.what == MSG_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        // The first request starts the loop; the frame comes back to decodeHandler with the bytes
        // in obj, the width in arg1 and the height in arg2.
        cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
    }

    /** On the worker thread: turns the frame to portrait and looks for a code inside the scan frame. */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        Rect rect = cameraManager.getFramingRectInPreview();
        // Needs at least width*height bytes for the luminance plane. A missing frame, a missing
        // framing rect or a short buffer falls through to MSG_FAILED, which requests the next
        // frame.
        if (data != null && rect != null && data.length >= width * height) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixel (x, y) goes to row x, column height-1-y of a height-wide image, which
                    // is a clockwise quarter turn: with width 4 and height 3, pixel (0,0) lands at
                    // index 2, the top-right corner.
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            int rotatedWidth = height;
            int rotatedHeight = width;
            // Clamps the scan rect to the rotated image: for a 480x640 image and a rect at left
            // 100 with width 400, cropWidth becomes min(400, 380) = 380.
            int left = Math.max(0, Math.min(rect.left, rotatedWidth - 1));
            int top = Math.max(0, Math.min(rect.top, rotatedHeight - 1));
            int cropWidth = Math.min(rect.width(), rotatedWidth - left);
            int cropHeight = Math.min(rect.height(), rotatedHeight - top);
            if (cropWidth > 0 && cropHeight > 0) {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, rotatedWidth, rotatedHeight,
                        left, top, cropWidth, cropHeight, false);
                try {
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException e) {
                    // no code in this frame
                } finally {
                    // Clears the state decodeWithState keeps, so one frame's attempt does not
                    // carry into the next.
                    reader.reset();
                }
            }
        }
        if (result != null) {
            // obtainMessage on this handler posts the reply back to the main thread, where
            // handleMessage runs.
            obtainMessage(MSG_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(MSG_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        switch (msg.what) {
            case MSG_SUCCEEDED:
                // Cleared before handing over the result, so no further frame is requested and
                // replies still queued are ignored.
                running = false;
                activity.handleDecodeResult((Result) msg.obj);
                break;
            case MSG_FAILED:
                // A frame without a code asks the camera for the next one, which keeps the loop
                // going.
                cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
                break;
            default:
                break;
        }
    }

    /** Ends the loop and the worker thread; frames still in flight are dropped. */
    public void quit() {
        running = false;
        decodeHandler.removeCallbacksAndMessages(null);
        decodeThread.quit();
        removeCallbacksAndMessages(null);
    }
}
