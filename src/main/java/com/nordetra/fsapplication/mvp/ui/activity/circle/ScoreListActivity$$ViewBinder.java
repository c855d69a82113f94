/*
 * Butter Knife binder for ScoreListActivity: bind finds the title bar, the swipe layout and the
 * list view by id in the source, casts each into its field and returns an unbinder. The single
 * allowed unbind call on that unbinder nulls those three fields again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "UnusedParameters" })
public class ScoreListActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.ScoreListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131298497, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, 2131298497, "field 'mTitleBar'");
    // castView casts to the field's declared type, SwipeRefreshLayout here, so a view of another
    // class under this id fails the bind.
    view = finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, 2131299017, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, 2131297887, "field 'mListView'");
    target.mListView = finder.castView(view, 2131297887, "field 'mListView'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.ScoreListActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throws on a second call because target is nulled after the first.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Only fields are cleared; bind attached no listeners, so there is nothing else to detach.
     */
    protected void clearBindings(T target) {
      target.mTitleBar = null;
      target.mSwipeLayout = null;
      target.mListView = null;
    }
  }
}
