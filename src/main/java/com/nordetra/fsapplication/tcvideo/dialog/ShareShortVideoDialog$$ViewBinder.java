/*
 * Binds the share dialog's views. bind looks up each view by resource id in source and stores it
 * in the matching package-visible field of the target. It returns an unbinder that later nulls
 * those same fields. If any id is missing from the layout, findRequiredView throws with the field
 * name in its message, so the layout and this list must change together.
 */
package com.nordetra.fsapplication.tcvideo.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ShareShortVideoDialog$$ViewBinder<T extends ShareShortVideoDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mShareToWechatFriend = finder.findRequiredView(source, R.id.share_v_shareToWechatFriend, "field 'mShareToWechatFriend'");
    target.mShareToWechat = finder.findRequiredView(source, R.id.share_v_shareToWechat, "field 'mShareToWechat'");
    target.mShareToWeibo = finder.findRequiredView(source, R.id.share_v_shareToWeibo, "field 'mShareToWeibo'");
    target.mShareToQQ = finder.findRequiredView(source, R.id.share_v_shareToQQ, "field 'mShareToQQ'");
    target.mShareToZone = finder.findRequiredView(source, R.id.share_v_shareToZone, "field 'mShareToZone'");
    target.mIntune = finder.findRequiredView(source, R.id.share_v_intune, "field 'mIntune'");
    target.mDownload = finder.findRequiredView(source, R.id.share_v_download, "field 'mDownload'");
    target.mCollect = finder.findRequiredView(source, R.id.share_v_collect, "field 'mCollect'");
    target.mReport = finder.findRequiredView(source, R.id.share_v_report, "field 'mReport'");
    target.mCopyLink = finder.findRequiredView(source, R.id.share_v_copy_link, "field 'mCopyLink'");
    target.mShield = finder.findRequiredView(source, R.id.share_v_shield, "field 'mShield'");
    // The collect icon is the only field typed as ImageView, so it is fetched as a View and then
    // cast. castView fails with the field name if the view has another type.
    view = finder.findRequiredView(source, R.id.share_v_collectVideoImage, "field 'mCollectVideoImage'");
    target.mCollectVideoImage = finder.castView(view, R.id.share_v_collectVideoImage, "field 'mCollectVideoImage'");
    target.mShareImage = finder.findRequiredView(source, R.id.share_v_share_image, "field 'mShareImage'");
    target.mCancel = finder.findRequiredView(source, R.id.share_v_cancel, "field 'mCancel'");
    return unbinder;
  }

  /** Creates a unbinder for the specified target. Override for custom implementations. */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs. Subclasses can extend unbindViews, while unbind itself is
   * final.
   */
  protected static class ViewUnbinder<T extends ShareShortVideoDialog> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears exactly the fields that bind set, so the dialog no longer references its views.
     */
    protected void unbindViews(T target) {
      target.mShareToWechatFriend = null;
      target.mShareToWechat = null;
      target.mShareToWeibo = null;
      target.mShareToQQ = null;
      target.mShareToZone = null;
      target.mIntune = null;
      target.mDownload = null;
      target.mCollect = null;
      target.mReport = null;
      target.mCopyLink = null;
      target.mShield = null;
      target.mCollectVideoImage = null;
      target.mShareImage = null;
      target.mCancel = null;
    }

    @Override
    public final void unbind() {
      T current = target;
      if (current == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(current);
      target = null;
    }
  }
}
