// Stand-in for Umeng share's UMVideo (share-core and link are on no registry here), written from this project's
// callers.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
