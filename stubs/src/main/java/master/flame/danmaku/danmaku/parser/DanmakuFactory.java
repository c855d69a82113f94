// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this project's callers: a plain scrolling-comment view.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Makes empty comments of a type (only right-to-left scrolling ones here). */
public class DanmakuFactory {
    public BaseDanmaku createDanmaku(int type) {
        if (type != BaseDanmaku.TYPE_SCROLL_RL) {
            return null;
        }
        BaseDanmaku danmaku = new BaseDanmaku();
        danmaku.textSize = 25f;
        danmaku.textColor = 0xffffffff;
        return danmaku;
    }
}
