/*
 * Abstract data-binding class for the activity_av_video_details layout. It exposes the layout's
 * id'd views as final fields and holds three bindable variables: the click view model, the view
 * model and the adapter. It also provides static factories that inflate or bind the layout.
 * Setters are abstract and are implemented by ActivityAvVideoDetailsBindingImpl, which marks them
 * dirty and requests a rebind; getters just return the stored field. The inflate and bind
 * overloads without a component forward to the overloads that take DataBindingUtil's default
 * component.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.telvalix.common.widget.view.QMUIAlphaImageView;
import com.telvalix.common.widget.view.XOptionalImgView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.AvVideoDetailsActivity;
import com.telvalix.shrmt.android.ui.av.adapter.AvAdapter;
import com.telvalix.shrmt.android.ui.av.viewmodel.AvVideoDetailsViewModel;

public abstract class ActivityAvVideoDetailsBinding extends ViewDataBinding {
  @NonNull
  public final XOptionalImgView btnClickSc;

  @NonNull
  public final QMUIAlphaImageView btnClickShare;

  @NonNull
  public final LinearLayout flTitleBar;

  @NonNull
  public final QMUIAlphaImageButton ivClickBack;

  @NonNull
  public final XOptionalImgView ivIconLike;

  @NonNull
  public final ConstraintLayout llytBottomMenu;

  @NonNull
  public final TextView tvClickInputComment;

  /**
   * Protected so the implementing subclass can assign it in its setter. It starts null, so the
   * getter returns null until a setter runs.
   */
  @Bindable
  protected AvVideoDetailsActivity.ClickViewModel mClickViewModel;

  @Bindable
  protected AvVideoDetailsViewModel mViewModel;

  @Bindable
  protected AvAdapter mAdapter;

  /**
   * Called by the subclass with views already found by mapBindings. _localFieldCount is the number
   * of observables the binding watches, three in the implementation.
   */
  protected ActivityAvVideoDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XOptionalImgView btnClickSc, QMUIAlphaImageView btnClickShare, LinearLayout flTitleBar,
      QMUIAlphaImageButton ivClickBack, XOptionalImgView ivIconLike,
      ConstraintLayout llytBottomMenu, TextView tvClickInputComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClickSc = btnClickSc;
    this.btnClickShare = btnClickShare;
    this.flTitleBar = flTitleBar;
    this.ivClickBack = ivClickBack;
    this.ivIconLike = ivIconLike;
    this.llytBottomMenu = llytBottomMenu;
    this.tvClickInputComment = tvClickInputComment;
  }

  public abstract void setClickViewModel(
      @Nullable AvVideoDetailsActivity.ClickViewModel clickViewModel);

  @Nullable
  public AvVideoDetailsActivity.ClickViewModel getClickViewModel() {
    return mClickViewModel;
  }

  public abstract void setViewModel(@Nullable AvVideoDetailsViewModel viewModel);

  @Nullable
  public AvVideoDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable AvAdapter adapter);

  @Nullable
  public AvAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * root supplies the parent layout params, and attachToRoot decides whether the inflated tree is
   * added to root.
   */
  @NonNull
  public static ActivityAvVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAvVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAvVideoDetailsBinding>inflateInternal(inflater, R.layout.activity_av_video_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAvVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAvVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and gets no parent layout params.
    return ViewDataBinding.<ActivityAvVideoDetailsBinding>inflateInternal(inflater, R.layout.activity_av_video_details, null, false, component);
  }

  public static ActivityAvVideoDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAvVideoDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout. The cast assumes that the binding created
    // for this layout is of this type.
    return (ActivityAvVideoDetailsBinding)bind(component, view, R.layout.activity_av_video_details);
  }
}
