/*
 * Connects the eight view fields of CusWebViewActivity to views found in a source through
 * ButterKnife. bind looks up each required view by id, casts it to the field's type, assigns it,
 * and returns an unbinder that later sets those same fields to null. The unbinder keeps the target
 * until unbind runs, and calling unbind a second time throws.
 */
package com.nordetra.fsapplication.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tencent.smtt.sdk.WebView;

public class CusWebViewActivity$$ViewBinder<T extends CusWebViewActivity> implements ViewBinder<T> {
  /**
   * Protected factory so that a subclass can return its own ViewUnbinder, for example one whose
   * unbindViews also clears fields that the subclass binds.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when the source has no view with that id instead of leaving the field
    // null. The quoted text names the field in that failure message.
    view = finder.findRequiredView(source, 2131299096, "field 'mContainer'");
    target.mContainer = finder.castView(view, 2131299096, "field 'mContainer'");
    view = finder.findRequiredView(source, 2131299095, "field 'mWebView'");
    target.mWebView = finder.castView(view, 2131299095, "field 'mWebView'");
    view = finder.findRequiredView(source, 2131297932, "field 'mProgress'");
    target.mProgress = finder.castView(view, 2131297932, "field 'mProgress'");
    view = finder.findRequiredView(source, 2131297363, "field 'rightImg'");
    target.rightImg = finder.castView(view, 2131297363, "field 'rightImg'");
    view = finder.findRequiredView(source, 2131297715, "field 'titleNameTv'");
    target.titleNameTv = finder.castView(view, 2131297715, "field 'titleNameTv'");
    view = finder.findRequiredView(source, 2131297331, "field 'closeImg'");
    target.closeImg = finder.castView(view, 2131297331, "field 'closeImg'");
    view = finder.findRequiredView(source, 2131297325, "field 'backImg'");
    target.backImg = finder.castView(view, 2131297325, "field 'backImg'");
    view = finder.findRequiredView(source, 2131298796, "field 'rightTv'");
    target.rightTv = finder.castView(view, 2131298796, "field 'rightTv'");
    return viewBinding;
  }

  protected static class ViewUnbinder<T extends CusWebViewActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is read into a local so that the null check and the clearing act on one
      // reference. Setting the field to null afterwards makes any later unbind throw.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    /**
     * Nulls exactly the fields that bind assigns, so the activity drops its view references. Any
     * field added to bind must also be cleared here.
     */
    protected void unbindViews(T target) {
      target.mContainer = null;
      target.mWebView = null;
      target.mProgress = null;
      target.rightImg = null;
      target.titleNameTv = null;
      target.closeImg = null;
      target.backImg = null;
      target.rightTv = null;
    }
  }
}
