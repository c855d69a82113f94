/*
 * Looks up the four view fields of ZhiboFragment in the source, casting the indicator and pager to
 * their types, and returns an unbinder holding the fragment. Calling unbind once nulls those four
 * fields and forgets the fragment; a second call throws.
 */
package com.nordetra.fsapplication.ydzb.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ZhiboFragment$$ViewBinder<T extends ZhiboFragment> implements ViewBinder<T> {

	protected ZhiboViewBinderUnbinder<T> createUnbinder(T target) {
		return new ZhiboViewBinderUnbinder<>(target);
	}

	@Override public Unbinder bind(Finder finder, final T target, Object source) {
		ZhiboViewBinderUnbinder<T> unbinder = createUnbinder(target);
		target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, 2131297616, "field 'magicIndicator'"), 2131297616, "field 'magicIndicator'");
		target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, 2131299004, "field 'viewPager'"), 2131299004, "field 'viewPager'");
		// The search button and header are plain View fields, so no cast is needed.
		target.mSearch = (View) finder.findRequiredView(source, 2131298219, "field 'mSearch'");
		target.vHead = (View) finder.findRequiredView(source, 2131298933, "field 'vHead'");
		return unbinder;
	}

	protected static class ZhiboViewBinderUnbinder<T extends ZhiboFragment> implements Unbinder {
		private T target;

		protected ZhiboViewBinderUnbinder(T target) {
			this.target = target;
		}

		/**
		 * Has to clear exactly the fields that bind assigned, so that no view outlives the unbind.
		 */
		protected void releaseViews(T target) {
			target.magicIndicator = null;
			target.viewPager = null;
			target.mSearch = null;
			target.vHead = null;
		}

		@Override public final void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			releaseViews(target);
			this.target = null;
		}
	}
}
