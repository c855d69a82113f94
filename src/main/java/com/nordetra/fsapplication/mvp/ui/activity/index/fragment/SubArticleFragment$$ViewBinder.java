/*
 * Binds the fragment's mRecyclerView field to the view with id recycler and returns an unbinder
 * that later sets that field back to null. bind looks up the required view, casts it and stores
 * it, then hands back a FragmentUnbinder that holds the target.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class SubArticleFragment$$ViewBinder<T extends SubArticleFragment> implements ViewBinder<T> {
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = this.createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    return unbinder;
  }

  protected static class FragmentUnbinder<T extends SubArticleFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mRecyclerView = null;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of doing
      // nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      this.target = null;
    }
  }
}
