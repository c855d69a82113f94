// Stand-in for Tencent LiteAV's TXLivePusher (the served LiteAV AAR runs only on its native libraries), written
// from this project's caller (LiveRoom). It takes the push URL without capturing, encoding or sending anything.
package com.tencent.rtmp;

import android.content.Context;

public class TXLivePusher {
    private String url;

    public TXLivePusher(Context context) {
    }

    /** 0 when the URL is an RTMP address, -1 otherwise. */
    public int startPusher(String pushUrl) {
        if (pushUrl == null || !pushUrl.startsWith("rtmp://")) {
            return -1;
        }
        url = pushUrl;
        return 0;
    }

    public void stopPusher() {
        url = null;
    }
}
