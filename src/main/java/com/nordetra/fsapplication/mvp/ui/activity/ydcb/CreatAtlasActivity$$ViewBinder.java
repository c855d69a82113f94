/*
 * Connects CreatAtlasActivity's annotated fields to views found by ID, and routes clicks from six
 * views to its viewClick method. bind looks up each view through the Finder and casts it to the
 * field's type where needed. For each clickable view it also stores the view in the ViewUnbinder,
 * so that view's listener can be removed later. The returned unbinder clears those same fields and
 * listeners, and a second unbind call is refused.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.NoScrollGridView;

public class CreatAtlasActivity$$ViewBinder<T extends CreatAtlasActivity> implements ViewBinder<T> {

  /**
   * Kept apart from bind so a subclass can supply its own unbinder; bind writes the clickable
   * views straight into the returned object's fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Every lookup goes through findRequiredView, so a layout missing one of these IDs fails during
   * binding instead of leaving a null field. The description string names the field, and for
   * clickable views also the method, for that failure message. The returned unbinder holds exactly
   * the views that were given listeners.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.imgRv = finder.castView(finder.findRequiredView(source, R.id.imgRv, "field 'imgRv'"), R.id.imgRv, "field 'imgRv'");
    target.locationTv = finder.castView(finder.findRequiredView(source, R.id.locationTv, "field 'locationTv'"), R.id.locationTv, "field 'locationTv'");
    target.synopsisEt = finder.castView(finder.findRequiredView(source, R.id.synopsisEt, "field 'synopsisEt'"), R.id.synopsisEt, "field 'synopsisEt'");
    target.titleEt = finder.castView(finder.findRequiredView(source, R.id.titleEt, "field 'titleEt'"), R.id.titleEt, "field 'titleEt'");
    // Reused for each view that also gets a listener, because the same view must be cast into the
    // field and kept in the unbinder.
    View view;
    view = finder.findRequiredView(source, R.id.onLineTv, "field 'onLineTv' and method 'viewClick'");
    target.onLineTv = finder.castView(view, R.id.onLineTv, "field 'onLineTv'");
    unbinder.onLineView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // run viewClick twice for the same action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.offLineTv, "field 'offLineTv' and method 'viewClick'");
    target.offLineTv = finder.castView(view, R.id.offLineTv, "field 'offLineTv'");
    unbinder.offLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.cardImgGv = finder.castView(finder.findRequiredView(source, R.id.cardImgGv, "field 'cardImgGv'"), R.id.cardImgGv, "field 'cardImgGv'");
    view = finder.findRequiredView(source, R.id.columnTv, "field 'columnTv' and method 'viewClick'");
    target.columnTv = finder.castView(view, R.id.columnTv, "field 'columnTv'");
    unbinder.columnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.numContrlTv = finder.castView(finder.findRequiredView(source, R.id.numContrlTv, "field 'numContrlTv'"), R.id.numContrlTv, "field 'numContrlTv'");
    target.numContrlTv3 = finder.castView(finder.findRequiredView(source, R.id.numContrlTv3, "field 'numContrlTv3'"), R.id.numContrlTv3, "field 'numContrlTv3'");
    target.titleDividerView = finder.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    view = finder.findRequiredView(source, R.id.saveTv, "field 'saveTv' and method 'viewClick'");
    // saveTv is declared as a plain View, so it needs no cast.
    target.saveTv = view;
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.releaseTv, "field 'releaseTv' and method 'viewClick'");
    target.releaseTv = finder.castView(view, R.id.releaseTv, "field 'releaseTv'");
    unbinder.releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.titleNameTv = finder.castView(finder.findRequiredView(source, R.id.titleNameTv, "field 'titleNameTv'"), R.id.titleNameTv, "field 'titleNameTv'");
    target.subLayout = finder.findRequiredView(source, R.id.subLayout, "field 'subLayout'");
    target.thumbImg = finder.castView(finder.findRequiredView(source, R.id.thumbImg, "field 'thumbImg'"), R.id.thumbImg, "field 'thumbImg'");
    target.addImg = finder.castView(finder.findRequiredView(source, R.id.addImg, "field 'addImg'"), R.id.addImg, "field 'addImg'");
    target.deleteImg = finder.findRequiredView(source, R.id.deleteImg, "field 'deleteImg'");
    target.moreSetLayout = finder.findRequiredView(source, R.id.moreSetLayout, "field 'moreSetLayout'");
    target.titleBar = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.deleteLocation = finder.findRequiredView(source, R.id.deleteLocation, "field 'deleteLocation'");
    target.imgTypeTv = finder.castView(finder.findRequiredView(source, R.id.imgTypeTv, "field 'imgTypeTv'"), R.id.imgTypeTv, "field 'imgTypeTv'");
    target.imgTypeLayout = finder.findRequiredView(source, R.id.imgTypeLayout, "field 'imgTypeLayout'");
    // backView has no field on the activity and only gets a click binding, so the unbinder holds
    // the only reference needed to detach its listener.
    view = finder.findRequiredView(source, R.id.backView, "method 'viewClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Holds the target and the six clickable views until unbind runs; a null target means the
   * bindings were already cleared.
   */
  protected static class ViewUnbinder<T extends CreatAtlasActivity> implements Unbinder {
    private T target;

    View onLineView;
    View offLineView;
    View columnView;
    View saveView;
    View releaseView;
    View backView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing again, because the target reference has already
      // been dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls each field that bind assigned and detaches each listener that bind set. Afterwards the
     * activity no longer points at its views, and the views no longer reach the activity through
     * click callbacks.
     */
    protected void clearFields(T target) {
      target.imgRv = null;
      target.locationTv = null;
      target.synopsisEt = null;
      target.titleEt = null;
      onLineView.setOnClickListener(null);
      target.onLineTv = null;
      offLineView.setOnClickListener(null);
      target.offLineTv = null;
      target.cardImgGv = null;
      columnView.setOnClickListener(null);
      target.columnTv = null;
      target.numContrlTv = null;
      target.numContrlTv3 = null;
      target.titleDividerView = null;
      saveView.setOnClickListener(null);
      target.saveTv = null;
      releaseView.setOnClickListener(null);
      target.releaseTv = null;
      target.titleNameTv = null;
      target.subLayout = null;
      target.thumbImg = null;
      target.addImg = null;
      target.deleteImg = null;
      target.moreSetLayout = null;
      target.titleBar = null;
      target.deleteLocation = null;
      target.imgTypeTv = null;
      target.imgTypeLayout = null;
      backView.setOnClickListener(null);
    }
  }
}
