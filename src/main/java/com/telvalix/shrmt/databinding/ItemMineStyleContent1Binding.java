/*
 * Declares the binding type for a profile layout. Sixteen views are exposed as public final
 * fields, among them a head portrait image, the ivUserName and ivUserPhone text views, four
 * llytClick rows, four tvKey and four tvValue texts, and a QMUIAlphaImageButton, plus a bindable
 * MineItemViewModel. The protected constructor receives the views already resolved and stores
 * them. Static inflate and bind overloads resolve to item_mine_style_content_1, and setViewModel
 * is left abstract.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineItemViewModel;

public abstract class ItemMineStyleContent1Binding extends ViewDataBinding {
    @NonNull
    public final ImageView ivUserHeadPortrait;

    @NonNull
    public final XTextView ivUserName;

    @NonNull
    public final TextView ivUserPhone;

    /**
     * The llytClick, tvKey and tvValue groups share the suffixes BrowseRecord, Collection,
     * Integral and Subscription, with one view of each group per suffix.
     */
    @NonNull
    public final LinearLayout llytClickBrowseRecord;

    @NonNull
    public final LinearLayout llytClickCollection;

    @NonNull
    public final LinearLayout llytClickIntegral;

    @NonNull
    public final LinearLayout llytClickSubscription;

    @NonNull
    public final TextView tvKeyBrowseRecord;

    @NonNull
    public final TextView tvKeyCollection;

    @NonNull
    public final TextView tvKeyIntegral;

    @NonNull
    public final TextView tvKeySubscription;

    @NonNull
    public final TextView tvValueBrowseRecord;

    @NonNull
    public final TextView tvValueCollection;

    @NonNull
    public final TextView tvValueIntegral;

    @NonNull
    public final TextView tvValueSubscription;

    @NonNull
    public final QMUIAlphaImageButton viewUserInfo;

    @Bindable
    protected MineItemViewModel mViewModel;

    /**
     * Takes the views already resolved, in field order, and passes the component, root and local
     * field count to ViewDataBinding.
     */
    protected ItemMineStyleContent1Binding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivUserHeadPortrait, XTextView ivUserName,
        TextView ivUserPhone, LinearLayout llytClickBrowseRecord, LinearLayout llytClickCollection,
        LinearLayout llytClickIntegral, LinearLayout llytClickSubscription,
        TextView tvKeyBrowseRecord, TextView tvKeyCollection, TextView tvKeyIntegral,
        TextView tvKeySubscription, TextView tvValueBrowseRecord, TextView tvValueCollection,
        TextView tvValueIntegral, TextView tvValueSubscription,
        QMUIAlphaImageButton viewUserInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserHeadPortrait = ivUserHeadPortrait;
        this.ivUserName = ivUserName;
        this.ivUserPhone = ivUserPhone;
        this.llytClickBrowseRecord = llytClickBrowseRecord;
        this.llytClickCollection = llytClickCollection;
        this.llytClickIntegral = llytClickIntegral;
        this.llytClickSubscription = llytClickSubscription;
        this.tvKeyBrowseRecord = tvKeyBrowseRecord;
        this.tvKeyCollection = tvKeyCollection;
        this.tvKeyIntegral = tvKeyIntegral;
        this.tvKeySubscription = tvKeySubscription;
        this.tvValueBrowseRecord = tvValueBrowseRecord;
        this.tvValueCollection = tvValueCollection;
        this.tvValueIntegral = tvValueIntegral;
        this.tvValueSubscription = tvValueSubscription;
        this.viewUserInfo = viewUserInfo;
    }

    /**
     * Abstract: the concrete binding decides how a new view model reaches the views.
     */
    public abstract void setViewModel(@Nullable MineItemViewModel viewModel);

    @Nullable
    public MineItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemMineStyleContent1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, then delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMineStyleContent1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through; when it is true the inflated layout is added to root.
        return ViewDataBinding.<ItemMineStyleContent1Binding>inflateInternal(inflater, R.layout.item_mine_style_content_1, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMineStyleContent1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMineStyleContent1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach, so the returned binding's root view stays detached until the
        // caller adds it.
        return ViewDataBinding.<ItemMineStyleContent1Binding>inflateInternal(inflater, R.layout.item_mine_style_content_1, null, false, component);
    }

    @NonNull
    public static ItemMineStyleContent1Binding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMineStyleContent1Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from item_mine_style_content_1.
        return (ItemMineStyleContent1Binding)bind(component, view, R.layout.item_mine_style_content_1);
    }
}
