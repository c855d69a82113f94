/*
 * Connects the live-detail screen's views to three variables (a click model, a comment adapter and
 * a view model) and keeps them in step through a bit mask of pending changes. Setters and
 * observable callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears the mask under the lock, reads only the values whose bits are set, moves
 * listeners onto the view model's six observables, and writes the results into the views. Bits 0x1
 * to 0x20 belong to the observables in registration slots 0 to 5, and 0x40, 0x80 and 0x100 to the
 * three variables. 0x200 is the full refresh set by invalidateAll, and every mask tested in
 * executeBindings includes it.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ActivityLiveDetailBindingImpl extends ActivityLiveDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expressions to their slots 15 to 25 in the
     * bindings array. The bound views fill slots 0 to 14, and their tags are cleared in the
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_detail_header_anchorLl, 15);
        sViewsWithIds.put(R.id.cardView1, 16);
        sViewsWithIds.put(R.id.live_detail_iv_count, 17);
        sViewsWithIds.put(R.id.live_detail_iv_count_more, 18);
        sViewsWithIds.put(R.id.live_detail_header_title_ll, 19);
        sViewsWithIds.put(R.id.live_detail_tv_title, 20);
        sViewsWithIds.put(R.id.view_live_status, 21);
        sViewsWithIds.put(R.id.live_detail_av, 22);
        sViewsWithIds.put(R.id.live_detail_tl, 23);
        sViewsWithIds.put(R.id.live_detail_ll_bottom, 24);
        sViewsWithIds.put(R.id.live_detail_klv, 25);
    }
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces that with
     * 0x200. Every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds bindings[N], a bound view that has no public field in the parent
     * binding.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView12;
    @NonNull
    private final com.telvalix.common.widget.view.QMUIAlphaImageView mboundView13;
    @NonNull
    private final com.telvalix.common.widget.view.QMUIAlphaImageView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * mapBindings walks root and fills an array of 26 slots (indices 0 to 25), using sViewsWithIds
     * for id-only views. The private constructor then unpacks that array.
     */
    public ActivityLiveDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityLiveDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots that executeBindings fills through
        // updateRegistration(0..5). The array entries are cast in the order the parent constructor
        // takes its public view fields.
        super(bindingComponent, root, 6
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.FrameLayout) bindings[11]
            , (com.telvalix.shrmt.android.ui.live.widget.LiveDetailVideo) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.telvalix.common.widget.view.XOptionalImgView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (com.telvalix.shrmt.android.ui.widget.heart.KsgLikeView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[10]
            , (com.flyco.tablayout.SegmentTabLayout) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            );
        // Clears the tag on each bound view, inherited fields included, once the array has been
        // built.
        this.flAddWebView.setTag(null);
        this.liveDetailIvAddfollow.setTag(null);
        this.liveDetailIvLogo.setTag(null);
        this.liveDetailSrl.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (androidx.cardview.widget.CardView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.telvalix.common.widget.view.QMUIAlphaImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.telvalix.common.widget.view.QMUIAlphaImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first executeBindings with a full mask, so the views are filled even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Any earlier bits can be dropped because every mask in
                // executeBindings contains 0x200, so one full pass covers them.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means a setter or an observable change has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id: 15 is the click model, 11 the adapter and 23 the view model.
        // Any other id returns false, which tells the caller this layout has no such variable. An
        // object of the wrong type fails at the cast with ClassCastException.
        if (15 == variableId) {
            setClickViewModel((com.telvalix.shrmt.android.ui.live.LiveDetailActivity.ClickViewModel) variable);
        }
        else if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.live.adapter.LiveDetailCommentAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.live.viewmodel.LiveDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, sets its own bit (0x40), notifies listeners under the same id used in
     * setVariable, and requests a rebind. The commands are only read later in executeBindings, so
     * several setter calls before that pass merge into one mask.
     */
    public void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.live.LiveDetailActivity.ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Sets 0x80, which is part of mask 0x381, the mask that rebinds the comment list.
     */
    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.live.adapter.LiveDetailCommentAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Sets 0x100, which appears in every view-model mask (0x381, 0x302, 0x304, 0x308, 0x310,
     * 0x320). A new view model therefore makes all six observables be read again and registered
     * again.
     */
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.live.viewmodel.LiveDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelLiveDetail((androidx.databinding.ObservableField<com.telvalix.common.android.api.protocol.LivePageVo.RecordsBean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowComment((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelLikeNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsKeep((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelShowWeb((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Only fieldId 0, a change of the whole object, sets this slot's bit (0x1). Other ids
        // return false and change nothing. The five handlers below follow the same pattern with
        // bits 0x2, 0x4, 0x8, 0x10 and 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveDetail(androidx.databinding.ObservableField<com.telvalix.common.android.api.protocol.LivePageVo.RecordsBean> ViewModelLiveDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowComment(androidx.databinding.ObservableField<java.lang.Integer> ViewModelShowComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLikeNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelLikeNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsKeep(androidx.databinding.ObservableBoolean ViewModelIsKeep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowWeb(androidx.databinding.ObservableField<java.lang.Integer> ViewModelShowWeb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step. A change that arrives during this pass
        // sets new bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals below start at null, 0 or false. When a source is null those defaults reach
        // the views; for example, a null view model leaves both visibility values at 0.
        com.telvalix.shrmt.android.ui.live.LiveDetailActivity.ClickViewModel clickViewModel = mClickViewModel;
        com.telvalix.shrmt.android.ui.live.adapter.LiveDetailCommentAdapter adapter = mAdapter;
        com.telvalix.shrmt.android.ui.live.viewmodel.LiveDetailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> viewModelObservableContentList = null;
        java.lang.Integer viewModelShowWebGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShowWebGet = 0;
        boolean viewModelIsKeep = false;
        androidx.databinding.ObservableBoolean viewModelIsKeep1 = null;
        java.lang.String viewModelLiveDetailLogoCastUrl = null;
        com.telvalix.common.android.api.protocol.LivePageVo.RecordsBean viewModelLiveDetailGet = null;
        com.telvalix.common.android.api.protocol.LivePageVo.RecordsBean.AnchorBean viewModelLiveDetailAnchor = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding adapterItemBindingLayout = null;
        int javaLangStringViewModelLiveDetailGetFocusNumberResourcesGetStringR_String_live_after_text = 0;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickRank = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickComment = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickReview = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickFinish = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelShowComment = null;
        java.lang.Integer viewModelShowCommentGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShowCommentGet = 0;
        androidx.databinding.ObservableField<com.telvalix.common.android.api.protocol.LivePageVo.RecordsBean> viewModelLiveDetail = null;
        java.lang.String javaLangStringViewModelLiveDetailGetFocusNumberResourcesGetStringR_String_live_after_text1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLikeNumber = null;
        java.lang.String viewModelLiveDetailLogoAllUrl = null;
        com.telvalix.mvvm.binding.command.BindingCommand onClickLikeCommand = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelLikeNumberGet = null;
        boolean viewModelIsKeepAndJavaLangStringViewModelLiveDetailGetFocusNumberResourcesGetStringR_String_live_after_text = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelShowWeb = null;
        com.telvalix.mvvm.binding.command.BindingCommand onClickSubCommand = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickShare = null;

        // 0x240 means a full refresh (0x200) or a new click model (0x40). All seven commands are
        // reloaded together, and with a null click model they stay null and are bound as null.
        if ((dirtyFlags & 0x240L) != 0) {



                // read clickViewModel
                clickViewModel = mClickViewModel;


                if (clickViewModel != null) {
                    // read clickViewModel.onClickShare
                    clickViewModelOnClickShare = clickViewModel.onClickShare;
                    // read clickViewModel.onClickComment
                    clickViewModelOnClickComment = clickViewModel.onClickComment;
                    // read clickViewModel.onClickRank
                    clickViewModelOnClickRank = clickViewModel.onClickRank;
                    // read clickViewModel.onClickSub
                    onClickSubCommand = clickViewModel.onClickSub;
                    // read clickViewModel.onClickReview
                    clickViewModelOnClickReview = clickViewModel.onClickReview;
                    // read clickViewModel.onClickLike
                    onClickLikeCommand = clickViewModel.onClickLike;
                    // read clickViewModel.onClickFinish
                    clickViewModelOnClickFinish = clickViewModel.onClickFinish;
                }
        }
        // 0x381 combines full refresh, new view model, new adapter and a content-list change. Any
        // one of them means the item binding, the list and the adapter are handed on together.
        if ((dirtyFlags & 0x381L) != 0) {


                // read adapter
                adapter = mAdapter;


                if (adapter != null) {
                    // read adapter.itemBinding{layout}
                    adapterItemBindingLayout = adapter.itemBindingLayout;
                }
        }
        // 0x3bf is every bit except 0x40, so a change to the click model alone skips all
        // view-model reads.
        if ((dirtyFlags & 0x3bfL) != 0) {



                if ((dirtyFlags & 0x381L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.observableContentList
                            viewModelObservableContentList = viewModel.observableContentList;
                        }
                        // Moves the slot-0 listener onto the current list. Passing null, when
                        // there is no view model, drops the old registration, so a replaced view
                        // model no longer triggers updates.
                        updateRegistration(0, viewModelObservableContentList);
                }


                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.liveDetail
                            viewModelLiveDetail = viewModel.liveDetail;
                        }
                        // Registers on the field itself, so a later set() on it reaches
                        // onChangeViewModelLiveDetail through slot 1.
                        updateRegistration(1, viewModelLiveDetail);


                        if (viewModelLiveDetail != null) {
                            // read viewModel.liveDetail.get()
                            viewModelLiveDetailGet = viewModelLiveDetail.get();
                        }


                        if (viewModelLiveDetailGet != null) {
                            // read viewModel.liveDetail.get().anchor
                            viewModelLiveDetailAnchor = viewModelLiveDetailGet.getAnchor();
                            // read viewModel.liveDetail.get().focusNumber
                            javaLangStringViewModelLiveDetailGetFocusNumberResourcesGetStringR_String_live_after_text = viewModelLiveDetailGet.getFocusNumber();
                        }


                        // The anchor image and name stay null when the record or its anchor is
                        // null. The concatenation below still runs: the int focus count plus the
                        // live_after_text resource. For example, a count of 12 gives "12" followed
                        // by that text, and with no record the count stays 0, so the text begins
                        // with "0".
                        if (viewModelLiveDetailAnchor != null) {
                            // read viewModel.liveDetail.get().anchor.image
                            viewModelLiveDetailLogoAllUrl = viewModelLiveDetailAnchor.getImage();
                            // read viewModel.liveDetail.get().anchor.name
                            viewModelLiveDetailLogoCastUrl = viewModelLiveDetailAnchor.getName();
                        }


                        // read (viewModel.liveDetail.get().focusNumber) + (@string/live_after_text)
                        javaLangStringViewModelLiveDetailGetFocusNumberResourcesGetStringR_String_live_after_text1 = (javaLangStringViewModelLiveDetailGetFocusNumberResourcesGetStringR_String_live_after_text) + (mboundView4.getResources().getString(R.string.live_after_text));
                }


                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showComment
                            viewModelShowComment = viewModel.showComment;
                        }
                        updateRegistration(2, viewModelShowComment);


                        // safeUnbox turns a null Integer into 0. Because the value goes straight
                        // to setVisibility, and 0 is View.VISIBLE, a missing value leaves the list
                        // shown.
                        if (viewModelShowComment != null) {
                            // read viewModel.showComment.get()
                            viewModelShowCommentGet = viewModelShowComment.get();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showComment.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelShowCommentGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCommentGet);
                }


                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.likeNumber
                            viewModelLikeNumber = viewModel.likeNumber;
                        }
                        updateRegistration(3, viewModelLikeNumber);


                        // The String is passed on exactly as read, and null stays null.
                        if (viewModelLikeNumber != null) {
                            // read viewModel.likeNumber.get()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelLikeNumberGet = viewModelLikeNumber.get();
                        }
                }


                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isKeep
                            viewModelIsKeep1 = viewModel.isKeep;
                        }
                        updateRegistration(4, viewModelIsKeep1);


                        // Stays false when isKeep is null. The negation computed next goes to
                        // selectedEnabled, while the raw value goes to selectedStatus.
                        if (viewModelIsKeep1 != null) {
                            // read viewModel.isKeep.get()
                            viewModelIsKeep = viewModelIsKeep1.get();
                        }
                        // read !(viewModel.isKeep.get())
                        viewModelIsKeepAndJavaLangStringViewModelLiveDetailGetFocusNumberResourcesGetStringR_String_live_after_text = !(viewModelIsKeep);
                }


                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showWeb
                            viewModelShowWeb = viewModel.showWeb;
                        }
                        updateRegistration(5, viewModelShowWeb);


                        // Same null-to-0 rule as showComment; the result is later used as a
                        // visibility constant.
                        if (viewModelShowWeb != null) {
                            // read viewModel.showWeb.get()
                            viewModelShowWebGet = viewModelShowWeb.get();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showWeb.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelShowWebGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowWebGet);
                }
        }
        // View updates start here. Each one is guarded by the same mask that computed its inputs,
        // so only views whose sources changed are touched.
        if ((dirtyFlags & 0x320L) != 0) {

            this.flAddWebView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowWebGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The follow image receives both forms of isKeep. For example, isKeep true passes
            // false to selectedEnabled and true to selectedStatus.
            com.telvalix.shrmt.android.ui.binding.view.ViewAdapter.selectedEnabled(this.liveDetailIvAddfollow, viewModelIsKeepAndJavaLangStringViewModelLiveDetailGetFocusNumberResourcesGetStringR_String_live_after_text);
            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.liveDetailIvAddfollow, viewModelIsKeep);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // Binds each command to its view. The like button gets true as the third argument and
            // all the others get false. mboundView8 and mboundView9 share the finish command.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.liveDetailIvAddfollow, onClickSubCommand, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, clickViewModelOnClickReview, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, clickViewModelOnClickComment, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, onClickLikeCommand, true);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, clickViewModelOnClickShare, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, clickViewModelOnClickRank, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, clickViewModelOnClickFinish, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, clickViewModelOnClickFinish, false);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Loads the anchor image into the logo view with icon_mine_user as the placeholder and
            // the CIRCULAR option. The anchor name goes to mboundView3 and the focus text to
            // mboundView4.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.liveDetailIvLogo, viewModelLiveDetailLogoAllUrl, R.drawable.icon_mine_user, "CIRCULAR", 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLiveDetailLogoCastUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringViewModelLiveDetailGetFocusNumberResourcesGetStringR_String_live_after_text1);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Uses the unboxed showComment value as the refresh layout's visibility.
            this.liveDetailSrl.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowCommentGet);
        }
        if ((dirtyFlags & 0x381L) != 0) {

            // Gives the refresh layout the item binding, the observed list and the adapter. The
            // command, item-id and view-holder-factory arguments are passed as null.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.liveDetailSrl, (com.telvalix.mvvm.binding.command.BindingCommand)null, adapterItemBindingLayout, viewModelObservableContentList, adapter
                    , (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null
                    , (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Passes the like-number String, possibly null, to mboundView7.
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView7, androidxDatabindingViewDataBindingSafeUnboxViewModelLikeNumberGet);
        }
    }
}
