// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), written from this project's callers: a plain MediaPlayer-based player.
package com.google.android.exoplayer2.source;

import android.net.Uri;

/** Where a player reads its media from. */
public interface MediaSource {
    Uri getUri();

    /** The User-Agent to send for http(s) sources, or null. */
    String getUserAgent();
}
