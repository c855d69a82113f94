// Stand-in for the markmjw "platform" share/login library's ImageUtil (published on no registry), written
// from this project's callers: decoding at a reduced size, rotating, EXIF orientation and saving JPEGs.
// Files are written beside the source image, or to the shared Pictures directory for a bare bitmap.
package cn.markmjw.platform.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtil {
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private ImageUtil() {
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Decodes the image at most {@value #MAX_SIDE} pixels on its longer side. */
    public static Bitmap getCompressPhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes a smaller JPEG copy of the image and returns its path; the original path if it can't. */
    public static String getCompressImg(String path) {
        Bitmap bitmap = getCompressPhoto(path);
        if (bitmap == null) {
            return path;
        }
        File source = new File(path);
        File target = new File(source.getParentFile(), "compressed_" + System.currentTimeMillis() + ".jpg");
        String saved = save(bitmap, target);
        return saved == null ? path : saved;
    }

    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Reads the photo's EXIF orientation. An upright photo keeps its path; a turned one is written
     * upright beside it and that copy's path is returned.
     */
    public static String readPictureDegree(String path) {
        int degree;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
            }
        } catch (IOException e) {
            degree = 0;
        }
        if (degree == 0) {
            return path;
        }
        Bitmap upright = rotaingImageView(degree, getCompressPhoto(path));
        if (upright == null) {
            return path;
        }
        File source = new File(path);
        String saved = save(upright, new File(source.getParentFile(), "upright_" + source.getName()));
        return saved == null ? path : saved;
    }

    /** Saves the bitmap as a JPEG in the shared Pictures directory and returns its path, or null. */
    public static String savePhotoToSD(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        return save(bitmap, new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    private static String save(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
