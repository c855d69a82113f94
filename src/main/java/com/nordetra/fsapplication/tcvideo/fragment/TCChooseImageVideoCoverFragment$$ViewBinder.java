/*
 * Wires the cover-chooser fragment's views by resource id and later releases them. bind looks up
 * each required view in the source and casts it where the field has a narrower type. It returns an
 * unbinder that was created before any lookup; that unbinder's unbind clears the same three fields
 * and may run only once.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TCChooseImageVideoCoverFragment$$ViewBinder<T extends TCChooseImageVideoCoverFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // mConfirm is declared as a plain View, so unlike the other two fields it is assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = view;
    view = finder.findRequiredView(source, R.id.rv_gallery, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_gallery, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_image, "field 'mImageView'");
    return unbinder;
  }

  protected CoverFragmentUnbinder<T> createUnbinder(T target) {
    return new CoverFragmentUnbinder<>(target);
  }

  protected static class CoverFragmentUnbinder<T extends TCChooseImageVideoCoverFragment> implements Unbinder {
    private T target;

    protected CoverFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds the target already nulled and throws, so callers must drop
      // their reference after unbinding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mConfirm = null;
      target.mRecyclerView = null;
      target.mImageView = null;
    }
  }
}
