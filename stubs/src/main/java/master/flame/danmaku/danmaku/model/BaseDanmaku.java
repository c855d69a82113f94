// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this project's callers: a plain scrolling-comment view.
package master.flame.danmaku.danmaku.model;

/** One comment: its text and look, and the time (on the view's clock) it enters. */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int padding;
    public float textSize;
    public int textColor;
    public int borderColor;
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
