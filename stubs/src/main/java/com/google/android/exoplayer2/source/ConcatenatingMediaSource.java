// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), written from this project's callers: a plain MediaPlayer-based player.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Several sources played one after another (this player plays the first). */
public final class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> mSources;

    public ConcatenatingMediaSource(MediaSource... sources) {
        mSources = new ArrayList<>(Arrays.asList(sources));
    }

    @Override
    public Uri getUri() {
        return mSources.isEmpty() ? null : mSources.get(0).getUri();
    }

    @Override
    public String getUserAgent() {
        return mSources.isEmpty() ? null : mSources.get(0).getUserAgent();
    }
}
