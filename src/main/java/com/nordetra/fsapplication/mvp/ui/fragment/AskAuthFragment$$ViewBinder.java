/*
 * Binds the views of AskAuthFragment's inflated layout onto its fields and routes taps on the
 * apply view to gotoApply. bind looks each id up through the Finder as a required view and casts
 * it where the field is a TextView. The apply view is also kept on the unbinder so that its click
 * listener can be removed later. The returned unbinder nulls every bound field and may be used
 * only once.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class AskAuthFragment$$ViewBinder<T extends AskAuthFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AskAuthUnbinder<T> unbinder = createUnbinder(target);
    target.msgTv = finder.castView(finder.findRequiredView(source, R.id.msg_tv, "field 'msgTv'"), R.id.msg_tv, "field 'msgTv'");
    target.askTv = finder.findRequiredView(source, R.id.ask_tv, "field 'askTv'");
    target.layout = finder.findRequiredView(source, R.id.layout_1, "field 'layout'");
    target.layout1 = finder.findRequiredView(source, R.id.layout_2, "field 'layout1'");
    target.msgTv1 = finder.castView(finder.findRequiredView(source, R.id.auth_tv0, "field 'msgTv1'"), R.id.auth_tv0, "field 'msgTv1'");
    target.msgTv2 = finder.castView(finder.findRequiredView(source, R.id.auth_tv1, "field 'msgTv2'"), R.id.auth_tv1, "field 'msgTv2'");
    View view;
    // The same view fills the applyTv field and is kept on the unbinder, because clearFields needs
    // it to detach the listener.
    view = finder.findRequiredView(source, R.id.apply_tv, "field 'applyTv' and method 'gotoApply'");
    target.applyTv = view;
    unbinder.applyView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive within the same frame, so
    // a quick double tap calls gotoApply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoApply();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass supply its own unbinder type.
   */
  protected AskAuthUnbinder<T> createUnbinder(T target) {
    return new AskAuthUnbinder<>(target);
  }

  protected static class AskAuthUnbinder<T extends AskAuthFragment> implements Unbinder {
    private T fragment;

    View applyView;

    protected AskAuthUnbinder(T target) {
      this.fragment = target;
    }

    @Override
    public final void unbind() {
      T target = fragment;
      // A second unbind finds fragment already null and throws, so each unbinder clears its
      // bindings only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      fragment = null;
    }

    protected void clearFields(T target) {
      target.msgTv = null;
      target.askTv = null;
      target.layout = null;
      target.layout1 = null;
      target.msgTv1 = null;
      target.msgTv2 = null;

      // Removing the listener releases the anonymous class, which holds target, before the field
      // is nulled.
      applyView.setOnClickListener(null);
      target.applyTv = null;

    }
  }
}
