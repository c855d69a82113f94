// Stand-in for ExoPlayer 2.9's source.MediaSource (the registry serves only 2.14+/2.19, which drop these classes),
// written from this project's callers.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
