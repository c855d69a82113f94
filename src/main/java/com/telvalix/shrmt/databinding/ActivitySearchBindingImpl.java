/*
 * Binds the search screen's views to a search view model, three list adapters and a click-handler
 * holder, and keeps the screen in step as they change. Each setter and each watched observable
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits and tests them against masks, so it re-reads and re-applies only the values that depend on
 * what changed. Six view-model observables are watched through local slots 0 to 5, and the input
 * box writes typed text back into the keyword.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry ids but no binding expressions, mapped to slots 8 to 15 of the bindings
        // array; slots 0 to 7 hold the views that have binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_status_bar, 8);
        sViewsWithIds.put(R.id.iv_search, 9);
        sViewsWithIds.put(R.id.ns_search, 10);
        sViewsWithIds.put(R.id.bl_search_history, 11);
        sViewsWithIds.put(R.id.view_voice_bg, 12);
        sViewsWithIds.put(R.id.SDKAnimationView, 13);
        sViewsWithIds.put(R.id.SDKProgressBar, 14);
        sViewsWithIds.put(R.id.view_click_voice, 15);
    }
    /**
     * Root LinearLayout from slot 0; it is kept only so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change of etInput, through the watcher installed on the first full
        // binding pass, and copies the text into viewModel.keyword. When the view model or its
        // keyword field is null, the typed text is not stored anywhere. Reads go through locals so
        // the fields are read once per call.
        @Override
        public void onChange() {
            // Inverse of viewModel.keyword.get()
            //         is viewModel.keyword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // viewModel.keyword != null
            boolean viewModelKeywordJavaLangObjectNull = false;
            // viewModel.keyword
            androidx.databinding.ObservableField<java.lang.String> viewModelKeyword = null;
            // viewModel
            com.telvalix.shrmt.android.ui.search.viewmodel.SearchViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelKeyword = viewModel.keyword;

                viewModelKeywordJavaLangObjectNull = (viewModelKeyword) != (null);
                if (viewModelKeywordJavaLangObjectNull) {




                    // Setting the keyword notifies its callback, which sets bit 0x10 and schedules
                    // a rebind that sets the same text back on etInput;
                    // TextViewBindingAdapter.setText leaves the view alone when the text is
                    // unchanged, so the round trip stops there.
                    viewModelKeyword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Pending-change bits: 0x1 to 0x20 for the six watched observables (slots 0 to 5), 0x40
     * history adapter, 0x80 content adapter, 0x100 click holder, 0x200 hot adapter, 0x400 view
     * model, 0x800 full invalidation. Starting at -1 sets every bit, so hasPendingBindings is true
     * even before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a 16-slot array, placing tagged views at 0
        // to 7 and the id-only views at the slots given by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable slots, matching ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (com.telvalix.voice.ui.SDKAnimationView) bindings[13]
            , (com.telvalix.voice.ui.SDKProgressBar) bindings[14]
            , (com.telvalix.shrmt.android.ui.widget.LineBreakLayout) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[4]
            );
        // The binding tags were needed only for mapBindings to find these views, so they are
        // cleared once the views are stored.
        this.etInput.setTag(null);
        this.flHistory.setTag(null);
        this.ivClickBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlSearchHistory.setTag(null);
        this.rlSearchPopular.setTag(null);
        this.tvClickSearch.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x800, so this one bit makes every
                // block run; assigning instead of or-ing drops other bits, which 0x800 already
                // covers.
                mDirtyFlags = 0x800L;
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
        // Ids are the generated BR constants; an id this layout does not declare stores nothing
        // and returns false. A value of the wrong type for a known id fails its cast with
        // ClassCastException.
        if (19 == variableId) {
            setHistoryAdapter((com.telvalix.shrmt.android.ui.search.adapter.SearchHistoryAdapter) variable);
        }
        else if (4 == variableId) {
            setContentAdapter((com.telvalix.shrmt.android.ui.search.adapter.SearchContentAdapter) variable);
        }
        else if (15 == variableId) {
            setClickViewModel((com.telvalix.shrmt.android.ui.search.SearchActivity.ClickViewModel) variable);
        }
        else if (16 == variableId) {
            setHotAdapter((com.telvalix.shrmt.android.ui.search.adapter.SearchHotAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.search.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value first, then sets its bit under the lock, notifies listeners of
     * this binding's property and schedules a rebind; the rebind reads the stored field, so the
     * store must come first.
     */
    public void setHistoryAdapter(@Nullable com.telvalix.shrmt.android.ui.search.adapter.SearchHistoryAdapter HistoryAdapter) {
        this.mHistoryAdapter = HistoryAdapter;
        synchronized(this) {
            // 0x40 lies only in mask 0xc42, so just the history list is rebound.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setContentAdapter(@Nullable com.telvalix.shrmt.android.ui.search.adapter.SearchContentAdapter ContentAdapter) {
        this.mContentAdapter = ContentAdapter;
        synchronized(this) {
            // 0x80 lies in 0xc81: the content list, its refresh command and the content adapter
            // are rebound.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.search.SearchActivity.ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
        synchronized(this) {
            // 0x100 appears only in 0x900 and is left out of 0xeff, so a new click holder rebinds
            // just the back and search clicks with no view-model reads.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setHotAdapter(@Nullable com.telvalix.shrmt.android.ui.search.adapter.SearchHotAdapter HotAdapter) {
        this.mHotAdapter = HotAdapter;
        synchronized(this) {
            // 0x200 lies in 0xe04, rebinding only the popular list.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.search.viewmodel.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is in every view-model mask (0xc42, 0xc81, 0xe04, 0xc08, 0xc10, 0xc20), so a
            // new view model re-reads and re-registers all six observables, while the click block
            // (0x900) is skipped.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so case n
        // always refers to the same observable and the casts rely on that pairing. Returning true
        // makes the runtime schedule a rebind; false means nothing changed here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableHistoryList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableHotList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelHistoryVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelKeyword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelContentVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Only field id 0, the whole-value change that list updates and ObservableField.set send,
        // marks the value dirty; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 feeds mask 0xc81, rebinding the content list.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableHistoryList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableHistoryList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 feeds mask 0xc42, rebinding the history list.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableHotList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableHotList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 feeds mask 0xe04, rebinding the popular list.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistoryVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelHistoryVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 feeds mask 0xc08, reapplying flHistory's visibility.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKeyword(androidx.databinding.ObservableField<java.lang.String> ViewModelKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 feeds mask 0xc10, resetting etInput's text.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 feeds mask 0xc20, reapplying the content area's visibility.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while bindings
        // run sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field historyAdapter
        com.telvalix.shrmt.android.ui.search.adapter.SearchHistoryAdapter historyAdapter = mHistoryAdapter;
        // field contentAdapter
        com.telvalix.shrmt.android.ui.search.adapter.SearchContentAdapter contentAdapter = mContentAdapter;
        // field clickViewModel
        com.telvalix.shrmt.android.ui.search.SearchActivity.ClickViewModel clickViewModel = mClickViewModel;
        // field hotAdapter
        com.telvalix.shrmt.android.ui.search.adapter.SearchHotAdapter hotAdapter = mHotAdapter;
        // field viewModel
        com.telvalix.shrmt.android.ui.search.viewmodel.SearchViewModel viewModel = mViewModel;
        // variable currentHistoryAdapterItemBindingLayout
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.telvalix.mvvm.base.MultiItemViewModel> currentHistoryAdapterItemBindingLayout = null;
        // variable currentContentAdapterItemBindingLayout
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.telvalix.mvvm.base.MultiItemViewModel> currentContentAdapterItemBindingLayout = null;
        // variable currentHotAdapterItemBindingLayout
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.telvalix.mvvm.base.MultiItemViewModel> currentHotAdapterItemBindingLayout = null;
        // variable currentClickViewModelOnClickSearch
        com.telvalix.mvvm.binding.command.BindingCommand currentClickViewModelOnClickSearch = null;
        // variable currentClickViewModelOnClickFinish
        com.telvalix.mvvm.binding.command.BindingCommand currentClickViewModelOnClickFinish = null;
        // field currentViewModel.observableContentList
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> currentViewModelObservableContentList = null;
        // field currentViewModel.onRefreshLoadMoreCommand
        com.telvalix.mvvm.binding.command.BindingCommand currentViewModelOnRefreshLoadMoreCommand = null;
        // field currentViewModel.observableHistoryList
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> currentViewModelObservableHistoryList = null;
        // field currentViewModel.observableHotList
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> currentViewModelObservableHotList = null;
        // field currentViewModel.historyVisibility
        androidx.databinding.ObservableField<java.lang.Integer> currentViewModelHistoryVisibility = null;
        // field currentViewModel.keyword
        androidx.databinding.ObservableField<java.lang.String> currentViewModelKeywordField = null;
        // field currentViewModel.contentVisibility
        androidx.databinding.ObservableField<java.lang.Integer> currentViewModelContentVisibility = null;
        // variable historyVisibilityValue
        int historyVisibilityValue = 0;
        // variable currentViewModelKeywordGet
        java.lang.String currentViewModelKeywordGet = null;
        // variable contentVisibilityValue
        int contentVisibilityValue = 0;

        // Each adapter field is read only when its mask matches; otherwise the local stays null,
        // but the apply block below tests the same mask and is skipped too. For example, after
        // only a history-list change dirtyFlags is 0x2: 0x2 & 0xc42 is nonzero while 0xc81, 0x900
        // and 0xe04 give 0, so only the history pipeline runs.
        if (((dirtyFlags & 0xc42L) != 0) && (historyAdapter != null)) {
            // read historyAdapter.itemBindingLayout
            currentHistoryAdapterItemBindingLayout = historyAdapter.itemBindingLayout;
        }
        if (((dirtyFlags & 0xc81L) != 0) && (contentAdapter != null)) {
            // read contentAdapter.itemBindingLayout
            currentContentAdapterItemBindingLayout = contentAdapter.itemBindingLayout;
        }
        // Both commands come from the same holder and are always read together under 0x900.
        if (((dirtyFlags & 0x900L) != 0) && (clickViewModel != null)) {
            // read clickViewModel.onClickSearch
            currentClickViewModelOnClickSearch = clickViewModel.onClickSearch;
            // read clickViewModel.onClickFinish
            currentClickViewModelOnClickFinish = clickViewModel.onClickFinish;
        }
        if (((dirtyFlags & 0xe04L) != 0) && (hotAdapter != null)) {
            // read hotAdapter.itemBindingLayout
            currentHotAdapterItemBindingLayout = hotAdapter.itemBindingLayout;
        }
        // 0xeff is the union of every view-model mask; 0x100 is left out because the click holder
        // needs no view-model reads.
        if ((dirtyFlags & 0xeffL) != 0) {
            if ((dirtyFlags & 0xc81L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableContentList
                        currentViewModelObservableContentList = viewModel.observableContentList;
                        // read viewModel.onRefreshLoadMoreCommand
                        currentViewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
                    }
                    // updateRegistration moves slot 0's listener onto this list, or drops it when
                    // the value is null, so later list changes reach onFieldChange case 0. It runs
                    // even with a null view model so the previous list stops being watched.
                    updateRegistration(0, currentViewModelObservableContentList);
            }
            if ((dirtyFlags & 0xc42L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableHistoryList
                        currentViewModelObservableHistoryList = viewModel.observableHistoryList;
                    }
                    updateRegistration(1, currentViewModelObservableHistoryList);
            }
            if ((dirtyFlags & 0xe04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableHotList
                        currentViewModelObservableHotList = viewModel.observableHotList;
                    }
                    updateRegistration(2, currentViewModelObservableHotList);
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.historyVisibility
                        currentViewModelHistoryVisibility = viewModel.historyVisibility;
                    }
                    // Re-registering also covers a view model whose historyVisibility field itself
                    // was replaced.
                    updateRegistration(3, currentViewModelHistoryVisibility);


                    if (currentViewModelHistoryVisibility != null) {
                        // read viewModel.historyVisibility.get()
                        historyVisibilityValue = ViewDataBinding.safeUnbox(currentViewModelHistoryVisibility.get());
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keyword
                        currentViewModelKeywordField = viewModel.keyword;
                    }
                    updateRegistration(4, currentViewModelKeywordField);


                    if (currentViewModelKeywordField != null) {
                        // read viewModel.keyword.get()
                        currentViewModelKeywordGet = currentViewModelKeywordField.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentVisibility
                        currentViewModelContentVisibility = viewModel.contentVisibility;
                    }
                    updateRegistration(5, currentViewModelContentVisibility);


                    if (currentViewModelContentVisibility != null) {
                        // read viewModel.contentVisibility.get()
                        contentVisibilityValue = ViewDataBinding.safeUnbox(currentViewModelContentVisibility.get());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, currentViewModelKeywordGet);
        }
        // Runs only on full invalidation: the inverse-binding watcher is installed once, and the
        // content list gets a linear layout manager and a vertical line manager; later partial
        // rebinds leave them in place.
        if ((dirtyFlags & 0x800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setLayoutManager(this.xSmartRefreshLayout, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setLineManager(this.xSmartRefreshLayout, com.telvalix.mvvm.binding.viewadapter.recyclerview.LineManagers.vertical()
            );
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.flHistory.setVisibility(historyVisibilityValue);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            // With a null click holder both commands stay null and are passed on as null.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickBack, currentClickViewModelOnClickFinish, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickSearch, currentClickViewModelOnClickSearch, false);
        }
        if ((dirtyFlags & 0xc42L) != 0) {
            // Hands the item layout, observable list and history adapter to the binding collection
            // library for rlSearchHistory; item ids, view holder factory and diff config are left
            // null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rlSearchHistory, currentHistoryAdapterItemBindingLayout, currentViewModelObservableHistoryList, (com.telvalix.shrmt.android.ui.search.adapter.SearchHistoryAdapter) historyAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig<com.telvalix.mvvm.base.MultiItemViewModel>) null);
        }
        if ((dirtyFlags & 0xe04L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rlSearchPopular, currentHotAdapterItemBindingLayout, currentViewModelObservableHotList, (com.telvalix.shrmt.android.ui.search.adapter.SearchHotAdapter) hotAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig<com.telvalix.mvvm.base.MultiItemViewModel>) null);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.xSmartRefreshLayout.setVisibility(contentVisibilityValue);
        }
        if ((dirtyFlags & 0xc81L) != 0) {
            // Binds the content list together with the view model's refresh and load-more command;
            // any of these values may be null when the view model or adapter is unset.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.xSmartRefreshLayout, currentViewModelOnRefreshLoadMoreCommand, currentContentAdapterItemBindingLayout, currentViewModelObservableContentList, (com.telvalix.shrmt.android.ui.search.adapter.SearchContentAdapter) contentAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
}
