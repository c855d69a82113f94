/*
 * Connects PoliticsDepartmentListActivity's seven view fields to views found by id in the source,
 * and clears them again on unbind. bind looks up each required view through the Finder, casts the
 * typed ones and writes them into the target. It returns an unbinder made by createUnbinder, which
 * keeps the target until unbind nulls the same seven fields and drops its reference.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PoliticsDepartmentListActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsDepartmentListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but returned only after every field is assigned,
    // so a missing required view ends bind without handing one back.
    DepartmentListUnbinder<T> unbinder = createUnbinder(target);
    target.mTitleBar = (TitleBar) finder.castView(finder.<View>findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(finder.<View>findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.tipsTv = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");
    target.mListView = (RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
    target.mTagFlowLayout = (TagFlowLayout) finder.castView(finder.<View>findRequiredView(source, R.id.id_flowlayout, "field 'mTagFlowLayout'"), R.id.id_flowlayout, "field 'mTagFlowLayout'");
    // mClassIcon and mClassContainer are declared as plain View, so they need no cast.
    target.mClassIcon = finder.<View>findRequiredView(source, R.id.class_icon, "field 'mClassIcon'");
    target.mClassContainer = finder.<View>findRequiredView(source, R.id.class_container, "field 'mClassContainer'");
    return unbinder;
  }

  protected DepartmentListUnbinder<T> createUnbinder(T target) {
    return new DepartmentListUnbinder<T>(target);
  }

  protected static class DepartmentListUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsDepartmentListActivity> implements Unbinder {
    private T target;

    protected DepartmentListUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target doubles as the bound flag: it is null after the first unbind, so a second call
      // fails fast instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * This must mirror bind, so that every field assigned there is reset here and the activity
     * keeps no views after unbinding.
     */
    protected void unbindViews(T target) {
      target.mTitleBar = null;
      target.refreshLayout = null;
      target.tipsTv = null;
      target.mListView = null;
      target.mTagFlowLayout = null;
      target.mClassIcon = null;
      target.mClassContainer = null;
    }
  }
}
