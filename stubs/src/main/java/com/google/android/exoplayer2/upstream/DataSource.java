// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), written from this project's callers: a plain MediaPlayer-based player.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
