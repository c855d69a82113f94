/*
 * Binds the collected-asks list fragment's three views for ButterKnife. bind looks up each
 * required id in the source through the Finder, casts it to the field's type and stores it on the
 * target. It then returns an unbinder holding that target, whose unbind nulls the same three
 * fields and drops the target reference, so it can run only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectAskItemFragment$$ViewBinder<T extends CollectAskItemFragment> implements ViewBinder<T> {

  protected CollectAskItemFragmentViewUnbinder<T> createUnbinder(T target) {
    return new CollectAskItemFragmentViewUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    CollectAskItemFragmentViewUnbinder<T> viewBinding = createUnbinder(target);
    // The recycler id comes from the picture library's R class, not the app's; the quoted
    // description only labels the field in the lookup error.
    View view = finder.findRequiredView(source,
        com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view,
        com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
    target.mSwipeLayout = finder.castView(finder.findRequiredView(source,
        R.id.srl_swipe, "field 'mSwipeLayout'"), R.id.srl_swipe, "field 'mSwipeLayout'");
    target.tipsTv = finder.castView(finder.findRequiredView(source,
        R.id.refresh_tips_tv, "field 'tipsTv'"), R.id.refresh_tips_tv, "field 'tipsTv'");
    return viewBinding;
  }

  protected static class CollectAskItemFragmentViewUnbinder<T extends CollectAskItemFragment> implements Unbinder {
    private T target;

    protected CollectAskItemFragmentViewUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.recyclerView = null;
      target.mSwipeLayout = null;
      target.tipsTv = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws here instead of touching the
      // fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      this.target = null;
    }
  }
}
