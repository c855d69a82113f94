/*
 * Keeps a one-row layout's root LinearLayout and three text views in step with a
 * HomeFeaturedItemViewModel. setViewModel and the change callbacks of the model's content, title
 * and releaseDate fields only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes those bits, re-reads just the affected values and pushes them to the views. Bits 0x1, 0x2
 * and 0x4 stand for the three observable fields, 0x8 for a new view model and 0x10 for
 * invalidateAll. Each view is refreshed when its own bit or either of the last two is set.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.telvalix.common.widget.XTextView;
import com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter;
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel;

public class ItemHomeStyleContentFeatured5BindingImpl extends ItemHomeStyleContentFeatured5Binding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts with every bit set; the constructor then narrows it to 0x10 through invalidateAll,
     * which still makes every view bind on the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeStyleContentFeatured5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 of the four-element array is the root, and slots 1 to 3 are the title, content
        // and time views handed to the superclass below; both layout tables are null because no
        // view is reached by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemHomeStyleContentFeatured5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable-field slots, matching registration ids 0 to 2 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3, (XTextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views have been found, so the layout's binding tags do not
        // stay on them.
        this.rootLayout.setTag(null);
        this.tvValueContent.setTag(null);
        this.tvValueTime.setTag(null);
        this.tvValueTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: 0x10 falls inside every mask executeBindings
            // tests, so any earlier bits add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted and routed to setViewModel; any other id returns false
        // and changes nothing.
        if (23 == variableId) {
            setViewModel((HomeFeaturedItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeFeaturedItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Marks only the view-model bit; the next executeBindings pass then re-reads every
            // field of the new model and moves the registrations off the old model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 content, 1 title, 2 releaseDate;
        // an unknown slot returns false and nothing is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelContent((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelReleaseDate((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelContent(ObservableField<String> ViewModelContent, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; any other id leaves the flags untouched,
        // and the title and releaseDate handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReleaseDate(ObservableField<String> ViewModelReleaseDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change that arrives while views are being set marks
        // a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGet = null;
        java.lang.String viewModelTitleGet = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickCommunityDetails = null;
        java.lang.String viewModelReleaseDateGet = null;
        HomeFeaturedItemViewModel viewModel = mViewModel;

        // 0x1f covers all five bits. For example, a content change alone gives 0x1, which passes
        // 0x19 but fails 0x1a, 0x18 and 0x1c, so only the content text is re-read and set.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.content
                ObservableField<String> viewModelContent = (viewModel != null) ? viewModel.content : null;
                // Registering again on each pass keeps slot 0 on the current model's field; with a
                // null model the slot gets null and the content text is set to null below.
                updateRegistration(0, viewModelContent);

                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.title
                ObservableField<String> viewModelTitle = (viewModel != null) ? viewModel.title : null;
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // The click command is a plain field rather than an observable, so it is re-read only
            // for a new model or a full invalidate; a null model leaves it null.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.onClickCommunityDetails
                viewModelOnClickCommunityDetails = viewModel.onClickCommunityDetails;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.releaseDate
                ObservableField<String> viewModelReleaseDate = (viewModel != null) ? viewModel.releaseDate : null;
                updateRegistration(2, viewModelReleaseDate);

                if (viewModelReleaseDate != null) {
                    // read viewModel.releaseDate.get()
                    viewModelReleaseDateGet = viewModelReleaseDate.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The whole row is the click target, and the adapter receives false as its third
            // argument.
            ViewAdapter.onClickCommand(this.rootLayout, viewModelOnClickCommunityDetails, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelContentGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.tvValueTime.setText(viewModelReleaseDateGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueTitle, viewModelTitleGet);
        }
    }
}
