/*
 * Declares the views of the activity_h5_x5_web_view layout and two bindable variables, a
 * click-handler holder and a web view model, which a concrete subclass wires to those views. The
 * constructor receives the resolved views, including the nested status-bar binding, and registers
 * that nested binding as contained so that it rebinds along with this one. Static factories
 * inflate the layout or attach to an existing view. The setters are abstract, while the getters
 * return the protected fields that the subclass assigns.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.telvalix.common.widget.XTextView;
import com.telvalix.common.widget.view.QMUIAlphaImageView;
import com.telvalix.common.widget.view.XOptionalImgView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.h5.WebViewViewModel;
import com.telvalix.shrmt.android.ui.h5.base.BaseX5WebViewActivity;

public abstract class ActivityH5X5WebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addWebView;

  @NonNull
  public final XOptionalImgView btnClickSc;

  @NonNull
  public final QMUIAlphaImageView btnClickShare;

  @NonNull
  public final IncludeStatusBarBinding includeStatusBar;

  @NonNull
  public final QMUIAlphaImageButton ivClickBack;

  @NonNull
  public final QMUIAlphaImageButton ivClickRight;

  @NonNull
  public final ImageView ivClickTitle;

  @NonNull
  public final XOptionalImgView ivIconLike;

  @NonNull
  public final ConstraintLayout llytBottomMenu;

  @NonNull
  public final LinearLayout llytContent;

  @NonNull
  public final LinearLayout llytTitleBar;

  @NonNull
  public final TextView tvClickInputComment;

  @NonNull
  public final XTextView tvTitle;

  /**
   * Protected so the subclass setter can store it; getClickViewModel returns it, and it is null
   * until a value is set.
   */
  @Bindable
  protected BaseX5WebViewActivity.ClickViewModel mClickViewModel;

  @Bindable
  protected WebViewViewModel mViewModel;

  /**
   * Views arrive already cast from the subclass's bindings array; _localFieldCount is the number
   * of observable slots the subclass will register.
   */
  protected ActivityH5X5WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addWebView, XOptionalImgView btnClickSc, QMUIAlphaImageView btnClickShare,
      IncludeStatusBarBinding includeStatusBar, QMUIAlphaImageButton ivClickBack,
      QMUIAlphaImageButton ivClickRight, ImageView ivClickTitle, XOptionalImgView ivIconLike,
      ConstraintLayout llytBottomMenu, LinearLayout llytContent, LinearLayout llytTitleBar,
      TextView tvClickInputComment, XTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addWebView = addWebView;
    this.btnClickSc = btnClickSc;
    this.btnClickShare = btnClickShare;
    this.includeStatusBar = includeStatusBar;
    // Makes this binding the container of includeStatusBar, so a rebind requested by the nested
    // binding is routed through this one instead of running on its own.
    setContainedBinding(this.includeStatusBar);
    this.ivClickBack = ivClickBack;
    this.ivClickRight = ivClickRight;
    this.ivClickTitle = ivClickTitle;
    this.ivIconLike = ivIconLike;
    this.llytBottomMenu = llytBottomMenu;
    this.llytContent = llytContent;
    this.llytTitleBar = llytTitleBar;
    this.tvClickInputComment = tvClickInputComment;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass implementation stores the value, sets its dirty bit, notifies property 15 and
   * schedules a rebind.
   */
  public abstract void setClickViewModel(@Nullable BaseX5WebViewActivity.ClickViewModel clickViewModel);

  @Nullable
  public BaseX5WebViewActivity.ClickViewModel getClickViewModel() {
    return mClickViewModel;
  }

  @Nullable
  public WebViewViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable WebViewViewModel viewModel);

  @NonNull
  public static ActivityH5X5WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityH5X5WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityH5X5WebViewBinding>inflateInternal(inflater, R.layout.activity_h5_x5_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityH5X5WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityH5X5WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityH5X5WebViewBinding>inflateInternal(inflater, R.layout.activity_h5_x5_web_view, null, false, component);
  }

  public static ActivityH5X5WebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityH5X5WebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view by this layout id and narrows the
    // ViewDataBinding result to this type.
    return (ActivityH5X5WebViewBinding)bind(component, view, R.layout.activity_h5_x5_web_view);
  }
}
