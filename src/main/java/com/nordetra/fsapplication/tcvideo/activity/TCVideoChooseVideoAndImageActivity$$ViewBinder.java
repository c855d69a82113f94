/*
 * Binds five views from the activity's layout into its annotated fields and returns an unbinder
 * that nulls them again. bind looks up each id as a required view, casts it when the field type is
 * narrower than View, and returns the unbinder built by createUnbinder. unbind works once; after
 * that the unbinder no longer holds its target.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

// Generated code from Butter Knife. Do not modify!
public class TCVideoChooseVideoAndImageActivity$$ViewBinder<T extends TCVideoChooseVideoAndImageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // A required lookup makes Butter Knife throw when the id is absent, and the quoted field name
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.back_container, "field 'mBack'");
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
    target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'mArrow'");
    target.mArrow = view;
    view = finder.findRequiredView(source, R.id.choose_count_tip, "field 'mChooseCount'");
    target.mChooseCount = finder.castView(view, R.id.choose_count_tip, "field 'mChooseCount'");
    return unbinder;
  }

  /**
   * This is an overridable factory, and bind returns whatever it builds.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends TCVideoChooseVideoAndImageActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mViewPager = null;
      target.mBack = null;
      target.magic_indicator = null;
      target.mArrow = null;
      target.mChooseCount = null;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
