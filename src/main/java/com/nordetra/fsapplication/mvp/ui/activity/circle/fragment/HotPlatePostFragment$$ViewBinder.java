/*
 * Binds the two views HotPlatePostFragment needs, its post list and its pull-to-refresh layout, by
 * finding each by id in the source and casting it into the fragment's package-private fields. bind
 * returns a ViewUnbinder tied to the same fragment. Calling unbind on it sets those fields back to
 * null, and the binding can be unbound only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotPlatePostFragment$$ViewBinder<T extends HotPlatePostFragment> implements ViewBinder<T> {
  protected HotPlatePostFragment$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new HotPlatePostFragment$$ViewBinder.ViewUnbinder(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    HotPlatePostFragment$$ViewBinder.ViewUnbinder viewBinding = this.createUnbinder(target);
    View view;
    // findRequiredView and castView both take the field description, so a failed lookup or cast
    // can name the field involved.
    view = (View) finder.findRequiredView(source, R.id.rv_new_post, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView)finder.castView(view, R.id.rv_new_post, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = (SmartRefreshLayout) finder.castView(view, R.id.swipe_layout, "field 'mSwipeLayout'");
    return viewBinding;
  }

  protected static class ViewUnbinder<T extends HotPlatePostFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.mRecyclerView = null;
      target.mSwipeLayout = null;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a second unbind fails with
      // an exception.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.releaseViews(this.target);
        this.target = null;
      }
    }
  }
}
