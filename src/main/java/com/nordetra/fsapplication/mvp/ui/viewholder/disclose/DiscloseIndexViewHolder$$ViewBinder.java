/*
 * Binds the holder's ButterKnife fields. bind finds each required view by id in source, casts it
 * to the field's type and assigns it. It then returns an unbinder that nulls those same fields.
 * findRequiredView throws when an id is missing, and castView throws when the view has the wrong
 * type; both quote the field name in the message. The holder's video, voice and grid views are not
 * part of this set.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class DiscloseIndexViewHolder$$ViewBinder<T extends DiscloseIndexViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first because it only keeps a reference to target, so it does not depend on how many
    // fields get assigned.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // Typed fields go through castView, so a layout view of the wrong class fails here at bind
    // time rather than later at use.
    target.mUserAvatar = finder.castView(finder.<View>findRequiredView(source, R.id.head, "field 'mUserAvatar'"), R.id.head, "field 'mUserAvatar'");
    target.mGender = finder.castView(finder.<View>findRequiredView(source, R.id.gender, "field 'mGender'"), R.id.gender, "field 'mGender'");
    target.mUserName = finder.castView(finder.<View>findRequiredView(source, R.id.user_name, "field 'mUserName'"), R.id.user_name, "field 'mUserName'");
    target.mLevel = finder.castView(finder.<View>findRequiredView(source, R.id.level, "field 'mLevel'"), R.id.level, "field 'mLevel'");
    target.mDiscloseTime = finder.castView(finder.<View>findRequiredView(source, R.id.time, "field 'mDiscloseTime'"), R.id.time, "field 'mDiscloseTime'");
    // Fields declared as plain View need no cast, so findRequiredView's result is assigned
    // directly.
    target.mAttention = finder.findRequiredView(source, R.id.attention, "field 'mAttention'");
    target.mCancelAttention = finder.findRequiredView(source, R.id.cancel_attention, "field 'mCancelAttention'");
    target.mContent = finder.castView(finder.<View>findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
    target.mCommentNum = finder.castView(finder.<View>findRequiredView(source, R.id.imag_num, "field 'mCommentNum'"), R.id.imag_num, "field 'mCommentNum'");
    target.mLoveNum = finder.castView(finder.<View>findRequiredView(source, R.id.love_num, "field 'mLoveNum'"), R.id.love_num, "field 'mLoveNum'");
    target.mItemDivider = finder.findRequiredView(source, R.id.item_divider, "field 'mItemDivider'");
    target.headLayout = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    target.bottomLayout = finder.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
    target.tagLayout = finder.findRequiredView(source, R.id.tag_layout, "field 'tagLayout'");
    target.tag1 = finder.castView(finder.<View>findRequiredView(source, R.id.tag1, "field 'tag1'"), R.id.tag1, "field 'tag1'");
    target.tag2 = finder.castView(finder.<View>findRequiredView(source, R.id.tag2, "field 'tag2'"), R.id.tag2, "field 'tag2'");
    target.tag3 = finder.castView(finder.<View>findRequiredView(source, R.id.tag3, "field 'tag3'"), R.id.tag3, "field 'tag3'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  /**
   * Simple unbinder that holds a reference to target and nullifies its fields when unbind called.
   */
  protected static class ViewBinderUnbinder<T extends DiscloseIndexViewHolder> implements 
      Unbinder {
    /**
     * Set to null by the first unbind; that null marks the bindings as already cleared.
     */
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls exactly the fields that bind assigned, dropping the holder's references to the row's
     * views.
     */
    protected void clearFields(T target) {
      target.mUserAvatar = null;
      target.mGender = null;
      target.mUserName = null;
      target.mLevel = null;
      target.mDiscloseTime = null;
      target.mAttention = null;
      target.mCancelAttention = null;
      target.mContent = null;
      target.mCommentNum = null;
      target.mLoveNum = null;
      target.mItemDivider = null;
      target.headLayout = null;
      target.bottomLayout = null;
      target.tagLayout = null;
      target.tag1 = null;
      target.tag2 = null;
      target.tag3 = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one left target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
