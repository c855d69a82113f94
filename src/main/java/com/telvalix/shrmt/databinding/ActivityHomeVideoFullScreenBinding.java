/*
 * Declares the views and bindable variables of the full-screen video layout, plus static methods
 * that either inflate a new view tree or bind an existing one. Each bindable variable has a plain
 * getter here, while its setter is abstract, so an implementation stores the value and decides how
 * views refresh. Every factory method without a component argument forwards to its overload with
 * DataBindingUtil's default component.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter;
import com.telvalix.shrmt.android.ui.home.video.HomeVideoViewModel;

/**
 * This class holds all of the {@link ViewDataBinding}s for the activity_home_video_full_screen
 * layout file for easy access and binding of views marked with {@code android:id}.
 */
@SuppressWarnings("unused")
public abstract class ActivityHomeVideoFullScreenBinding extends ViewDataBinding {
  
  // views
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  
  // variables
  @Bindable
  protected HomeVideoViewModel mViewModel;
  @Bindable
  protected HomeVideoAdapter mAdapter;
  @Bindable
  protected String mTitle;
  @Bindable
  protected BindingCommand mOnClickBack;
  
  /**
   * localFieldCount is the number of observable listener slots the implementation registers. The
   * RecyclerView is the only view given a public field.
   */
  protected ActivityHomeVideoFullScreenBinding(Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
  
  /**
   * Abstract, so an implementation can mark its own dirty bit and request a rebind as well as
   * store the value.
   */
  public abstract void setViewModel(@Nullable HomeVideoViewModel viewModel);
  
  @Nullable
  public HomeVideoViewModel getViewModel() {
    return mViewModel;
  }
  
  public abstract void setAdapter(@Nullable HomeVideoAdapter adapter);
  
  @Nullable
  public HomeVideoAdapter getAdapter() {
    return mAdapter;
  }
  
  public abstract void setTitle(@Nullable String Title);
  
  @Nullable
  public String getTitle() {
    return mTitle;
  }
  
  public abstract void setOnClickBack(@Nullable BindingCommand OnClickBack);
  
  @Nullable
  public BindingCommand getOnClickBack() {
    return mOnClickBack;
  }
  
  @NonNull
  public static ActivityHomeVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through, so with true the inflated view is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityHomeVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast rests on inflating this layout resource: the binding type follows from the layout,
    // not from the parameters.
    return (ActivityHomeVideoFullScreenBinding)ViewDataBinding.<ActivityHomeVideoFullScreenBinding>inflateInternal(inflater, R.layout.activity_home_video_full_screen, root, attachToRoot, bindingComponent);
  }
  
  @NonNull
  public static ActivityHomeVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityHomeVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the view comes back detached and without
    // parent layout params.
    return (ActivityHomeVideoFullScreenBinding)ViewDataBinding.<ActivityHomeVideoFullScreenBinding>inflateInternal(inflater, R.layout.activity_home_video_full_screen, null, false, bindingComponent);
  }
  
  @NonNull
  public static ActivityHomeVideoFullScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityHomeVideoFullScreenBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout; the resource id tells the library which
    // binding class to use.
    return (ActivityHomeVideoFullScreenBinding)bind(bindingComponent, view, R.layout.activity_home_video_full_screen);
  }
}
