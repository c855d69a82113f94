/*
 * Binds three views of MySubscribeActivity's layout to its title bar, indicator and pager fields,
 * and returns an unbinder that nulls them again. bind looks each view up in source by id. It fails
 * with an exception naming the field if a view is absent or of the wrong type, and otherwise
 * assigns it. The returned ViewBinderUnbinder holds the target until unbind is called once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MySubscribeActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.mine.MySubscribeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not found in source; the quoted text only names the
    // field in that error.
    view = finder.findRequiredView(source, 2131298497, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, 2131298497, "field 'mTitleBar'");
    view = finder.findRequiredView(source, 2131297616, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, 2131297616, "field 'magicIndicator'");
    view = finder.findRequiredView(source, 2131299004, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131299004, "field 'viewPager'");
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  protected static class ViewBinderUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.mine.MySubscribeActivity> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws rather than clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mTitleBar = null;
      target.magicIndicator = null;
      target.viewPager = null;
    }
  }
}
