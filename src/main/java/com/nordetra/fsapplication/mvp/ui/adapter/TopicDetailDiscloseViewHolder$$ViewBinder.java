/*
 * Connects the seventeen annotated view fields of a TopicDetailDiscloseViewHolder to the views of
 * its row, and later clears them. bind looks up each field's view by resource id in source. Where
 * the field type is narrower than View, it casts the view, then assigns it and returns an Unbinder
 * that holds the target. unbind nulls the same fields and drops the target, so each bind is
 * matched by at most one unbind.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TopicDetailDiscloseViewHolder$$ViewBinder<T extends TopicDetailDiscloseViewHolder> implements ViewBinder<T> {

  /**
   * This is a separate protected step so that a subclass binder can return its own BindingUnbinder
   * subclass.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. The quoted string names the field for the error
    // Finder raises when a required id is not found in source or the view cannot be cast to the
    // field's type.
    BindingUnbinder<T> unbinder = createUnbinder(target);
    target.mUserAvatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'mUserAvatar'"), R.id.avatar, "field 'mUserAvatar'");
    target.mGender = finder.castView(finder.findRequiredView(source, R.id.gender_flag, "field 'mGender'"), R.id.gender_flag, "field 'mGender'");
    target.mUserName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'mUserName'"), R.id.user_name, "field 'mUserName'");
    target.mLevel = finder.castView(finder.findRequiredView(source, R.id.level, "field 'mLevel'"), R.id.level, "field 'mLevel'");
    target.mDiscloseTime = finder.castView(finder.findRequiredView(source, R.id.time, "field 'mDiscloseTime'"), R.id.time, "field 'mDiscloseTime'");
    // mAttention, mCancelAttention, mItemDivider and the three layout fields are plain View
    // fields, so they skip castView.
    target.mAttention = finder.findRequiredView(source, R.id.add_attention, "field 'mAttention'");
    target.mCancelAttention = finder.findRequiredView(source, R.id.cancel_attention_text, "field 'mCancelAttention'");
    target.mContent = finder.castView(finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
    target.mCommentNum = finder.castView(finder.findRequiredView(source, R.id.comment_num, "field 'mCommentNum'"), R.id.comment_num, "field 'mCommentNum'");
    target.mLoveNum = finder.castView(finder.findRequiredView(source, R.id.love_num, "field 'mLoveNum'"), R.id.love_num, "field 'mLoveNum'");
    target.mItemDivider = finder.findRequiredView(source, R.id.divider, "field 'mItemDivider'");
    target.headLayout = finder.findRequiredView(source, R.id.head, "field 'headLayout'");
    target.bottomLayout = finder.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
    target.tagLayout = finder.findRequiredView(source, R.id.tag_area, "field 'tagLayout'");
    target.tag1 = finder.castView(finder.findRequiredView(source, R.id.tag1, "field 'tag1'"), R.id.tag1, "field 'tag1'");
    target.tag2 = finder.castView(finder.findRequiredView(source, R.id.tag2, "field 'tag2'"), R.id.tag2, "field 'tag2'");
    target.tag3 = finder.castView(finder.findRequiredView(source, R.id.tag3, "field 'tag3'"), R.id.tag3, "field 'tag3'");
    return unbinder;
  }

  protected static class BindingUnbinder<T extends TopicDetailDiscloseViewHolder> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    /**
     * This clears exactly the fields that bind assigned. The holder's player and audio fields are
     * set in TopicDetailDiscloseViewHolder itself and are not touched here.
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
      // A second unbind throws IllegalStateException because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
