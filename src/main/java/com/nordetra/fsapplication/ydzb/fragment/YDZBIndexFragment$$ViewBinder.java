/*
 * Binds the seven view fields of YDZBIndexFragment by looking up each required view in the source
 * through the Finder, casting it when the field type is narrower than View. It then returns an
 * unbinder that holds the fragment and later nulls those same seven fields. bind and releaseViews
 * have to list the same fields, so that no view stays referenced after unbinding.
 */
package com.nordetra.fsapplication.ydzb.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YDZBIndexFragment$$ViewBinder<T extends YDZBIndexFragment> implements ViewBinder<T> {

	/**
	 * Protected hook, so a subclass can supply its own unbinder, for example one that overrides
	 * releaseViews to clear more fields.
	 */
	protected ViewBinderUnbinder<T> createUnbinder(T target) {
		return new ViewBinderUnbinder<>(target);
	}

	@Override public Unbinder bind(Finder finder, final T target, Object source) {
		ViewBinderUnbinder<T> unbinder = createUnbinder(target);
		// findRequiredView throws when the id is absent, and castView checks the type; the
		// description string names the field in that error.
		target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131298054, "field 'mRecyclerView'"), 2131298054, "field 'mRecyclerView'");
		target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131298061, "field 'refreshLayout'"), 2131298061, "field 'refreshLayout'");
		target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
		// These four fields are declared as plain View, so no cast step is needed.
		target.mStartLive = (View) finder.findRequiredView(source, 2131298349, "field 'mStartLive'");
		target.mLiveReview = (View) finder.findRequiredView(source, 2131297471, "field 'mLiveReview'");
		target.mLiveHost = (View) finder.findRequiredView(source, 2131297457, "field 'mLiveHost'");
		target.mLiveAttention = (View) finder.findRequiredView(source, 2131297455, "field 'mLiveAttention'");
		return unbinder;
	}

	protected static class ViewBinderUnbinder<T extends YDZBIndexFragment> implements Unbinder {
		private T target;

		protected ViewBinderUnbinder(T target) {
			this.target = target;
		}

		protected void releaseViews(T target) {
			target.mRecyclerView = null;
			target.refreshLayout = null;
			target.tipsTv = null;
			target.mStartLive = null;
			target.mLiveReview = null;
			target.mLiveHost = null;
			target.mLiveAttention = null;
		}

		/**
		 * Single use: the first call clears the fields and drops the target, and a second call
		 * finds the target null and throws IllegalStateException.
		 */
		@Override public final void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			releaseViews(target);
			this.target = null;
		}
	}
}
