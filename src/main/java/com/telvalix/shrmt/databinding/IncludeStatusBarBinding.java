/*
 * Declares the typed handle for include_status_bar. It has no bindable variables and exposes one
 * view, viewStatusBar, as a final field that the subclass constructor sets. Its inflate and bind
 * overloads all resolve to this layout id, filling in the default component when none is given.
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

import com.telvalix.shrmt.R;

/**
 * Binding for include_status_bar. Its view_status_bar view is sized to the status bar by the screens.
 */
public abstract class IncludeStatusBarBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View viewStatusBar;

  protected IncludeStatusBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View viewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and never replaced, so the field always refers to the view from slot 1.
    this.viewStatusBar = viewStatusBar;
  }

  @NonNull
  public static IncludeStatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeStatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view.
    return ViewDataBinding.<IncludeStatusBarBinding>inflateInternal(inflater, R.layout.include_status_bar, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeStatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view's own layout_ attributes have nothing to produce
    // parameters until it is added somewhere.
    return ViewDataBinding.<IncludeStatusBarBinding>inflateInternal(inflater, R.layout.include_status_bar, null, false, component);
  }

  public static IncludeStatusBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeStatusBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeStatusBarBinding)bind(component, view, R.layout.include_status_bar);
  }
}
