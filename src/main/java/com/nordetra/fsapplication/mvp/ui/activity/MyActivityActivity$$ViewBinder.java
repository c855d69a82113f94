/*
 * Looks up the four views that MyActivityActivity's layout must contain and assigns them to the
 * activity's fields, then returns an unbinder that clears those fields. bind has to run before the
 * activity touches those views. unbind works once, and a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyActivityActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.MyActivityActivity> implements ViewBinder<T> {
	/** 创建 Unbinder */
	protected ActivityUnbinder<T> createUnbinder(T target) {
		// Subclasses can override this to return an unbinder that also releases their own extra
		// fields.
		return new ActivityUnbinder<>(target);
	}

	@Override public Unbinder bind(Finder finder, final T target, Object source) {
		ActivityUnbinder<T> unbinder = createUnbinder(target);
		// findRequiredView throws when the layout lacks the id, naming the field in its message.
		// castView then checks the found view against the field's type.
		target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, 2131298497, "field 'mTitleBar'"), 2131298497, "field 'mTitleBar'");
		target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131298061, "field 'refreshLayout'"), 2131298061, "field 'refreshLayout'");
		target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
		target.mListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131299017, "field 'mListView'"), 2131299017, "field 'mListView'");
		return unbinder;
	}

	protected static class ActivityUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.MyActivityActivity> implements Unbinder {
		private T target;

		protected ActivityUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			// Because target is cleared after the views are released, the unbinder is one-shot: a
			// repeat call finds null and throws.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			releaseViews(target);
			target = null;
		}

		/** 释放 View 引用 */
		protected void releaseViews(T target) {
			// Only the fields assigned in bind are nulled, which drops the activity's references
			// to its views.
			target.mTitleBar = null;
			target.refreshLayout = null;
			target.tipsTv = null;
			target.mListView = null;
		}
	}
}
