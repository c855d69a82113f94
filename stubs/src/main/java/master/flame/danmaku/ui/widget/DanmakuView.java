// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this project's callers: a plain scrolling-comment view.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Draws comments scrolling right to left. prepare() takes the starting comments and the drawing
 * settings, start() starts the clock, addDanmaku() queues more (from any thread): each appears
 * when the clock reaches its time, on the first free line, and crosses the view in about
 * 3.8 s times the scroll-speed factor.
 */
public class DanmakuView extends View {
    private static final long BASE_DURATION_MS = 3800;
    private static final int STYLE_STROKEN = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> mPending = new ArrayList<>();
    private final List<Shown> mShown = new ArrayList<>();
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private DanmakuContext mContext = DanmakuContext.create();
    private DrawHandler.Callback mCallback;
    private boolean mPrepared;
    private boolean mStarted;
    private boolean mPaused;
    private boolean mShowing = true;
    private boolean mDrawingCache;
    private long mBaseUptime;
    private long mPausedAt;
    private boolean mFinishedReported;

    private static final class Shown {
        final BaseDanmaku danmaku;
        final int line;
        final float width;

        Shown(BaseDanmaku danmaku, int line, float width) {
            this.danmaku = danmaku;
            this.line = line;
            this.width = width;
        }
    }

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drawing through a cache is a speed setting only; this view always draws directly. */
    public void enableDanmakuDrawingCache(boolean enable) {
        mDrawingCache = enable;
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        if (context != null) {
            mContext = context;
        }
        synchronized (mPending) {
            mPending.clear();
            if (parser != null && parser.getDanmakus() != null) {
                mPending.addAll(parser.getDanmakus().items());
            }
        }
        mPrepared = true;
        post(() -> {
            if (mCallback != null && mPrepared) {
                mCallback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public void start() {
        if (!mPrepared) {
            return;
        }
        mStarted = true;
        mPaused = false;
        mBaseUptime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    public void pause() {
        if (mStarted && !mPaused) {
            mPausedAt = getCurrentTime();
            mPaused = true;
        }
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void resume() {
        if (mStarted && mPaused) {
            mBaseUptime = SystemClock.uptimeMillis() - mPausedAt;
            mPaused = false;
            postInvalidateOnAnimation();
        }
    }

    public void show() {
        mShowing = true;
        invalidate();
    }

    public void hide() {
        mShowing = false;
        invalidate();
    }

    /** The clock in milliseconds since start (frozen while paused). */
    public long getCurrentTime() {
        if (!mStarted) {
            return 0;
        }
        return mPaused ? mPausedAt : SystemClock.uptimeMillis() - mBaseUptime;
    }

    /** Queues a comment; it shows when the clock reaches its time. Any thread. */
    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        synchronized (mPending) {
            if (mContext.isDuplicateMergingEnabled()) {
                for (BaseDanmaku p : mPending) {
                    if (p.text != null && p.text.toString().equals(String.valueOf(item.text))) {
                        return;
                    }
                }
            }
            mPending.add(item);
        }
        mFinishedReported = false;
        postInvalidate();
    }

    public void clear() {
        synchronized (mPending) {
            mShown.clear();
        }
        invalidate();
    }

    public void release() {
        mStarted = false;
        mPaused = false;
        mPrepared = false;
        synchronized (mPending) {
            mPending.clear();
            mShown.clear();
        }
        invalidate();
    }

    private long duration() {
        return (long) (BASE_DURATION_MS * Math.max(0.1f, mContext.getScrollSpeedFactor()));
    }

    private float lineHeight(BaseDanmaku d) {
        return d.textSize * mContext.getScaleTextSize() + 2 * d.padding + mContext.getDanmakuMargin() / 4f;
    }

    private float x(Shown s, long now) {
        float travel = getWidth() + s.width;
        return getWidth() - travel * (now - s.danmaku.getTime()) / (float) duration();
    }

    private int freeLine(long now, float newWidth) {
        int maxLines = mContext.getMaximumLines();
        for (int line = 0; line < maxLines; line++) {
            boolean free = true;
            for (Shown s : mShown) {
                if (s.line == line && x(s, now) + s.width + newWidth * 0.1f > getWidth()) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return line;
            }
            if ((line + 1) * 60 > getHeight() && getHeight() > 0) {
                break;
            }
        }
        return mContext.isOverlappingPrevented() ? -1 : (int) (now / 500 % Math.max(1, Math.min(maxLines, 5)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mStarted) {
            return;
        }
        long now = getCurrentTime();
        synchronized (mPending) {
            Iterator<BaseDanmaku> it = mPending.iterator();
            while (it.hasNext()) {
                BaseDanmaku d = it.next();
                if (d.getTime() > now) {
                    continue;
                }
                if (now - d.getTime() > duration()) {
                    it.remove();
                    continue;
                }
                mPaint.setTextSize(d.textSize * mContext.getScaleTextSize());
                float width = mPaint.measureText(String.valueOf(d.text)) + 2 * d.padding;
                int line = freeLine(now, width);
                if (line < 0) {
                    continue;
                }
                it.remove();
                mShown.add(new Shown(d, line, width));
                if (mCallback != null) {
                    mCallback.danmakuShown(d);
                }
            }
            Iterator<Shown> shown = mShown.iterator();
            while (shown.hasNext()) {
                Shown s = shown.next();
                float x = x(s, now);
                if (x + s.width < 0) {
                    shown.remove();
                    continue;
                }
                if (mShowing) {
                    draw(canvas, s, x);
                }
            }
            if (mShown.isEmpty() && mPending.isEmpty() && !mFinishedReported) {
                mFinishedReported = true;
                if (mCallback != null) {
                    mCallback.drawingFinished();
                }
            }
        }
        mTimer.currMillisecond = now;
        if (mCallback != null) {
            mCallback.updateTimer(mTimer);
        }
        if (!mPaused) {
            postInvalidateOnAnimation();
        }
    }

    private void draw(Canvas canvas, Shown s, float x) {
        BaseDanmaku d = s.danmaku;
        float textSize = d.textSize * mContext.getScaleTextSize();
        mPaint.setTextSize(textSize);
        float top = s.line * lineHeight(d);
        float baseline = top + d.padding - mPaint.ascent();
        String text = String.valueOf(d.text);
        // Only style 2 gets an outline in this stub, stroked under the fill with the first style
        // value as its width. The library also renders its other styles, such as shadow and
        // projection, which this stub draws as plain filled text.
        if (mContext.getDanmakuStyle() == STYLE_STROKEN && mContext.getStyleValues().length > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mContext.getStyleValues()[0]);
            mPaint.setColor(Color.BLACK);
            canvas.drawText(text, x + d.padding, baseline, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(d.textColor);
        canvas.drawText(text, x + d.padding, baseline, mPaint);
        if (d.borderColor != 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
            mPaint.setColor(d.borderColor);
            canvas.drawRect(x, top, x + s.width, top + lineHeight(d), mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }
    }
}
