/*
 * Binds the four views InviteAskFragment uses: the tips and title text views, the user list and
 * its refresh layout. Each view is found by id in the source, cast to the type of its field and
 * stored on the fragment. The returned ViewUnbinder later sets all four fields back to null, and
 * it can be used only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteAskFragment$$ViewBinder<T extends InviteAskFragment> implements ViewBinder<T> {
  protected InviteAskFragment$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new InviteAskFragment$$ViewBinder.ViewUnbinder(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InviteAskFragment$$ViewBinder.ViewUnbinder viewBinding = this.createUnbinder(target);
    View view;
    // Some ids are written fully qualified and others through the imported R. Both refer to the
    // same class, because R is imported from com.nordetra.fsapplication.
    view = (View) finder.findRequiredView(source, com.nordetra.fsapplication.R.id.tv_tips, "field 'tipsTv'");
    target.tipsTv = (TextView)finder.castView(view, com.nordetra.fsapplication.R.id.tv_tips, "field 'tipsTv'");
    view = (View) finder.findRequiredView(source, com.nordetra.fsapplication.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView)finder.castView(view, com.nordetra.fsapplication.R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView)finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, com.nordetra.fsapplication.R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, com.nordetra.fsapplication.R.id.refresh_layout, "field 'refreshLayout'");
    return viewBinding;
  }

  protected static class ViewUnbinder<T extends InviteAskFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Only the fields that bind assigned are cleared. No listeners are removed here, since bind
     * sets none.
     */
    protected void releaseViews(T target) {
      target.tipsTv = null;
      target.tvTitle = null;
      target.recyclerView = null;
      target.refreshLayout = null;
    }

    @Override
    public final void unbind() {
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.releaseViews(this.target);
        this.target = null;
      }
    }
  }
}
