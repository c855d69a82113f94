/*
 * Binds the single apply button of YDZBApplyTipsActivity and clears it on unbind. A second unbind
 * throws, because the stored target is set to null after the first.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class YDZBApplyTipsActivity$$ViewBinder<T extends YDZBApplyTipsActivity> implements ViewBinder<T> {
  protected YDZBApplyTipsActivity$$ViewBinder.TipsActivityUnbinder<T> createUnbinder(T target) {
    return new YDZBApplyTipsActivity$$ViewBinder.TipsActivityUnbinder(target);
  }

  public Unbinder bind(Finder finder, T target, Object source) {
    YDZBApplyTipsActivity$$ViewBinder.TipsActivityUnbinder<T> unbinder = this.createUnbinder(target);
    // Held as a plain View, so only the required lookup runs and no cast is made. A layout without
    // this id fails at binding time.
    target.mApply = (View)finder.findRequiredView(source, R.id.apply, "field 'mApply'");
    return unbinder;
  }

  protected static class TipsActivityUnbinder<T extends YDZBApplyTipsActivity> implements Unbinder {
    private T target;

    protected TipsActivityUnbinder(T target) {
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

    protected void releaseViews(T target) {
      target.mApply = null;
    }
  }
}
