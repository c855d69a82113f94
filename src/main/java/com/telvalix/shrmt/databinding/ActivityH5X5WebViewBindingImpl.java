/*
 * Connects the web-view activity layout to two variables, a click-handler holder and a web view
 * model, and to seven observables that the view model exposes. It turns their changes into
 * visibility, text, selection, image and click-command updates on the views. Setters and
 * observable callbacks OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings later snapshots and clears those bits, re-reads only the values whose bits are
 * set, re-registers listeners on the observables it reads and then writes the views. The nested
 * status-bar binding is invalidated, checked and executed along with this one.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvalix.shrmt.R;

public class ActivityH5X5WebViewBindingImpl extends ActivityH5X5WebViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root llytContent. The included status_bar layout sits inside it, and its
        // binding fills slot 11. The size 14 covers slots 0 to 13, the same count passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_status_bar"},
            new int[] {11},
            new int[] {com.telvalix.shrmt.R.layout.include_status_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 12 and 13 hold views that only need their ids resolved; neither takes part in
        // executeBindings.
        sViewsWithIds.put(R.id.llyt_title_bar, 12);
        sViewsWithIds.put(R.id.add_web_view, 13);
    }
    /**
     * Slot 5 has no public field in the parent; this reference is used only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public ActivityH5X5WebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 14-element array by the slot numbers
        // above, with the nested binding object at 11; the private constructor then casts each
        // element.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityH5X5WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, matching cases 0 to 7 of onFieldChange: seven
        // view-model observables plus the nested binding at 4. The arguments follow the parent
        // constructor's order, not slot order, so addWebView comes from slot 13 and llytContent
        // from slot 0.
        super(bindingComponent, root, 8
            , (android.widget.FrameLayout) bindings[13]
            , (com.telvalix.common.widget.view.XOptionalImgView) bindings[9]
            , (com.telvalix.common.widget.view.QMUIAlphaImageView) bindings[10]
            , (com.telvalix.shrmt.databinding.IncludeStatusBarBinding) bindings[11]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.telvalix.common.widget.view.XOptionalImgView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.telvalix.common.widget.XTextView) bindings[3]
            );
        // Clearing these tags drops the markers mapBindings used to locate the bound views once
        // they are held in fields.
        this.btnClickSc.setTag(null);
        this.btnClickShare.setTag(null);
        this.ivClickBack.setTag(null);
        this.ivClickRight.setTag(null);
        this.ivClickTitle.setTag(null);
        this.ivIconLike.setTag(null);
        this.llytBottomMenu.setTag(null);
        this.llytContent.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvClickInputComment.setTag(null);
        this.tvTitle.setTag(null);
        setContainedBinding(this.includeStatusBar);
        // Stores this binding on the root view, so a later bind or lookup on that view returns
        // this same object.
        setRootTag(root);
        // Called last, after every field is assigned, because it may schedule executeBindings,
        // which reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every mask that executeBindings tests (0x500, 0x6ef and each
                // 0x6xx), so this one bit makes every section run, and assigning rather than ORing
                // drops no work. For example, 0x400 & 0x620 = 0x400, so the right-icon image is
                // re-read.
                mDirtyFlags = 0x400L;
        }
        // The nested status-bar binding is invalidated too, so its views are refreshed when
        // executeBindingsOn runs at the end of this binding's pass.
        includeStatusBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because that work is executed
        // from this binding's executeBindings.
        if (includeStatusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for ids 15 and 23 and false for any other id, letting a caller that sets
        // variables generically tell whether this layout declares the variable.
        boolean variableSet = true;
        // 15: clickViewModel, 23: viewModel
        if (15 == variableId) {
            // A null value passes the cast and clears the variable; a value of any other type
            // throws ClassCastException.
            setClickViewModel((com.telvalix.shrmt.android.ui.h5.base.BaseX5WebViewActivity.ClickViewModel) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.h5.WebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.h5.base.BaseX5WebViewActivity.ClickViewModel ClickViewModel) {
        // Only bit 0x100 is added. Through mask 0x500 it re-reads the six commands and rebinds the
        // click listeners, but no view-model mask includes it, so no observable is re-read.
        this.mClickViewModel = ClickViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.h5.WebViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in 0x6ef and in every inner view-model mask. A new view model, or null,
            // therefore re-reads all seven observables and moves each listener slot to the new
            // instances, dropping those on the old one.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so it observes on the same lifecycle as this
        // one.
        includeStatusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and each case casts the changed
        // object to the type registered there. Returning true tells the base class to schedule a
        // rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableShowImageRight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelObservableShowTitleImage((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelObservableLike((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelObservableCollection((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeIncludeStatusBar((com.telvalix.shrmt.databinding.IncludeStatusBarBinding) object, fieldId);
            case 5 :
                return onChangeViewModelObservableImageRight((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelObservableShowBottomMenu((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelObservableTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means all properties changed
    private boolean onChangeViewModelObservableShowImageRight(androidx.databinding.ObservableBoolean ViewModelObservableShowImageRight, int fieldId) {
        // Only fieldId 0 marks work; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x2 feeds both the ivClickTitle and tvTitle visibility through mask 0x602.
     */
    private boolean onChangeViewModelObservableShowTitleImage(androidx.databinding.ObservableBoolean ViewModelObservableShowTitleImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x4 drives only the like icon's selected state (mask 0x604).
     */
    private boolean onChangeViewModelObservableLike(androidx.databinding.ObservableBoolean ViewModelObservableLike, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x8 drives only the collection button's selected state (mask 0x608).
     */
    private boolean onChangeViewModelObservableCollection(androidx.databinding.ObservableBoolean ViewModelObservableCollection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x10 is outside every mask that executeBindings tests, so it only makes
     * hasPendingBindings true and triggers a pass. The nested binding's own views are then
     * refreshed by executeBindingsOn at the end.
     */
    private boolean onChangeIncludeStatusBar(com.telvalix.shrmt.databinding.IncludeStatusBarBinding IncludeStatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x20 drives only the right icon's placeholder image (mask 0x620); the icon's visibility
     * follows flag 0x1 instead.
     */
    private boolean onChangeViewModelObservableImageRight(androidx.databinding.ObservableField<java.lang.Integer> ViewModelObservableImageRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x40 drives only llytBottomMenu visibility (mask 0x640).
     */
    private boolean onChangeViewModelObservableShowBottomMenu(androidx.databinding.ObservableBoolean ViewModelObservableShowBottomMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x80 drives only the title text (mask 0x680).
     */
    private boolean onChangeViewModelObservableTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelObservableTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A change that arrives while the views update sets
        // fresh bits and schedules another pass instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as false, 0 or null. With viewModel set to null, the pass makes
        // ivClickRight, ivClickTitle and llytBottomMenu GONE, leaves tvTitle VISIBLE with null
        // text, leaves both selectable icons unselected and passes 0 as the image.
        boolean viewModelObservableShowImageRightGet = false;
        int viewModelObservableShowImageRightViewVISIBLEViewGONE = 0;
        boolean viewModelObservableShowTitleImageGet = false;
        boolean viewModelObservableLikeGet = false;
        boolean viewModelObservableCollectionGet = false;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickBack = null;
        java.lang.Integer viewModelObservableImageRightGet = null;
        boolean viewModelObservableShowBottomMenuGet = false;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickShare = null;
        // The two variables are copied to locals once, so the whole pass reads one consistent pair
        // even if a setter runs meanwhile.
        com.telvalix.shrmt.android.ui.h5.base.BaseX5WebViewActivity.ClickViewModel clickViewModel = mClickViewModel;
        int viewModelObservableShowBottomMenuViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelObservableImageRight = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickRight = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickComment = null;
        String viewModelObservableTitleGet = null;
        int viewModelObservableShowTitleImageViewVISIBLEViewGONE = 0;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickCollection = null;
        com.telvalix.shrmt.android.ui.h5.WebViewViewModel viewModel = mViewModel;
        int viewModelObservableShowTitleImageViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelObservableShowImageRight = null;
        androidx.databinding.ObservableBoolean viewModelObservableShowTitleImage = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickLike = null;
        androidx.databinding.ObservableBoolean viewModelObservableLike = null;
        androidx.databinding.ObservableBoolean viewModelObservableCollection = null;
        androidx.databinding.ObservableBoolean viewModelObservableShowBottomMenu = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableTitle = null;

        // 0x500 is clickViewModel (0x100) plus invalidateAll (0x400). A null holder leaves all six
        // commands null, and those nulls are still passed to the adapters below.
        if ((dirtyFlags & 0x500L) != 0) {



                if (clickViewModel != null) {
                    // read clickViewModel.onClickBack
                    clickViewModelOnClickBack = clickViewModel.onClickBack;
                    // read clickViewModel.onClickShare
                    clickViewModelOnClickShare = clickViewModel.onClickShare;
                    // read clickViewModel.onClickComment
                    clickViewModelOnClickComment = clickViewModel.onClickComment;
                    // read clickViewModel.onClickRight
                    clickViewModelOnClickRight = clickViewModel.onClickRight;
                    // read clickViewModel.onClickCollection
                    clickViewModelOnClickCollection = clickViewModel.onClickCollection;
                    // read clickViewModel.onClickLike
                    clickViewModelOnClickLike = clickViewModel.onClickLike;
                }
        }
        // 0x6ef groups every bit that can require a view-model read: flags 0 to 3 and 5 to 7, the
        // viewModel bit 0x200 and 0x400. The nested-binding bit 0x10 and the click bit 0x100 are
        // left out.
        if ((dirtyFlags & 0x6efL) != 0) {


            // Each inner mask is the observable's own bit plus viewModel and invalidateAll. For
            // example, toggling observableShowImageRight sets 0x1, and 0x1 & 0x601 != 0, so only
            // this block and the matching visibility write below run.
            if ((dirtyFlags & 0x601L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.observableShowImageRight
                            viewModelObservableShowImageRight = viewModel.observableShowImageRight;
                        }
                        // Re-registering slot 0 with the current observable moves the change
                        // listener onto it; when viewModel is null the observable is null, which
                        // removes the listener.
                        updateRegistration(0, viewModelObservableShowImageRight);


                        if (viewModelObservableShowImageRight != null) {
                            // read viewModel.observableShowImageRight.get()
                            viewModelObservableShowImageRightGet = viewModelObservableShowImageRight.get();
                        }
                    // Sets 0x4000 when the value is true and 0x2000 when it is false, in the local
                    // copy only; these bits are never written back to mDirtyFlags.
                    if((dirtyFlags & 0x601L) != 0) {
                        if(viewModelObservableShowImageRightGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read viewModel.observableShowImageRight.get() ? View.VISIBLE : View.GONE
                        viewModelObservableShowImageRightViewVISIBLEViewGONE = ((viewModelObservableShowImageRightGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The title image and the title text both depend on this one value, so they are always
            // opposite: true gives ivClickTitle VISIBLE and tvTitle GONE, and false gives the
            // reverse.
            if ((dirtyFlags & 0x602L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.observableShowTitleImage
                            viewModelObservableShowTitleImage = viewModel.observableShowTitleImage;
                        }
                        updateRegistration(1, viewModelObservableShowTitleImage);


                        if (viewModelObservableShowTitleImage != null) {
                            // read viewModel.observableShowTitleImage.get()
                            viewModelObservableShowTitleImageGet = viewModelObservableShowTitleImage.get();
                        }
                    // Sets one bit pair per ternary computed below: 0x10000 and 0x40000 for true,
                    // 0x8000 and 0x20000 for false, again only in the local copy.
                    if((dirtyFlags & 0x602L) != 0) {
                        if(viewModelObservableShowTitleImageGet) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                        }
                    }


                        // read viewModel.observableShowTitleImage.get() ? View.VISIBLE : View.GONE
                        viewModelObservableShowTitleImageViewVISIBLEViewGONE = ((viewModelObservableShowTitleImageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.observableShowTitleImage.get() ? View.GONE : View.VISIBLE
                        viewModelObservableShowTitleImageViewGONEViewVISIBLE = ((viewModelObservableShowTitleImageGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The like value is used raw, with no visibility ternary, so no branch bits are set
            // here.
            if ((dirtyFlags & 0x604L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.observableLike
                            viewModelObservableLike = viewModel.observableLike;
                        }
                        updateRegistration(2, viewModelObservableLike);


                        if (viewModelObservableLike != null) {
                            // read viewModel.observableLike.get()
                            viewModelObservableLikeGet = viewModelObservableLike.get();
                        }
            }
            // Same shape as the like block: the raw boolean later sets the selected state of
            // btnClickSc.
            if ((dirtyFlags & 0x608L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.observableCollection
                            viewModelObservableCollection = viewModel.observableCollection;
                        }
                        updateRegistration(3, viewModelObservableCollection);


                        if (viewModelObservableCollection != null) {
                            // read viewModel.observableCollection.get()
                            viewModelObservableCollectionGet = viewModelObservableCollection.get();
                        }
            }
            // The Integer stays boxed; a null observable or a null value leaves it null until
            // safeUnbox turns it into 0 at the write.
            if ((dirtyFlags & 0x620L) != 0) {


                        // read viewModel != null ? viewModel.observableImageRight : null
                        if (viewModel != null) {
                            // read viewModel.observableImageRight
                            viewModelObservableImageRight = viewModel.observableImageRight;
                        }
                        updateRegistration(5, viewModelObservableImageRight);


                        if (viewModelObservableImageRight != null) {
                            // read viewModel.observableImageRight.get()
                            viewModelObservableImageRightGet = viewModelObservableImageRight.get();
                        }
            }
            // The bottom menu gets only VISIBLE or GONE, never INVISIBLE, so hiding it also frees
            // its space in the layout.
            if ((dirtyFlags & 0x640L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.observableShowBottomMenu
                            viewModelObservableShowBottomMenu = viewModel.observableShowBottomMenu;
                        }
                        updateRegistration(6, viewModelObservableShowBottomMenu);


                        if (viewModelObservableShowBottomMenu != null) {
                            // read viewModel.observableShowBottomMenu.get()
                            viewModelObservableShowBottomMenuGet = viewModelObservableShowBottomMenu.get();
                        }
                    if((dirtyFlags & 0x640L) != 0) {
                        if(viewModelObservableShowBottomMenuGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read viewModel.observableShowBottomMenu.get() ? View.VISIBLE : View.GONE
                        viewModelObservableShowBottomMenuViewVISIBLEViewGONE = ((viewModelObservableShowBottomMenuGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null observable or a null value leaves the title null, and that null is passed to
            // setText as it is.
            if ((dirtyFlags & 0x680L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.observableTitle
                            viewModelObservableTitle = viewModel.observableTitle;
                        }
                        updateRegistration(7, viewModelObservableTitle);


                        if (viewModelObservableTitle != null) {
                            // read viewModel.observableTitle.get()
                            viewModelObservableTitleGet = viewModelObservableTitle.get();
                        }
            }
        }
        // View writes run after all reads, and each write is guarded by the same mask as its read.
        // A read and its write are therefore always done or skipped together, and every inner mask
        // lies within 0x6ef or equals 0x500.
        if ((dirtyFlags & 0x608L) != 0) {

            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.btnClickSc, viewModelObservableCollectionGet);
        }
        // The third argument is true for the collection, share, like and comment views and false
        // for the back and right icons; the adapter decides what it does.
        if ((dirtyFlags & 0x500L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnClickSc, clickViewModelOnClickCollection, true);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnClickShare, clickViewModelOnClickShare, true);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickBack, clickViewModelOnClickBack, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickRight, clickViewModelOnClickRight, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivIconLike, clickViewModelOnClickLike, true);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickInputComment, clickViewModelOnClickComment, true);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.ivClickRight.setVisibility(viewModelObservableShowImageRightViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // safeUnbox maps a null Integer to 0, so a missing image value passes 0 to
            // setPlaceholderImageUri.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivClickRight, androidx.databinding.ViewDataBinding.safeUnbox(viewModelObservableImageRightGet));
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.ivClickTitle.setVisibility(viewModelObservableShowTitleImageViewVISIBLEViewGONE);
            this.tvTitle.setVisibility(viewModelObservableShowTitleImageViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.ivIconLike, viewModelObservableLikeGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.llytBottomMenu.setVisibility(viewModelObservableShowBottomMenuViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelObservableTitleGet);
        }
        // Runs the nested status-bar binding's pending work after this layout's own views on every
        // pass, whatever the dirty bits above were.
        executeBindingsOn(includeStatusBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableShowImageRight
        flag 1 (0x2L): viewModel.observableShowTitleImage
        flag 2 (0x4L): viewModel.observableLike
        flag 3 (0x8L): viewModel.observableCollection
        flag 4 (0x10L): includeStatusBar
        flag 5 (0x20L): viewModel.observableImageRight
        flag 6 (0x40L): viewModel.observableShowBottomMenu
        flag 7 (0x80L): viewModel.observableTitle
        flag 8 (0x100L): clickViewModel
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidateAll
        flag 11 (0x800L): viewModel.observableShowBottomMenu.get() is false
        flag 12 (0x1000L): viewModel.observableShowBottomMenu.get() is true
        flag 13 (0x2000L): viewModel.observableShowImageRight.get() is false
        flag 14 (0x4000L): viewModel.observableShowImageRight.get() is true
        flag 15 (0x8000L): viewModel.observableShowTitleImage.get() is false
        flag 16 (0x10000L): viewModel.observableShowTitleImage.get() is true
        flag 17 (0x20000L): viewModel.observableShowTitleImage.get() is false
        flag 18 (0x40000L): viewModel.observableShowTitleImage.get() is true
    flag mapping end*/
}
