// Stand-in for Tencent LiteAV UGC's TXRecordCommon (the served LiteAV AAR runs only on its native
// libraries), written from this project's callers; the result codes are the SDK's published ones.
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {
    public static final int RECORD_RESULT_OK = 0;
    public static final int RECORD_RESULT_FAILED = -1;

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public static class TXUGCSimpleConfig {
        public int videoQuality;
        public boolean isFront = true;
        public boolean touchFocus = true;
        public int minDuration;
        public int maxDuration;
        public boolean needEdit;
    }
}
