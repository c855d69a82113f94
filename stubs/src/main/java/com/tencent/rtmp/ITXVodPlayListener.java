// Stand-in for Tencent LiteAV's VOD-player listener (the served LiteAV AAR runs only on its native
// libraries), written from this project's callers.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
