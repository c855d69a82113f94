/*
 * Connects MyPoliticsFragment's mRecyclerView, refreshLayout and tipsTv fields to the views with
 * matching ids inside the given source and clears them later. bind fills the three fields in turn
 * and returns a PoliticsUnbinder holding the fragment, whose unbind nulls the same three fields
 * and then forgets the fragment.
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

public class MyPoliticsFragment$$ViewBinder<T extends MyPoliticsFragment> implements ViewBinder<T> {
  protected MyPoliticsFragment$$ViewBinder.PoliticsUnbinder<T> createUnbinder(T target) {
    return new MyPoliticsFragment$$ViewBinder.PoliticsUnbinder(target);
  }

  
  public Unbinder bind(Finder finder, final T target, Object source) {
    MyPoliticsFragment$$ViewBinder.PoliticsUnbinder<T> unbinder = createUnbinder(target);
    
          View view;
          // Each lookup throws if its id is absent, so a layout missing any of the three views
          // fails here instead of leaving a field null.
          view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
          target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
          view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
          target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
          view = finder.findRequiredView(source, R.id.tipsTv, "field 'tipsTv'");
          target.tipsTv = finder.castView(view, R.id.tipsTv, "field 'tipsTv'");
      
    return unbinder;
  }

  protected static class PoliticsUnbinder<T extends MyPoliticsFragment> implements Unbinder {
    private T target;

    protected PoliticsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since the target is set to null once its fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }
  }
}
