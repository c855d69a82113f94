/*
 * Binds MyWalletActivity's back button, header, indicator and pager to its fields and returns an
 * unbinder that clears them. mBack and v_header are stored as plain View with no cast. The
 * indicator and pager go through castView, which throws if the found view is of another type. Each
 * lookup also throws if its id is missing from source.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131297102, "field 'mBack'");
    target.mBack = view;
    view = finder.findRequiredView(source, 2131298934, "field 'v_header'");
    target.v_header = view;
    view = finder.findRequiredView(source, 2131297616, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, 2131297616, "field 'magicIndicator'");
    view = finder.findRequiredView(source, 2131299004, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131299004, "field 'viewPager'");
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  protected static class ViewBinderUnbinder<T extends MyWalletActivity> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once; a second call throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mBack = null;
      target.v_header = null;
      target.magicIndicator = null;
      target.viewPager = null;
    }
  }
}
