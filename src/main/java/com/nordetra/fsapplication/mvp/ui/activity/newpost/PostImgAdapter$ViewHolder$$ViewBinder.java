/*
 * Attaches the four view fields of PostImgAdapter.ViewHolder to the views found under a source by
 * resource id, and returns an Unbinder that can later null those fields once. A bind call must
 * come before the matching unbind.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PostImgAdapter$ViewHolder$$ViewBinder<T extends PostImgAdapter.ViewHolder> implements ViewBinder<T> {

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is absent, and castView checks the view against ImageView;
    // the quoted string names the field in that failure message.
    target.mImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'mImageView'"), R.id.imageView, "field 'mImageView'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    // mCheck is declared as a plain View, so it is assigned without a cast.
    target.mCheck = (View) finder.findRequiredView(source, R.id.item_view_mask, "field 'mCheck'");
    target.mCheckImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_check, "field 'mCheckImage'"), R.id.item_check, "field 'mCheckImage'");
    return unbinder;
  }

  protected static class ViewHolderUnbinder<T extends PostImgAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is allowed only once; a second call throws because the target was cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the target both marks the bindings as cleared and releases the holder.
      target = null;
    }

    protected void releaseViews(T target) {
      target.mImageView = null;
      target.tvTime = null;
      target.mCheck = null;
      target.mCheckImage = null;
    }
  }
}
