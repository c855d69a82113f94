/*
 * Finds the required rv_list view in the source, casts it to RecyclerView and stores it on an
 * AnswertemFragment. It returns an unbinder that later clears that one field. The unbinder holds
 * the target until its first unbind, and any later call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class AnswertemFragment$$ViewBinder<T extends AnswertemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    AnswertemFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'"), R.id.rv_list, "field 'recyclerView'");
    return unbinder;
  }

  protected AnswertemFragmentUnbinder<T> createUnbinder(T target) {
    return new AnswertemFragmentUnbinder<T>(target);
  }

  protected static class AnswertemFragmentUnbinder<T extends AnswertemFragment> implements Unbinder {
    private T target;

    protected AnswertemFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared by an earlier call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {

      // Mirrors bind: every field bound there is cleared here.
      target.recyclerView = null;
    }
  }
}
