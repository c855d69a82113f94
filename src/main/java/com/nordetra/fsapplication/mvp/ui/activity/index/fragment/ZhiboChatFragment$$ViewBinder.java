/*
 * Binds a ZhiboChatFragment to its layout. bind finds two required views by id, casts one to
 * SwipeRefreshLayout and the other to RecyclerView, and stores them in mSwipeLayout and mListView.
 * The returned unbinder keeps the fragment until unbind clears both fields.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ZhiboChatFragment$$ViewBinder<T extends ZhiboChatFragment> implements ViewBinder<T> {
  protected ZhiboChatFragmentUnbinder<T> createUnbinder(T target) {
    return new ZhiboChatFragmentUnbinder<>(target);
  }

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ZhiboChatFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup and cast carries a field description, which is used in the error when the view
    // is absent or has a different type.
    view = finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'");
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView(view, 2131299017, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mListView'");
    target.mListView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mListView'");
    return unbinder;
  }

  protected static class ZhiboChatFragmentUnbinder<T extends ZhiboChatFragment> implements Unbinder {
    private T target;

    protected ZhiboChatFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice throws, because the first call has already released the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mSwipeLayout = null;
      target.mListView = null;
    }
  }
}
