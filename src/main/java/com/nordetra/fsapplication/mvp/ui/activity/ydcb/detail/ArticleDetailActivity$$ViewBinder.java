/*
 * Connects the detail screen's four layout views to the activity's fields and later clears them.
 * bind looks up each view by id as required, casts it to the field's type and uses the field name
 * in the failure message. It returns an unbinder that holds the activity. Calling unbind nulls
 * those fields, then drops its own reference so that a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;
import com.tencent.smtt.sdk.WebView;

// Generated code from Butter Knife. Do not modify!
public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ViewBinder<T> {
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = (RelativeLayout) finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'titleBar'");
    return viewBinding;
  }

  protected static class ViewUnbinder<T extends ArticleDetailActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      release(target);
      target = null;
    }

    /**
     * Because release is protected, a subclass can override it to clear more fields. It receives
     * the target before unbind drops its own reference.
     */
    protected void release(T target) {
      target.mContainer = null;
      target.mWebView = null;
      target.progressBar = null;
      target.titleBar = null;
    }
  }
}
