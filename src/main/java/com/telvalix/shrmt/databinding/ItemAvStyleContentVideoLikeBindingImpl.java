/*
 * Concrete binding for the content item: it maps the CardView root and the two child views into
 * slots, tracks pending work in the mDirtyFlags word, and answers the generic setVariable entry
 * point. It registers no observable field, and executeBindings writes nothing to the views. A bind
 * pass therefore only clears the pending flags, and the views keep what their layout or outside
 * code gave them.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemAvStyleContentVideoLikeBindingImpl extends ItemAvStyleContentVideoLikeBinding {

	/**
	 * sIncludes is null because the layout has no included layouts. sViewsWithIds maps view ids to
	 * slots in the bindings array: iv_icon to 1 and tv_value_content to 2, while slot 0 holds the
	 * root.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.iv_icon, 1);
		sViewsWithIds.put(R.id.tv_value_content, 2);
	}
	// views
	@NonNull
	private final androidx.cardview.widget.CardView mboundView0;

	/**
	 * mapBindings walks root and fills an array of 3 slots, which the private constructor then
	 * casts to the expected view types.
	 */
	public ItemAvStyleContentVideoLikeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ItemAvStyleContentVideoLikeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
			, (com.telvalix.common.widget.XTextView) bindings[2]
			);
		// The mapped root's tag is cleared, and setRootTag associates root with this binding.
		this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Replaces the all-ones initial value of mDirtyFlags with a single bit so the first pass
		// is scheduled.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the bit the flag mapping lists as null, meaning it is tied to no
				// variable.
				mDirtyFlags = 0x2L;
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
		// Only variable id 23 is accepted; any other id returns false, so the caller can tell
		// nothing was applied.
		if (23 == variableId) {
			setViewModel((com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel ViewModel) {
		// Only stores the model; it sets no dirty bit and requests no rebind.
		this.mViewModel = ViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No field is observed (the local field count is 0).
		return false;
	}

	@Override
	protected void executeBindings() {
		// The flags are read and zeroed under the lock, so a change that arrives during the pass
		// sets fresh bits for the next one.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
