/*
 * Fills six view fields of a news page activity by looking each one up by its layout id in the
 * given source and casting it to the field's type, then returns an unbinder tied to that activity.
 * Calling unbind on that unbinder sets the same six fields back to null and drops its reference,
 * so a second call throws instead of clearing again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class NewsPageActivity$$ViewBinder<T extends NewsPageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required, so a layout missing one of these ids fails binding here, and the
    // quoted field name appears in the error instead of a null field being left behind.
    target.mNewsReporterTxt = finder.castView(finder.findRequiredView(source, R.id.newsReporterTxt, "field 'mNewsReporterTxt'"), R.id.newsReporterTxt, "field 'mNewsReporterTxt'");
    target.mFontImage = finder.castView(finder.findRequiredView(source, R.id.fontImage, "field 'mFontImage'"), R.id.fontImage, "field 'mFontImage'");
    target.mUserName = finder.castView(finder.findRequiredView(source, R.id.userName, "field 'mUserName'"), R.id.userName, "field 'mUserName'");
    target.mUserImage = finder.castView(finder.findRequiredView(source, R.id.userImage, "field 'mUserImage'"), R.id.userImage, "field 'mUserImage'");
    target.mCoin = finder.castView(finder.findRequiredView(source, R.id.coin, "field 'mCoin'"), R.id.coin, "field 'mCoin'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends NewsPageActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mNewsReporterTxt = null;
      target.mFontImage = null;
      target.mUserName = null;
      target.mUserImage = null;
      target.mCoin = null;
      target.titleBar = null;
    }

    @Override
    public final void unbind() {
      // The stored target doubles as the "already unbound" flag because it is cleared after the
      // fields, which makes unbind single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
