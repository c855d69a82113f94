/*
 * Binds the RecyclerView and TitleBar of VoteAndActivity by id and casts them into the target's
 * fields; findRequiredView throws if either id is missing. The returned unbinder nulls both
 * fields, and a second unbind throws since its target is cleared after the first.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

public class VoteAndActivity$$ViewBinder<T extends VoteAndActivity> implements ViewBinder<T> {
  protected VoteAndActivityUnbinder<T> createUnbinder(T target) {
    return new VoteAndActivityUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    VoteAndActivityUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.titleBar = (TitleBar) finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    return unbinder;
  }

  protected static class VoteAndActivityUnbinder<T extends VoteAndActivity> implements Unbinder {
    private T target;

    protected VoteAndActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * bind attaches no listeners, so clearing the two fields is all unbinding needs.
     */
    protected void unbindViews(T target) {
      target.mRecyclerView = null;
      target.titleBar = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
