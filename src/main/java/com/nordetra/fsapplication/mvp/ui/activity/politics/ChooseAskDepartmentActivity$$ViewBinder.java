/*
 * Connects ChooseAskDepartmentActivity's seven annotated view fields to views found in the source,
 * and clears them again on unbind. bind fetches each required view by numeric id, casts the typed
 * ones and stores them on the target. It returns an unbinder that keeps the target. unbind nulls
 * every field and then forgets the target, so it can run only once per bind.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ChooseAskDepartmentActivity$$ViewBinder<T extends ChooseAskDepartmentActivity> implements ViewBinder<T> {
  protected ChooseAskDepartmentUnbinder<T> createUnbinder(T target) {
    return new ChooseAskDepartmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ChooseAskDepartmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131298497, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, 2131298497, "field 'mTitleBar'");
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = (TextView) finder.castView(view, 2131298493, "field 'tipsTv'");
    view = finder.findRequiredView(source, 2131299017, "field 'mListView'");
    target.mListView = (RecyclerView) finder.castView(view, 2131299017, "field 'mListView'");
    view = finder.findRequiredView(source, 2131298431, "field 'mTagFlowLayout'");
    target.mTagFlowLayout = (TagFlowLayout) finder.castView(view, 2131298431, "field 'mTagFlowLayout'");
    // mClassIcon and mClassContainer are declared as plain View, so the found view is assigned
    // without a castView call. The five fields before them are cast, and binding fails if a view
    // has another type.
    view = finder.findRequiredView(source, 2131296641, "field 'mClassIcon'");
    target.mClassIcon = view;
    view = finder.findRequiredView(source, 2131296639, "field 'mClassContainer'");
    target.mClassContainer = view;
    return unbinder;
  }

  protected static class ChooseAskDepartmentUnbinder<T extends ChooseAskDepartmentActivity> implements Unbinder {
    private T target;

    protected ChooseAskDepartmentUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.mTitleBar = null;
      target.refreshLayout = null;
      target.tipsTv = null;
      target.mListView = null;
      target.mTagFlowLayout = null;
      target.mClassIcon = null;
      target.mClassContainer = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of touching the activity
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
