/*
 * Binds the six status views of ApplyResultActivity into its fields by resource id. None of these
 * views has a click handler, so the unbinder keeps only the target and its releaseViews just nulls
 * the six fields. Each lookup is required, and unbind throws if the bindings were already cleared.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

public class ApplyResultActivity$$ViewBinder<T extends
        com.nordetra.fsapplication.mvp.ui.activity.mine.ApplyResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    com.nordetra.fsapplication.mvp.ui.activity.mine.ApplyResultActivity$$ViewBinder.ResultActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131298359, "field 'statusImg'");
    target.statusImg = (ImageView) finder.castView(view, 2131298359, "field 'statusImg'");
    view = finder.findRequiredView(source, 2131298356, "field 'statuTv'");
    target.statuTv = (TextView) finder.castView(view, 2131298356, "field 'statuTv'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = (TextView) finder.castView(view, 2131298493, "field 'tipsTv'");
    view = finder.findRequiredView(source, 2131298376, "field 'submitTv'");
    target.submitTv = (TextView) finder.castView(view, 2131298376, "field 'submitTv'");
    // statusLayout is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, 2131298360, "field 'statusLayout'");
    target.statusLayout = view;
    view = finder.findRequiredView(source, 2131298497, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, 2131298497, "field 'titleBar'");
    return unbinder;
  }

  protected ResultActivityUnbinder<T> createUnbinder(T target) {
    return new ResultActivityUnbinder<>(target);
  }

  protected static class ResultActivityUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.mine.ApplyResultActivity> implements Unbinder {
    private T target;

    protected ResultActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after releaseViews is what makes a second call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.statusImg = null;
      target.statuTv = null;
      target.tipsTv = null;
      target.submitTv = null;
      target.statusLayout = null;
      target.titleBar = null;
    }
  }
}
