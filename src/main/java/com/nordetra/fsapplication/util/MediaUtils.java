/*
 * Media helpers. They read a video's length and format it as mm:ss, snapshot a View through its
 * drawing cache, and write bitmaps to files, optionally also adding them to the gallery. Failures
 * these methods catch come back as neutral values: "" for a duration or a save, null for a
 * capture. The retriever is released, and the View's cache settings are restored, before
 * returning.
 */
package com.nordetra.fsapplication.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import me.jessyan.art.base.BaseApplication;

/**
 * 多媒体资源相关的工具类
 */
public class MediaUtils {


    /**
     * Tries setDataSource with the plain path first. If that throws, it retries the overload that
     * takes a header map, here empty. Any failure or unparsable value leaves the duration at 0,
     * which formatDuration turns into "".
     */
    public static String getVideoDuration(String videoPath) {
        String duration = "";
        long videoDuration = 0;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        String timeString = null;
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            timeString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(timeString)) {
                try {
                    videoDuration = Long.parseLong(timeString);
                } catch (NumberFormatException e) {
                    // 无法解析时长时保持为0
                }
            }
        } catch (Exception e) {
            // 直接设置数据源失败时，改用带请求头的方式重试
            try {
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
                timeString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (!TextUtils.isEmpty(timeString)) {
                    try {
                        videoDuration = Long.parseLong(timeString);
                    } catch (NumberFormatException e1) {
                        // 无法解析时长时保持为0
                    }
                }
            } catch (Exception e1) {
                // 重试失败时时长保持为0
            }
        } finally {
            // release sits in finally, so the retriever is freed whether or not reading succeeded.
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                // 释放失败时忽略
            }
        }
        duration = formatDuration(videoDuration);
        return duration;
    }

    /**
     * 将View转化成Bitmap，用于截图
     *
     * @param v 需要转化的view
     * @return view对应的截图，转化错误时返回null
     */
    public static Bitmap captureView(View v) {
        // Clearing focus and the pressed state keeps those highlights out of the snapshot.
        v.clearFocus();
        v.setPressed(false);

        final boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        final int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);

        // A non-zero previous background means any existing cache was drawn over that color, so it
        // is destroyed to force a rebuild on the transparent background just set.
        if (color != 0) {
            v.destroyDrawingCache();
        }

        // 重建绘制缓存，使view重新绘制一遍
        v.buildDrawingCache();

        final Bitmap cacheBitmap = v.getDrawingCache();

        if (cacheBitmap == null) {
            v.setWillNotCacheDrawing(willNotCache);
            v.setDrawingCacheBackgroundColor(color);
            return null;
        }

        // 需要拷贝一份出来，因为destroyDrawingCache()会销毁它
        final Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // 调用此方法，系统就会释放mDrawingCache所占用的内存
        v.destroyDrawingCache();

        // The same two settings are also restored on the null path above, so the view's cache
        // flags end as they started.
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    /**
     * 保存图片到指定路径（若改路径图片已存在，则覆盖），并通知相册更新。
     *
     * @param bitmap   需要保存的图片
     * @param path     存本地
     * @param qulity   保存图片的质量
     * @param fomat    保存图片的格式， 通过    Bitmap.CompressFormat.JPEG  等指定
     * @param bitTitle 保存到相册后显示的标题
     * @return 保存成功时返回文件路径，  失败时返回空字符串
     */
    public static String saveImageAndScan(Bitmap bitmap, String path, int qulity, Bitmap.CompressFormat fomat, String bitTitle) {
        // Steps run in this order: compress into the file, close the stream (a close failure turns
        // success off), then, only on success, add the image to the gallery and broadcast a scan.
        // The return is the path or "".
        if (bitmap == null) {
            return "";
        }

        File file = new File(path);
        boolean sucess = false;
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            sucess = bitmap.compress(fomat, qulity, stream);// 把位图输出到指定的文件中
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {

            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                sucess = false;
                e.printStackTrace();
            }
        }
        if (sucess) {
            try {//存入相册
                // insertImage adds a separate gallery entry titled bitTitle. A
                // FileNotFoundException there is only logged and does not change the return value.
                MediaStore.Images.Media.insertImage(BaseApplication.getInstance().getContentResolver(), file.getAbsolutePath(), bitTitle, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The scan uri is built from path as given, not from the absolute path.
            BaseApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        }
        return sucess ? file.getPath() : "";
    }

    /**
     * 保存图片到指定路径
     *
     * @param bitmap 需要保存的图片
     * @param path   存本地
     * @param quality   保存图片的质量
     * @param format    保存图片的格式， 通过    Bitmap.CompressFormat.JPEG  等指定
     * @return 保存成功时返回文件路径，  失败时返回空字符串
     */
    public static String saveBitmapToFile(Bitmap bitmap, String path, int quality,
                                          Bitmap.CompressFormat format, String title ) {
        // Same write-and-close steps as saveImageAndScan, without the gallery and scan steps.
        if (bitmap == null) {
            return "";
        }
        OutputStream stream = null;
        File file = new File(path);
        boolean sucess = false;
        try {
            stream = new FileOutputStream(file);
            sucess = bitmap.compress(format, quality,
                    stream);// 把位图输出到指定的文件中
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                sucess = false;
                e.printStackTrace();
            }
        }
        return sucess ? file.getPath() : "";
    }

    /**
     * Examples: 0 gives "". 59,600 ms gives 0 minutes, and round(59.6) is 60, which carries to
     * "01:00". 125,400 ms gives "02:05". Minutes are not capped, so 3,725,000 ms gives "62:05".
     */
    public static String formatDuration(long duration) {
        String formatDuration = "";
        if (duration == 0) {
            return formatDuration;
        }
        long minute = duration / (1000 * 60);
        long second = Math.round((duration % (1000 * 60)) / 1000f);
        if (second == 60) {
            minute++;
            second = 0;
        }
        if (minute < 10) {
            formatDuration += "0";
        }
        formatDuration += minute + ":";
        if (second < 10) {
            formatDuration += "0";
        }
        formatDuration += second;
        return formatDuration;
    }

}
