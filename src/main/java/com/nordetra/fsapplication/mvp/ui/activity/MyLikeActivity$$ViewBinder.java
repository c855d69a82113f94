/*
 * Assigns MyLikeActivity's indicator and pager fields from its layout and returns an unbinder that
 * nulls them. unbind works once; a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyLikeActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.MyLikeActivity> implements ViewBinder<T> {
	/** 创建 Unbinder */
	protected LikeUnbinder<T> createUnbinder(T target) {
		return new LikeUnbinder<>(target);
	}

	@Override public Unbinder bind(Finder finder, final T target, Object source) {
		LikeUnbinder<T> unbinder = createUnbinder(target);
		// findRequiredView throws with the field name if the id is missing, and castView checks
		// the view's type.
		target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, 2131297616, "field 'magicIndicator'"), 2131297616, "field 'magicIndicator'");
		target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, 2131299004, "field 'viewPager'"), 2131299004, "field 'viewPager'");
		return unbinder;
	}

	protected static class LikeUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.MyLikeActivity> implements Unbinder {
		private T target;

		protected LikeUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			// target is cleared after the views are released, so a repeat call hits this null
			// check.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			releaseViews(target);
			target = null;
		}

		/** 释放 View 引用 */
		protected void releaseViews(T target) {
			target.magicIndicator = null;
			target.viewPager = null;
		}
	}
}
