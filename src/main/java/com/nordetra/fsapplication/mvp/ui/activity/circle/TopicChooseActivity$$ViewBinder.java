/*
 * Binds TopicChooseActivity's views to its fields and routes two clickable ids to target.click.
 * Six fields are looked up by id, three of them cast to RecyclerView, TitleBar and EditText. The
 * back and search views get debounced listeners and are kept on the unbinder. unbind nulls the six
 * fields, detaches both listeners, and throws if called again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

public class TopicChooseActivity$$ViewBinder<T extends TopicChooseActivity> implements ViewBinder<T> {

  /**
   * Keeps the two click views because neither has a field on the activity.
   */
  protected static class TopicChooseUnbinder<T extends TopicChooseActivity> implements Unbinder {

    private T activity;

    View backView;

    View searchView;

    protected TopicChooseUnbinder(T activity) {
      this.activity = activity;
    }

    /**
     * Mirrors bind: every field assigned there is nulled here.
     */
    protected void releaseViews(T activity) {
      activity.plateRv = null;
      activity.titleBar = null;
      activity.searchLayout = null;
      activity.searchEt = null;
      activity.titleView = null;
      activity.emptyView = null;

      // Dropping the listeners releases the references they hold to the activity.
      backView.setOnClickListener(null);

      searchView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T activity = this.activity;
      // The null activity marks an unbinder that was already used.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(activity);
      this.activity = null;
    }
  }

  protected TopicChooseUnbinder<T> createUnbinder(T target) {
    return new TopicChooseUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    TopicChooseUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.plateRv = finder.castView(finder.findRequiredView(source, R.id.plate_rv, "field 'plateRv'"), R.id.plate_rv, "field 'plateRv'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.searchLayout = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.searchEt = finder.castView(finder.findRequiredView(source, R.id.search_et, "field 'searchEt'"), R.id.search_et, "field 'searchEt'");
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.emptyView = finder.findRequiredView(source, R.id.empty_ll, "field 'emptyView'");
    // Both click views forward to the same click method, which branches on the view id.
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_view, "method 'click'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The caller must keep this to call unbind later.
    return unbinder;
  }
}
