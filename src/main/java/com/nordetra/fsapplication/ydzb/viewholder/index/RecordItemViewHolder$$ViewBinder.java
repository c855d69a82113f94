/*
 * Binds the view fields of a RecordItemViewHolder to views found in a source by resource ID, and
 * returns an Unbinder that sets the same fields back to null. bind creates the releaser first and
 * then fills each field in turn; unbind may be called only once.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import com.nordetra.fsapplication.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RecordItemViewHolder$$ViewBinder<T extends RecordItemViewHolder> implements ViewBinder<T> {
  /**
   * Keeps the target until unbind so its fields can be cleared; clearFields is protected and can
   * be overridden to clear further fields.
   */
  protected static class BindingReleaser<T extends RecordItemViewHolder> implements Unbinder {
    private T target;

    protected BindingReleaser(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call set the target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference means the releaser no longer keeps the holder reachable.
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mCover = null;
      target.mTitle = null;
      target.mAvatar = null;
      target.mGender = null;
      target.mHostName = null;
      target.mViewCount = null;
      target.mCardView = null;
      target.userLayout = null;
      target.tagLayout = null;
      target.tag1 = null;
      target.tag2 = null;
      target.tag3 = null;
      target.tvTime = null;
      target.liveType = null;
    }
  }

  protected BindingReleaser<T> createUnbinder(T target) {
    return new BindingReleaser<T>(target);
  }
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BindingReleaser<T> releaser = createUnbinder(target);
    // findRequiredView throws an exception naming the field when the ID is absent. castView
    // converts the view to the field's declared type and fails if the type does not match.
    target.mCover = finder.castView(finder.findRequiredView(source, R.id.iv_live_review_cover, "field 'mCover'"), R.id.iv_live_review_cover, "field 'mCover'");
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.tv_live_review_title, "field 'mTitle'"), R.id.tv_live_review_title, "field 'mTitle'");
    target.mAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_live_review_host, "field 'mAvatar'"), R.id.iv_live_review_host, "field 'mAvatar'");
    target.mGender = finder.castView(finder.findRequiredView(source, R.id.iv_live_review_host_gender, "field 'mGender'"), R.id.iv_live_review_host_gender, "field 'mGender'");
    target.mHostName = finder.castView(finder.findRequiredView(source, R.id.tv_live_review_host_name, "field 'mHostName'"), R.id.tv_live_review_host_name, "field 'mHostName'");
    target.mViewCount = finder.castView(finder.findRequiredView(source, R.id.tv_live_review_viewer_count, "field 'mViewCount'"), R.id.tv_live_review_viewer_count, "field 'mViewCount'");
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    target.mCardView = finder.findRequiredView(source, R.id.card_view, "field 'mCardView'");
    target.userLayout = finder.findRequiredView(source, R.id.user_view, "field 'userLayout'");
    target.tagLayout = finder.findRequiredView(source, R.id.tag_layout, "field 'tagLayout'");
    target.tag1 = finder.castView(finder.findRequiredView(source, R.id.tag1, "field 'tag1'"), R.id.tag1, "field 'tag1'");
    target.tag2 = finder.castView(finder.findRequiredView(source, R.id.tag2, "field 'tag2'"), R.id.tag2, "field 'tag2'");
    target.tag3 = finder.castView(finder.findRequiredView(source, R.id.tag3, "field 'tag3'"), R.id.tag3, "field 'tag3'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_live_time, "field 'tvTime'"), R.id.tv_live_time, "field 'tvTime'");
    target.liveType = finder.findRequiredView(source, R.id.iv_live_type, "field 'liveType'");
    return releaser;
  }
}
