/*
 * Fills the three view fields of a MyCollectActivity by looking each one up through the Finder and
 * casting it, then returns an unbinder that later nulls those same fields. bind has to run before
 * the activity uses its views. The unbinder holds the target until unbind, and unbind works only
 * once: a second call finds the target gone and throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ViewBinder<T> {
  @CallSuper
  @Override
  @NonNull
  public Unbinder bind(@NonNull Finder finder, @NonNull T target, @Nullable Object source) {
    MyCollectBindingUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131298497, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, 2131298497, "field 'mTitleBar'");
    view = finder.findRequiredView(source, 2131297616, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, 2131297616, "field 'magicIndicator'");
    view = finder.findRequiredView(source, 2131299004, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131299004, "field 'viewPager'");
    return viewBinding;
  }

  /**
   * Subclasses can override this to return their own unbinder, for example one whose clearViews
   * also nulls extra fields.
   */
  protected MyCollectBindingUnbinder<T> createUnbinder(T target) {
    return new MyCollectBindingUnbinder<T>(target);
  }

  protected static class MyCollectBindingUnbinder<T extends MyCollectActivity> implements Unbinder {
    private T target;

    protected MyCollectBindingUnbinder(T target) {
      this.target = target;
    }

    protected void clearViews(T target) {
      target.mTitleBar = null;
      target.magicIndicator = null;
      target.viewPager = null;
    }

    @Override
    @CallSuper
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise pass a null target to clearViews.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference lets the activity be collected and marks this unbinder as spent.
      this.target = null;
    }
  }
}
