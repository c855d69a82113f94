// Stand-in for AndroidVideoCache (com.danikula.videocache), written from this project's callers: no proxy server runs; a fully cached file is served locally, anything else streams from its URL.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

/** Hands a player the URL to play: the cached file when one is complete, the original otherwise. */
public class HttpProxyCacheServer {
    private final File mCacheRoot;
    private final FileNameGenerator mNameGenerator;
    private final long mMaxCacheSize;

    private HttpProxyCacheServer(Builder builder) {
        mCacheRoot = builder.cacheRoot;
        mNameGenerator = builder.fileNameGenerator;
        mMaxCacheSize = builder.maxCacheSize;
    }

    public String getProxyUrl(String url) {
        File cached = new File(mCacheRoot, mNameGenerator.generate(url));
        return cached.exists() && cached.length() > 0 ? Uri.fromFile(cached).toString() : url;
    }

    public static final class Builder {
        private final File cacheRoot;
        private FileNameGenerator fileNameGenerator = url -> ProxyCacheUtils.computeMD5(url);
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            File dir = context.getExternalCacheDir();
            cacheRoot = new File(dir != null ? dir : context.getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
