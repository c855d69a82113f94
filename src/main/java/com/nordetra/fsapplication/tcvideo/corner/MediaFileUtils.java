/*
 * Helpers for media handling: decoding an image file scaled down toward a requested size in two
 * passes, and building a timestamped mp4 path inside the video directory, creating that directory
 * first if it is missing.
 */
package com.nordetra.fsapplication.tcvideo.corner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nordetra.fsapplication.tcvideo.TCVideoConstants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaFileUtils {

    /**
     * Picks a decode step from the bounds already in options: the smaller of the rounded height
     * and width ratios, or 1 when the image fits. For example, 4000x3000 into 1000x1000 gives
     * ratios 3 and 4, so the result is 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String filePath,
                                             int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, which calculateInSampleSize needs,
        // without decoding any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }


    public static String createVideoFilePath() {
        String rootDir = TCVideoConstants.VIDEO_DIR;
        File videoDir = new File(rootDir);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        // The time is truncated to whole seconds, so two calls within the same second return the
        // same path.
        String unixTime = String.valueOf(System.currentTimeMillis() / 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        long unixTimeShamp = Long.valueOf(unixTime + "000");
        Date date = new Date(unixTimeShamp);
        String currTime = format.format(date);
        String videoFileName = String.format("TXVideo_%s.mp4", currTime);
        return videoDir + "/" + videoFileName;
    }
}
