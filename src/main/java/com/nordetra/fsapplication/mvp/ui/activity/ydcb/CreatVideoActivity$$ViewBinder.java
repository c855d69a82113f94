/*
 * Wires CreatVideoActivity's views and click handlers to a layout root, and undoes that wiring
 * later. bind looks up each required view through the ButterKnife Finder, casts it and writes it
 * into the activity's field. For clickable views it also attaches a debouncing listener that
 * forwards to viewClick or changeVideoType. Each view that got a listener is recorded in the
 * ActivityUnbinder that bind returns, so that unbind can detach those listeners and null the
 * activity fields. bind must run before unbind, and unbind succeeds only once per binding.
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

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.NoScrollGridView;

/**
 * The type bound lets the same binder serve CreatVideoActivity or any subclass of it, since every
 * field write goes through T.
 */
@SuppressWarnings("unchecked")
public class CreatVideoActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.ydcb.CreatVideoActivity>
        implements ViewBinder<T> {
@Override
public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    com.nordetra.fsapplication.mvp.ui.activity.ydcb.CreatVideoActivity$$ViewBinder.ActivityUnbinder<T> unbinder =
            createUnbinder(target);

    ((T)target).locationTv = (TextView)finder.castView(finder.findRequiredView(source,
            R.id.locationTv, "field 'locationTv'"), R.id.locationTv, "field 'locationTv'");

    ((T)target).synopsisEt = (EditText)finder.castView(finder.findRequiredView(source,
            R.id.synopsisEt, "field 'synopsisEt'"), R.id.synopsisEt, "field 'synopsisEt'");

    ((T)target).titleEt = (EditText)finder.castView(finder.findRequiredView(source,
            R.id.titleEt, "field 'titleEt'"), R.id.titleEt, "field 'titleEt'");

    // One local is reused for every view that also gets a listener, because the same reference
    // goes to the field, to the unbinder slot and to setOnClickListener.
    View view;
    // The description text only feeds the error message that the Finder raises when the id is
    // absent, and it names both the field and the handler that needed the view.
    view = finder.findRequiredView(source, R.id.on_line_tv, "field 'onLineTv' and method 'viewClick'");
    ((T)target).onLineTv = (TextView)finder.castView(view, R.id.on_line_tv, "field 'onLineTv'");
    // Kept in the unbinder so that unbindViews can still reach this view to clear its listener.
    unbinder.onLineView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // dispatched, so a double tap reaches viewClick once. The clicked view is passed on so that
    // viewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.off_line_tv, "field 'offLineTv' and method 'viewClick'");
    ((T)target).offLineTv = (TextView)finder.castView(view, R.id.off_line_tv, "field 'offLineTv'");
    unbinder.offLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });

    ((T)target).cardImgGv = (NoScrollGridView)finder.castView(finder.findRequiredView(source,
            R.id.cardImgGv, "field 'cardImgGv'"), R.id.cardImgGv, "field 'cardImgGv'");

    view = finder.findRequiredView(source, R.id.column_tv, "field 'columnTv' and method 'viewClick'");
    ((T)target).columnTv = (TextView)finder.castView(view, R.id.column_tv, "field 'columnTv'");
    unbinder.columnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });

    ((T)target).numContrlTv = (TextView)finder.castView(finder.findRequiredView(source,
            R.id.numContrlTv, "field 'numContrlTv'"), R.id.numContrlTv, "field 'numContrlTv'");

    ((T)target).numContrlTv3 = (TextView)finder.castView(finder.findRequiredView(source,
            R.id.numContrlTv3, "field 'numContrlTv3'"), R.id.numContrlTv3, "field 'numContrlTv3'");

    ((T)target).addImg = (ImageView)finder.castView(finder.findRequiredView(source, R.id.addImg,
            "field 'addImg'"), R.id.addImg, "field 'addImg'");

    ((T)target).deleteImg = finder.findRequiredView(source, R.id.deleteImg, "field 'deleteImg'");

    ((T)target).titleDividerView = finder.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");

    // saveTv, deleteVideo and the type views are stored without castView because their fields are
    // declared as plain View and need no narrowing.
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'viewClick'");
    ((T)target).saveTv = view;
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.release_tv, "field 'releaseTv' and method 'viewClick'");
    ((T)target).releaseTv = (TextView)finder.castView(view, R.id.release_tv, "field 'releaseTv'");
    unbinder.releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.delete_video, "field 'deleteVideo' and method 'viewClick'");
    ((T)target).deleteVideo = view;
    unbinder.deleteVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });

    ((T)target).showVideoImg = (ImageView)finder.castView(finder.findRequiredView(source,
            R.id.showVideoImg, "field 'showVideoImg'"), R.id.showVideoImg, "field 'showVideoImg'");

    ((T)target).timeLayout = finder.findRequiredView(source, R.id.timeLayout, "field 'timeLayout'");

    ((T)target).timeTv = (TextView)finder.castView(finder.findRequiredView(source, R.id.timeTv,
            "field 'timeTv'"), R.id.timeTv, "field 'timeTv'");

    ((T)target).titleNameTv = (TextView)finder.castView(finder.findRequiredView(source,
            R.id.titleNameTv, "field 'titleNameTv'"), R.id.titleNameTv, "field 'titleNameTv'");

    ((T)target).thumbImg = (ImageView)finder.castView(finder.findRequiredView(source,
            R.id.thumbImg, "field 'thumbImg'"), R.id.thumbImg, "field 'thumbImg'");

    ((T)target).moreSetLayout = finder.findRequiredView(source, R.id.moreSetLayout, "field 'moreSetLayout'");

    ((T)target).titleBar = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");

    ((T)target).deleteLocation = finder.findRequiredView(source, R.id.deleteLocation, "field 'deleteLocation'");

    ((T)target).imgTypeTv = (TextView)finder.castView(finder.findRequiredView(source,
            R.id.imgTypeTv, "field 'imgTypeTv'"), R.id.imgTypeTv, "field 'imgTypeTv'");

    ((T)target).imgTypeLayout = finder.findRequiredView(source, R.id.imgTypeLayout, "field 'imgTypeLayout'");

    // All five type views share changeVideoType, which treats type1 to type3 and type4 to type5 as
    // two separate single-choice groups.
    view = finder.findRequiredView(source, R.id.type1, "field 'type1' and method 'changeVideoType'");
    ((T)target).type1 = view;
    unbinder.type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeVideoType(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.type2, "field 'type2' and method 'changeVideoType'");
    ((T)target).type2 = view;
    unbinder.type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeVideoType(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.type3, "field 'type3' and method 'changeVideoType'");
    ((T)target).type3 = view;
    unbinder.type3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeVideoType(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.type4, "field 'type4' and method 'changeVideoType'");
    ((T)target).type4 = view;
    unbinder.type4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeVideoType(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.type5, "field 'type5' and method 'changeVideoType'");
    ((T)target).type5 = view;
    unbinder.type5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeVideoType(p0);
      }
    });

    // back and more have no activity field. They are bound only for their click handler, so the
    // unbinder slot is the only reference kept to them.
    view = finder.findRequiredView(source, R.id.back, "method 'viewClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.more, "method 'viewClick'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The anonymous listeners capture target, and they stay attached until the caller invokes
    // unbind on this object.
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own ActivityUnbinder that clears extra
   * fields.
   */
  protected com.nordetra.fsapplication.mvp.ui.activity.ydcb.CreatVideoActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the target plus each view that received a click listener. A null target marks that the
   * bindings are already gone.
   */
  protected static class ActivityUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.ydcb.CreatVideoActivity> implements Unbinder {
    private T target;

    /**
     * Each of these mirrors one clickable view from bind; it is set there and read only by
     * unbindViews.
     */
    View onLineView;

    View offLineView;

    View columnView;

    View saveView;

    View releaseView;

    View deleteVideoView;

    View type1View;

    View type2View;

    View type3View;

    View type4View;

    View type5View;

    View backView;

    View moreView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * For each clickable view, the listener is removed through the stored reference before the
     * matching activity field is nulled. Views without listeners only have their field cleared.
     */
    protected void unbindViews(T target) {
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

        target.addImg = null;

        target.deleteImg = null;

        target.titleDividerView = null;

        saveView.setOnClickListener(null);
        target.saveTv = null;

        releaseView.setOnClickListener(null);
        target.releaseTv = null;

        deleteVideoView.setOnClickListener(null);
        target.deleteVideo = null;

        target.showVideoImg = null;

        target.timeLayout = null;

        target.timeTv = null;

        target.titleNameTv = null;

        target.thumbImg = null;

        target.moreSetLayout = null;

        target.titleBar = null;

        target.deleteLocation = null;

        target.imgTypeTv = null;

        target.imgTypeLayout = null;

        type1View.setOnClickListener(null);
        target.type1 = null;

        type2View.setOnClickListener(null);
        target.type2 = null;

        type3View.setOnClickListener(null);
        target.type3 = null;

        type4View.setOnClickListener(null);
        target.type4 = null;

        type5View.setOnClickListener(null);
        target.type5 = null;

        // back and more only lose their listeners, since the activity holds no field for them.
        backView.setOnClickListener(null);
        moreView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // Read into a local so that the null check and unbindViews see the same reference.
      T target = this.target;
      // A second unbind call fails here instead of touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Cleared last, so if unbindViews throws, the unbinder still counts as bound.
      this.target = null;
    }
  }
}
