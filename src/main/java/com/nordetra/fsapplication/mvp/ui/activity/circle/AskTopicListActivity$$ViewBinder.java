/*
 * Binds the four view fields AskTopicListActivity needs from a source and returns an unbinder that
 * sets them back to null. Each lookup is required, so a layout missing any id makes bind throw.
 * There are no click bindings, so the unbinder holds only the target. unbind sets that to null as
 * well and throws if called a second time.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AskTopicListActivity$$ViewBinder<T extends AskTopicListActivity> implements ViewBinder<T> {
  protected AskTopicListActivity$$ViewBinder.TopicListUnbinder<T> createUnbinder(T target) {
    return new AskTopicListActivity$$ViewBinder.TopicListUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    AskTopicListActivity$$ViewBinder.TopicListUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, 2131298497, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131298497, "field 'titleBar'");

    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, 2131298493, "field 'tipsTv'");

    // The id comes from R.id.recyclerView, and the message names the field, so a missing or
    // wrongly typed view is reported against recyclerView.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");

    view = finder.findRequiredView(source, 2131299017, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131299017, "field 'refreshLayout'");
    return unbinder;
  }

  protected static class TopicListUnbinder<T extends AskTopicListActivity> implements Unbinder {
    private T target;
    protected TopicListUnbinder(T target) {
      this.target = target;
    }

    /**
     * Only the fields are cleared: no listeners were set during bind, so nothing else needs
     * detaching.
     */
    protected void clearBindings(T target) {
      target.titleBar = null;
      target.tipsTv = null;
      target.recyclerView = null;
      target.refreshLayout = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      this.target = null;
    }
  }
}
