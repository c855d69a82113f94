// Stand-in for the old Sina Weibo SDK's BaseMediaObject (the 3.x/4.x SDK is not served; the served 11.x has another
// API), written from this project's callers.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
