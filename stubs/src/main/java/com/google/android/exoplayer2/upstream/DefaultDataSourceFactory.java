// Stand-in for ExoPlayer 2.9's upstream.DefaultDataSourceFactory (the registry serves only 2.14+/2.19, which drop these classes),
// written from this project's callers.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
