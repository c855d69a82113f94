/*
 * Binds the fragment's four view fields to views looked up by id in the inflated layout, and
 * returns an unbinder that sets them back to null. bind fills all four fields in one pass.
 * findRequiredView fails at once if a view id is missing from the layout. The returned unbinder
 * keeps the target so that unbind can clear the same fields later.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.home;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tencent.smtt.sdk.WebView;

public class WebPageFragment$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.fragment.home.WebPageFragment> implements ViewBinder<T> {
  /**
   * This factory is protected, so a subclass binder can override it to return its own unbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131299095, "field 'mWebView'");
    // castView checks that the found view is a WebView and uses the field name in the message if
    // it is not.
    target.mWebView = (WebView) finder.castView(view, 2131299095, "field 'mWebView'");
    view = finder.findRequiredView(source, 2131297932, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, 2131297932, "field 'progressBar'");
    view = finder.findRequiredView(source, 2131296453, "field 'backicon'");
    // backicon and web_view_layout are plain View fields, so no cast is needed.
    target.backicon = view;
    view = finder.findRequiredView(source, 2131299096, "field 'web_view_layout'");
    target.web_view_layout = view;
    return unbinder;
  }

  protected static class ViewUnbinder<T extends com.nordetra.fsapplication.mvp.ui.fragment.home.WebPageFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mWebView = null;
      target.progressBar = null;
      target.backicon = null;
      target.web_view_layout = null;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is set to null after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
