/*
 * Vertical pager that moves one page forward on a timer while auto scroll is enabled, and pauses
 * while a finger is down. A Timer thread runs scrollTask every scrollInterval ms. The task only
 * sends an empty message to scrollHandler, which moves to the next item. startAutoScroll and
 * stopAutoScroll create and cancel that task, and both do nothing until setIsScroll(true) has
 * enabled them. The touch methods also decide whether the parent may intercept gestures.
 */
package com.nordetra.fsapplication.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;

import com.nordetra.fsapplication.util.ContextUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AutoScrollVerticalViewPager extends VerticalViewPager {
  private boolean autoScrollEnabled;
  
  private boolean dealTouchEvent = true;
  
  private ScrollListener scrollListener;
  
  private int scrollInterval = 3000;
  
  /**
   * Runs on the thread that built the view, so the page change happens there and not on the Timer
   * thread.
   */
  private Handler scrollHandler = new Handler(msg -> {
        setCurrentItem(getCurrentItem() + 1, true);
        return false;
      });
  
  private TimerTask scrollTask;
  
  private Timer scrollTimer = new Timer();
  
  public AutoScrollVerticalViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    setup();
  }
  
  private void setup() {}
  
  public void startAutoScroll() {
    if (!this.autoScrollEnabled)
      return; 
    // Only one task is scheduled at a time; its first tick comes after one full interval.
    if (this.scrollTask == null) {
      this.scrollTask = new TimerTask() {
          public void run() {
            AutoScrollVerticalViewPager.this.scrollHandler.sendEmptyMessage(0);
          }
        };
      this.scrollTimer.schedule(this.scrollTask, this.scrollInterval, this.scrollInterval);
    } 
    // Stop again when the hosting activity is gone or finishing
    Activity activity = ContextUtils.getActivity(getContext());
    // Keeps scrolling only when a context exists and its activity is not finishing or cannot be
    // found; otherwise it cancels the task just scheduled.
    if (getContext() != null && (activity == null || !activity.isFinishing()))
      return; 
    stopAutoScroll();
  }
  
  public void stopAutoScroll() {
    if (!this.autoScrollEnabled)
      return; 
    // Removes a tick that is already queued, so no page change follows the stop.
    this.scrollHandler.removeMessages(0);
    if (this.scrollTask != null) {
      this.scrollTask.cancel();
      this.scrollTask = null;
    } 
  }
  
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (this.dealTouchEvent) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          startAutoScroll();
          getParent().requestDisallowInterceptTouchEvent(false);
          break;
        // A press stops auto scroll and keeps the parent from taking the gesture; a release or
        // cancel restarts it and frees the parent.
        case MotionEvent.ACTION_DOWN:
          stopAutoScroll();
          getParent().requestDisallowInterceptTouchEvent(true);
          break;
      } 
    } else {
      getParent().requestDisallowInterceptTouchEvent(false);
    } 
    return super.onInterceptTouchEvent(event);
  }
  
  protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
    if (this.scrollListener != null)
      this.scrollListener.onScrolled(scrollX); 
  }
  
  public boolean onTouchEvent(MotionEvent event) {
    if (this.dealTouchEvent) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          startAutoScroll();
          getParent().requestDisallowInterceptTouchEvent(false);
          break;
        case MotionEvent.ACTION_DOWN:
          getParent().requestDisallowInterceptTouchEvent(true);
          break;
        case MotionEvent.ACTION_HOVER_MOVE:
          getParent().requestDisallowInterceptTouchEvent(true);
          break;
      } 
      return super.onTouchEvent(event);
    } 
    // With touch handling off, the parent may intercept and this view consumes nothing.
    getParent().requestDisallowInterceptTouchEvent(false);
    return false;
  }
  
  public void setAdapter(PagerAdapter adapter) {
    super.setAdapter(adapter);
    // Resets to the first page whenever the new adapter has items.
    if (adapter.getCount() > 0)
      setCurrentItem(0, false); 
  }
  
  public void setIsScroll(boolean enabled) {
    // Order matters: stopAutoScroll returns early unless enabled, so it runs before the flag is
    // cleared, and startAutoScroll runs after the flag is set.
    if (!enabled)
      stopAutoScroll(); 
    this.autoScrollEnabled = enabled;
    if (enabled)
      startAutoScroll(); 
  }
  
  public void setNeedDealTopchEnvent(boolean dealTouchEvent) {
    this.dealTouchEvent = dealTouchEvent;
  }
  
  public void setOnScollChangeListener(ScrollListener listener) {
    this.scrollListener = listener;
  }
  
  public void setScrollTime(int interval) {
    // Only tasks scheduled later use the new interval; a running task keeps its old period.
    this.scrollInterval = interval;
  }
  
  public static interface ScrollListener {
    void onScrolled(int scrollX);
  }
}
