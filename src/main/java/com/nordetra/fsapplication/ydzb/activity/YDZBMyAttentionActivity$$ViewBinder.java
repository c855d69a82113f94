/*
 * Binds the attention activity's four view fields, the title bar, recycler view, refresh layout
 * and tips text, from a view hierarchy. bind looks up each required view by id through the Finder
 * and casts it to its field's type, with the description string naming the field in any lookup
 * error. The returned ViewUnbinder keeps the activity until unbind nulls those fields.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YDZBMyAttentionActivity$$ViewBinder<T extends YDZBMyAttentionActivity> implements ViewBinder<T> {
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Views are found and cast one field at a time, so a missing or wrongly typed view stops binding
   * at that field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131298512, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, 2131298512, "field 'mTitleBar'");
    view = finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131299017, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, 2131298493, "field 'tipsTv'");
    return unbinder;
  }

  protected static class ViewUnbinder<T extends YDZBMyAttentionActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first release, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Clears each of the four bound fields so the activity stops holding its views.
     */
    protected void releaseViews(T target) {
      T source = target;
      source.mTitleBar = null;
      source.mRecyclerView = null;
      source.refreshLayout = null;
      source.tipsTv = null;
    }
  }
}
