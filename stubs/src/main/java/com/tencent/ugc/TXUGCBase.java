// Stand-in for Tencent LiteAV UGC's TXUGCBase (the served LiteAV AAR runs only on its native libraries),
// written from this project's callers. No licence is ever set (the app ships none), so the licence info
// stays empty and the recorder and the editor's export answer with their licence failure.
package com.tencent.ugc;

import android.content.Context;

public class TXUGCBase {
    private static final TXUGCBase INSTANCE = new TXUGCBase();

    public static TXUGCBase getInstance() {
        return INSTANCE;
    }

    public String getLicenceInfo(Context context) {
        return "";
    }
}
