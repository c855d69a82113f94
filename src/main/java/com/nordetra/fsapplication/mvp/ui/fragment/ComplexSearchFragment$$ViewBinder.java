/*
 * Binds three view fields of a ComplexSearchFragment and later releases them. bind looks up each
 * required view by its id in the source, casts it and assigns it to the target, then returns an
 * unbinder that holds the target. unbind nulls those fields and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ComplexSearchFragment$$ViewBinder<T extends ComplexSearchFragment> implements ViewBinder<T> {

	/**
	 * Factory hook: a subclass can return its own unbinder that clears additional fields.
	 */
	protected ViewBinderUnbinder<T> createUnbinder(T target) {
		return new ViewBinderUnbinder<>(target);
	}

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		ViewBinderUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'");
		target.mSwipeLayout = finder.castView(view, 2131299017, "field 'mSwipeLayout'");
		view = finder.findRequiredView(source, 2131298211, "field 'searchRv'");
		target.searchRv = finder.castView(view, 2131298211, "field 'searchRv'");
		view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
		target.tipsTv = finder.castView(view, 2131298493, "field 'tipsTv'");
		return unbinder;
	}

	protected static class ViewBinderUnbinder<T extends ComplexSearchFragment> implements Unbinder {
		private T target;

		protected ViewBinderUnbinder(T target) {
			this.target = target;
		}

		protected void clearFields(T target) {
			target.mSwipeLayout = null;
			target.searchRv = null;
			target.tipsTv = null;
		}

		@Override
		public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			clearFields(target);
			target = null;
		}
	}
}
