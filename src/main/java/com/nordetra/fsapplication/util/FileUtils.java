package com.nordetra.fsapplication.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import me.jessyan.art.base.BaseApplication;

import com.nordetra.fsapplication.app.AppConstants;
import timber.log.Timber;

/**
 * Directory helpers under shared external storage. getDirPath creates the directory it returns
 * every time it is called.
 */
public class FileUtils {

    public static final String externalStorageRoot = Environment.getExternalStorageDirectory().toString();
    /**
     * The directory fields below are built from baseDir once, at class load. Reassigning baseDir
     * later does not move them.
     */
    public static String baseDir = externalStorageRoot + "/xingmu";
    private static String logDir = baseDir + "/log";
    private static String imageDir = baseDir + "/image";
    private static String appDir = baseDir + "/app";
    private static String cacheDir = baseDir + "/cache";
    /**
     * Unlike the fields above, these two paths are relative and carry no storage root.
     */
    public static String videoDir = "/xingmu/video";
    public static String voiceDir = "/xingmu/voice";
    private static final String noMediaPath = FileUtils.baseDir + "/.nomedia";
    /**
     * Zero-length array used only as a monitor, and only renameFile takes it.
     */
    private static final byte[] fileLock = new byte[0];

    /**
     * Returns true if dir already is a directory or mkdirs succeeds. Returns false for null, or
     * when a regular file occupies the path.
     */
    public static boolean ensureDirectory(final File dir) {
        if (dir == null) {
            return false;
        }
        boolean flag = false;
        if (!dir.isDirectory()) {
            if (dir.mkdirs()) {
                flag = true;
            }
        } else {
            flag = true;
        }
        return flag;
    }

    public static boolean ensureDirectory(final String filePath) {
        if (filePath == null) {
            return false;
        }
        File dir = new File(filePath);
        return ensureDirectory(dir);
    }

    /**
     * Any existing file with this name is deleted first, so the result is empty. A null or empty
     * name becomes "temp_<millis>.jpg". The File is returned even when createNewFile throws, so it
     * may not exist.
     */
    public static File createFile(int type, String fileName) {
        if (TextUtils.isEmpty(fileName)) {//没有文件名时用当前时间生成文件名
            fileName = "temp_" + System.currentTimeMillis() + ".jpg";
        }
        File file = new File(getDirPath(type) + "/" + fileName);
        try {
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
        }

        return file;
    }

    /**
     * Only files are deleted; the directory trees stay. These are the same five locations that
     * getTotalCacheSize measures.
     */
    public static void clearCaches() {
        clearDirectory(new File(getDirPath(TYPE_APPS)));
        clearDirectory(new File(getDirPath(TYPE_LOG)));
        clearDirectory(new File(getDirPath(TYPE_CACHE)));
        clearDirectory(BaseApplication.getInstance().getCacheDir());
        clearDirectory(new File(getDirPath(TYPE_IMAGECACHE)));
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void clearDirectory(File file) {
        if (file == null) {
            return;
        }
        // A plain file is treated as a one-entry list, so passing a file deletes it. A directory
        // is emptied recursively but kept. When listFiles returns null, nothing is deleted.
        File[] files = file.isDirectory() ? file.listFiles() : new File[]{file};
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                clearDirectory(f);
            } else {
                f.delete();
            }
        }
    }

    /**
     * 删除文件或文件夹
     */
    public static boolean deletePath(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();

                    if (files != null && files.length > 0) {
                        for (File f : files) {
                            deletePath(f.getAbsolutePath());// 递规的方式删除文件夹
                        }
                    }
                }
                return file.delete();// 删除文件和空文件夹
            }
        }
        return false;
    }

    /**
     * 重命名文件
     */
    public static boolean renameFile(String pathFrom, String pathTo) {
        // Returns false when the source is missing or renameTo refuses.
        synchronized (fileLock) {
            File fileFrom = new File(pathFrom);
            File fileTo = new File(pathTo);

            if (!fileFrom.exists()) {
                return false;
            }
            return fileFrom.renameTo(fileTo);
        }
    }


    /**
     * 格式化单位
     */
    public static String formatSize(long size) {
        String s;
        DecimalFormat format = new DecimalFormat("0.00");

        if (size >= 1024 && size < 1024 * 1024) {
            double kb = size;
            kb = kb / 1024;
            s = format.format(kb) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            double mb = size;
            mb = mb / (1024 * 1024);
            s = format.format(mb) + "MB";
        } else {
            double gb = size;
            gb = gb / (1024 * 1024 * 1024);
            s = format.format(gb) + "GB";
        }
        return s;
    }

    /** 计算文件的大小*/
    public static long getFileSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.isDirectory() ? file.listFiles() : new File[]{file};
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File f : files) {
            size += f.isDirectory() ? getFileSize(f) : f.length();
        }
        return size;
    }
    /** 显示文件的大小*/
    public static String getTotalCacheSize() {
        long cacheSize = 0;
        cacheSize += getFileSize(new File(getDirPath(TYPE_APPS)));
        cacheSize += getFileSize(new File(getDirPath(TYPE_LOG)));
        cacheSize += getFileSize(new File(getDirPath(TYPE_CACHE)));
        cacheSize += getFileSize(new File(getDirPath(TYPE_IMAGECACHE)));
        cacheSize += getFileSize(BaseApplication.getInstance().getCacheDir());
        return formatSize(cacheSize);
    }

    /**
     * 日志文件存放路径
     */
    public static final int TYPE_LOG = 0x0002;
    /**
     * 应用文件存放路径
     */
    public static final int TYPE_APPS = 0x0010;
    /**
     * 缓存文件存放路径
     */
    public static final int TYPE_CACHE = 0x0020;
    /*** 图片缓存路径*/
    public static final int TYPE_IMAGECACHE = 0x0008;
    /*** 数据库路径*/
    public static final int TYPE_DATABASE = 0x0004;

    /***
     * 获取存放文件的目录
     *
     * @param type 参照常量TYPE_XXX
     * @return 返回目录路径（以/结尾）
     */
    public static String getDirPath(int type) {

        String dir = "";
        switch (type) {
            case TYPE_LOG:
                dir = logDir;
                break;
            case TYPE_APPS:
                dir = appDir;
                break;
            case TYPE_IMAGECACHE:
                dir = imageDir;
                break;
            case TYPE_CACHE:
                dir = cacheDir;
                break;
            case TYPE_DATABASE:
                File file = BaseApplication.getInstance().getExternalCacheDir();
                if(file != null) {
                    dir = file.getAbsolutePath() + "/db";
                }else {
                    dir = baseDir+"/db";
                }
                break;
            default:
                dir = "";
                break;
        }
        // The trailing slash lets callers append a file name directly, as saveImageToCache does.
        dir += "/";
        Timber.e("dir" + dir + "type:" + type);
        try {
            ensureDirectory(dir);
        } catch (Exception e) {
            // 目录创建失败时忽略
        }
        return dir;
    }

    /**
     * The .nomedia file makes the media scanner skip baseDir. It is created only if missing.
     */
    public static void createNoMediaFile() {
        File file = new File(noMediaPath);
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    /**
     * 将bitmap以JPEG原质量保存到图片目录
     *
     * @return 保存后的文件路径，失败时返回null
     */
    public static String saveBitmapToTempFile( Context context, Bitmap bitmap) {
        File imageFile = null;
        try {
            imageFile = new File(AppConstants.getImageDir()+ System.currentTimeMillis()+".jpg");
            if (!imageFile.exists()) {
                imageFile.getParentFile().mkdirs();
                imageFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Log.e("tag",  "-----------------------------"+e.getMessage());
            e.printStackTrace();
            return null;
        }
        return imageFile.getAbsolutePath();
    }

    /**
     * 保存图片到缓存目录
     *
     * @param bitmap 需要保存的图片
     * @param name   图片存本地文件时的文件名
     * @return 保存后的文件路径
     */
    public static String saveImageToCache(Bitmap bitmap, String name) {
        // The name is the cache key: if that file exists, its path is returned and the new bitmap
        // is not written. Otherwise the image is saved at quality 58, and "" means the save
        // failed.
        String path = FileUtils.getDirPath(TYPE_IMAGECACHE) + DateUtil.formatDate(name) + ".jpg";
        if (new File(path).exists()) {//若文件在缓存中，直接返回路径
            return path;
        }
        return MediaUtils.saveImageAndScan(bitmap, path, 58, Bitmap.CompressFormat.JPEG,DateUtil.formatDate(name) + ".jpg");
    }
}
