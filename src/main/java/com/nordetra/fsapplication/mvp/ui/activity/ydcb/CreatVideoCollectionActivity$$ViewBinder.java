/*
 * Connects the activity's fields to the views of its inflated layout, wires its click handlers,
 * and undoes that on request. bind looks up each id in source through the Finder, casts the view
 * to the field's type and stores it on the target. For each clickable view it also keeps the View
 * in the ViewUnbinder it returns and installs a DebouncingOnClickListener that forwards to
 * viewClick or choose. The returned Unbinder may be used once; after that the target's bound
 * fields are null and those listeners are removed.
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

/**
 * The bound on T lets the same binder fill a subclass instance, since every field and method it
 * touches is declared on CreatVideoCollectionActivity.
 */
public class CreatVideoCollectionActivity$$ViewBinder<T extends CreatVideoCollectionActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup because each click-bearing view is stored on it
    // during binding, so clearFields can later detach that view's listener.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, naming the quoted description, when the id is absent from source.
    // castView does the same when the view is not a RecyclerView. A layout mismatch therefore
    // fails here at bind time rather than later in the activity.
    target.imgRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.img_rv, "field 'imgRv'"), R.id.img_rv, "field 'imgRv'");
    target.locationTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'"), R.id.location_tv, "field 'locationTv'");
    target.synopsisEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.synopsis_et, "field 'synopsisEt'"), R.id.synopsis_et, "field 'synopsisEt'");
    target.titleEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.title_et, "field 'titleEt'"), R.id.title_et, "field 'titleEt'");
    // on_line_tv is both a field and a click target, so it is looked up once, kept on the unbinder
    // for listener removal, then cast for the field. The description names both uses for the error
    // message.
    unbinder.onLineView = (View) finder.findRequiredView(source, R.id.on_line_tv, "field 'onLineTv' and method 'viewClick'");
    target.onLineTv = (TextView) finder.castView(unbinder.onLineView, R.id.on_line_tv, "field 'onLineTv'");
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // fast double tap opens only one date picker. Each of these listeners routes to the same
    // viewClick, which switches on the view id.
    unbinder.onLineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    unbinder.offLineView = (View) finder.findRequiredView(source, R.id.off_line_tv, "field 'offLineTv' and method 'viewClick'");
    target.offLineTv = (TextView) finder.castView(unbinder.offLineView, R.id.off_line_tv, "field 'offLineTv'");
    unbinder.offLineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.cardImgGv = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.card_img_gv, "field 'cardImgGv'"), R.id.card_img_gv, "field 'cardImgGv'");
    unbinder.columnView = (View) finder.findRequiredView(source, R.id.column_tv, "field 'columnTv' and method 'viewClick'");
    target.columnTv = (TextView) finder.castView(unbinder.columnView, R.id.column_tv, "field 'columnTv'");
    unbinder.columnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.numContrlTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num_contrl_tv, "field 'numContrlTv'"), R.id.num_contrl_tv, "field 'numContrlTv'");
    target.numContrlTv3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num_contrl_tv3, "field 'numContrlTv3'"), R.id.num_contrl_tv3, "field 'numContrlTv3'");
    target.titleDividerView = (View) finder.findRequiredView(source, R.id.title_divider_view, "field 'titleDividerView'");
    unbinder.saveView = (View) finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'viewClick'");
    // saveTv is declared as a plain View on the activity, so no castView type check is needed.
    target.saveTv = unbinder.saveView;
    unbinder.saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    unbinder.releaseView = (View) finder.findRequiredView(source, R.id.release_tv, "field 'releaseTv' and method 'viewClick'");
    target.releaseTv = (TextView) finder.castView(unbinder.releaseView, R.id.release_tv, "field 'releaseTv'");
    unbinder.releaseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.titleNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name_tv, "field 'titleNameTv'"), R.id.title_name_tv, "field 'titleNameTv'");
    target.subLayout = (View) finder.findRequiredView(source, R.id.sub_layout, "field 'subLayout'");
    target.thumbImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.thumb_img, "field 'thumbImg'"), R.id.thumb_img, "field 'thumbImg'");
    target.addImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.add_img, "field 'addImg'"), R.id.add_img, "field 'addImg'");
    target.deleteImg = (View) finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg'");
    target.moreSetLayout = (View) finder.findRequiredView(source, R.id.more_set_layout, "field 'moreSetLayout'");
    target.titleBar = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.deleteLocation = (View) finder.findRequiredView(source, R.id.delete_location, "field 'deleteLocation'");
    target.imgTypeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.img_type_tv, "field 'imgTypeTv'"), R.id.img_type_tv, "field 'imgTypeTv'");
    target.imgTypeLayout = (View) finder.findRequiredView(source, R.id.img_type_layout, "field 'imgTypeLayout'");
    // choose_view has no field on the activity. It is held only on the unbinder so its listener
    // can be cleared, and its clicks go to choose() instead of viewClick.
    unbinder.chooseView = (View) finder.findRequiredView(source, R.id.choose_view, "method 'choose'");
    unbinder.chooseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choose();
      }
    });
    unbinder.backView = (View) finder.findRequiredView(source, R.id.back_iv, "method 'viewClick'");
    unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The returned object is the caller's only handle for undoing these bindings.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own ViewUnbinder subtype that clears
   * extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target plus every view that received a listener. The target reference doubles as the
   * "still bound" flag checked in unbind.
   */
  protected static class ViewUnbinder<T extends CreatVideoCollectionActivity> implements Unbinder {
    private T target;

    View onLineView;

    View offLineView;

    View columnView;

    View saveView;

    View releaseView;

    View chooseView;

    View backView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of touching an
      // activity whose fields were already cleared.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(target);
        // Cleared only after clearFields has used it, so the guard above trips on any later call.
        this.target = null;
    }

    /**
     * Nulls each field bind assigned on the target and removes each listener bind installed.
     * Listener removal goes through the views kept on this unbinder, because chooseView and
     * backView have no target field.
     */
    protected void clearFields(T target) {
      target.imgRv = null;
      target.locationTv = null;
      target.synopsisEt = null;
      target.titleEt = null;
      // The stored view is used here because target.onLineTv is nulled on the next line.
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
      chooseView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
