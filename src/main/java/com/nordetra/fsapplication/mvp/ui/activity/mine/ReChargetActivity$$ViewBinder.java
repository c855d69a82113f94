/*
 * Wires ReChargetActivity to its layout: five views are looked up by numeric id and stored in its
 * fields, and one more view gets a click listener that calls recharge. The returned unbinder keeps
 * that clickable view, so unbind can both null the fields and detach the listener. unbind may be
 * called only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

public class ReChargetActivity$$ViewBinder<T extends ReChargetActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ReChargetUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131299017, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131296379, "field 'mAgreement'");
    target.mAgreement = finder.castView(view, 2131296379, "field 'mAgreement'");
    view = finder.findRequiredView(source, 2131298186, "field 'scoreTv'");
    target.scoreTv = finder.castView(view, 2131298186, "field 'scoreTv'");
    view = finder.findRequiredView(source, 2131298837, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, 2131298837, "field 'tv_tips'");
    view = finder.findRequiredView(source, 2131298497, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131298497, "field 'titleBar'");
    // This view is not stored on the activity, so holding it in the unbinder is the only way
    // clearViews can reach it again.
    view = finder.findRequiredView(source, 2131298028, "method 'recharge'");
    unbinder.rechargeView = view;
    // The debouncing listener drops clicks that come in quick succession after one has been
    // handled, which keeps a double tap from calling recharge twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recharge();
      }
    });
    return unbinder;
  }

  protected ReChargetUnbinder<T> createUnbinder(T target) {
    return new ReChargetUnbinder<T>(target);
  }

  protected static class ReChargetUnbinder<T extends ReChargetActivity> implements Unbinder {
    private T target;

    View rechargeView;

    protected ReChargetUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mRecyclerView = null;
      target.mAgreement = null;
      target.scoreTv = null;
      target.tv_tips = null;
      target.titleBar = null;

      // Detaching the listener releases the anonymous class, which holds target and would
      // otherwise keep the activity reachable from the view.
      rechargeView.setOnClickListener(null);
    }
  }
}
