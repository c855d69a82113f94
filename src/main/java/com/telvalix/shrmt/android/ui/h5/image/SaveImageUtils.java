package com.telvalix.shrmt.android.ui.h5.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telvalix.common.utils.ApplicationHolder;
import com.telvalix.common.utils.FileUtils;

import java.io.File;

/**
 * Saving a web page's picture: loading it, a file to write it to, and telling the gallery.
 */
public class SaveImageUtils {

    /**
     * Loads the picture; the callback gets the bitmap, or null when it cannot be loaded.
     */
    public static void getBitmap(String url, final ILoadData<Bitmap> callback) {
        Glide.with(ApplicationHolder.getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.loadComplete(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.loadComplete(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * A new file in the app's images directory.
     */
    public static File getSvaeCacheFile() {
        return new File(FileUtils.getDir("images"), System.currentTimeMillis() + ".jpg");
    }

    /**
     * Lets the gallery find the saved picture.
     */
    public static void updateToAlbum(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }
}
