/*
 * Wires the two share buttons to InviteFriendFragment.onViewClicked, and stores no views on the
 * fragment. Each button is found by id and given a DebouncingOnClickListener, which drops a click
 * that follows another too closely. The button is kept on the ViewUnbinder so that unbind can
 * detach its listener. Unbind works once, and a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class InviteFriendFragment$$ViewBinder<T extends InviteFriendFragment> implements ViewBinder<T> {
  protected InviteFriendFragment$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new InviteFriendFragment$$ViewBinder.ViewUnbinder(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InviteFriendFragment$$ViewBinder.ViewUnbinder viewBinding = this.createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.wechat_button, "method 'onViewClicked'");
    viewBinding.wechatButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners pass on the clicked view itself, so onViewClicked tells the buttons apart
        // by its id.
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.qq_button, "method 'onViewClicked'");
    viewBinding.qqButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return viewBinding;
  }

  protected static class ViewUnbinder<T extends InviteFriendFragment> implements Unbinder {
    private T target;

    /**
     * Kept only so that releaseViews can clear the click listener; it is set during bind.
     */
    View wechatButton;

    View qqButton;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      this.wechatButton.setOnClickListener(null);
      this.qqButton.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.releaseViews(this.target);
        this.target = null;
      }
    }
  }
}
