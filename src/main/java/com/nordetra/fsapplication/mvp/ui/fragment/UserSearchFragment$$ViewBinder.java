/*
 * ButterKnife binder for UserSearchFragment. bind looks up the refresh layout, the list and the
 * tips text by id, stores each in the matching fragment field, and returns an unbinder that holds
 * the fragment. Calling unbind nulls those three fields and drops the fragment.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserSearchFragment$$ViewBinder<T extends UserSearchFragment> implements ViewBinder<T> {

  protected UserSearchUnbinder<T> createUnbinder(T target) {
    return new UserSearchUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    UserSearchUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given field description if the id is missing from the
    // layout, and castView fails if the view has the wrong type.
    target.mSwipeLayout = ((SmartRefreshLayout) finder.castView(finder.<View>findRequiredView(source, R.id.swipeLayout, "field 'mSwipeLayout'"), R.id.swipeLayout, "field 'mSwipeLayout'"));
    target.searchRv = ((RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.search_rv, "field 'searchRv'"), R.id.search_rv, "field 'searchRv'"));
    target.tipsTv = ((TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_tips, "field 'tipsTv'"), R.id.tv_tips, "field 'tipsTv'"));
    return unbinder;
  }

  protected static class UserSearchUnbinder<T extends UserSearchFragment> implements Unbinder {
    private T target;

    protected UserSearchUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mSwipeLayout = null;
      target.searchRv = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
