// Stand-in for ExoPlayer 2.9's ExoPlayerFactory (the registry serves only 2.14+/2.19, which drop these classes),
// written from this project's callers.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer();
    }
}
