/*
 * Binds a featured-content row to a HomeFeaturedItemViewModel: a module name, a web card holding
 * an image, title and content, and a more button. Changes arrive through setViewModel or through
 * the content, imgUrl, title and moduleName observable fields. These only set bits in mDirtyFlags
 * and request a rebind, and executeBindings then reads and applies only what those bits call for.
 * Bits 0x1, 0x2, 0x4 and 0x8 track the four fields in that order, 0x10 a new view model and 0x20
 * invalidateAll, so each view's mask is its own bit plus 0x30.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.binding.image.ViewAdapter;
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel;

public class ItemHomeStyleContentFeatured6BindingImpl extends ItemHomeStyleContentFeatured6Binding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views listed here have ids but no binding expressions; they land in slots 7 and 8 of the
        // bindings array and reach the superclass as llytClickMore and ivIcon1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llyt_click_more, 7);
        sViewsWithIds.put(R.id.iv_icon_1, 8);
    }

    /**
     * These four views are held privately rather than exposed as public fields of the superclass.
     */
    private final com.telvalix.common.widget.XTextView tvModuleName;
    private final android.widget.LinearLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout clWeb;
    private final android.widget.ImageView ivMore;
    private long mDirtyFlags = -1L;

    public ItemHomeStyleContentFeatured6BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in all: 0 is the root, 1 to 6 carry binding tags, and 7 and 8 come from the
        // id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemHomeStyleContentFeatured6BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable-field slots, matching registration ids 0 to 3.
        super(bindingComponent, root, 4, (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[4], (android.widget.LinearLayout) bindings[7], (android.widget.TextView) bindings[6], (XTextView) bindings[5]);
        // Only views that carry binding tags get them cleared; ivIcon1 and llytClickMore are found
        // by id and are left as found.
        this.ivIcon2.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvModuleName = (com.telvalix.common.widget.XTextView) bindings[1];
        this.tvModuleName.setTag(null);
        this.ivMore = (android.widget.ImageView) bindings[2];
        this.ivMore.setTag(null);
        this.clWeb = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.clWeb.setTag(null);
        this.tvValueContent.setTag(null);
        this.tvValueTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside every mask executeBindings tests, so one invalidate refreshes every
            // view, and the earlier bits need not be kept.
            mDirtyFlags = 0x20L;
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
        // Variable id 23 is the only one handled; any other id returns false.
        if (23 == variableId) {
            setViewModel((HomeFeaturedItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeFeaturedItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Setting only 0x10 is enough because every mask includes it, and the pass that
            // follows moves all four registrations onto the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow updateRegistration: 0 content, 1 imgUrl, 2 title, 3 moduleName; any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelImgUrl((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelModuleName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelContent(ObservableField<String> ViewModelContent, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; other ids change nothing, and the three
        // handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImgUrl(ObservableField<String> ViewModelImgUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelModuleName(ObservableField<String> ViewModelModuleName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a field change that lands mid-pass sets a new bit
        // and leads to another pass rather than being cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGet = null;
        java.lang.String viewModelImgUrlGet = null;
        java.lang.String viewModelModuleNameGet = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickMore = null;
        java.lang.String viewModelTitleGet = null;
        com.telvalix.mvvm.binding.command.BindingCommand<Integer> viewModelOnClickWeb = null;
        HomeFeaturedItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Both click commands are plain fields, so they are read only for a new model or a
            // full invalidate; with a null model both stay null and are passed on as null.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // read viewModel.onClickWeb
                viewModelOnClickWeb = viewModel.onClickWeb;
                // read viewModel.onClickMore
                viewModelOnClickMore = viewModel.onClickMore;
            }
            // Example: an imgUrl change alone gives 0x2, which passes only 0x32, so just the image
            // is reloaded while the text views and click handlers are left as they are.
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.content
                ObservableField<String> viewModelContent = (viewModel != null) ? viewModel.content : null;
                updateRegistration(0, viewModelContent);

                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.imgUrl
                ObservableField<String> viewModelImgUrl = (viewModel != null) ? viewModel.imgUrl : null;
                // Registering again on each pass keeps slot 1 on the current model's imgUrl field;
                // a null model registers null, and the image adapter then receives a null URL.
                updateRegistration(1, viewModelImgUrl);

                if (viewModelImgUrl != null) {
                    // read viewModel.imgUrl.get()
                    viewModelImgUrlGet = viewModelImgUrl.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.title
                ObservableField<String> viewModelTitle = (viewModel != null) ? viewModel.title : null;
                updateRegistration(2, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewModel.moduleName
                ObservableField<String> viewModelModuleName = (viewModel != null) ? viewModel.moduleName : null;
                updateRegistration(3, viewModelModuleName);

                if (viewModelModuleName != null) {
                    // read viewModel.moduleName.get()
                    viewModelModuleNameGet = viewModelModuleName.get();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The image adapter gets the URL, a placeholder drawable and two further fixed
            // arguments, passed through unchanged.
            ViewAdapter.setPlaceholderImageUri(this.ivIcon2, viewModelImgUrlGet, R.drawable.icon_placeholder_da_tu_160, "fillet", 5);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvModuleName, viewModelModuleNameGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both click bindings share the 0x30 mask because neither command is observable; the
            // web card's adapter is given 0 as its last argument.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivMore, viewModelOnClickMore, false);
            com.telvalix.shrmt.android.ui.binding.view.ViewAdapter.onClick(this.clWeb, viewModelOnClickWeb, 0);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelContentGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueTitle, viewModelTitleGet);
        }
    }
}
