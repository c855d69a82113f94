/*
 * Butter Knife binder that wires EditInfoActivity to its inflated layout. bind looks up seven
 * required views and stores them in the activity's fields. It then attaches a debounced click
 * listener to six more views, and each listener forwards to target.onViewClick. bind returns a
 * ViewUnbinder that holds those six clickable views, so unbind can later null the activity's
 * fields and remove the listeners. createUnbinder is the hook that makes the unbinder; a subclass
 * can override it to add its own clearing.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.CircleImageView;

public class EditInfoActivity$$ViewBinder<T extends EditInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clickable views can be stored on it as they
    // are found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the field if the id is missing from the layout.
    // castView then casts the result to the field's declared type, for example CircleImageView for
    // ivUserImg.
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.ivUserImg = finder.castView(finder.findRequiredView(source, R.id.iv_user_img, "field 'ivUserImg'"), R.id.iv_user_img, "field 'ivUserImg'");
    target.tvGender = finder.castView(finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'"), R.id.tv_gender, "field 'tvGender'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.mBindWeixin = finder.castView(finder.findRequiredView(source, R.id.iv_bind_weixin, "field 'mBindWeixin'"), R.id.iv_bind_weixin, "field 'mBindWeixin'");
    target.mBindWeibo = finder.castView(finder.findRequiredView(source, R.id.iv_bind_weibo, "field 'mBindWeibo'"), R.id.iv_bind_weibo, "field 'mBindWeibo'");
    target.mBindQQ = finder.castView(finder.findRequiredView(source, R.id.iv_bind_qq, "field 'mBindQQ'"), R.id.iv_bind_qq, "field 'mBindQQ'");
    // Clickable views go on the unbinder rather than the activity because unbind needs them to
    // detach the listeners, and the activity has no fields for them.
    unbinder.nicknameView = finder.findRequiredView(source, R.id.nickname_view, "method 'onViewClick'");
    // The debouncing listener drops a click that arrives before an earlier click on any such
    // listener has been handled, so a fast double tap opens only one screen or dialog.
    unbinder.nicknameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    unbinder.avatarView = finder.findRequiredView(source, R.id.avatar_view, "method 'onViewClick'");
    unbinder.avatarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    unbinder.genderView = finder.findRequiredView(source, R.id.gender_view, "method 'onViewClick'");
    unbinder.genderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    unbinder.phoneView = finder.findRequiredView(source, R.id.phone_view, "method 'onViewClick'");
    unbinder.phoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    unbinder.moreInfoView = finder.findRequiredView(source, R.id.iv_more_info, "method 'onViewClick'");
    unbinder.moreInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    unbinder.destroyAccountView = finder.findRequiredView(source, R.id.tvDestroyAccount, "method 'onViewClick'");
    unbinder.destroyAccountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Holds the target and the six click-source views between bind and unbind.
   */
  protected static class ViewUnbinder<T extends EditInfoActivity> implements Unbinder {
    private T target;

    View nicknameView;

    View avatarView;

    View genderView;

    View phoneView;

    View moreInfoView;

    View destroyAccountView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls the seven activity fields, then removes the six listeners so the views no longer
     * reference the target through the anonymous listeners.
     */
    protected void clearViews(T target) {
        target.tvUserName = null;
        target.ivUserImg = null;
        target.tvGender = null;
        target.tvPhone = null;
        target.mBindWeixin = null;
        target.mBindWeibo = null;
        target.mBindQQ = null;
      nicknameView.setOnClickListener(null);
      avatarView.setOnClickListener(null);
      genderView.setOnClickListener(null);
      phoneView.setOnClickListener(null);
      moreInfoView.setOnClickListener(null);
      destroyAccountView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // A null target doubles as the "already unbound" flag, so a second unbind call throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }
  }
}
