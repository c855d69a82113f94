/*
 * Connects the department detail layout to DepartmentDetailActivity and sends clicks back to it,
 * then undoes that wiring on request. bind looks up each view by resource id through the Finder
 * and casts it into the matching activity field. For views that take clicks, it also keeps the raw
 * View in a ViewUnbinder so the listener can be removed later. The returned Unbinder holds the
 * activity until unbind runs, and a second unbind throws. Four container views are bound only for
 * their clicks, so they are kept in the unbinder but get no activity field.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

/**
 * T accepts DepartmentDetailActivity or any subclass, so the same binder can fill the fields of a
 * subclassed activity.
 */
public class DepartmentDetailActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.DepartmentDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so each clickable view can be stored in it as soon as
    // it is found. createUnbinder is a protected hook that lets a subclass binder supply its own
    // unbinder.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when source has no view with this id, and the description string,
    // naming the field and method that need it, goes into that failure message.
    view = finder.findRequiredView(source, R.id.tv_processed, "field 'tvProcessed' and method 'onClick'");
    target.tvProcessed = finder.castView(view, R.id.tv_processed, "field 'tvProcessed'");
    // The View itself is stored rather than read back from the field, because unbindViews nulls
    // the field and still needs the view to clear its listener.
    unbinder.processedView = view;
    // A DebouncingOnClickListener drops clicks that arrive before the main loop re-enables it
    // after the previous click, so a fast double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClick, which tells the views apart by their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_process, "field 'tvWaitProcess' and method 'onClick'");
    target.tvWaitProcess = finder.castView(view, R.id.tv_wait_process, "field 'tvWaitProcess'");
    unbinder.waitProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a field but no listener, so nothing is kept for them in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_average, "field 'tvAverage'");
    target.tvAverage = finder.castView(view, R.id.tv_average, "field 'tvAverage'");
    view = finder.findRequiredView(source, R.id.score_num, "field 'scoreNum'");
    target.scoreNum = finder.castView(view, R.id.score_num, "field 'scoreNum'");
    // Star levels come in pairs of a progress bar and a count text, from five down to one.
    view = finder.findRequiredView(source, R.id.progressbar5, "field 'progressbar5'");
    target.progressbar5 = finder.castView(view, R.id.progressbar5, "field 'progressbar5'");
    view = finder.findRequiredView(source, R.id.tv5_num, "field 'tv5Num'");
    target.tv5Num = finder.castView(view, R.id.tv5_num, "field 'tv5Num'");
    view = finder.findRequiredView(source, R.id.progressbar4, "field 'progressbar4'");
    target.progressbar4 = finder.castView(view, R.id.progressbar4, "field 'progressbar4'");
    view = finder.findRequiredView(source, R.id.tv4_num, "field 'tv4Num'");
    target.tv4Num = finder.castView(view, R.id.tv4_num, "field 'tv4Num'");
    view = finder.findRequiredView(source, R.id.progressbar3, "field 'progressbar3'");
    target.progressbar3 = finder.castView(view, R.id.progressbar3, "field 'progressbar3'");
    view = finder.findRequiredView(source, R.id.tv3_num, "field 'tv3Num'");
    target.tv3Num = finder.castView(view, R.id.tv3_num, "field 'tv3Num'");
    view = finder.findRequiredView(source, R.id.progressbar2, "field 'progressbar2'");
    target.progressbar2 = finder.castView(view, R.id.progressbar2, "field 'progressbar2'");
    view = finder.findRequiredView(source, R.id.tv2_num, "field 'tv2Num'");
    target.tv2Num = finder.castView(view, R.id.tv2_num, "field 'tv2Num'");
    view = finder.findRequiredView(source, R.id.progressbar1, "field 'progressbar1'");
    target.progressbar1 = finder.castView(view, R.id.progressbar1, "field 'progressbar1'");
    view = finder.findRequiredView(source, R.id.tv1_num, "field 'tv1Num'");
    target.tv1Num = finder.castView(view, R.id.tv1_num, "field 'tv1Num'");
    view = finder.findRequiredView(source, R.id.politics_notice, "field 'politicsNotice' and method 'onClick'");
    target.politicsNotice = finder.castView(view, R.id.politics_notice, "field 'politicsNotice'");
    unbinder.politicsNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.government_name, "field 'governmentName'");
    target.governmentName = finder.castView(view, R.id.government_name, "field 'governmentName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.department_name, "field 'departmentName'");
    target.departmentName = finder.castView(view, R.id.department_name, "field 'departmentName'");
    view = finder.findRequiredView(source, R.id.department_phone, "field 'departmentPhone' and method 'onClick'");
    target.departmentPhone = finder.castView(view, R.id.department_phone, "field 'departmentPhone'");
    unbinder.departmentPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.department_email, "field 'departmentEmail'");
    target.departmentEmail = finder.castView(view, R.id.department_email, "field 'departmentEmail'");
    view = finder.findRequiredView(source, R.id.department_website, "field 'departmentWebsite'");
    target.departmentWebsite = finder.castView(view, R.id.department_website, "field 'departmentWebsite'");
    view = finder.findRequiredView(source, R.id.department_address, "field 'departmentAddress'");
    target.departmentAddress = finder.castView(view, R.id.department_address, "field 'departmentAddress'");
    view = finder.findRequiredView(source, R.id.recycler_duty, "field 'recyclerDuty'");
    target.recyclerDuty = finder.castView(view, R.id.recycler_duty, "field 'recyclerDuty'");
    view = finder.findRequiredView(source, R.id.department_file_view, "field 'departmentFileView'");
    target.departmentFileView = finder.castView(view, R.id.department_file_view, "field 'departmentFileView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // This lookup names only the method, so the view gets a listener and a place in the unbinder
    // but no activity field.
    view = finder.findRequiredView(source, R.id.file_list_view, "method 'onClick'");
    unbinder.fileListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.politics_first_view, "method 'onClick'");
    unbinder.politicsFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_depart_view, "method 'onClick'");
    unbinder.waitDepartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.processed_depart_view, "method 'onClick'");
    unbinder.processedDepartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this Unbinder and calls unbind to release the activity's view references.
    return unbinder;
  }

  /**
   * Called once at the start of bind, before any view is looked up.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the activity and every view that got a listener. target also serves as the flag that
   * tells whether bindings are still live.
   */
  protected static class ViewUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.DepartmentDetailActivity> implements Unbinder {
    private T target;

    /**
     * These raw views exist only so unbindViews can remove their click listeners.
     */
    View processedView;

    View waitProcessView;

    View politicsNoticeView;

    View departmentPhoneView;

    View fileListView;

    View politicsFirstView;

    View waitDepartView;

    View processedDepartView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // an already cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing has to run before target is dropped, because unbindViews writes null into
      // target's fields.
      unbindViews(target);

      this.target = null;
    }

    /**
     * Mirrors bind step by step. Each listener set there is removed, and each field filled there
     * is reset to null, so the activity no longer holds its views.
     */
    protected void unbindViews(T target) {
      processedView.setOnClickListener(null);
      target.tvProcessed = null;
      waitProcessView.setOnClickListener(null);
      target.tvWaitProcess = null;
      target.tvAverage = null;
      target.scoreNum = null;
      target.progressbar5 = null;
      target.tv5Num = null;
      target.progressbar4 = null;
      target.tv4Num = null;
      target.progressbar3 = null;
      target.tv3Num = null;
      target.progressbar2 = null;
      target.tv2Num = null;
      target.progressbar1 = null;
      target.tv1Num = null;
      politicsNoticeView.setOnClickListener(null);
      target.politicsNotice = null;
      target.governmentName = null;
      target.tvTime = null;
      target.departmentName = null;
      departmentPhoneView.setOnClickListener(null);
      target.departmentPhone = null;
      target.departmentEmail = null;
      target.departmentWebsite = null;
      target.departmentAddress = null;
      target.recyclerDuty = null;
      target.departmentFileView = null;
      target.titleBar = null;
      // The four container views have no activity field, so only their listeners are cleared.
      fileListView.setOnClickListener(null);
      politicsFirstView.setOnClickListener(null);
      waitDepartView.setOnClickListener(null);
      processedDepartView.setOnClickListener(null);
    }
  }
}
