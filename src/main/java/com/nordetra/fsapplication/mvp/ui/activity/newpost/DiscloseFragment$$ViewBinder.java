/*
 * Binds the five view fields of a DiscloseFragment by resource id, then clears them on unbind.
 * bind looks up each view as required and casts it to its field's type, except flSend, which stays
 * a plain View. It returns a ViewUnbinder that holds the target. That unbinder nulls the same five
 * fields once, then drops the target, so a second unbind throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class DiscloseFragment$$ViewBinder<T extends DiscloseFragment> implements ViewBinder<T> {
	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
		ViewUnbinder<T> unbinder = createUnbinder(target);
		target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.ed_title, "field 'mTitleBar'"), R.id.ed_title, "field 'mTitleBar'");
		target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'"), R.id.refresh, "field 'refreshLayout'");
		target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tipsTv, "field 'tipsTv'"), R.id.tipsTv, "field 'tipsTv'");
		target.mListView = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'mListView'"), R.id.rv_list, "field 'mListView'");
		target.flSend = finder.findRequiredView(source, R.id.fl_send, "field 'flSend'");
		return unbinder;
	}

	/**
	 * Protected factory, so a subclass binder can return its own ViewUnbinder whose releaseFields
	 * clears further fields.
	 */
	protected ViewUnbinder<T> createUnbinder(T target) {
		return new ViewUnbinder<>(target);
	}

	protected static class ViewUnbinder<T extends DiscloseFragment> implements Unbinder {
		private T target;

		protected ViewUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			releaseFields(target);
			target = null;
		}

		protected void releaseFields(T target) {

			target.mTitleBar = null;
			target.refreshLayout = null;
			target.tipsTv = null;
			target.mListView = null;
			target.flSend = null;
		}
	}
}
