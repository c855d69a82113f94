// Stand-in for Tencent LiteAV UGC's TXUGCPartsManager (the served LiteAV AAR runs only on its native
// libraries), written from this project's callers: the list of recorded parts, which the stand-in
// recorder never adds to.
package com.tencent.ugc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {
    private final List<String> parts = new ArrayList<>();
    private int durationMs;

    public int getDuration() {
        return durationMs;
    }

    public List<String> getPartsPathList() {
        return new ArrayList<>(parts);
    }

    public void deleteAllParts() {
        for (String path : parts) {
            new File(path).delete();
        }
        parts.clear();
        durationMs = 0;
    }
}
