/*
 * Looks up each view the topic detail screen needs by its resource id and stores it in the
 * activity's package-private fields. The finder fails the bind if a required view is absent, and
 * checks the type of each view it casts. bind returns an unbinder that holds the activity and, on
 * its first unbind call, sets every one of those fields back to null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SpecailDetailActivity$$ViewBinder<T extends SpecailDetailActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The unbinder is created before any lookup, but it is returned only after all eight
		// fields are assigned.
		ViewUnbinder<T> unbinder = createUnbinder(target);
		target.titleBar = (TitleBar) finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
		target.mSpecialList = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.specialList, "field 'mSpecialList'"), R.id.specialList, "field 'mSpecialList'");
		target.mTitleImage = (ImageView) finder.castView(finder.findRequiredView(source, R.id.title_image, "field 'mTitleImage'"), R.id.title_image, "field 'mTitleImage'");
		target.mTagFlowLayout = (TagFlowLayout) finder.castView(finder.findRequiredView(source, R.id.tagFlowLayout, "field 'mTagFlowLayout'"), R.id.tagFlowLayout, "field 'mTagFlowLayout'");
		target.mAppBar = (AppBarLayout) finder.castView(finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'"), R.id.app_bar, "field 'mAppBar'");
		// rootLayout is typed as plain View, so no castView step is needed for it.
		target.rootLayout = (View) finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
		target.titleTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
		target.desTv2 = (TextView) finder.castView(finder.findRequiredView(source, R.id.des_tv_2, "field 'desTv2'"), R.id.des_tv_2, "field 'desTv2'");
		return unbinder;
	}

	/**
	 * Protected so that a subclass binder can supply an unbinder that clears more fields.
	 */
	protected ViewUnbinder<T> createUnbinder(T target) {
		return new ViewUnbinder<>(target);
	}

	protected static class ViewUnbinder<T extends SpecailDetailActivity> implements Unbinder {
		private T activity;

		protected ViewUnbinder(T target) {
			this.activity = target;
		}

		@Override
		public final void unbind() {
			// The activity reference is the unbinder's only state, and it is nulled after the
			// first unbind, so a second call throws instead of clearing the fields again.
			if (activity == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			clearFields(activity);
			activity = null;
		}

		protected void clearFields(T target) {
			target.titleBar = null;
			target.mSpecialList = null;
			target.mTitleImage = null;
			target.mTagFlowLayout = null;
			target.mAppBar = null;
			target.rootLayout = null;
			target.titleTv = null;
			target.desTv2 = null;
		}
	}
}
