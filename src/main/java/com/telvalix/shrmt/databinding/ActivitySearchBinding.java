/*
 * Abstract binding for the search layout. It exposes fifteen views as final fields and five
 * bindable variables: history, hot and content adapters, a SearchViewModel and a
 * SearchActivity.ClickViewModel. Each variable has an abstract setter for subclasses and a getter
 * that returns the stored field. The static inflate and bind methods reach ViewDataBinding with
 * R.layout.activity_search and, unless a component is passed, the default DataBindingComponent.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.search.SearchActivity;
import com.telvalix.shrmt.android.ui.search.adapter.SearchContentAdapter;
import com.telvalix.shrmt.android.ui.search.adapter.SearchHistoryAdapter;
import com.telvalix.shrmt.android.ui.search.adapter.SearchHotAdapter;
import com.telvalix.shrmt.android.ui.search.viewmodel.SearchViewModel;
import com.telvalix.shrmt.android.ui.widget.LineBreakLayout;
import com.telvalix.voice.ui.SDKAnimationView;
import com.telvalix.voice.ui.SDKProgressBar;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    /**
     * This field shares its name with its own type. Type positions still resolve to the class,
     * while expressions in this class resolve to the field.
     */
    @NonNull
    public final SDKAnimationView SDKAnimationView;
    @NonNull
    public final SDKProgressBar SDKProgressBar;
    @NonNull
    public final LineBreakLayout blSearchHistory;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final LinearLayout flHistory;
    @NonNull
    public final QMUIAlphaImageButton ivClickBack;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final NestedScrollView nsSearch;
    @NonNull
    public final RecyclerView rlSearchHistory;
    @NonNull
    public final RecyclerView rlSearchPopular;
    @NonNull
    public final QMUIAlphaTextView tvClickSearch;
    @NonNull
    public final ImageView viewClickVoice;
    @NonNull
    public final View viewStatusBar;
    @NonNull
    public final ImageView viewVoiceBg;
    @NonNull
    public final XSmartRefreshLayout xSmartRefreshLayout;
    @Bindable
    protected SearchHistoryAdapter mHistoryAdapter;
    @Bindable
    protected SearchHotAdapter mHotAdapter;
    @Bindable
    protected SearchViewModel mViewModel;
    @Bindable
    protected SearchActivity.ClickViewModel mClickViewModel;
    @Bindable
    protected SearchContentAdapter mContentAdapter;

    /**
     * Views are supplied already located, in the same order as the fields. _localFieldCount tells
     * the base class how many observables the subclass watches.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SDKAnimationView SDKAnimationView, SDKProgressBar SDKProgressBar,
        LineBreakLayout blSearchHistory, EditText etInput, LinearLayout flHistory,
        QMUIAlphaImageButton ivClickBack, ImageView ivSearch, NestedScrollView nsSearch,
        RecyclerView rlSearchHistory, RecyclerView rlSearchPopular, QMUIAlphaTextView tvClickSearch,
        ImageView viewClickVoice, View viewStatusBar, ImageView viewVoiceBg,
        XSmartRefreshLayout xSmartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter shadows the field of the same name; this. selects the field and the bare
        // name the parameter.
        this.SDKAnimationView = SDKAnimationView;
        this.SDKProgressBar = SDKProgressBar;
        this.blSearchHistory = blSearchHistory;
        this.etInput = etInput;
        this.flHistory = flHistory;
        this.ivClickBack = ivClickBack;
        this.ivSearch = ivSearch;
        this.nsSearch = nsSearch;
        this.rlSearchHistory = rlSearchHistory;
        this.rlSearchPopular = rlSearchPopular;
        this.tvClickSearch = tvClickSearch;
        this.viewClickVoice = viewClickVoice;
        this.viewStatusBar = viewStatusBar;
        this.viewVoiceBg = viewVoiceBg;
        this.xSmartRefreshLayout = xSmartRefreshLayout;
    }

    /**
     * Implementations are expected to store the adapter and schedule a rebind. Nothing here
     * touches the views directly.
     */
    public abstract void setHistoryAdapter(@Nullable SearchHistoryAdapter historyAdapter);

    /**
     * Returns the last value given to the setter, or null before any call.
     */
    @Nullable
    public SearchHistoryAdapter getHistoryAdapter() {
        return mHistoryAdapter;
    }

    public abstract void setHotAdapter(@Nullable SearchHotAdapter hotAdapter);

    @Nullable
    public SearchHotAdapter getHotAdapter() {
        return mHotAdapter;
    }

    public abstract void setViewModel(@Nullable SearchViewModel viewModel);

    @Nullable
    public SearchViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * ClickViewModel is nested in SearchActivity, so this binding depends on that activity's type.
     */
    public abstract void setClickViewModel(@Nullable SearchActivity.ClickViewModel clickViewModel);

    @Nullable
    public SearchActivity.ClickViewModel getClickViewModel() {
        return mClickViewModel;
    }

    /**
     * Same pattern as the other adapters: an abstract setter paired with a plain field getter.
     */
    public abstract void setContentAdapter(@Nullable SearchContentAdapter contentAdapter);

    @Nullable
    public SearchContentAdapter getContentAdapter() {
        return mContentAdapter;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the deprecated overload below accepts an explicit
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_search into root and attaches it only when attachToRoot is true.
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the returned root view is detached.
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree; the view must be the root of an activity_search layout.
        return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
    }
}
