/*
 * Builds cache file names for video URLs: long URLs keep their tail around the last dot, and all
 * others become an MD5 hash with a short extension.
 */
package com.nordetra.fsapplication.interfaces;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

/**
 * 自定义缓存文件名生成
 */
public class MyFileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        int lastIndex = url.lastIndexOf('.');
        String name = "";
        // Example: a last dot at index 40 gives substring(22), which is the 18 characters before
        // the dot, then the dot and everything after it.
        if (url.length() > 18 && lastIndex > 18) {
            name = url.substring(lastIndex - 18);
        } else {
            name = ProxyCacheUtils.computeMD5(url);
            name = !TextUtils.isEmpty(extension) ? name + '.' + extension : name;
        }
        return name;
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // Accepts an extension only after the last slash and only if it has at most four
        // characters: ".mp4" passes, while ".mpeg4" fails because dotIndex + 6 equals the length.
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }


}
