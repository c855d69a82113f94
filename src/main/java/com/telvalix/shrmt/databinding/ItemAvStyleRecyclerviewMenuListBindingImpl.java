/*
 * Binds an AvRecyclerViewItemViewModel to a card that shows a title, a clickable image view and a
 * three-column grid RecyclerView. Changes enter through setViewModel or through three observables
 * on the model: the content list, isHideView and isShowAllData. Each of these sets one bit in
 * mDirtyFlags and leads to a rebind. executeBindings snapshots and clears the flags, then reads
 * only the model parts whose bits are set. It re-registers the observables it read and pushes the
 * values to the views through static ViewAdapter helpers and BindingRecyclerViewAdapters.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ItemAvStyleRecyclerviewMenuListBindingImpl extends ItemAvStyleRecyclerviewMenuListBinding {

	/**
	 * Only the two views that carry ids are listed: llyt_click_more in slot 4 and iv_icon_1 in
	 * slot 5. Slots 1 to 3 (title text, recycler and image view) are matched by mapBindings
	 * without an id.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.llyt_click_more, 4);
		sViewsWithIds.put(R.id.iv_icon_1, 5);
	}
	// views
	@NonNull
	private final androidx.cardview.widget.CardView mboundView0;
	@NonNull
	private final com.telvalix.common.widget.XTextView mboundView1;
	@NonNull
	private final com.telvalix.common.widget.view.XOptionalImgView mboundView3;

	public ItemAvStyleRecyclerviewMenuListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 6 slots: 0 is the root card, 1 the title text, 2 the recycler, 3 the XOptionalImgView,
		// and 4 and 5 the id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	private ItemAvStyleRecyclerviewMenuListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 3 is the number of observable slots used with updateRegistration: 0 for the content
		// list, 1 for isHideView and 2 for isShowAllData.
		super(bindingComponent, root, 3
			, (android.widget.ImageView) bindings[5]
			, (android.widget.LinearLayout) bindings[4]
			, (androidx.recyclerview.widget.RecyclerView) bindings[2]
			);
		// Each bound view has its tag cleared after mapping; recyclerView is the base-class field
		// already set by super.
		this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (com.telvalix.common.widget.XTextView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView3 = (com.telvalix.common.widget.view.XOptionalImgView) bindings[3];
		this.mboundView3.setTag(null);
		this.recyclerView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x10 alone matches every mask in executeBindings (0x19, 0x18, 0x1a, 0x1c and
				// 0x10), so a full invalidation refreshes all views. It is also the only bit that
				// sets the grid layout manager.
				mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit counts as pending, including one set by an observable change.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 23 is accepted; any other id leaves the binding unchanged and returns
		// false.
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
			// Bit 0x8 falls inside masks 0x19, 0x18, 0x1a and 0x1c but not 0x10. A new model
			// therefore rebinds the title, the click command, both selection states and the
			// adapter, while the existing layout manager is kept.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(23);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration. Returning true tells the library
		// that a rebind is needed.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
			case 1 :
				return onChangeViewModelIsHideView((androidx.databinding.ObservableBoolean) object, fieldId);
			case 2 :
				return onChangeViewModelIsShowAllData((androidx.databinding.ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
		// Only fieldId 0 marks the list bit. 0x1 matches just the 0x19 mask, so a list change
		// rebinds the adapter and nothing else.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelIsHideView(androidx.databinding.ObservableBoolean ViewModelIsHideView, int fieldId) {
		// 0x2 matches only the 0x1a mask, so only the isHideView selection state is reapplied.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelIsShowAllData(androidx.databinding.ObservableBoolean ViewModelIsShowAllData, int fieldId) {
		// 0x4 matches only the 0x1c mask, so only the isShowAllData selection state is reapplied.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Copy and clear under the lock, so bits set by a change during this pass survive for the
		// next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// These defaults apply when the model or a part read from it is null: null title, command,
		// adapter, item binding and list, and false for both booleans.
		java.lang.String viewModelTitle = null;
		boolean viewModelIsHideViewGet = false;
		com.telvalix.shrmt.android.ui.av.viewmodel.AvRecyclerViewItemViewModel viewModel = mViewModel;
		boolean viewModelIsShowAllDataGet = false;
		com.telvalix.shrmt.android.ui.av.adapter.AvAdapter viewModelAdapter = null;
		com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickRefreshShowData = null;
		me.tatarka.bindingcollectionadapter2.ItemBinding viewModelAdapterItemBindingLayout = null;
		androidx.databinding.ObservableList viewModelObservableContentList = null;

		// 0x1f covers every defined bit; with none of them set, the whole read phase is skipped.
		if ((dirtyFlags & 0x1fL) != 0) {


			// Example: a list change leaves dirtyFlags at 0x1. 0x1 & 0x19 is nonzero, so this
			// branch rereads the adapter and list, while the 0x18, 0x1a and 0x1c branches are
			// skipped.
			if ((dirtyFlags & 0x19L) != 0) {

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


					// Runs even when the list is null, so slot 0 follows whatever list the current
					// model holds, and a replaced list is watched from here on.
					updateRegistration(0, viewModelObservableContentList1);

					if((dirtyFlags & 0x19L) != 0) {
						// itemBindingLayout stays null when the model or its adapter is null.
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
			if ((dirtyFlags & 0x18L) != 0) {

					// read viewModel != null
					boolean viewModelJavaLangObjectNull = false;
					// read viewModel.title
					java.lang.String viewModelTitle1 = null;
					// read viewModel.onClickRefreshShowData
					com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickRefreshShowData1 = null;


					// The title and click command come straight from the model, not from an
					// observable, so only bits 0x8 and 0x10 lead here.
					viewModelJavaLangObjectNull = (viewModel) != (null);
					if (viewModelJavaLangObjectNull) {




						viewModelTitle1 = viewModel.title;
						viewModelOnClickRefreshShowData1 = viewModel.onClickRefreshShowData;
					}
					// read viewModel.title
					viewModelTitle = viewModelTitle1;
					// read viewModel.onClickRefreshShowData
					viewModelOnClickRefreshShowData = viewModelOnClickRefreshShowData1;
			}
			if ((dirtyFlags & 0x1aL) != 0) {

					// read viewModel != null
					boolean viewModelJavaLangObjectNull = false;
					// read viewModel.isHideView
					androidx.databinding.ObservableBoolean viewModelIsHideView1 = null;


					viewModelJavaLangObjectNull = (viewModel) != (null);
					if (viewModelJavaLangObjectNull) {


						viewModelIsHideView1 = viewModel.isHideView;
					}


					// Registering slot 1 routes later changes of isHideView back through
					// onFieldChange as bit 0x2.
					updateRegistration(1, viewModelIsHideView1);

					if((dirtyFlags & 0x1aL) != 0) {
						// A null ObservableBoolean leaves the value at false.
						if(viewModelIsHideView1 != null) {
								// read viewModel.isHideView.get()
								viewModelIsHideViewGet = viewModelIsHideView1.get();
						}
					}
			}
			if ((dirtyFlags & 0x1cL) != 0) {

					// read viewModel != null
					boolean viewModelJavaLangObjectNull = false;
					// read viewModel.isShowAllData
					androidx.databinding.ObservableBoolean viewModelIsShowAllData1 = null;


					viewModelJavaLangObjectNull = (viewModel) != (null);
					if (viewModelJavaLangObjectNull) {


						viewModelIsShowAllData1 = viewModel.isShowAllData;
					}


					updateRegistration(2, viewModelIsShowAllData1);

					if((dirtyFlags & 0x1cL) != 0) {
						if(viewModelIsShowAllData1 != null) {
								// read viewModel.isShowAllData.get()
								viewModelIsShowAllDataGet = viewModelIsShowAllData1.get();
						}
					}
			}
		}
		// The write phase uses the same masks as the read phase, so a view is written only with
		// values read in this pass.
		if ((dirtyFlags & 0x18L) != 0) {

			com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView1, viewModelTitle);
			com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnClickRefreshShowData, true);
		}
		if ((dirtyFlags & 0x1aL) != 0) {

			// mboundView3 receives two selection states through different ViewAdapter classes, one
			// from isHideView and one from isShowAllData. Each is reapplied only when its own bit,
			// 0x8 or 0x10 is set.
			com.telvalix.shrmt.android.ui.binding.view.ViewAdapter.selectedStatus(this.mboundView3, viewModelIsHideViewGet);
		}
		if ((dirtyFlags & 0x1cL) != 0) {

			com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.mboundView3, viewModelIsShowAllDataGet);
		}
		if ((dirtyFlags & 0x10L) != 0) {

			// LayoutManagers.grid(3) supplies a three-column grid; it is applied only on a full
			// invalidation.
			com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.grid(3));
		}
		if ((dirtyFlags & 0x19L) != 0) {

			// Passes the item binding, the list and the model's adapter; the null item-id,
			// view-holder-factory and differ-config arguments leave those options unset.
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
        flag 1 (0x2L): viewModel.isHideView
        flag 2 (0x4L): viewModel.isShowAllData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
