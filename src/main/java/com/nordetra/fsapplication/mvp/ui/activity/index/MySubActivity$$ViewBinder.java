/*
 * Binds the subscription list screen's four view fields by resource id and returns an unbinder
 * that nulls them. Typed fields go through castView; plain View fields need only the lookup.
 * unbind may be called once; a second call throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySubActivity$$ViewBinder<T extends MySubActivity> implements ViewBinder<T> {
  protected MySubUnbinder<T> createUnbinder(T target) {
    return new MySubUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MySubUnbinder<T> unbinder = createUnbinder(target);
    target.mSubscribe = (View) (finder.findRequiredView(source, 2131298381, "field 'mSubscribe'"));
    target.mBack = (View) (finder.findRequiredView(source, 2131298532, "field 'mBack'"));
    // The RecyclerView id comes from the R class rather than a literal; either way
    // findRequiredView fails if it is not in source.
    target.mRecyclerView = (RecyclerView) (finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'"));
    target.mSwipeLayout = (SmartRefreshLayout) (finder.castView(finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'"), 2131299017, "field 'mSwipeLayout'"));

    return unbinder;
  }

  protected static class MySubUnbinder<T extends MySubActivity> implements Unbinder {
    private T target;
    protected MySubUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
        target.mSubscribe = null;
        target.mBack = null;
        target.mRecyclerView = null;
        target.mSwipeLayout = null;
    }
  }
}
