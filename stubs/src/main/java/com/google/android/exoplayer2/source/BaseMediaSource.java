// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), written from this project's callers: a plain MediaPlayer-based player.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public abstract class BaseMediaSource implements MediaSource {
    private final Uri mUri;

    protected BaseMediaSource(Uri uri) {
        mUri = uri;
    }

    @Override
    public Uri getUri() {
        return mUri;
    }
}
