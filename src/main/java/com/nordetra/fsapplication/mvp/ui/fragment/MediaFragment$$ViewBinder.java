/*
 * Looks up the four views a MediaFragment uses in the given source by fixed id, casts each to its
 * field's type and stores it on the target. It returns an unbinder that later sets those same four
 * fields back to null. Each lookup also carries a text naming the field, which is used when
 * reporting a missing view or a wrong type.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MediaFragment$$ViewBinder<T extends MediaFragment> implements ViewBinder<T> {
  protected MediaFragmentUnbinder<T> createUnbinder(T target) {
    return new MediaFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the same target whose fields
    // releaseViews clears.
    MediaFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mFirstList = (ListView) finder.castView((View) finder.findRequiredView(source, 2131297447, "field 'mFirstList'"), 2131297447, "field \'mFirstList\'");
    target.mSecondList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131297450, "field 'mSecondList'"), 2131297450, "field \'mSecondList\'");
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131296668, "field 'mSwipeLayout'"), 2131296668, "field \'mSwipeLayout\'");
    // view_loading is stored as a plain View, so it only needs the lookup and no cast.
    target.view_loading = (View) finder.findRequiredView(source, 2131299015, "field 'view_loading'");
    return unbinder;
  }

  protected static class MediaFragmentUnbinder<T extends MediaFragment> implements Unbinder {
    private T target;

    protected MediaFragmentUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.mFirstList = null;
      target.mSecondList = null;
      target.mSwipeLayout = null;
      target.view_loading = null;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after release, unbind works once and a second call throws
      // instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
