/*
 * Wires a CircleAskFragment to its inflated layout. bind looks up each required view by id, casts
 * it into the fragment's fields, and attaches debounced click listeners that call the fragment's
 * sendAsk or onclick. It returns a CircleAskViewUnbinder that holds the clickable views, so a
 * later unbind can detach their listeners and null the fragment's view fields. bind must run
 * before the fragment reads any of these fields, and unbind can succeed only once per binding.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.AutoScrollViewPager;
import com.nordetra.fsapplication.widget.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CircleAskFragment$$ViewBinder<T extends CircleAskFragment> implements ViewBinder<T> {
  /**
   * Protected factory whose result bind uses to record the click-target views, so any replacement
   * must still be a CircleAskViewUnbinder.
   */
  protected CircleAskViewUnbinder<T> createUnbinder(T target) {
    return new CircleAskViewUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    CircleAskViewUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes a description naming the field, used in the error raised when the id is
    // missing from source or the view has another type. A layout change therefore fails here
    // rather than later as a null field.
    target.askViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.ask_viewpager, "field 'askViewPager'"), R.id.ask_viewpager, "field 'askViewPager'");
    target.imgViewPager = (AutoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.img_viewpager, "field 'imgViewPager'"), R.id.img_viewpager, "field 'imgViewPager'");
    target.topicRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.topic_rv, "field 'topicRv'"), R.id.topic_rv, "field 'topicRv'");
    target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
    target.appBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbar, "field 'appBarLayout'"), R.id.appbar, "field 'appBarLayout'");
    target.mTab = (SlidingScaleTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.m_tab, "field 'mTab'"), R.id.m_tab, "field 'mTab'");
    target.mSwipeLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.m_swipe_list, "field 'mSwipeLayout'"), R.id.m_swipe_list, "field 'mSwipeLayout'");
    View view;
    // tv_send is both a field and a click target, so the same view goes into the fragment and into
    // the unbinder. The unbinder's copy is what lets releaseViews clear the listener after the
    // fragment field is gone.
    view = (View) finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'sendAsk'");
    target.tvSend = view;
    unbinder.tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendAsk();
      }
    });
    target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ask_tips_tv, "field 'tipsTv'"), R.id.ask_tips_tv, "field 'tipsTv'");
    // These three views have no fragment field, only the shared onclick handler, which tells them
    // apart by p0's id. The unbinder holds the only reference used to detach their listeners.
    view = (View) finder.findRequiredView(source, R.id.my_ask_view, "method 'onclick'");
    unbinder.myAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.answer_view, "method 'onclick'");
    unbinder.answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ask_info_view, "method 'onclick'");
    unbinder.askInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  protected static class CircleAskViewUnbinder<T extends CircleAskFragment> implements Unbinder {
    private T target;

    View tvSendView;

    View myAskView;

    View answerView;

    View askInfoView;

    protected CircleAskViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls every bound field and removes all four click listeners, so the views of a torn-down
     * layout can no longer be reached through the fragment.
     */
    protected void releaseViews(T target) {
      target.askViewPager = null;
      target.imgViewPager = null;
      target.topicRv = null;
      target.magicIndicator = null;
      target.appBarLayout = null;
      target.mTab = null;
      target.mSwipeLayout = null;
      tvSendView.setOnClickListener(null);
      target.tvSend = null;
      target.tipsTv = null;
      myAskView.setOnClickListener(null);
      answerView.setOnClickListener(null);
      askInfoView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind fails here instead of dereferencing the already cleared fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}
