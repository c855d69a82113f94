/*
 * Binds InviteAnswerActivity's views by resource id and routes the back view's clicks to onBack.
 * It returns an Unbinder that later nulls those fields and removes the listener. bind needs the
 * activity's layout already in place, because findRequiredView is asked for each id. The Unbinder
 * keeps the back view so it can detach the listener, and it can be unbound only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.SlidingScaleTabLayout;

public class InviteAnswerActivity$$ViewBinder<T extends InviteAnswerActivity> implements ViewBinder<T> {
  protected InviteAnswerUnbinder<T> createUnbinder(T target) {
    return new InviteAnswerUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InviteAnswerUnbinder<T> unbinder = createUnbinder(target);
    // castView checks that the found view fits the field's type; the quoted text names the field
    // in any failure message.
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.mTab = finder.castView(finder.findRequiredView(source, R.id.mTab, "field 'mTab'"), R.id.mTab, "field 'mTab'");
    target.tagLayout = finder.findRequiredView(source, R.id.tagLayout, "field 'tagLayout'");
    // The back view is kept on the unbinder rather than the activity, so clearBindings can still
    // reach it to drop the listener.
    unbinder.backView = finder.findRequiredView(source, R.id.backView, "method 'onBack'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    return unbinder;
  }

  protected static class InviteAnswerUnbinder<T extends InviteAnswerActivity> implements Unbinder {
    private T target;

    View backView;

    protected InviteAnswerUnbinder(T target) {
      this.target = target;
    }

    protected void clearBindings(T target) {
      target.viewPager = null;
      target.mTab = null;
      target.tagLayout = null;

      backView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }
  }
}
