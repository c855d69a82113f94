/*
 * Binds three views of MyCollectActionFragment from a source view hierarchy into its fields and
 * returns an unbinder that later nulls them. bind creates the BindingUnbinder first, then looks up
 * each required view by resource id through the Finder, casts it to the field's type and assigns
 * it. The unbinder holds the target until unbind is called, and unbind can succeed only once.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MyCollectActionFragment$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.fragment.MyCollectActionFragment>
		implements butterknife.internal.ViewBinder<T> {
	/** Unbinder that clears the views bound to a {@link MyCollectActionFragment}. */
	protected static class BindingUnbinder<T extends com.nordetra.fsapplication.mvp.ui.fragment.MyCollectActionFragment>
			implements Unbinder {
		/**
		 * Set by the constructor and nulled by unbind; a null value means the bindings were
		 * already cleared.
		 */
		private T target;

		protected BindingUnbinder(T target) {
      this.target = target;
    }

		/**
		 * Nulls the same three fields that bind assigns, so the fragment no longer holds the
		 * views.
		 */
		protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;

    }

		@Override public final void unbind() {
      T target = this.target;
      // A second unbind call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      // Dropping the reference makes any later unbind call fail the check above.
      this.target = null;
    }
  }



	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The string names the field so that a failed lookup or cast can report which binding broke.
    view = finder.findRequiredView(source, com.nordetra.fsapplication.R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, com.nordetra.fsapplication.R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, com.nordetra.fsapplication.R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, com.nordetra.fsapplication.R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, com.nordetra.fsapplication.R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, com.nordetra.fsapplication.R.id.tips_tv, "field 'tipsTv'");
    return unbinder;
  }

	/** Creates a unbinder for the view bindings of com.nordetra.fsapplication.mvp.ui.fragment.MyCollectActionFragment. */
	protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }
}
