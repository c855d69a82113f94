// Stand-in for Tencent LiteAV's TXCloudVideoView (the served LiteAV AAR runs only on its native
// libraries), written from this project's callers. A plain FrameLayout: the stand-in players draw no
// frames into it.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private boolean resumed = true;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() { resumed = true; }

    public void onPause() { resumed = false; }

    public void onDestroy() {
        resumed = false;
        removeAllViews();
    }

    public boolean isResumed() { return resumed; }

    /** No frame is ever drawn, so there is no last frame to clear. */
    public void clearLastFrame(boolean clear) {
    }

    /** The SDK's debug log overlay margins; the stand-in shows no log overlay. */
    public void setLogMargin(float left, float right, float top, float bottom) {
    }
}
