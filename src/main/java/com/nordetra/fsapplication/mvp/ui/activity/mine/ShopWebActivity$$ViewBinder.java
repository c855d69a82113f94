/*
 * Wires ShopWebActivity's view fields to its layout and clears them again. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on the target. The
 * three clickable views also get a debouncing listener that forwards to onViewClick, and they are
 * remembered in the returned BindingUnbinder. Calling unbind on that object nulls every field and
 * detaches those listeners, so it must follow bind and may run only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ShopWebActivity$$ViewBinder<T extends ShopWebActivity> implements ViewBinder<T> {
  /**
   * Protected hook that bind calls before any lookup; the unbinder it returns collects the
   * clickable views as they are found.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the id is missing, so a layout
    // lacking any of these views stops binding at that lookup.
    target.mBack = finder.castView(finder.findRequiredView(source, R.id.left_super_button, "field 'mBack'"), R.id.left_super_button, "field 'mBack'");
    target.rootView = finder.castView(finder.findRequiredView(source, R.id.root_view, "field 'rootView'"), R.id.root_view, "field 'rootView'");
    target.shopCarLayout = finder.findRequiredView(source, R.id.shopcar_layout, "field 'shopCarLayout'");
    target.mShopCarNum = finder.castView(finder.findRequiredView(source, R.id.shopcar_num, "field 'mShopCarNum'"), R.id.shopcar_num, "field 'mShopCarNum'");
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    View view;
    // rightView is declared as a plain View, so it needs no cast; the same view is kept in the
    // unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.right_layout, "field 'rightView' and method 'onViewClick'");
    target.rightView = view;
    unbinder.rightViewRef = view;
    // Debouncing drops rapid repeat taps; all three listeners share onViewClick, which branches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bottom = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.goahead, "field 'goahead' and method 'onViewClick'");
    target.goahead = finder.castView(view, R.id.goahead, "field 'goahead'");
    unbinder.goaheadRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goback, "field 'goback' and method 'onViewClick'");
    target.goback = finder.castView(view, R.id.goback, "field 'goback'");
    unbinder.gobackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.closeImg = finder.findRequiredView(source, R.id.close_img, "field 'closeImg'");
    return unbinder;
  }

  protected static class BindingUnbinder<T extends ShopWebActivity> implements Unbinder {
    /**
     * Holds the target until unbind runs; null afterwards marks the bindings as cleared.
     */
    private T target;

    /**
     * Kept because clearFields must still reach these views to detach their click listeners.
     */
    View rightViewRef;

    View goaheadRef;

    View gobackRef;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mBack = null;
      target.rootView = null;
      target.shopCarLayout = null;
      target.mShopCarNum = null;
      target.titleTv = null;
      rightViewRef.setOnClickListener(null);
      target.rightView = null;
      target.bottom = null;
      goaheadRef.setOnClickListener(null);
      target.goahead = null;
      gobackRef.setOnClickListener(null);
      target.goback = null;
      target.closeImg = null;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
