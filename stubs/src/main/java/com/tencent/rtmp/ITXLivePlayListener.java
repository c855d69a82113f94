// Stand-in for Tencent LiteAV's live-player listener (the served LiteAV AAR runs only on its native
// libraries), written from this project's callers.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
