/*
 * Attaches the fragment's views to its fields by id and routes taps on the depart layout to
 * goDepartDetail through a debouncing listener. The returned unbinder keeps the clickable view so
 * that unbind can null the same fields and detach that listener. bind must run after the layout is
 * inflated, and unbind can succeed only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class SubPoliticsHallFragment$$ViewBinder<T extends SubPoliticsHallFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the click view can be stored on it for later
    // removal in clearFields.
    ViewUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    // findRequiredView fails when an id is absent, so every id bound here must exist in the
    // fragment's inflated layout.
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.layout_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.tv_tips, "field 'tipsTv'");
    view = finder.findRequiredView(source, R.id.arrow_end, "field 'departIcon'");
    target.departIcon = finder.castView(view, R.id.arrow_end, "field 'departIcon'");
    view = finder.findRequiredView(source, R.id.tv_depart_tips, "field 'departTv'");
    target.departTv = finder.castView(view, R.id.tv_depart_tips, "field 'departTv'");
    view = finder.findRequiredView(source, R.id.head, "field 'headLayout'");
    // headLayout is declared as a plain View, so the found view is assigned without a cast.
    target.headLayout = view;
    view = finder.findRequiredView(source, R.id.layout_depart, "method 'goDepartDetail'");
    viewBinder.goDepartView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to goDepartDetail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDepartDetail();
      }
    });
    return viewBinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends SubPoliticsHallFragment> implements Unbinder {
    private T target;

    View goDepartView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled on the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
      target.departIcon = null;
      target.departTv = null;
      target.headLayout = null;

      // Detaching the listener drops the anonymous listener's reference to the target fragment.
      goDepartView.setOnClickListener(null);
    }
  }
}
