/*
 * Binds the video grid and its refresh layout to the video chooser fragment by resource id, and
 * returns an unbinder that nulls both fields. Both views are required, so a missing id fails
 * inside findRequiredView during bind.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TCChooseVideoFragment$$ViewBinder<T extends TCChooseVideoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups and holds the target until unbind is called.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.pre_refresh, "field 'pre_refresh'");
    target.pre_refresh = finder.castView(view, R.id.pre_refresh, "field 'pre_refresh'");
    return unbinder;
  }

  protected VideoFragmentUnbinder<T> createUnbinder(T target) {
    return new VideoFragmentUnbinder<>(target);
  }

  protected static class VideoFragmentUnbinder<T extends TCChooseVideoFragment> implements Unbinder {
    private T target;

    protected VideoFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // unbind is final and single-use: it clears fields through the overridable clearFields and
      // then forgets the target, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mGridView = null;
      target.pre_refresh = null;
    }
  }
}
