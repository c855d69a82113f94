/*
 * Binds WebActivity's four views by id and wires the back and forward buttons to onViewClick, then
 * returns an unbinder that undoes both. findRequiredView fails the bind if any id is absent from
 * the layout, and the unbinder may be used only once.
 */
package com.nordetra.fsapplication.mvp.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;
import com.tencent.smtt.sdk.WebView;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ViewBinder<T> {
  protected WebActivityUnbinder<T> createUnbinder(T target) {
    return new WebActivityUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    WebActivityUnbinder<T> unbinder = createUnbinder(target);
    // Each field is looked up and cast in turn; the text argument names the field in the error if
    // the lookup or cast fails.
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.rootView = finder.castView(finder.findRequiredView(source, R.id.root_view, "field 'rootView'"), R.id.root_view, "field 'rootView'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    unbinder.backView = finder.findRequiredView(source, R.id.backView, "method 'onViewClick'");
    // Debouncing listeners drop taps that arrive in quick succession, so a burst of taps yields
    // one onViewClick.
    unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    unbinder.forwardView = finder.findRequiredView(source, R.id.forwardView, "method 'onViewClick'");
    unbinder.forwardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Keeps the two click views so unbind can detach their listeners after nulling the activity's
   * fields.
   */
  protected static class WebActivityUnbinder<T extends WebActivity> implements Unbinder {
    private T target;

    View backView;

    View forwardView;

    protected WebActivityUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.mWebView = null;
      target.titleBar = null;
      target.rootView = null;
      target.progressBar = null;

      backView.setOnClickListener(null);
      forwardView.setOnClickListener(null);
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind throws instead of releasing twice, because target is cleared after the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}
