/*
 * Connects BigImageViewActivity's four view fields to views found by ID in the source, and makes a
 * click on save_view call saveImage through a debouncing listener. The returned unbinder remembers
 * the clickable view, so unbind can detach its listener and null every field. A second unbind
 * throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class BigImageViewActivity$$ViewBinder<T extends BigImageViewActivity> implements ViewBinder<T> {
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.position_txt, "field 'mPositionTxt'");
    target.mPositionTxt = finder.castView(view, R.id.position_txt, "field 'mPositionTxt'");
    // The same view fills mSaveView and receives the click, so it is kept on the unbinder to clear
    // its listener later.
    view = finder.findRequiredView(source, R.id.save_view, "field 'mSaveView' and method 'saveImage'");
    target.mSaveView = finder.castView(view, R.id.save_view, "field 'mSaveView'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveImage();
      }
    });
    view = finder.findRequiredView(source, R.id.save_img, "field 'mSaveImg'");
    target.mSaveImg = finder.castView(view, R.id.save_img, "field 'mSaveImg'");
    return unbinder;
  }

  protected static class ActivityUnbinder<T extends BigImageViewActivity> implements Unbinder {
    private T target;

    View saveView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }
    
    protected void unbindViews(T target) {
      target.mViewPager = null;
      target.mPositionTxt = null;
      saveView.setOnClickListener(null);
      target.mSaveView = null;
      target.mSaveImg = null;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check makes repeated calls fail instead
      // of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
