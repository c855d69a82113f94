/*
 * Binds the upload-video screen's views to the activity's fields and click handlers, and later
 * undoes that binding. bind looks up each required view in source through the Finder, casts it
 * when the target field is narrower than View, and stores it on the target. For clickable views it
 * attaches a debouncing listener that forwards to the activity method, and it records that view in
 * the returned unbinder. The unbinder keeps the target until unbind, which clears the listeners
 * and fields once; a second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.google.android.material.tabs.TabLayout;

/**
 * T is bounded by the activity type, so the same binder serves that activity or any subclass of
 * it.
 */
public class UploadVideoActivityNew$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.ydcb.UploadVideoActivityNew> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    //noinspection ConstantConditions
    ViewBindingUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; findRequiredView fails when the view is absent, and
    // the description string names the field or method in that failure.
    View view;
    view = finder.findRequiredView(source, 2131296766, "field 'deleteImg' and method 'onVideoClick'");
    target.deleteImg = view;
    // The unbinder keeps its own reference so it can remove the listener later, after the target's
    // field may already be nulled.
    unbinder.deleteImgView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so one
    // tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131298288, "field 'showImg' and method 'onVideoClick'");
    // castView fails, naming the field, if the found view is not an ImageView.
    target.showImg = (ImageView) finder.castView(view, 2131298288, "field 'showImg'");
    unbinder.showImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick(p0);
      }
    });
    // Views with no click method are only assigned to the target; the unbinder keeps no reference
    // to them.
    view = finder.findRequiredView(source, 2131298502, "field 'titleEt'");
    target.titleEt = (EditText) finder.castView(view, 2131298502, "field 'titleEt'");
    view = finder.findRequiredView(source, 2131298420, "field 'tagEt'");
    target.tagEt = (EditText) finder.castView(view, 2131298420, "field 'tagEt'");
    view = finder.findRequiredView(source, 2131298478, "field 'timeLayout'");
    target.timeLayout = view;
    view = finder.findRequiredView(source, 2131298480, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, 2131298480, "field 'timeTv'");
    view = finder.findRequiredView(source, 2131299092, "field 'mWaterMarkTex'");
    target.mWaterMarkTex = (TextView) finder.castView(view, 2131299092, "field 'mWaterMarkTex'");
    view = finder.findRequiredView(source, 2131296588, "field 'mCateContainer'");
    target.mCateContainer = view;
    view = finder.findRequiredView(source, 2131296643, "field 'mCateNameText'");
    target.mCateNameText = (TextView) finder.castView(view, 2131296643, "field 'mCateNameText'");
    view = finder.findRequiredView(source, 2131299093, "field 'mWatermarkContainer'");
    target.mWatermarkContainer = view;
    view = finder.findRequiredView(source, 2131298414, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, 2131298414, "field 'tabLayout'");
    view = finder.findRequiredView(source, 2131298497, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, 2131298497, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131296666, "field 'mColumnContainer'");
    target.mColumnContainer = view;
    view = finder.findRequiredView(source, 2131296667, "field 'columnTv'");
    target.columnTv = (TextView) finder.castView(view, 2131296667, "field 'columnTv'");
    // All four type views forward to the same changeVideoType method, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, 2131298876, "field 'type1' and method 'changeVideoType'");
    target.type1 = view;
    unbinder.type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVideoType(p0);
      }
    });
    view = finder.findRequiredView(source, 2131298877, "field 'type2' and method 'changeVideoType'");
    target.type2 = view;
    unbinder.type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVideoType(p0);
      }
    });
    view = finder.findRequiredView(source, 2131298878, "field 'type3' and method 'changeVideoType'");
    target.type3 = view;
    unbinder.type3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVideoType(p0);
      }
    });
    view = finder.findRequiredView(source, 2131298879, "field 'type4' and method 'changeVideoType'");
    target.type4 = view;
    unbinder.type4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVideoType(p0);
      }
    });
    // This view has a click method but no field, so only the unbinder holds it.
    view = finder.findRequiredView(source, 2131296363, "method 'addTabClick'");
    unbinder.addTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTabClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of the binder can supply its own unbinder.
   */
  protected ViewBindingUnbinder<T> createUnbinder(T target) {
    return new ViewBindingUnbinder<>(target);
  }

  protected static class ViewBindingUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.ydcb.UploadVideoActivityNew> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    View deleteImgView;

    View showImgView;

    View type1View;

    View type2View;

    View type3View;

    View type4View;

    View addTabView;

    protected ViewBindingUnbinder(T target) {
      this.target = target;
    }

    /**
     * Removes each stored listener and nulls every field bound above; the unbinder's own view
     * references are left as they are.
     */
    protected void unbindViews(T target) {
      deleteImgView.setOnClickListener(null);
      target.deleteImg = null;
      showImgView.setOnClickListener(null);
      target.showImg = null;
      target.titleEt = null;
      target.tagEt = null;
      target.timeLayout = null;
      target.timeTv = null;
      target.mWaterMarkTex = null;
      target.mCateContainer = null;
      target.mCateNameText = null;
      target.mWatermarkContainer = null;
      target.tabLayout = null;
      target.titleBar = null;
      target.mColumnContainer = null;
      target.columnTv = null;
      type1View.setOnClickListener(null);
      target.type1 = null;
      type2View.setOnClickListener(null);
      target.type2 = null;
      type3View.setOnClickListener(null);
      target.type3 = null;
      type4View.setOnClickListener(null);
      target.type4 = null;
      addTabView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // Reads the target once: null means unbind already ran, so the call throws instead of
      // clearing again.
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(target);
      this.target = null;
    }
  }
}
