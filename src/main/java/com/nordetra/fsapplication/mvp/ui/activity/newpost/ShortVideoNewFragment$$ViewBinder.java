/*
 * ButterKnife binder for ShortVideoNewFragment. bind finds each view by numeric id in the source
 * and stores it in the fragment's fields. Clicks on the send area and one further view are routed
 * to onViewClicked through debouncing listeners. bind returns an unbinder that holds those two
 * clickable views, so unbinding can detach their listeners and null the fields.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShortVideoNewFragment$$ViewBinder<T extends ShortVideoNewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description when the id is missing. castView converts
    // the view to the field's type.
    target.tipImg = finder.castView(finder.findRequiredView(source, 2131298484, "field 'tipImg'"), 2131298484, "field 'tipImg'");
    target.askDiscloseText = finder.castView(finder.findRequiredView(source, 2131296421, "field 'askDiscloseText'"), 2131296421, "field 'askDiscloseText'");
    View view;
    view = finder.findRequiredView(source, 2131296977, "field 'flSend' and method 'onViewClicked'");
    target.flSend = view;
    // Kept on the unbinder so clearFields can remove this listener.
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcTopic = finder.castView(finder.findRequiredView(source, 2131298015, "field 'rcTopic'"), 2131298015, "field 'rcTopic'");
    target.recommendLayout = finder.findRequiredView(source, 2131298031, "field 'recommendLayout'");
    // moreTv (更多, opens MoreTopicActivity) gets only a click handler, no field.
    view = finder.findRequiredView(source, 2131297677, "method 'onViewClicked'");
    unbinder.moreTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable to supply a BindingUnbinder subclass.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends ShortVideoNewFragment> implements Unbinder {
    View sendView;
    View moreTopicView;

    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls each bound field and detaches both click listeners.
     */
    protected void clearFields(T target) {
      target.tipImg = null;
      target.askDiscloseText = null;
      sendView.setOnClickListener(null);
      target.flSend = null;
      target.rcTopic = null;
      target.recommendLayout = null;
      moreTopicView.setOnClickListener(null);
    }
  }
}
