/*
 * Binds four view fields of a TvFmListViewHolder to the views under fixed ids, and returns an
 * unbinder that nulls those four fields. HolderUnbinder holds the target until unbind; a second
 * unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.tvfm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TvFmListViewHolder$$ViewBinder<T extends TvFmListViewHolder> implements ViewBinder<T> {
  protected TvFmListViewHolder$$ViewBinder.HolderUnbinder<T> createUnbinder(T target) {
    return new TvFmListViewHolder$$ViewBinder.HolderUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TvFmListViewHolder$$ViewBinder.HolderUnbinder<T> unbinder = this.createUnbinder(target);
    // Each lookup fails with the quoted field description if the id is absent or the view has the
    // wrong type; the other three lines follow the same pattern.
    target.mTitle = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131298711, "field 'mTitle'"), 2131298711, "field 'mTitle'"));
    target.mCover = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, 2131298710, "field 'mCover'"), 2131298710, "field 'mCover'"));
    target.mPlayIcon = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, 2131297844, "field 'mPlayIcon'"), 2131297844, "field 'mPlayIcon'"));
    target.mLiveMember = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131297464, "field 'mLiveMember'"), 2131297464, "field 'mLiveMember'"));
    return unbinder;
  }

  protected static class HolderUnbinder<T extends TvFmListViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind clears fields; later calls find a null target and throw.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.clearFields(this.target);
        // Dropping the target makes the next unbind call hit the null check.
        this.target = null;
      }
    }

    protected void clearFields(T target) {
      target.mTitle = null;
      target.mCover = null;
      target.mPlayIcon = null;
      target.mLiveMember = null;
    }
  }
}
