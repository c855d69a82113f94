/*
 * Fills the four view fields of a MyCommentActivity (refresh layout, tips text, list and title
 * bar) by looking each one up through the Finder and casting it, and returns an unbinder that
 * nulls the same four fields. Delayed callbacks that run after unbind find these fields null, so
 * the activity checks them before use. unbind may be called only once; a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommentActivity$$ViewBinder<T extends MyCommentActivity> implements ViewBinder<T> {
  @CallSuper
  @Override
  @NonNull
  public Unbinder bind(@NonNull Finder finder, @NonNull T target, @Nullable Object source) {
    MyCommentBindingUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, 2131298493, "field 'tipsTv'");
    view = finder.findRequiredView(source, 2131299017, "field 'mListView'");
    target.mListView = finder.castView(view, 2131299017, "field 'mListView'");
    view = finder.findRequiredView(source, 2131298497, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, 2131298497, "field 'mTitleBar'");
    return viewBinding;
  }

  /**
   * Overridable so a subclass can supply an unbinder that clears extra fields.
   */
  protected MyCommentBindingUnbinder<T> createUnbinder(T target) {
    return new MyCommentBindingUnbinder<T>(target);
  }

  protected static class MyCommentBindingUnbinder<T extends MyCommentActivity> implements Unbinder {
    private T target;

    protected MyCommentBindingUnbinder(T target) {
      this.target = target;
    }

    /**
     * Must null every field bind assigned; a field added to bind but not here would keep its view
     * after unbind.
     */
    protected void clearViews(T target) {
      target.refreshLayout = null;
      target.tipsTv = null;
      target.mListView = null;
      target.mTitleBar = null;
    }

    @Override
    @CallSuper
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }
  }
}
