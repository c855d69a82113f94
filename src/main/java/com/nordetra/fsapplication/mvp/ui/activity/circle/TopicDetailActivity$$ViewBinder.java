/*
 * Looks up each required view of a TopicDetailActivity in the given source by resource id, casts
 * it to its field's type and stores it on the activity. It then returns an unbinder that clears
 * the same ten fields. The bind call and the unbinder share only the target reference, which the
 * unbinder drops after its first unbind, so a second unbind throws. createUnbinder lets a subclass
 * supply its own unbinder type.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.ExpandableTextView;
import com.nordetra.fsapplication.widget.SlidingScaleTabLayout;
import com.nordetra.fsapplication.widget.TitleBar;
import com.google.android.material.appbar.AppBarLayout;

public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, findRequiredView
    // throws and this unbinder is never returned.
    TopicDetailUnbinder<T> unbinder = createUnbinder(target);
    // The field-description string only appears in the failure message, raised when the id is
    // absent or the view has a different type.
    target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.videoView, "field 'mViewPager'"), R.id.videoView, "field 'mViewPager'");
    target.expandableTextView = (ExpandableTextView) finder.castView((View) finder.findRequiredView(source, R.id.expand_text_view, "field 'expandableTextView'"), R.id.expand_text_view, "field 'expandableTextView'");
    target.topicImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'topicImg'"), R.id.img, "field 'topicImg'");
    target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_title, "field 'titleTv'"), R.id.tv_topic_title, "field 'titleTv'");
    target.mExpandCollapse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.expand_collapse, "field 'mExpandCollapse'"), R.id.expand_collapse, "field 'mExpandCollapse'");
    target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'"), R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    target.mVideoCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.description, "field 'mVideoCount'"), R.id.description, "field 'mVideoCount'");
    target.mTab = (SlidingScaleTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'mTab'"), R.id.tab, "field 'mTab'");
    // view_loading is declared as a plain View, so it needs no cast step.
    target.view_loading = (View) finder.findRequiredView(source, R.id.view_loading, "field 'view_loading'");
    return unbinder;
  }

  protected TopicDetailUnbinder<T> createUnbinder(T target) {
    return new TopicDetailUnbinder<T>(target);
  }

  protected static class TopicDetailUnbinder<T extends TopicDetailActivity> implements Unbinder {
    private T target;

    protected TopicDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran once, so clearing a second time is refused.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropped after the fields are cleared, so the unbinder no longer keeps the activity
      // reachable.
      this.target = null;
    }

    /**
     * Each field set in bind is nulled here, so a new binding needs a line in both methods.
     */
    protected void unbind(T target) {

      target.mViewPager = null;
      target.expandableTextView = null;
      target.topicImg = null;
      target.titleTv = null;
      target.mExpandCollapse = null;
      target.mAppBarLayout = null;
      target.mTitleBar = null;
      target.mVideoCount = null;
      target.mTab = null;
      target.view_loading = null;
    }
  }
}
