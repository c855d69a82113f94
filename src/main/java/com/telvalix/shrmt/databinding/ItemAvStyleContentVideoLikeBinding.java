/*
 * Holds the views and the view-model slot for the item_av_style_content_video_like layout, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Every factory ends in the ViewDataBinding helpers inflateInternal or bind with the same layout
 * resource, so the data binding library decides which concrete subclass comes back. The subclass
 * passes the two child views up through the protected constructor. It also stores the model in the
 * shared mViewModel field, which getViewModel reads back.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel;

public abstract class ItemAvStyleContentVideoLikeBinding extends ViewDataBinding {

	/**
	 * Final and assigned once in the constructor from the view the subclass mapped for this slot;
	 * tvValueContent below follows the same rule.
	 */
	@NonNull
	public final ImageView ivIcon;

	@NonNull
	public final XTextView tvValueContent;

	protected ItemAvStyleContentVideoLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView ivIcon, XTextView tvValueContent) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivIcon = ivIcon;
		this.tvValueContent = tvValueContent;
	}

	/**
	 * Abstract because the subclass decides whether setting a model also marks work and asks for a
	 * rebind.
	 */
	public abstract void setViewModel(@Nullable AvItemViewModel viewModel);

	@Nullable
	public AvItemViewModel getViewModel() {
		return mViewModel;
	}

	/**
	 * Written by the subclass's setViewModel and read by getViewModel; it stays null until a model
	 * is set.
	 */
	@Bindable
	@Nullable
	protected AvItemViewModel mViewModel;

	@NonNull
	public static ItemAvStyleContentVideoLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * With attachToRoot true the inflated layout is added to root; with false, root only supplies
	 * layout parameters and may be null.
	 */
	@NonNull
	@Deprecated
	public static ItemAvStyleContentVideoLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ItemAvStyleContentVideoLikeBinding>inflateInternal(inflater,
				R.layout.item_av_style_content_video_like, root, attachToRoot, component);
	}

	@NonNull
	public static ItemAvStyleContentVideoLikeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates with no parent, so the new root view gets no layout parameters from a container.
	 */
	@NonNull
	@Deprecated
	public static ItemAvStyleContentVideoLikeBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<ItemAvStyleContentVideoLikeBinding>inflateInternal(inflater,
				R.layout.item_av_style_content_video_like, null, false, component);
	}

	@NonNull
	public static ItemAvStyleContentVideoLikeBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Wraps an existing view tree inflated from this layout instead of inflating a new one; the
	 * cast assumes view belongs to that layout.
	 */
	@NonNull
	@Deprecated
	public static ItemAvStyleContentVideoLikeBinding bind(@NonNull View view, @Nullable Object component) {
		return (ItemAvStyleContentVideoLikeBinding) bind(component, view, R.layout.item_av_style_content_video_like);
	}
}
