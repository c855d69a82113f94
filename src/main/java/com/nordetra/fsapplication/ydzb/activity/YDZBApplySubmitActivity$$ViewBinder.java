/*
 * Binds the title bar and finish button of YDZBApplySubmitActivity and releases them again. bind
 * creates an unbinder for the target, then fills both fields from required views. unbind nulls
 * them once and then clears its target, so a second call throws.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

public class YDZBApplySubmitActivity$$ViewBinder<T extends YDZBApplySubmitActivity> implements ViewBinder<T> {
  protected YDZBApplySubmitActivity$$ViewBinder.SubmitActivityUnbinder<T> createUnbinder(T target) {
    return new YDZBApplySubmitActivity$$ViewBinder.SubmitActivityUnbinder(target);
  }

  public Unbinder bind(Finder finder, T target, Object source) {
    YDZBApplySubmitActivity$$ViewBinder.SubmitActivityUnbinder<T> unbinder = this.createUnbinder(target);
    target.mTitleBar = (TitleBar)((TitleBar)finder.castView((View)finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'"), R.id.titleBar, "field 'mTitleBar'"));
    // The field mFinish is filled from the view with id submit. The field name and the id differ,
    // so renaming either one means checking both sides.
    target.mFinish = (View)finder.findRequiredView(source, R.id.submit, "field 'mFinish'");
    return unbinder;
  }

  protected static class SubmitActivityUnbinder<T extends YDZBApplySubmitActivity> implements Unbinder {
    private T target;

    protected SubmitActivityUnbinder(T target) {
      this.target = target;
    }

    public final void unbind() {
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.releaseViews(this.target);
        this.target = null;
      }
    }

    /**
     * Must null the same two fields that bind assigns.
     */
    protected void releaseViews(T target) {
      target.mTitleBar = null;
      target.mFinish = null;
    }
  }
}
