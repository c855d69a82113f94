/*
 * Binds an AvRecyclerViewItemViewModel to a LinearLayout that holds a RecyclerView with a linear
 * layout manager. Three events mark work: setViewModel sets bit 0x2, a change to the model's
 * observable content list sets 0x1, and invalidateAll sets 0x4. executeBindings snapshots and
 * clears those bits, rereads the model's adapter and list, and re-registers the list for changes.
 * It then hands both to BindingRecyclerViewAdapters.setAdapter, and it sets the layout manager
 * only on a full invalidation.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ItemAvStyleRecyclerviewVideoCommentBindingImpl extends ItemAvStyleRecyclerviewVideoCommentBinding {

	/**
	 * Only the two views with ids use this table, in slots 2 and 3; slot 1, the recycler, is
	 * matched by mapBindings without an id.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.llyt_click_more, 2);
		sViewsWithIds.put(R.id.iv_icon_1, 3);
	}
	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;

	public ItemAvStyleRecyclerviewVideoCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 4 slots: 0 is the root LinearLayout, 1 the recycler, 2 llytClickMore and 3 ivIcon1.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ItemAvStyleRecyclerviewVideoCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observable slot is used, slot 0, for the content list.
		super(bindingComponent, root, 1
			, (android.widget.ImageView) bindings[3]
			, (android.widget.LinearLayout) bindings[2]
			, (androidx.recyclerview.widget.RecyclerView) bindings[1]
			);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.recyclerView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x4 matches both the 0x7 mask and the 0x4 mask, so a full invalidation sets both
				// the layout manager and the adapter.
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 23 is accepted; any other id returns false and changes nothing.
		if (23 == variableId) {
			setViewModel((com.telvalix.shrmt.android.ui.av.viewmodel.AvRecyclerViewItemViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.av.viewmodel.AvRecyclerViewItemViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// 0x2 falls in the 0x7 mask but not in 0x4, so a new model swaps the adapter and list
			// while the layout manager stays as it is.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(23);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only slot 0 is ever registered; any other slot returns false, meaning no rebind.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
		// Only fieldId 0 counts. The resulting 0x1 is also inside the 0x7 mask, so a list change
		// takes the same path as a new model.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copy and clear under the lock, so bits set during this pass are kept for the next one.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.telvalix.shrmt.android.ui.av.viewmodel.AvRecyclerViewItemViewModel viewModel = mViewModel;
		com.telvalix.shrmt.android.ui.av.adapter.AvAdapter viewModelAdapter = null;
		me.tatarka.bindingcollectionadapter2.ItemBinding viewModelAdapterItemBindingLayout = null;
		androidx.databinding.ObservableList viewModelObservableContentList = null;

		// Every defined bit lies in 0x7, so any pending work runs the read below.
		if ((dirtyFlags & 0x7L) != 0) {


			if ((dirtyFlags & 0x7L) != 0) {

					// read viewModel != null
					boolean viewModelJavaLangObjectNull = false;
					// read viewModel.adapter
					com.telvalix.shrmt.android.ui.av.adapter.AvAdapter viewModelAdapter1 = null;
					// read viewModel.observableContentList
					androidx.databinding.ObservableList viewModelObservableContentList1 = null;


					viewModelJavaLangObjectNull = (viewModel) != (null);
					if (viewModelJavaLangObjectNull) {


						viewModelAdapter1 = viewModel.getAdapter();
						viewModelObservableContentList1 = viewModel.observableContentList;
					}


					// Registers whatever list was read, null included, so change notifications
					// follow the current model's list.
					updateRegistration(0, viewModelObservableContentList1);

					if((dirtyFlags & 0x7L) != 0) {
						// The item binding stays null when the model or its adapter is null.
						if(viewModelAdapter1 != null) {
								// read viewModel.adapter.itemBindingLayout
								viewModelAdapterItemBindingLayout = viewModelAdapter1.itemBindingLayout;
						}
					}
					// read viewModel.observableContentList
					viewModelObservableContentList = viewModelObservableContentList1;
					// read viewModel.adapter
					viewModelAdapter = viewModelAdapter1;
			}
		}
		// Only a full invalidation reaches this, so the linear layout manager is installed once,
		// not on every model or list change.
		if ((dirtyFlags & 0x4L) != 0) {

			com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
		}
		if ((dirtyFlags & 0x7L) != 0) {

			// The null item-id, view-holder-factory and differ-config arguments leave those
			// options unset.
			me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelAdapterItemBindingLayout, viewModelObservableContentList, viewModelAdapter,
					(me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null,
					(me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null,
					(androidx.recyclerview.widget.AsyncDifferConfig) null);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): viewModel.observableContentList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
