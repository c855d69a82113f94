/*
 * Wires eight view fields of a SearchTvLiveViewHolder to the views found under fixed ids in a
 * source, and returns an unbinder that later nulls the same fields. bind creates the unbinder
 * first and then fills each field in turn. HolderUnbinder keeps the target until unbind clears its
 * fields, and any later unbind call throws.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SearchTvLiveViewHolder$$ViewBinder<T extends SearchTvLiveViewHolder> implements ViewBinder<T> {
  /**
   * Protected factory so a subclass can supply its own HolderUnbinder, for example one whose
   * clearFields also nulls extra fields.
   */
  protected SearchTvLiveViewHolder$$ViewBinder.HolderUnbinder<T> createUnbinder(T target) {
    return new SearchTvLiveViewHolder$$ViewBinder.HolderUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SearchTvLiveViewHolder$$ViewBinder.HolderUnbinder<T> unbinder = this.createUnbinder(target);
    // findRequiredView fails with the quoted field description in its message when no view has the
    // id. castView fails the same way when the view is not a TextView, so a layout lacking this
    // view stops binding here.
    target.mTitle = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131298711, "field 'mTitle'"), 2131298711, "field 'mTitle'"));
    target.mCover = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, 2131298710, "field 'mCover'"), 2131298710, "field 'mCover'"));
    // The live, preview and record fields are plain View, so they need no castView step.
    target.mLiveView = (View)finder.findRequiredView(source, 2131297477, "field 'mLiveView'");
    target.mPreviewView = (View)finder.findRequiredView(source, 2131297907, "field 'mPreviewView'");
    target.mRecordView = (View)finder.findRequiredView(source, 2131298040, "field 'mRecordView'");
    target.mPlayIcon = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, 2131297844, "field 'mPlayIcon'"), 2131297844, "field 'mPlayIcon'"));
    target.mLiveMember = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131297464, "field 'mLiveMember'"), 2131297464, "field 'mLiveMember'"));
    target.mTagText = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131298437, "field 'mTagText'"), 2131298437, "field 'mTagText'"));
    return unbinder;
  }

  protected static class HolderUnbinder<T extends SearchTvLiveViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second unbind throws instead
      // of silently doing nothing.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.clearFields(this.target);
        this.target = null;
      }
    }

    /**
     * Must list every field that bind sets; a field left out here keeps its view reference after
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
    }
  }
}
