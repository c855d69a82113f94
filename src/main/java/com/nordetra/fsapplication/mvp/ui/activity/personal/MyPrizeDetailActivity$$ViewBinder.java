/*
 * Binds seven MyPrizeDetailActivity fields to views found in a source through ButterKnife's
 * Finder, and returns an Unbinder that sets the same seven fields back to null. Every lookup is
 * required, so the layout must contain every id or bind throws before the activity can use any
 * field.
 */
package com.nordetra.fsapplication.mvp.ui.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MyPrizeDetailActivity$$ViewBinder<T extends MyPrizeDetailActivity>
  implements ViewBinder<T>
{
  /**
   * Overridable factory; bind obtains its Unbinder from here.
   */
  protected MyPrizeDetailActivity$$ViewBinder.MyPrizeDetailUnbinder<T> createUnbinder(T target)
  {
    return new MyPrizeDetailActivity$$ViewBinder.MyPrizeDetailUnbinder<>(target);
  }
  
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MyPrizeDetailUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView; both name the field in their message.
    target.mPrizeNameNoImage = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131297915, "field 'mPrizeNameNoImage'"), 2131297915, "field 'mPrizeNameNoImage'"));
    // The field is typed as a plain View, so there is no castView step, and any view class with
    // this id is accepted.
    target.mHasImageContaienr = ((View)finder.findRequiredView(source, 2131297059, "field 'mHasImageContaienr'"));
    target.mPrizeImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131297912, "field 'mPrizeImage'"), 2131297912, "field 'mPrizeImage'"));
    target.mPrizeName = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131297914, "field 'mPrizeName'"), 2131297914, "field 'mPrizeName'"));
    target.mPrizeTime = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131297917, "field 'mPrizeTime'"), 2131297917, "field 'mPrizeTime'"));
    target.mReceiveWay = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131297916, "field 'mReceiveWay'"), 2131297916, "field 'mReceiveWay'"));
    target.mPrizeTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131297918, "field 'mPrizeTitle'"), 2131297918, "field 'mPrizeTitle'"));
    return unbinder;
  }
  
  protected static class MyPrizeDetailUnbinder<T extends MyPrizeDetailActivity>
    implements Unbinder
  {
    private T target;
    
    protected MyPrizeDetailUnbinder(T target) {
      this.target = target;
    }
    
    /**
     * This must clear the same fields that bind sets, so that no view stays referenced after
     * unbinding.
     */
    protected void unbindViews(T target) {
      target.mPrizeNameNoImage = null;
      target.mHasImageContaienr = null;
      target.mPrizeImage = null;
      target.mPrizeName = null;
      target.mPrizeTime = null;
      target.mReceiveWay = null;
      target.mPrizeTitle = null;
    }
    
    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind, because the first one clears target just below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      
      this.target = null;
    }
  }
}
