/*
 * Connects CreateAtricleActivity to its layout through ButterKnife. bind looks up each required
 * view by id in source, casts it to the type of the matching field and stores it on the target. On
 * seven clickable views it also installs a debouncing listener that forwards every click to
 * target.viewClick. The returned BindingUnbinder keeps those seven views so it can detach their
 * listeners later. Unbinding may happen once; a second call throws because the target reference
 * has already been cleared.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.CustomViewpager;
import com.nordetra.fsapplication.widget.NoScrollGridView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Parameterised on the activity type, so the same lookups also serve subclasses of
 * CreateAtricleActivity.
 */
public class CreateAtricleActivity$$ViewBinder<T extends CreateAtricleActivity> implements ViewBinder<T> {
  /**
   * Kept as a separate protected step so a subclass binder can supply its own unbinder. bind
   * always creates it first, so it exists before any listener view is recorded in it.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  /**
   * finder abstracts where views are searched and source is the object searched in.
   * findRequiredView fails with the quoted description when an id is absent, so every id listed
   * here must exist in the inflated layout.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);

    // castView checks the found view against the field's declared type, e.g. item_vp must be a
    // CustomViewpager. The description string only feeds the error message.
    target.itemVp = finder.castView(finder.findRequiredView(source, R.id.item_vp, "field 'itemVp'"), R.id.item_vp, "field 'itemVp'");
    target.itemTabs = finder.castView(finder.findRequiredView(source, R.id.item_tabs, "field 'itemTabs'"), R.id.item_tabs, "field 'itemTabs'");
    target.mainBodySv = finder.castView(finder.findRequiredView(source, R.id.main_body_sv, "field 'mainBodySv'"), R.id.main_body_sv, "field 'mainBodySv'");
    target.numContrlTv = finder.castView(finder.findRequiredView(source, R.id.num_contrl_tv, "field 'numContrlTv'"), R.id.num_contrl_tv, "field 'numContrlTv'");
    target.numContrlTv3 = finder.castView(finder.findRequiredView(source, R.id.num_contrl_tv_3, "field 'numContrlTv3'"), R.id.num_contrl_tv_3, "field 'numContrlTv3'");
    target.parentScroll = finder.castView(finder.findRequiredView(source, R.id.parent_scroll, "field 'parentScroll'"), R.id.parent_scroll, "field 'parentScroll'");
    target.synopsisEt = finder.castView(finder.findRequiredView(source, R.id.synopsis_et, "field 'synopsisEt'"), R.id.synopsis_et, "field 'synopsisEt'");
    target.titleEt = finder.castView(finder.findRequiredView(source, R.id.title_et, "field 'titleEt'"), R.id.title_et, "field 'titleEt'");
    target.cardImgGv = finder.castView(finder.findRequiredView(source, R.id.card_img_gv, "field 'cardImgGv'"), R.id.card_img_gv, "field 'cardImgGv'");
    target.columnTv = finder.castView(finder.findRequiredView(source, R.id.column_tv, "field 'columnTv'"), R.id.column_tv, "field 'columnTv'");
    target.locationTv = finder.castView(finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'"), R.id.location_tv, "field 'locationTv'");
    // One local is reused for each view that also needs a click listener, so the same instance is
    // both stored in the field and remembered in the unbinder.
    View view;
    view = finder.findRequiredView(source, R.id.on_line_tv, "field 'onLineTv' and method 'viewClick'");
    target.onLineTv = finder.castView(view, R.id.on_line_tv, "field 'onLineTv'");
    // Remembered so unbindViews can remove this listener; the activity field alone would already
    // be null by then.
    unbinder.onLineView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run a post after
    // the first one, so a fast double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.off_line_tv, "field 'offLineTv' and method 'viewClick'");
    target.offLineTv = finder.castView(view, R.id.off_line_tv, "field 'offLineTv'");
    unbinder.offLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // No castView here because the field is declared as a plain View.
    target.thumbLayout = finder.findRequiredView(source, R.id.thumb_layout, "field 'thumbLayout'");
    target.thumbImg = finder.castView(finder.findRequiredView(source, R.id.thumb_img, "field 'thumbImg'"), R.id.thumb_img, "field 'thumbImg'");
    target.addImg = finder.castView(finder.findRequiredView(source, R.id.add_img, "field 'addImg'"), R.id.add_img, "field 'addImg'");
    target.deleteImg = finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg'");
    target.titleDividerView = finder.findRequiredView(source, R.id.title_divider_view, "field 'titleDividerView'");
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'viewClick'");
    // saveTv is a plain View field, so the found view is stored without a cast.
    target.saveTv = view;
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_tv, "field 'releaseTv' and method 'viewClick'");
    target.releaseTv = finder.castView(view, R.id.release_tv, "field 'releaseTv'");
    unbinder.releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");
    target.titleNameTv = finder.castView(finder.findRequiredView(source, R.id.title_name_tv, "field 'titleNameTv'"), R.id.title_name_tv, "field 'titleNameTv'");
    target.subLayout = finder.findRequiredView(source, R.id.sub_layout, "field 'subLayout'");
    target.moreSetLayout = finder.findRequiredView(source, R.id.more_set_layout, "field 'moreSetLayout'");
    target.deleteLocation = finder.findRequiredView(source, R.id.delete_location, "field 'deleteLocation'");
    target.titleBar = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.plug_inLayout = finder.findRequiredView(source, R.id.plug_in_layout, "field 'plug_inLayout'");
    target.imgTypeTv = finder.castView(finder.findRequiredView(source, R.id.img_type_tv, "field 'imgTypeTv'"), R.id.img_type_tv, "field 'imgTypeTv'");
    target.imgTypeLayout = finder.findRequiredView(source, R.id.img_type_layout, "field 'imgTypeLayout'");
    // Bound only for its click: the activity has no field for column_layout, so the unbinder holds
    // the only reference.
    view = finder.findRequiredView(source, R.id.column_layout, "method 'viewClick'");
    unbinder.columnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'viewClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location_layout, "method 'viewClick'");
    unbinder.locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Holds the target and the seven listener views between bind and unbind.
   */
  protected static class BindingUnbinder<T extends CreateAtricleActivity> implements Unbinder {
    /**
     * Nulled by unbind; that null marks the binder as already unbound.
     */
    private T target;

    View onLineView;

    View offLineView;

    View saveView;

    View releaseView;

    View columnView;

    View backView;

    View locationView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears every bound field and detaches the seven click listeners, so neither the fields nor
     * the listeners keep the activity reachable after teardown. Protected so a subclass unbinder
     * can clear extra bindings of its own.
     */
    protected void unbindViews(T target) {
      target.itemVp = null;
      target.itemTabs = null;
      target.mainBodySv = null;
      target.numContrlTv = null;
      target.numContrlTv3 = null;
      target.parentScroll = null;
      target.synopsisEt = null;
      target.titleEt = null;
      target.cardImgGv = null;
      target.columnTv = null;
      target.locationTv = null;
      onLineView.setOnClickListener(null);
      target.onLineTv = null;
      offLineView.setOnClickListener(null);
      target.offLineTv = null;
      target.thumbLayout = null;
      target.thumbImg = null;
      target.addImg = null;
      target.deleteImg = null;
      target.titleDividerView = null;
      saveView.setOnClickListener(null);
      target.saveTv = null;
      releaseView.setOnClickListener(null);
      target.releaseTv = null;
      target.tipsTv = null;
      target.titleNameTv = null;
      target.subLayout = null;
      target.moreSetLayout = null;
      target.deleteLocation = null;
      target.titleBar = null;
      target.plug_inLayout = null;
      target.imgTypeTv = null;
      target.imgTypeLayout = null;
      columnView.setOnClickListener(null);
      backView.setOnClickListener(null);
      locationView.setOnClickListener(null);
    }

    /**
     * final so the already-cleared check always runs; a second call throws IllegalStateException
     * instead of touching the views again.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }
  }
}
