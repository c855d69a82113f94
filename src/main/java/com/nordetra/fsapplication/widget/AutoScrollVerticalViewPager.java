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
  
  private Handler scrollHandler = new Handler(paramMessage -> {
        setCurrentItem(getCurrentItem() + 1, true);
        return false;
      });
  
  private TimerTask scrollTask;
  
  private Timer scrollTimer = new Timer();
  
  public AutoScrollVerticalViewPager(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    setup();
  }
  
  private void setup() {}
  
  public void startAutoScroll() {
    if (!this.autoScrollEnabled)
      return; 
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
    if (getContext() != null && (activity == null || !activity.isFinishing()))
      return; 
    stopAutoScroll();
  }
  
  public void stopAutoScroll() {
    if (!this.autoScrollEnabled)
      return; 
    this.scrollHandler.removeMessages(0);
    if (this.scrollTask != null) {
      this.scrollTask.cancel();
      this.scrollTask = null;
    } 
  }
  
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
    if (this.dealTouchEvent) {
      switch (paramMotionEvent.getAction()) {
        case 1:
        case 3:
          startAutoScroll();
          getParent().requestDisallowInterceptTouchEvent(false);
          break;
        case 0:
          stopAutoScroll();
          getParent().requestDisallowInterceptTouchEvent(true);
          break;
      } 
    } else {
      getParent().requestDisallowInterceptTouchEvent(false);
    } 
    return super.onInterceptTouchEvent(paramMotionEvent);
  }
  
  protected void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    if (this.scrollListener != null)
      this.scrollListener.onScrolled(paramInt1); 
  }
  
  public boolean onTouchEvent(MotionEvent paramMotionEvent) {
    if (this.dealTouchEvent) {
      switch (paramMotionEvent.getAction()) {
        case 1:
        case 3:
          startAutoScroll();
          getParent().requestDisallowInterceptTouchEvent(false);
          break;
        case 0:
          getParent().requestDisallowInterceptTouchEvent(true);
          break;
        case 7:
          getParent().requestDisallowInterceptTouchEvent(true);
          break;
      } 
      return super.onTouchEvent(paramMotionEvent);
    } 
    getParent().requestDisallowInterceptTouchEvent(false);
    return false;
  }
  
  public void setAdapter(PagerAdapter parama) {
    super.setAdapter(parama);
    if (parama.getCount() > 0)
      setCurrentItem(0, false); 
  }
  
  public void setIsScroll(boolean paramBoolean) {
    this.autoScrollEnabled = paramBoolean;
    if (paramBoolean)
      startAutoScroll(); 
  }
  
  public void setNeedDealTopchEnvent(boolean paramBoolean) {
    this.dealTouchEvent = paramBoolean;
  }
  
  public void setOnScollChangeListener(ScrollListener paramScrollListener) {
    this.scrollListener = paramScrollListener;
  }
  
  public void setScrollTime(int paramInt) {
    this.scrollInterval = paramInt;
  }
  
  public static interface ScrollListener {
    void onScrolled(int param1Int);
  }
}
