/*
 * ButterKnife binder for UtilFragment. bind looks up the list, the refresh layout and the tips
 * text by id, stores each in the fragment's field, and returns an unbinder that holds the
 * fragment. Its unbind nulls the three fields and drops the fragment.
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

public class UtilFragment$$ViewBinder<T extends UtilFragment> implements ViewBinder<T> {

  protected UtilUnbinder<T> createUnbinder(T target) {
    return new UtilUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    UtilUnbinder<T> unbinder = createUnbinder(target);
    // The RecyclerView field is looked up under the swipeLayout id, the same id its @BindView
    // names. findRequiredView fails with the field description if that id is missing, and castView
    // fails on the wrong view type.
    target.mRecyclerView = ((RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.swipeLayout, "field 'mRecyclerView'"), R.id.swipeLayout, "field 'mRecyclerView'"));
    target.refreshLayout = ((SmartRefreshLayout) finder.castView(finder.<View>findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'"));
    target.tipsTv = ((TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_tips, "field 'tipsTv'"), R.id.tv_tips, "field 'tipsTv'"));
    return unbinder;
  }

  protected static class UtilUnbinder<T extends UtilFragment> implements Unbinder {
    private T target;

    protected UtilUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      // Only the first unbind clears the fields; any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
