/*
 * Scrolls a single-line TextView left inside a HorizontalScrollView by setting the TextView's x to
 * offset on each draw. The ValueAnimator serves only as a frame clock: its values are never read.
 * Each update lowers offset by speed and invalidates, until the text's right edge passes the
 * view's right edge; then it stops and calls completeCallBack. setText must come before
 * startWithDelay, which measures the text and starts scrolling if the text is wider than the view.
 * onSizeChanged also starts it once the view is laid out. Detaching pauses the animator and
 * reattaching resumes it.
 */
package com.nordetra.fsapplication.widget.marquee;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;

public class MarqueeViewDelay extends HorizontalScrollView {
    private CharSequence text;
    private int textWidth;
    private int viewWidth;
    private int textColor = Color.BLACK;
    /**
     * X position of the TextView in pixels; 0 at rest and negative while scrolling.
     */
    private int offset = 0;
    private TextView textView;
    private CompleteCallBack completeCallBack;
    private ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private boolean scrollingOnDetach;
    /**
     * Pixels moved per animator update, not per second.
     */
    private int speed = 1;
    private int textSize = 14;

    public MarqueeViewDelay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeViewDelay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initViews, because createTextView builds the TextView from
        // textColor and textSize.
        initAttributes(context, attrs);

        initViews();

        initAnimator();
    }

    @SuppressLint("Recycle")
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        textColor = typedArray.getColor(R.styleable.MarqueeView_m_textColor, textColor);
        if (typedArray.hasValue(R.styleable.MarqueeView_m_textSize)) {
            // The dimension arrives in pixels and is converted back to sp because the TextView is
            // sized in sp.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeView_m_textSize, textSize);
            textSize = px2sp(context, textSize);
        }
        if (typedArray.hasValue(R.styleable.MarqueeView_m_speed)) {
            speed = typedArray.getInteger(R.styleable.MarqueeView_m_speed, 2);
        }
        typedArray.recycle();
    }

    private void initViews() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(relativeLayout);

        textView = createTextView();
        relativeLayout.addView(textView);
    }

    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        textView.setPadding(0, 0, 0, 0);
        textView.setSingleLine();
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        //让textview可以响应span
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return textView;
    }

    public static int px2sp(Context context, float pxValue){
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to nearest: 40 px at a scaled density of 3 gives
        // 13.33 + 0.5, which is 13.
        return (int) (pxValue / fontScale + 0.5f);
    }


    private void resetOffset() {
        offset = 0;
        invalidate();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes every touch without calling super, so the view's own drag scrolling never runs.
        return true;
    }

    public void initAnimator() {
        if (animator != null) {
            animator.cancel();
        }

        // In the constructor textWidth is still 0; the range does not matter, because only the
        // update ticks are used.
        animator = ValueAnimator.ofFloat(0, textWidth);

        if (updateListener == null) {
            updateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 如果右边越过了左边，说明一轮滚动结束了。
                    if (offset + textWidth - getWidth() < 0) {
                        stopScroll();
                        if (completeCallBack != null) completeCallBack.onComplete();
                        return;
                    }
                    offset -= speed;
                    invalidate();
                }
            };
        }
        animator.addUpdateListener(updateListener);
        // Repeating indefinitely keeps updates coming until the end check or stopScroll cancels
        // it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    public int getMeasureTextWidth() {
        return textWidth;
    }

    public int getOffset() {
        return offset;
    }

    public TextView getTextView() {
        return textView;
    }

    public boolean isTextWiderThanView() {
        // Uses the width measured by the latest startWithDelay, not the current text.
        return textWidth > viewWidth;
    }

    public void startWithDelay(long delay) {
        TextPaint paint = textView.getPaint();
        // text must be set first; the width comes from the TextView's current paint, so it
        // reflects any setTextSize call.
        textWidth = (int) paint.measureText(text, 0, text.length());
        // Prepares the animator and starts it once the view is laid out; onSizeChanged starts it too.
        if (textWidth > viewWidth) {
            // The duration sets only the length of one repeat cycle in milliseconds, for example
            // 500 ms for 500 px of text; the start delay applies before the first cycle.
            animator.setDuration(textWidth);
            animator.setStartDelay(delay);
            if (viewWidth > 0) {
                animator.start();
            }
        }
    }

    // 主动停止滚动
    public void stopScroll() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollingOnDetach && animator != null) {
            scrollingOnDetach = false;
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // isStarted is also true during the start delay, so a pending start is resumed on reattach
        // as well.
        scrollingOnDetach = animator != null && animator.isStarted();
        stopScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textView == null) return;
        // The offset is applied at draw time, so each invalidate from the update listener moves
        // the text.
        textView.setX(offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recorded here so that startWithDelay and onSizeChanged can compare the text width
        // against it.
        viewWidth = getMeasuredWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Text that fits is stopped and put back at offset 0.
        if (textWidth > viewWidth) {
            if (animator != null) {
                animator.start();
                return;
            }
        }

        stopScroll();
        resetOffset();
    }

    /***
     * 设置滚动完成一轮后的回调
     *
     */
    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.completeCallBack = completeCallBack;
    }

    public void setSpeed(int spend) {
        // Read on every update, so a new speed applies at once.
        this.speed = spend;
    }

    public void setText(CharSequence text) {
        this.text = text;
        textView.setText(text);
        // Only moves the text back to 0; scrolling for the new text needs another startWithDelay.
        resetOffset();
    }

    public void setTextSize(int sp) {
        if (textView != null) {
            // Changes only the display; textWidth is measured again at the next startWithDelay.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }


    public interface CompleteCallBack {
        void onComplete();
    }
}
