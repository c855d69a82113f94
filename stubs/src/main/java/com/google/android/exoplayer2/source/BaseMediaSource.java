// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), written from this project's callers: a plain MediaPlayer-based player.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public abstract class BaseMediaSource implements MediaSource {
    private final Uri mUri;
    private final String mUserAgent;

    protected BaseMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        mUri = uri;
        mUserAgent = dataSourceFactory instanceof DefaultDataSourceFactory
                ? ((DefaultDataSourceFactory) dataSourceFactory).userAgent : null;
    }

    @Override
    public Uri getUri() {
        return mUri;
    }

    @Override
    public String getUserAgent() {
        return mUserAgent;
    }
}
