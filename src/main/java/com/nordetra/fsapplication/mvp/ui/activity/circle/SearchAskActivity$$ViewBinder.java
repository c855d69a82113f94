/*
 * Butter Knife binder for SearchAskActivity: bind looks up eight required views by id, storing
 * five cast to their field types and three as plain View. It attaches a debounced click listener
 * to the search text and to the delete icon, and both listeners call target.click. The returned
 * unbinder keeps those two views itself so that unbind can detach their listeners before nulling
 * every bound field. Calling unbind a second time throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "UnusedParameters" })
public class SearchAskActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.SearchAskActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    SearchAskUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131297833, "field 'topicRv'");
    target.topicRv = finder.castView(view, 2131297833, "field 'topicRv'");
    view = finder.findRequiredView(source, 2131298208, "field 'searchEt'");
    target.searchEt = finder.castView(view, 2131298208, "field 'searchEt'");
    view = finder.findRequiredView(source, 2131298484, "field 'tip'");
    // tip and titleBar are declared as View, so no cast is needed.
    target.tip = view;
    view = finder.findRequiredView(source, 2131298497, "field 'titleBar'");
    target.titleBar = view;
    view = finder.findRequiredView(source, 2131298212, "field 'searchTv' and method 'click'");
    target.searchTv = finder.castView(view, 2131298212, "field 'searchTv'");
    // Kept on the unbinder because target.searchTv is nulled during unbind, while the listener
    // must still be removed from this view.
    unbinder.searchTvView = view;
    // DebouncingOnClickListener ignores further clicks until the reset it posts to the main thread
    // has run, so a fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, 2131299017, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, 2131298493, "field 'tipsTv'");
    view = finder.findRequiredView(source, 2131296765, "field 'deleteStrImg' and method 'click'");
    target.deleteStrImg = view;
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected SearchAskUnbinder<T> createUnbinder(T target) {
    return new SearchAskUnbinder<>(target);
  }

  protected static class SearchAskUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.SearchAskActivity> implements Unbinder {
    private T target;

    /**
     * Views whose listeners must be removed on unbind; both are set during bind.
     */
    View searchTvView;

    View deleteView;

    protected SearchAskUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.topicRv = null;
      target.searchEt = null;
      target.tip = null;
      target.titleBar = null;
      // Each listener is removed through the stored view before the matching field is nulled.
      searchTvView.setOnClickListener(null);
      target.searchTv = null;
      target.mSwipeLayout = null;
      target.tipsTv = null;
      deleteView.setOnClickListener(null);
      target.deleteStrImg = null;
    }
  }
}
