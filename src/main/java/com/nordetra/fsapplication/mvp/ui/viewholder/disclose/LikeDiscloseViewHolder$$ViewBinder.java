/*
 * Looks up each required view by resource id in the given source, casts it, and stores it in the
 * matching field of the holder. bind returns an unbinder that later sets those same fields back to
 * null. The unbinder keeps the target only until unbind, so a second unbind on the same unbinder
 * throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

/**
 * Binds the annotated views of a {@link LikeDiscloseViewHolder} and clears them again on unbind.
 *
 * @param <T> The view holder type to bind.
 */
public class LikeDiscloseViewHolder$$ViewBinder<T extends LikeDiscloseViewHolder>
    implements ViewBinder<T> {
  /**
   * Protected factory that bind calls before any lookup; a subclass overriding it together with
   * clearFields could clear more fields than these.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;

    // If the id is not found in source, findRequiredView fails and uses this field description in
    // its error, so a layout missing any of these ids breaks binding here.
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
    view = finder.findRequiredView(source, R.id.gender, "field 'mGender'");
    target.mGender = finder.castView(view, R.id.gender, "field 'mGender'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.level, "field 'mLevel'");
    target.mLevel = finder.castView(view, R.id.level, "field 'mLevel'");
    view = finder.findRequiredView(source, R.id.disclose_time, "field 'mDiscloseTime'");
    target.mDiscloseTime = finder.castView(view, R.id.disclose_time, "field 'mDiscloseTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.comment_num, "field 'mCommentNum'");
    target.mCommentNum = finder.castView(view, R.id.comment_num, "field 'mCommentNum'");
    view = finder.findRequiredView(source, R.id.love_num, "field 'mLoveNum'");
    target.mLoveNum = finder.castView(view, R.id.love_num, "field 'mLoveNum'");
    view = finder.findRequiredView(source, R.id.item_divider, "field 'mItemDivider'");
    // The divider is stored as a plain View, so it needs no castView step.
    target.mItemDivider = view;

    return unbinder;
  }

  protected static class ViewHolderUnbinder<T extends LikeDiscloseViewHolder>
      implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Must null exactly the fields that bind assigns; a field added to bind needs a matching line
     * here, or the holder keeps a reference to the old view.
     */
    protected void clearFields(T target) {
      target.mUserAvatar = null;
      target.mGender = null;
      target.mUserName = null;
      target.mLevel = null;
      target.mDiscloseTime = null;
      target.mContent = null;
      target.mCommentNum = null;
      target.mLoveNum = null;
      target.mItemDivider = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is cleared only after clearFields, so a repeated unbind reaches this null check
      // and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
