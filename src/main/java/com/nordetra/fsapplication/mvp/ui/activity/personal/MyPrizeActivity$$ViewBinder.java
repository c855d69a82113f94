/*
 * Binds MyPrizeActivity's indicator, pager and title bar fields to views found in a source through
 * ButterKnife's Finder, and returns an Unbinder that later sets those same three fields back to
 * null. bind must run before the activity reads the fields, and unbind may run only once
 * afterwards.
 */
package com.nordetra.fsapplication.mvp.ui.activity.personal;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyPrizeActivity$$ViewBinder<T extends MyPrizeActivity>
  implements ViewBinder<T>
{
  /**
   * Kept as an overridable factory so a subclass can supply its own Unbinder; bind gets its
   * unbinder from here.
   */
  protected MyPrizeActivity$$ViewBinder.MyPrizeActivityUnbinder<T> createUnbinder(T target)
  {
    return new MyPrizeActivity$$ViewBinder.MyPrizeActivityUnbinder<>(target);
  }
  
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MyPrizeActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is not found in the source, and castView throws when the
    // view is not of the field's type, so a layout mismatch fails here rather than later as a null
    // field.
    target.magicIndicator = ((MagicIndicator)finder.castView((View)finder.findRequiredView(source, 2131297616, "field 'magicIndicator'"), 2131297616, "field 'magicIndicator'"));
    target.viewPager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, 2131299004, "field 'viewPager'"), 2131299004, "field 'viewPager'"));
    target.mTitleBar = ((TitleBar)finder.castView((View)finder.findRequiredView(source, 2131298497, "field 'mTitleBar'"), 2131298497, "field 'mTitleBar'"));
    return unbinder;
  }
  
  protected static class MyPrizeActivityUnbinder<T extends MyPrizeActivity>
    implements Unbinder
  {
    private T target;
    
    protected MyPrizeActivityUnbinder(T target) {
      this.target = target;
    }
    
    protected void unbindViews(T target) {
      target.magicIndicator = null;
      target.viewPager = null;
      target.mTitleBar = null;
    }
    
    @Override
    public final void unbind() {
      T target = this.target;
      // A second call fails at this check, because the first call clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      
      // Dropping the reference means the unbinder no longer holds the activity once its views are
      // released.
      this.target = null;
    }
  }
}
