/*
 * Binds the topic detail activity's views. bind looks up each required view by id in the source
 * through the Finder, casts it to the field's declared type and assigns it to the target. It then
 * returns a ViewUnbinder that clears those same fields. The unbinder holds the activity until
 * unbind runs once; a second call is rejected.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;

public class DiscloseTopicDetailActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseTopicDetailActivity> implements ViewBinder<T> {
  /**
   * Protected, so a subclass binder can override it to return its own unbinder that also clears
   * extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup but is returned only after all ten fields have been
    // assigned.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.expandableTextView = (ExpandableTextView) finder.castView((View) finder.findRequiredView(source, 2131296919, "field 'expandableTextView'"), 2131296919, "field 'expandableTextView'");
    target.topicImg = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131298538, "field 'topicImg'"), 2131298538, "field 'topicImg'");
    target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298509, "field 'titleTv'"), 2131298509, "field 'titleTv'");
    target.mExpandCollapse = (TextView) finder.castView((View) finder.findRequiredView(source, 2131296918, "field 'mExpandCollapse'"), 2131296918, "field 'mExpandCollapse'");
    target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, 2131296411, "field 'mAppBarLayout'"), 2131296411, "field 'mAppBarLayout'");
    target.mCollapsingToolbarLayout = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source, 2131299017, "field 'mCollapsingToolbarLayout'"), 2131299017, "field 'mCollapsingToolbarLayout'");
    // mTitle and mTopBack are declared as plain View, so the found view is stored without a
    // castView step.
    target.mTitle = (View) finder.findRequiredView(source, 2131298512, "field 'mTitle'");
    target.mTopTitle = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298537, "field 'mTopTitle'"), 2131298537, "field 'mTopTitle'");
    target.mTopBack = (View) finder.findRequiredView(source, 2131298532, "field 'mTopBack'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131298054, "field 'mRecyclerView'"), 2131298054, "field 'mRecyclerView'");
    return unbinder;
  }

  protected static class ViewUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseTopicDetailActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so calling unbind a second time throws instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigns. A view added to bind needs a matching line here, or
     * the activity keeps a reference to it after unbinding.
     */
    protected void unbindFields(T target) {
      target.expandableTextView = null;
      target.topicImg = null;
      target.titleTv = null;
      target.mExpandCollapse = null;
      target.mAppBarLayout = null;
      target.mCollapsingToolbarLayout = null;
      target.mTitle = null;
      target.mTopTitle = null;
      target.mTopBack = null;
      target.mRecyclerView = null;
    }
  }
}
