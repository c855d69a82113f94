/*
 * Binds the start time, title, play icon and play-state views of a TvProgramViewHolder to views
 * under fixed ids. It returns an unbinder that nulls the four fields on its only allowed unbind.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.tvfm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TvProgramViewHolder$$ViewBinder<T extends TvProgramViewHolder> implements ViewBinder<T> {
  protected TvProgramViewHolder$$ViewBinder.HolderUnbinder<T> createUnbinder(T target) {
    return new TvProgramViewHolder$$ViewBinder.HolderUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TvProgramViewHolder$$ViewBinder.HolderUnbinder<T> unbinder = this.createUnbinder(target);
    // A missing id or a view of another type makes the lookup fail, naming the field in the
    // message.
    target.mProgramTime = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131297927, "field 'mProgramTime'"), 2131297927, "field 'mProgramTime'"));
    target.mProgramTitle = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131297928, "field 'mProgramTitle'"), 2131297928, "field 'mProgramTitle'"));
    target.mPlayIcon = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, 2131297845, "field 'mPlayIcon'"), 2131297845, "field 'mPlayIcon'"));
    target.mPlayState = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131297847, "field 'mPlayState'"), 2131297847, "field 'mPlayState'"));
    return unbinder;
  }

  protected static class HolderUnbinder<T extends TvProgramViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first one set target to null.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.clearFields(this.target);
        this.target = null;
      }
    }

    /**
     * Clears each field that bind set, so the holder drops its view references.
     */
    protected void clearFields(T target) {
      target.mProgramTime = null;
      target.mProgramTitle = null;
      target.mPlayIcon = null;
      target.mPlayState = null;
    }
  }
}
