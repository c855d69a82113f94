// Stand-in for the old Sina Weibo SDK's VideoSourceObject (the 3.x/4.x SDK is not served; the served 11.x has another
// API), written from this project's callers.
package com.sina.weibo.sdk.api;

import android.net.Uri;

public class VideoSourceObject extends BaseMediaObject {
    public Uri videoPath;
}
