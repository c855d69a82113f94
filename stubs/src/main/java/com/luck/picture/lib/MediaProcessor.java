// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this project's callers.
package com.luck.picture.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** Crops (centred, to the asked aspect ratio) and compresses the chosen images. */
final class MediaProcessor {
    private static final int CROP_MAX_SIDE = 2048;
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 80;

    private MediaProcessor() {
    }

    static void process(Context context, PictureSelectionConfig config, List<LocalMedia> medias) {
        for (LocalMedia media : medias) {
            if (media.getPath() == null || PictureMimeType.isVideo(media.getPictureType())) {
                continue;
            }
            try {
                if (config.enableCrop) {
                    crop(context, config, media);
                }
                if (config.compress) {
                    compress(context, config, media);
                }
            } catch (IOException | RuntimeException e) {
                // The original file stays usable: the media simply keeps its own path.
            }
        }
    }

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / sample > maxSide || bounds.outHeight / sample > maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static File write(Context context, Bitmap bitmap, String prefix, int quality) throws IOException {
        File out = new File(PictureFileUtils.getDiskCacheDir(context),
                prefix + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        return out;
    }

    private static void crop(Context context, PictureSelectionConfig config, LocalMedia media) throws IOException {
        Bitmap source = decode(media.getPath(), CROP_MAX_SIDE);
        if (source == null) {
            return;
        }
        Bitmap cropped = source;
        if (config.aspectRatioX > 0 && config.aspectRatioY > 0) {
            int w = source.getWidth();
            int h = source.getHeight();
            int targetW = w;
            int targetH = (int) ((long) w * config.aspectRatioY / config.aspectRatioX);
            if (targetH > h) {
                targetH = h;
                targetW = (int) ((long) h * config.aspectRatioX / config.aspectRatioY);
            }
            cropped = Bitmap.createBitmap(source, (w - targetW) / 2, (h - targetH) / 2, targetW, targetH);
        }
        File out = write(context, cropped, "CROP_", config.cropCompressQuality);
        media.setCutPath(out.getPath());
        media.setCut(true);
    }

    private static void compress(Context context, PictureSelectionConfig config, LocalMedia media) throws IOException {
        String source = media.isCut() ? media.getCutPath() : media.getPath();
        File file = new File(source);
        if (file.length() <= config.minimumCompressSize * 1024L) {
            media.setCompressPath(source);
        } else {
            Bitmap bitmap = decode(source, COMPRESS_MAX_SIDE);
            if (bitmap == null) {
                return;
            }
            media.setCompressPath(write(context, bitmap, "COMPRESS_", COMPRESS_QUALITY).getPath());
        }
        media.setCompressed(true);
    }
}
