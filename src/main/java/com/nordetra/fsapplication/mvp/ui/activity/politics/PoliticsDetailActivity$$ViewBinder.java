/*
 * Binds PoliticsDetailActivity's view fields and sends taps on three views to its onClick, then
 * undoes both on unbind. bind fills the list, refresh layout, tip text, support icon and title bar
 * fields. For the support icon, the comment input and the scroll-to-top view, it installs a
 * debouncing listener and stores each view in the unbinder. The unbinder uses those stored views
 * to remove the listeners later, since two of them have no field on the activity to reach them
 * through.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PoliticsDetailActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    DetailUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerPolitics = (RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.list_view, "field 'recyclerPolitics'"), R.id.list_view, "field 'recyclerPolitics'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(finder.<View>findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.tipsTv = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");
    View view;
    // The support view is looked up once and serves both as a field and as a click source, so the
    // same view is cast, stored and given a listener.
    view = finder.<View>findRequiredView(source, R.id.img_support, "field 'supportView' and method 'onClick'");
    target.supportView = (ImageView) finder.castView(view, R.id.img_support, "field 'supportView'");
    unbinder.supportClickView = view;
    // DebouncingOnClickListener filters taps that arrive in quick succession before calling the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleBar = (TitleBar) finder.castView(finder.<View>findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    // layout_input is bound only for its click, so the unbinder's reference is the only way to
    // detach its listener later.
    view = finder.<View>findRequiredView(source, R.id.layout_input, "method 'onClick'");
    unbinder.commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.layout_scroll_to_top, "method 'onClick'");
    unbinder.scrollTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return unbinder;
  }

  protected DetailUnbinder<T> createUnbinder(T target) {
    return new DetailUnbinder<T>(target);
  }

  protected static class DetailUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsDetailActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so that unbindViews can detach the listener installed on this view.
     */
    View supportClickView;

    View commentClickView;

    View scrollTopClickView;

    protected DetailUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind has already run, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.recyclerPolitics = null;
      target.refreshLayout = null;
      target.tipsTv = null;
      // Listeners are cleared through the stored views, so the views stop holding anonymous
      // listeners that reference the target.
      supportClickView.setOnClickListener(null);
      target.supportView = null;
      target.titleBar = null;
      commentClickView.setOnClickListener(null);
      scrollTopClickView.setOnClickListener(null);
    }
  }
}
