// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this project's callers: a plain scrolling-comment view.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {
    /** What a DanmakuView reports: ready to start, clock ticks, comments shown, all drawn. */
    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
