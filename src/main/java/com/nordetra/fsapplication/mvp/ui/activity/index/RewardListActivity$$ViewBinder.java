/*
 * Binds the reward list screen's refresh layout, list and title bar by resource id, each checked
 * for presence and cast to its field type, and returns an unbinder that nulls the three fields.
 * The unbinder works once; calling unbind again throws IllegalStateException because its target
 * reference is already null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

public class RewardListActivity$$ViewBinder<T extends RewardListActivity> implements ViewBinder<T> {
  /**
   * Single place bind gets its unbinder from.
   */
  protected RewardListUnbinder<T> createUnbinder(T target) {
    return new RewardListUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RewardListUnbinder<T> unbinder = createUnbinder(target);
    // castView checks the found view's type against the field and names the field in its failure
    // message.
    target.mSwipeLayout = (SwipeRefreshLayout) (finder.castView(finder.findRequiredView(source, 2131297888, "field 'mSwipeLayout'"), 2131297888, "field 'mSwipeLayout'"));
    target.mListView = (RecyclerView) (finder.castView(finder.findRequiredView(source, 2131299017, "field 'mListView'"), 2131299017, "field 'mListView'"));
    target.titleBar = (TitleBar) (finder.castView(finder.findRequiredView(source, 2131298497, "field 'titleBar'"), 2131298497, "field 'titleBar'"));

    return unbinder;
  }

  protected static class RewardListUnbinder<T extends RewardListActivity> implements Unbinder {
    private T target;
    protected RewardListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
        target.mSwipeLayout = null;
        target.mListView = null;
        target.titleBar = null;
    }
  }
}
