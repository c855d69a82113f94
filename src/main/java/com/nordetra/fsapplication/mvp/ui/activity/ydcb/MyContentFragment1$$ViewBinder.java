/*
 * Binds the magic indicator and view pager of a MyContentFragment1 and returns an Unbinder that
 * later clears them. bind looks up each view by id through the Finder, casts it to its field type
 * and assigns it on the target. The field name in the message identifies a missing view. The
 * Unbinder keeps the target until its single unbind call.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyContentFragment1$$ViewBinder<T extends MyContentFragment1> implements ViewBinder<T> {

  protected MyContentFragment1Unbinder<T> createUnbinder(T finder) {
    return new MyContentFragment1Unbinder(finder);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MyContentFragment1Unbinder<T> unbinder = createUnbinder(target);

    target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field \'magicIndicator\'"), R.id.magic_indicator, "field \'magicIndicator\'");
    target.mPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager, "field \'mPager\'"), R.id.pager, "field \'mPager\'");

    return unbinder;
  }

  protected static class MyContentFragment1Unbinder<T extends MyContentFragment1> implements Unbinder {
    private T target;

    protected MyContentFragment1Unbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target was nulled by the first.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.magicIndicator = null;
      target.mPager = null;
    }
  }
}
