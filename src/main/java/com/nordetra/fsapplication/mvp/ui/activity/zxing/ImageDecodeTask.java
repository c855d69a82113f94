/*
 * Decodes a code from an image file in two BitmapFactory passes: the first reads only the bounds
 * to pick a power-of-two sample size, the second loads the scaled bitmap for ZXing's
 * MultiFormatReader. run() turns the nullable result into one callback call, success or failure,
 * and makes none when the callback is null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes a QR code or barcode from an image file and reports through a DecodeCallback. run()
 * works on the calling thread.
 */
public class ImageDecodeTask implements Runnable {

    /** Longest side the image is scaled down to before decoding. */
    private static final int MAX_SIDE = 1024;

    private final String path;
    private final DecodeCallback callback;

    public ImageDecodeTask(String path, DecodeCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        Result result = decode();
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.onDecodeSuccess(result);
        } else {
            callback.onDecodeFailed();
        }
    }

    private Result decode() {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Tracing a 4000x3000 photo: side is 4000, and sampleSize goes 1, 2, 4 because 4000/4 =
        // 1000 is no longer above 1024, so the bitmap loads at about 1000x750. If the bounds pass
        // fails, the sizes are -1 and sampleSize stays 1.
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (side / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // An unreadable or non-image file gives null here, which run() reports as a failure.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            // Any exception, including ZXing's not-found case, becomes null and so
            // onDecodeFailed().
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))), hints);
        } catch (Exception e) {
            return null;
        } finally {
            // The bitmap is freed on both the success and failure paths, so nothing may use it
            // after decode() returns.
            bitmap.recycle();
        }
    }
}
