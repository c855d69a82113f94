/*
 * Wires the news page activity's view fields to their layout views and clears them again. bind
 * looks up each required view by resource id through the Finder, casts it to the field's type and
 * assigns it, then returns an unbinder holding the target. Calling unbind nulls all nine fields
 * and drops the target, so a second unbind fails.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class WebNewsPageActivity$$ViewBinder<T extends WebNewsPageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own ViewUnbinder; it is made
    // before the lookups and returned once all fields are set.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout; the
    // quoted field name goes into that error message.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.news_reporter, "field 'mNewsReporterTxt'");
    target.mNewsReporterTxt = finder.castView(view, R.id.news_reporter, "field 'mNewsReporterTxt'");
    view = finder.findRequiredView(source, R.id.font_icon, "field 'mFontImage'");
    target.mFontImage = finder.castView(view, R.id.font_icon, "field 'mFontImage'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'mUserImage'");
    target.mUserImage = finder.castView(view, R.id.user_img, "field 'mUserImage'");
    view = finder.findRequiredView(source, R.id.coin, "field 'mCoin'");
    target.mCoin = finder.castView(view, R.id.coin, "field 'mCoin'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends WebNewsPageActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call fails here instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Sets every bound field back to null so the activity holds no references to its views after
     * unbind.
     */
    protected void clearViews(T target) {
      target.mContainer = null;
      target.mWebView = null;
      target.progressBar = null;
      target.mNewsReporterTxt = null;
      target.mFontImage = null;
      target.mUserName = null;
      target.mUserImage = null;
      target.mCoin = null;
      target.titleBar = null;
    }
  }
}
