/*
 * Binds the title, play icon and duration views of a TvFmProgramViewHolder under fixed ids. It
 * returns an unbinder that nulls the three fields on its first unbind and throws on any later one.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.tvfm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TvFmProgramViewHolder$$ViewBinder<T extends TvFmProgramViewHolder> implements ViewBinder<T> {
  protected TvFmProgramViewHolder$$ViewBinder.HolderUnbinder<T> createUnbinder(T target) {
    return new TvFmProgramViewHolder$$ViewBinder.HolderUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup; if a lookup throws, it is never returned.
    TvFmProgramViewHolder$$ViewBinder.HolderUnbinder<T> unbinder = this.createUnbinder(target);
    target.mProgramTitle = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131297928, "field 'mProgramTitle'"), 2131297928, "field 'mProgramTitle'"));
    target.mPlayIcon = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, 2131297926, "field 'mPlayIcon'"), 2131297926, "field 'mPlayIcon'"));
    target.mPlayDuration = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131297925, "field 'mPlayDuration'"), 2131297925, "field 'mPlayDuration'"));
    return unbinder;
  }

  /**
   * Keeps a reference to the holder only until unbind.
   */
  protected static class HolderUnbinder<T extends TvFmProgramViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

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
     * Nulls the three view fields so the holder no longer references them.
     */
    protected void clearFields(T target) {
      target.mProgramTitle = null;
      target.mPlayIcon = null;
      target.mPlayDuration = null;
    }
  }
}
