/*
 * Attaches the container frame and title bar of an InformationActivity to its fields, and returns
 * an unbinder that later clears them. bind looks each view up by id in the given source and casts
 * it to the field's type. The unbinder holds the activity until unbind nulls both fields and drops
 * it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;

public class InformationActivity$$ViewBinder<T extends InformationActivity> implements ViewBinder<T> {
	protected InformationUnbinder<T> createUnbinder(T target) {
		return new InformationUnbinder<T>(target);
	}

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The unbinder is created before any lookup, but it is only returned once both views are
		// found.
		InformationUnbinder<T> unbinder = createUnbinder(target);
		
		target.container = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
		target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, 2131298497, "field 'titleBar'"), 2131298497, "field 'titleBar'");
		
		return unbinder;
	}

	protected static class InformationUnbinder<T extends InformationActivity> implements Unbinder {
		private T target;

		protected InformationUnbinder(T target) {
			this.target = target;
		}

		protected void unbindViews(T target) {
			target.container = null;
			target.titleBar = null;
		}

		@Override
		public final void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			unbindViews(target);

			this.target = null;
		}
	}
}
