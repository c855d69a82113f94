/*
 * Binds goodTv and desEt into ApplyAskPersonSecondActivity and sends clicks on goodTv and on a
 * submit view to its click method. The submit view has no activity field, so the unbinder keeps it
 * only to remove its listener, along with goodTv's, when unbind runs. Unbinding a second time
 * throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ApplyAskPersonSecondActivity$$ViewBinder<T extends
        com.nordetra.fsapplication.mvp.ui.activity.mine.ApplyAskPersonSecondActivity> implements
        ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    com.nordetra.fsapplication.mvp.ui.activity.mine.ApplyAskPersonSecondActivity$$ViewBinder.SecondActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131297042, "field 'goodTv' and method 'click'");
    target.goodTv = (TextView) finder.castView(view, 2131297042, "field 'goodTv'");
    unbinder.goodTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296789, "field 'desEt'");
    target.desEt = (EditText) finder.castView(view, 2131296789, "field 'desEt'");
    // This view is looked up only to attach the click handler; the activity has no field for it.
    view = finder.findRequiredView(source, 2131298376, "method 'click'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected SecondActivityUnbinder<T> createUnbinder(T target) {
    return new SecondActivityUnbinder<>(target);
  }

  protected static class SecondActivityUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.mine.ApplyAskPersonSecondActivity> implements Unbinder {
    private T target;

    View goodTvView;

    View submitView;

    protected SecondActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the saved views rather than the activity fields, since the
     * submit view exists only on the unbinder.
     */
    protected void releaseViews(T target) {
      goodTvView.setOnClickListener(null);
      target.goodTv = null;
      target.desEt = null;
      submitView.setOnClickListener(null);
    }
  }
}
