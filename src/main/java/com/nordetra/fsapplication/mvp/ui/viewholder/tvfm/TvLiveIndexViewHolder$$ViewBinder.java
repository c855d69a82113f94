/*
 * Binds nine view fields of a TvLiveIndexViewHolder, the time text among them, to the views under
 * fixed ids, and returns an unbinder that nulls all nine. bind creates HolderUnbinder first and
 * then fills the fields one by one. unbind clears them once and throws if called again.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.tvfm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TvLiveIndexViewHolder$$ViewBinder<T extends TvLiveIndexViewHolder> implements ViewBinder<T> {
  protected TvLiveIndexViewHolder$$ViewBinder.HolderUnbinder<T> createUnbinder(T target) {
    return new TvLiveIndexViewHolder$$ViewBinder.HolderUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TvLiveIndexViewHolder$$ViewBinder.HolderUnbinder<T> unbinder = this.createUnbinder(target);
    // findRequiredView fails with the quoted description if no view has the id; castView fails if
    // the view is not the expected type.
    target.mTitle = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131298711, "field 'mTitle'"), 2131298711, "field 'mTitle'"));
    target.mCover = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, 2131298710, "field 'mCover'"), 2131298710, "field 'mCover'"));
    // The live, preview and record views are plain View fields, so they skip castView.
    target.mLiveView = (View)finder.findRequiredView(source, 2131297477, "field 'mLiveView'");
    target.mPreviewView = (View)finder.findRequiredView(source, 2131297907, "field 'mPreviewView'");
    target.mRecordView = (View)finder.findRequiredView(source, 2131298040, "field 'mRecordView'");
    target.mPlayIcon = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, 2131297844, "field 'mPlayIcon'"), 2131297844, "field 'mPlayIcon'"));
    target.mLiveMember = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131297464, "field 'mLiveMember'"), 2131297464, "field 'mLiveMember'"));
    target.mTagText = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131298437, "field 'mTagText'"), 2131298437, "field 'mTagText'"));
    // tvTime is bound last, and its id must be present in the layout like every other.
    target.tvTime = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131298835, "field 'tvTime'"), 2131298835, "field 'tvTime'"));
    return unbinder;
  }

  protected static class HolderUnbinder<T extends TvLiveIndexViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Marked final so subclasses change what is cleared only through clearFields, not the
     * once-only check.
     */
    @Override
    public final void unbind() {
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.clearFields(this.target);
        this.target = null;
      }
    }

    /**
     * Must list every field that bind sets; a field left out keeps its view reference after
     * unbind.
     */
    protected void clearFields(T target) {
      target.mTitle = null;
      target.mCover = null;
      target.mLiveView = null;
      target.mPreviewView = null;
      target.mRecordView = null;
      target.mPlayIcon = null;
      target.mLiveMember = null;
      target.mTagText = null;
      target.tvTime = null;
    }
  }
}
