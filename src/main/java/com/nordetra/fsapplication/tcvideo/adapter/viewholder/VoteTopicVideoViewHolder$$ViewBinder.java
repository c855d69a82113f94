/*
 * Connects VoteTopicVideoViewHolder to its row layout. bind finds eleven views by ID, casts each
 * one to its field's type and stores it. It then returns an unbinder that can later set the same
 * eleven fields to null. Calling unbind a second time on that unbinder throws
 * IllegalStateException.
 */
package com.nordetra.fsapplication.tcvideo.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class VoteTopicVideoViewHolder$$ViewBinder<T extends VoteTopicVideoViewHolder> implements ViewBinder<T> {
  /**
   * Being protected, this method can be overridden by a subclass to return a different unbinder.
   */
  protected VoteTopicVideoUnbinder<T> createUnbinder(T target) {
    return new VoteTopicVideoUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if every lookup succeeds,
    // because an exception from any line below leaves bind early.
    VoteTopicVideoUnbinder<T> unbinder = createUnbinder(target);
    // Each line passes the same ID and field-name text twice: once to findRequiredView and once to
    // castView. That way the description given to either step names the field concerned.
    target.mVideoCover = finder.castView(finder.<ImageView>findRequiredView( source, R.id.video_cover, "field 'mVideoCover'"), R.id.video_cover, "field 'mVideoCover'");
    target.mVideoContent = finder.castView(finder.<TextView>findRequiredView( source, R.id.item_topic_content, "field 'mVideoContent'"), R.id.item_topic_content, "field 'mVideoContent'");
    target.mUserAvatar = finder.castView(finder.<ImageView>findRequiredView( source, R.id.item_topic_user_avatar, "field 'mUserAvatar'"), R.id.item_topic_user_avatar, "field 'mUserAvatar'");
    target.mUserName = finder.castView(finder.<TextView>findRequiredView( source, R.id.item_topic_user_name, "field 'mUserName'"), R.id.item_topic_user_name, "field 'mUserName'");
    target.mUserGender = finder.castView(finder.<ImageView>findRequiredView( source, R.id.item_topic_user_gender, "field 'mUserGender'"), R.id.item_topic_user_gender, "field 'mUserGender'");
    // The rank icon and the rank number are both bound here. The holder shows one or the other
    // depending on the row's position.
    target.mTopIcon = finder.castView(finder.<ImageView>findRequiredView( source, R.id.top_icon, "field 'mTopIcon'"), R.id.top_icon, "field 'mTopIcon'");
    target.mTopText = finder.castView(finder.<TextView>findRequiredView( source, R.id.top_num, "field 'mTopText'"), R.id.top_num, "field 'mTopText'");
    target.mCommentIcon = finder.castView(finder.<ImageView>findRequiredView( source, R.id.item_topic_comment_icon, "field 'mCommentIcon'"), R.id.item_topic_comment_icon, "field 'mCommentIcon'");
    target.mCommentText = finder.castView(finder.<TextView>findRequiredView( source, R.id.item_topic_comment_txt, "field 'mCommentText'"), R.id.item_topic_comment_txt, "field 'mCommentText'");
    target.mPraiseIcon = finder.castView(finder.<ImageView>findRequiredView( source, R.id.item_topic_praise_icon, "field 'mPraiseIcon'"), R.id.item_topic_praise_icon, "field 'mPraiseIcon'");
    target.mPraiseText = finder.castView(finder.<TextView>findRequiredView( source, R.id.item_topic_praise_txt, "field 'mPraiseText'"), R.id.item_topic_praise_txt, "field 'mPraiseText'");
    return unbinder;
  }

  protected static class VoteTopicVideoUnbinder<T extends VoteTopicVideoViewHolder> implements Unbinder {
    private T target;

    protected VoteTopicVideoUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears exactly the fields that bind set, so the holder no longer refers to the row's views.
     */
    protected void clearFields(T target) {
      target.mVideoCover = null;
      target.mVideoContent = null;
      target.mUserAvatar = null;
      target.mUserName = null;
      target.mUserGender = null;
      target.mTopIcon = null;
      target.mTopText = null;
      target.mCommentIcon = null;
      target.mCommentText = null;
      target.mPraiseIcon = null;
      target.mPraiseText = null;
    }

    @Override public final void unbind() {
      // target serves as the already-unbound flag. It is set to null after clearing, so a repeated
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
