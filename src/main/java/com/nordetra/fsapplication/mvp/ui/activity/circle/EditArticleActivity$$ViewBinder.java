/*
 * Binds the six views the activity marks with @BindView: each is looked up by id as a required
 * view, and the recycler view, root layout and title bar are also cast to their field types. bind
 * returns an unbinder that later sets all six fields back to null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

public class EditArticleActivity$$ViewBinder<T extends EditArticleActivity> implements ViewBinder<T> {

  /**
   * Overridable factory for the unbinder that bind returns.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  /**
   * A required view that is missing from the layout fails the lookup here, and the message names
   * the field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> viewBinderUnbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edit_rv, "field 'editRv'");
    target.editRv = finder.castView(view, R.id.edit_rv, "field 'editRv'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.addtxt_img, "field 'addtxtImg'");
    target.addtxtImg = view;
    view = finder.findRequiredView(source, R.id.addvideo_img, "field 'addvideoImg'");
    target.addvideoImg = view;
    view = finder.findRequiredView(source, R.id.addimg_img, "field 'addImgImg'");
    target.addImgImg = view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    return viewBinderUnbinder;
  }

  protected static class ViewBinderUnbinder<T extends EditArticleActivity> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears every field that bind filled, so the activity no longer holds the views.
     */
    protected void releaseViews(T target) {
      target.editRv = null;
      target.rootLayout = null;
      target.addtxtImg = null;
      target.addvideoImg = null;
      target.addImgImg = null;
      target.titleBar = null;
    }

    /**
     * Can run only once: a second call finds target already null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      releaseViews(target);
      this.target = null;
    }
  }
}
