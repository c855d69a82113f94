// Stand-in for Umeng share's UMWeb (share-core and link are on no registry here), written from this project's
// callers.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
