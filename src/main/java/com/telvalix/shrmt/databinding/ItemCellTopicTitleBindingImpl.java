/*
 * Shows the author, display date and texts of the CommunityEntity held in the bound cell's
 * entityObservableField. setCell sets bit 0x2 and requests a rebind. executeBindings then reads
 * the cell's field, registers a listener on it in slot 0, and passes the three strings to
 * selectedStatus for tvName, tvTime and tvContent. When the value inside that field changes,
 * onFieldChange sets bit 0x1 so the next pass reads it again. The constructor calls invalidateAll,
 * which sets bit 0x4, so a first pass runs even before a cell is set.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemCellTopicTitleBindingImpl extends ItemCellTopicTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two image views are looked up by id, at slots 4 and 5. Slots 1 to 3 are the
        // tagged text views and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCellTopicTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in all: the root, three tagged text views and two image views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCellTopicTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, meaning one observable slot, index 0, which holds the
        // cell's entity field. The views map as avatar 4, more 5, content 3, name 1 and time 2.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.telvalix.common.widget.XTextView) bindings[3]
            , (com.telvalix.common.widget.XTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared only on the views that were found by tag. The image views were found by
        // id and are left as they are.
        this.tvContent.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Together with 0x1 and 0x2 it makes up the mask 0x7
                // that executeBindings checks.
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
        // Id 3 routes to setCell and any other id returns false. A value of another type fails the
        // cast with a ClassCastException.
        if (3 == variableId) {
            setCell((com.telvalix.shrmt.android.ui.community.cell.topic.TopicTitleCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCell(@Nullable com.telvalix.shrmt.android.ui.community.cell.topic.TopicTitleCell Cell) {
        this.mCell = Cell;
        synchronized(this) {
            // Bit 0x2 marks a new cell. The listener moves to the new cell's entity field only
            // during the next executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, the one passed to updateRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeCellEntityObservableField((androidx.databinding.ObservableField<com.telvalix.shrmt.android.net.entity.CommunityEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCellEntityObservableField(androidx.databinding.ObservableField<com.telvalix.shrmt.android.net.entity.CommunityEntity> CellEntityObservableField, int fieldId) {
        // field id 0 is the "all properties" notification
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 records that the entity inside the field changed. Returning true tells
                // the base class that this binding needs to refresh.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy and the reset happen under one lock. A change that lands during this pass
            // therefore sets fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.community.cell.topic.TopicTitleCell cell = mCell;
        androidx.databinding.ObservableField<com.telvalix.shrmt.android.net.entity.CommunityEntity> cellEntityObservableField = null;
        com.telvalix.shrmt.android.net.entity.CommunityEntity cellEntity = null;
        java.lang.String cellEntityAuthor = null;
        java.lang.String cellEntityDisplayDate = null;
        java.lang.String cellEntityTexts = null;

        // Any of the three bits reloads all three strings. After only setCell the flags are 0x2,
        // 0x2 & 0x7 is 2, so the entity is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (cell != null) {
                    // read cell.entityObservableField
                    cellEntityObservableField = cell.entityObservableField;
                }
                // This is called even when the field is null, so slot 0 always follows the current
                // cell. A listener on an earlier cell's field is replaced, or dropped when there
                // is no field.
                updateRegistration(0, cellEntityObservableField);

                if (cellEntityObservableField != null) {
                    // read cell.entityObservableField.get()
                    cellEntity = cellEntityObservableField.get();
                }

                // When the cell, its field or the entity is null, the strings stay null and the
                // views receive null.
                if (cellEntity != null) {
                    // read cell.entityObservableField.get().getAuthor()
                    cellEntityAuthor = cellEntity.getAuthor();
                    // read cell.entityObservableField.get().getDisplayDate()
                    cellEntityDisplayDate = cellEntity.getDisplayDate();
                    // read cell.entityObservableField.get().getTexts()
                    cellEntityTexts = cellEntity.getTexts();
                }
        }
        // This uses the same mask as the block above, so the three views are updated exactly when
        // their strings were recomputed. They share one condition because all three strings come
        // from one entity.
        if ((dirtyFlags & 0x7L) != 0) {
                com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvContent, cellEntityTexts);
                com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvName, cellEntityAuthor);
                com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvTime, cellEntityDisplayDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
