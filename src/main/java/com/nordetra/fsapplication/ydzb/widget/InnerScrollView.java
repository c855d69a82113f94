/*
 * A ScrollView that paints its own vertical scroll bar along its left edge and decides when to
 * take touch events from its parent. onDraw draws a grey track with a pink thumb sized and placed
 * by the scroll position, or a full pink bar when the content fits. onScrollChanged requests a
 * redraw on every scroll so the bar follows. Touch interception hinges on the first child's height
 * and on consumeTouch.
 */
package com.nordetra.fsapplication.ydzb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.nordetra.fsapplication.util.ScreenUtils;

public class InnerScrollView extends ScrollView {
    private boolean consumeTouch=false;
    private Paint scrollbarPaint;

    public InnerScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        initPaint();
    }
    public InnerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void setTouch(boolean isIntercept){
    }

    private void initPaint() {
        // Stroke width is 4 dp through ScreenUtils.dp2px.
        scrollbarPaint=new Paint();
        scrollbarPaint.setAntiAlias(true);
        scrollbarPaint.setStrokeWidth(ScreenUtils.dp2px(4));
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int ChildCount = getChildCount();
        if (ChildCount==0)return;
        int child = getChildAt(0).getHeight();
        int height=getHeight();
        // Content that fits the view gets a single pink bar over the full height.
        if (child<=height){
            scrollbarPaint.setColor(0xffff4c67);
            canvas.drawLine(0,0,0,height,scrollbarPaint);
        }else{
            scrollbarPaint.setColor(0xffcccccc);
            // The canvas is in scrolled content coordinates, so scrollY offsets the track to the
            // visible area.
            canvas.drawLine(0,getScrollY(),0,getScrollY()+getHeight(),scrollbarPaint);
            // The thumb length is height²/child and its travel is proportional. For example, with
            // height 500 and child 2000 the thumb is 125; at scrollY 750, v1 is 0.5 and v2 is 187,
            // so the thumb spans 937 to 1062.
            float v=1f*height/child;
            int sbHeight=(int) (v*height);
            float v1=1f*getScrollY()/(child-height);
            float v2 = v1 * (height - sbHeight);
            scrollbarPaint.setColor(0xffff4c67);
            canvas.drawLine(0,(int)v2+getScrollY(),0,(int)v2+sbHeight+getScrollY(),scrollbarPaint);
        }

    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps all events in this view, while still letting the parent intercept.
        if (consumeTouch){
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        }else if (this.getChildAt(0).getHeight() < ScreenUtils.dpToPx(100)){
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        }else{
            // Otherwise the parent is told not to intercept, and the normal ScrollView logic
            // decides.
            this.getParent().requestDisallowInterceptTouchEvent(true);
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        int height = this.getChildAt(0).getHeight();
        timber.log.Timber.e(""+getHeight()+""+height+""+t);
        // Every branch sets consumeTouch to false.
        if (oldt<t){
            if ((t+getHeight()-this.getPaddingTop()-this.getPaddingBottom())==this.getChildAt(0).getHeight()){
                consumeTouch=false;
            }else{
                consumeTouch=false;
            }
        }else{
            if (t==0){
                consumeTouch=false;
            }else{
                consumeTouch=false;
            }
        }

        // Redraws so the custom bar follows each scroll.
        invalidate();
    }
}
