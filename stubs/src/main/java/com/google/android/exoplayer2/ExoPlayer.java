// Stand-in for ExoPlayer 2.9's ExoPlayer (the registry serves only 2.14+/2.19, which drop these classes),
// written from this project's callers.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void prepare(MediaSource mediaSource);
}
