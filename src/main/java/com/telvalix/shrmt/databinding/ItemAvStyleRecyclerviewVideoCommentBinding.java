/*
 * Holds the views and the view-model slot for the item_av_style_recyclerview_video_comment layout,
 * and offers static factories that inflate that layout or wrap a view already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with this one layout resource, so
 * the data binding library picks the concrete subclass returned. That subclass passes the image,
 * click container and recycler views to the protected constructor. It also writes the model into
 * the shared mViewModel field that getViewModel returns.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.viewmodel.AvRecyclerViewItemViewModel;

public abstract class ItemAvStyleRecyclerviewVideoCommentBinding extends ViewDataBinding {

	/**
	 * The three view fields are final and set once in the constructor from the views the subclass
	 * mapped for them.
	 */
	@NonNull
	public final ImageView ivIcon1;

	@NonNull
	public final LinearLayout llytClickMore;

	@NonNull
	public final RecyclerView recyclerView;

	protected ItemAvStyleRecyclerviewVideoCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView ivIcon1, LinearLayout llytClickMore, RecyclerView recyclerView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivIcon1 = ivIcon1;
		this.llytClickMore = llytClickMore;
		this.recyclerView = recyclerView;
	}

	/**
	 * Abstract so the subclass can mark the adapter-dependent views dirty and schedule a rebind
	 * when the model is replaced.
	 */
	public abstract void setViewModel(@Nullable AvRecyclerViewItemViewModel viewModel);

	@Nullable
	public AvRecyclerViewItemViewModel getViewModel() {
		return mViewModel;
	}

	/**
	 * Written by the subclass's setViewModel and read by getViewModel; it stays null until a model
	 * is set.
	 */
	@Bindable
	@Nullable
	protected AvRecyclerViewItemViewModel mViewModel;

	@NonNull
	public static ItemAvStyleRecyclerviewVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * With attachToRoot true the layout is attached to root; with false, root only supplies layout
	 * parameters and may be null.
	 */
	@NonNull
	@Deprecated
	public static ItemAvStyleRecyclerviewVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ItemAvStyleRecyclerviewVideoCommentBinding>inflateInternal(inflater,
				R.layout.item_av_style_recyclerview_video_comment, root, attachToRoot, component);
	}

	@NonNull
	public static ItemAvStyleRecyclerviewVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates with no parent, so the new root gets no layout parameters from a container.
	 */
	@NonNull
	@Deprecated
	public static ItemAvStyleRecyclerviewVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<ItemAvStyleRecyclerviewVideoCommentBinding>inflateInternal(inflater,
				R.layout.item_av_style_recyclerview_video_comment, null, false, component);
	}

	@NonNull
	public static ItemAvStyleRecyclerviewVideoCommentBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Wraps an existing view tree from this layout rather than inflating a new one; the cast
	 * assumes the view belongs to that layout.
	 */
	@NonNull
	@Deprecated
	public static ItemAvStyleRecyclerviewVideoCommentBinding bind(@NonNull View view, @Nullable Object component) {
		return (ItemAvStyleRecyclerviewVideoCommentBinding) bind(component, view, R.layout.item_av_style_recyclerview_video_comment);
	}
}
