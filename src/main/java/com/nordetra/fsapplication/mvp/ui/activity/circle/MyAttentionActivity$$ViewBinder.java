/*
 * Binds MyAttentionActivity's mListView field, a RecyclerView, to the view with id mSwipeLayout.
 * It returns an Unbinder that sets the field back to null, and a second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MyAttentionActivity$$ViewBinder<T extends MyAttentionActivity> implements ViewBinder<T> {
  protected MyAttentionUnbinder<T> createUnbinder(T target) {
    return new MyAttentionUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MyAttentionUnbinder<T> unbinder = createUnbinder(target);
    // castView checks at bind time that the view with id mSwipeLayout is a RecyclerView, so the
    // layout must give that id to a RecyclerView.
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.mSwipeLayout, "field 'mListView'"), R.id.mSwipeLayout, "field 'mListView'");
    return unbinder;
  }

  protected static class MyAttentionUnbinder<T extends MyAttentionActivity> implements Unbinder {
    private T target;

    protected MyAttentionUnbinder(T target) {
      this.target = target;
    }

    protected void clearBindings(T target) {
      target.mListView = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }
  }
}
