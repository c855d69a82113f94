/*
 * Wires ChoosePhotoActivity's grid and title bar for ButterKnife. bind looks up both required
 * views by id, casts each one to its field type and stores them on the target. It returns a
 * ViewUnbinder, which keeps the target until unbind sets those fields back to null.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

public class ChoosePhotoActivity$$ViewBinder<T extends ChoosePhotoActivity> implements ViewBinder<T> {
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131297053, "field 'mGridView'");
    target.mGridView = (GridView) finder.castView(view, 2131297053, "field 'mGridView'");
    view = finder.findRequiredView(source, 2131298497, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, 2131298497, "field 'titleBar'");
    return unbinder;
  }

  protected static class ViewUnbinder<T extends ChoosePhotoActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears exactly the two fields that bind fills, so the activity holds no view after
     * unbinding.
     */
    protected void clearViews(T target) {
      target.mGridView = null;
      target.titleBar = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws here, because the first call already cleared the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }
  }
}
