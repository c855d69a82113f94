/*
 * Looks up four required views of an ArticleItemFragment by resource id: the refresh tips text,
 * the list, the refresh layout and the order view. It casts the first three to their field types
 * and stores all four on the fragment. The returned unbinder keeps the target until its first
 * unbind clears those four fields, and any later unbind throws.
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

public class ArticleItemFragment$$ViewBinder<T extends ArticleItemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ArticleItemFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_refresh_tips, "field 'tipsTv'"), R.id.iv_refresh_tips, "field 'tipsTv'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'"), R.id.rv_list, "field 'recyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    // order is a plain View, so it is stored without a cast.
    target.order = (View) finder.findRequiredView(source, R.id.order, "field 'order'");
    return unbinder;
  }

  protected ArticleItemFragmentUnbinder<T> createUnbinder(T target) {
    return new ArticleItemFragmentUnbinder<T>(target);
  }

  protected static class ArticleItemFragmentUnbinder<T extends ArticleItemFragment> implements Unbinder {
    private T target;

    protected ArticleItemFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Thrown on a second call, once the target reference has been dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Every field set in bind is nulled here, so the two lists must stay in step.
     */
    protected void unbind(T target) {

      target.tipsTv = null;
      target.recyclerView = null;
      target.refreshLayout = null;
      target.order = null;
    }
  }
}
