/*
 * Floats heart images up inside a RelativeLayout. addHeart and addHeartImmediately each create a
 * HeartView with a random heart picture and hand it to a newly built FloatAnimator. The animator's
 * path comes from styled attributes plus the start x, centre offset, curve offset and bitmap size
 * held here. addHearts turns a count into queued hearts: HeartRunnable re-posts itself through the
 * layout, and while hearts remain it messages HeartHandler, which calls addHeart. onMeasure
 * supplies the start x; until it runs that value is 0.
 */
package com.nordetra.fsapplication.ydzb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.heart.animator.FloatAnimator;
import com.nordetra.fsapplication.heart.animator.PathAnimator;

import java.lang.ref.WeakReference;
import java.util.Random;

public class HeartLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Nine ids; the random pick uses nextInt(8), so only indices 0 to 7 are chosen.
     */
    private static int[] heartDrawables = new int[]{R.drawable.heart_1, R.drawable.heart_2, R.drawable.heart_3, R.drawable.heart_4, R.drawable.heart_5, R.drawable.heart_6, R.drawable.heart_7, R.drawable.heart_8, R.drawable.heart_9};
    private PathAnimator animator;
    private AttributeSet attrs = null;
    private int defStyle = 0;
    private Bitmap heartBitmap;
    private int bitmapWidth, bitmapHeight,measuredWidth;
    private int centerOffset,curveOffset,startX;
    private Random random = new Random();
    private long lastTapTime,lastBurstTime,lastAddTime = 0;

    private OnHeartLayoutListener listener;
    /**
     * Empty, so getLevel always returns 1.
     */
    static final int levelThresholds[]={};


    /**
     * 延迟发送小心心
     */
    private HeartRunnable heartRunnable;
    private HeartHandler handler;

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        initView(context);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.attrs = attrs;
        this.defStyle = defStyle;
        initView(context);
    }


    /**
     * Decodes the white heart only to read its size and then recycles it. centerOffset is 20
     * through dpToPx plus half the bitmap width; curveOffset starts at the bitmap height.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.heart, this);
        heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart_white);
        bitmapWidth = heartBitmap.getWidth();
        bitmapHeight = heartBitmap.getHeight();
        centerOffset = dpToPx(getContext(), 20) + bitmapWidth / 2;
        curveOffset = bitmapHeight;
        heartBitmap.recycle();
    }

    /**
     * Steps curveOffset once per heart. With startX 100 and a start of 35 it goes 25, 15, 5, -5,
     * 5, -5, alternating. Outside ±startX it resets to startX: before onMeasure, startX is 0, so
     * it alternates between 0 and -10.
     */
    private void setupAnimator(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HeartLayout, defStyle, 0);
        if (curveOffset<=startX&&curveOffset>=0) {
            curveOffset-=10;
        }else if (curveOffset>=-startX&&curveOffset<=0){
            curveOffset+=10;
        }else{
            curveOffset=startX;
        }
        animator = new FloatAnimator(PathAnimator.Config.fromTypedArray(a, startX ,centerOffset,curveOffset,bitmapHeight,bitmapWidth));
        a.recycle();
    }
    /**
     * Counts the thresholds that number exceeds, then adds 1.
     */
    public static int getLevel(int number){
        int level = 0;
        while(level<levelThresholds.length&&number>levelThresholds[level]){
            level++;
        }
        level+=1;
        return level;
    }
    /**
     * Uses scaledDensity, so the user's font scale also affects the result.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dp * scale + 0.5f);
    }

    /***
     * 添加一颗小心心
     */
    public void addHeart() {
        // Calls within 37 ms of the last accepted one are dropped. The 60-child cap counts the
        // views inflated in initView as well.
        if (System.currentTimeMillis() - lastAddTime < 37) {
            return;
        }
        lastAddTime = System.currentTimeMillis();
        if (getChildCount() >= 60) {
            return;
        }
        HeartView heart = new HeartView(getContext());
        heart.setDrawable(heartDrawables[random.nextInt(8)]);
        // Each heart gets a fresh animator, so curveOffset steps once per heart.
        setupAnimator(attrs, defStyle);
        animator.start(heart, this);
    }

    /****
     * 批量添加小心心
     *
     * @param multiplier
     */
    public void addHearts(int multiplier) {
        // With getLevel returning 1, num is multiplier % 10: 23 gives 3 hearts, and 30 gives none.
        int num = 0;
        if(getLevel(multiplier)!=1){
            num=multiplier%100;
        }else{
            num=multiplier%10;
        }
        if (num==0){
            return;
        }
        lastTapTime = System.currentTimeMillis();
        // Spreads the hearts over the time since the previous burst, or 2000 ms the first time.
        // For example, 3 hearts first get 2000 / 18 = 111 ms apart; 5 hearts 600 ms after a burst
        // get 30 ms apart.
        long durationSinceLastTap = lastBurstTime == 0 ? 2000 : lastTapTime - lastBurstTime;
        long interval = durationSinceLastTap / (num + 15);
        if (heartRunnable == null) {
            heartRunnable = new HeartRunnable();
        }
        // The handler is created and the runnable posted only once; later calls only enqueue.
        if (handler == null) {
            handler = new HeartHandler(this);
            handler.post(heartRunnable);
        }
        heartRunnable.enqueue(interval, num);
        lastBurstTime = lastTapTime;
    }


    /**
     * Holds the layout weakly; a message that arrives after the layout is collected is dropped.
     */
    public class HeartHandler extends Handler {
        WeakReference<HeartLayout> layoutRef;

        public HeartHandler(HeartLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            HeartLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }
            if (msg.what == 1) {
                layout.addHeart();
            }
        }
    }

    public class HeartRunnable implements Runnable {
        private long interval = 0;
        private int num = 0;

        /**
         * Counts accumulate across calls, while the interval is replaced by the latest one.
         */
        public void enqueue(long interval, int num) {
            this.interval = interval;
            this.num += num;
        }

        @Override
        public void run() {
            if (handler == null) {
                return;
            }
            if (num > 0) {
                handler.sendEmptyMessage(1);
                num--;
            }
            // Re-posts through the layout's postDelayed on every pass, even with nothing queued,
            // so it keeps polling at the last interval.
            postDelayed(this, interval);
        }
    }

    /**
     * Removes every child, including the views inflated in initView.
     */
    @Override
    public void clearAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.clearAnimation();
        }
        removeAllViews();
    }

    /**
     * Unlike addHeart, there is no throttle and no child cap here.
     */
    public void addHeartImmediately() {
        HeartView heart = new HeartView(getContext());
        heart.setDrawable(heartDrawables[random.nextInt(8)]);
        setupAnimator(attrs, defStyle);
        animator.start(heart, this);
    }

    /**
     * get the current animator
     */
    public PathAnimator getAnimator() {
        return animator;
    }

    /**
     * set a new animator
     *
     * @param animator
     */
    public void setAnimator(PathAnimator animator) {
        clearAnimation();
        this.animator = animator;
    }

    @Override
    public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        // A heart is added only when a listener is set and its shouldAddHeart returns true.
        if (v.getId() == R.id.btn_heart) {
            if (listener != null && listener.shouldAddHeart()) {
                addHeart();
            }
        }
    }

    public void setOnHearLayoutListener(OnHeartLayoutListener listener) {
        this.listener = listener;
    }


    public interface OnHeartLayoutListener {

        /***
         * 点赞按钮被点击之后，是否添加小心心
         */
        boolean shouldAddHeart();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        final int measuredHeight = getMeasuredHeight();
        // Half the width minus half the heart bitmap's height, in integer division; a width of 300
        // and a height of 60 give 120.
        startX = (int) (measuredWidth/2-bitmapHeight/2);
    }




}
