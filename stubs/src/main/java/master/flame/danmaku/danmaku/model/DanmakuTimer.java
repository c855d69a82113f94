// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this project's callers: a plain scrolling-comment view.
package master.flame.danmaku.danmaku.model;

/** The view's clock, in milliseconds since start. */
public class DanmakuTimer {
    public long currMillisecond;
}
