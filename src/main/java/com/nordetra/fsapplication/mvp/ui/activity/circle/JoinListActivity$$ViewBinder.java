/*
 * Binds JoinListActivity's title bar, swipe-refresh layout and list view by resource id, and
 * returns an Unbinder that sets the three fields back to null. No click listeners are wired, so
 * unbinding only clears fields. A second unbind throws, because the stored target is already null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

public class JoinListActivity$$ViewBinder<T extends JoinListActivity> implements ViewBinder<T> {
  protected JoinListUnbinder<T> createUnbinder(T target) {
    return new JoinListUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    JoinListUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if source has no view with this id; castView then checks that the
    // view fits the field type, and the quoted text is used in any error.
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'"), R.id.mTitleBar, "field 'mTitleBar'");
    target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.mSwipeLayout, "field 'mSwipeLayout'"), R.id.mSwipeLayout, "field 'mSwipeLayout'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.mListView, "field 'mListView'"), R.id.mListView, "field 'mListView'");
    return unbinder;
  }

  protected static class JoinListUnbinder<T extends JoinListActivity> implements Unbinder {
    private T target;

    protected JoinListUnbinder(T target) {
      this.target = target;
    }

    protected void clearBindings(T target) {
      target.mTitleBar = null;
      target.mSwipeLayout = null;
      target.mListView = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      // Nulling target lets go of the activity, so the unbinder no longer holds a reference to it.
      target = null;
    }
  }
}
