/*
 * Binds the swipe layout and recycler view of a MyContentFragment and returns an Unbinder that
 * later clears them. bind looks up each view by id through the Finder, casts it to the field's
 * type and stores it on the target. The message text names the field so that a missing view can be
 * traced. The Unbinder holds the target until unbind runs.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.header.smart2.SmartRefreshLayout;

public class MyContentFragment$$ViewBinder<T extends MyContentFragment> implements ViewBinder<T> {

  protected MyContentFragmentUnbinder<T> createUnbinder(T finder) {
    return new MyContentFragmentUnbinder(finder);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MyContentFragmentUnbinder<T> unbinder = createUnbinder(target);

    target.mSwipeLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field \'mSwipeLayout\'"), R.id.swipe_layout, "field \'mSwipeLayout\'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field \'mRecyclerView\'"), R.id.recycler_view, "field \'mRecyclerView\'");

    return unbinder;
  }

  protected static class MyContentFragmentUnbinder<T extends MyContentFragment> implements Unbinder {
    private T target;

    protected MyContentFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once: target is nulled after clearing, so a second call throws instead
      // of touching a released fragment.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mSwipeLayout = null;
      target.mRecyclerView = null;
    }
  }
}
