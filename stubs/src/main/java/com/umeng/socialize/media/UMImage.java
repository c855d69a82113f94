// Stand-in for Umeng share's UMImage (share-core and link are on no registry here), written from this project's
// callers.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    private final int resourceId;

    public UMImage(Context context, int resourceId) {
        super(null);
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
