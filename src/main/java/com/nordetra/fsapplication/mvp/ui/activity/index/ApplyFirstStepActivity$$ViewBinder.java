/*
 * Connects the activity's view fields and click handler to the inflated layout. bind looks up each
 * view by id and stores it in the matching field of the target. Five of those views also get a
 * click listener that forwards to the target's click(View). bind returns an ActivityUnbinder that
 * keeps the views with listeners, so unbind can detach the listeners and null the fields. Call
 * bind once per target before using the fields, and unbind at most once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ApplyFirstStepActivity$$ViewBinder<T extends ApplyFirstStepActivity> implements ViewBinder<T> {

  /**
   * Subclasses can override this to return an extended unbinder; bind stores the listener-bearing
   * views on whatever object comes back.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T source, Object object) {
    // The unbinder is created before any lookup so each view that gets a listener can be recorded
    // on it as it is found.
    ActivityUnbinder<T> unbinder = createUnbinder(source);
    View view;
    // The description text only appears in the error findRequiredView raises when the id is absent
    // from the layout, so it names both the field and the handler that depend on it.
    view = finder.findRequiredView(object, R.id.tv_aggrement, "field 'aggrementTv' and method 'click'");
    source.aggrementTv = finder.castView(view, R.id.tv_aggrement, "field 'aggrementTv'");
    unbinder.aggrementTvView = view;
    // The library listener drops rapid repeat clicks, separately from the activity's own 400 ms
    // submit guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        source.click(v);
      }
    });
    view = finder.findRequiredView(object, R.id.tip1, "field 'tip1' and method 'click'");
    source.tip1 = finder.castView(view, R.id.tip1, "field 'tip1'");
    unbinder.tip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        source.click(v);
      }
    });
    // The title bar, text fields and counter labels are fields only: they get no listener, so the
    // unbinder keeps no reference to them.
    view = finder.findRequiredView(object, R.id.title_bar, "field 'titleBar'");
    source.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(object, R.id.et_name, "field 'nameEt'");
    source.nameEt = finder.castView(view, R.id.et_name, "field 'nameEt'");
    view = finder.findRequiredView(object, R.id.et_intro, "field 'introEt'");
    source.introEt = finder.castView(view, R.id.et_intro, "field 'introEt'");
    view = finder.findRequiredView(object, R.id.et_des, "field 'desEt'");
    source.desEt = finder.castView(view, R.id.et_des, "field 'desEt'");
    view = finder.findRequiredView(object, R.id.fl_photo, "field 'photo' and method 'click'");
    source.photo = finder.castView(view, R.id.fl_photo, "field 'photo'");
    unbinder.photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        source.click(v);
      }
    });
    view = finder.findRequiredView(object, R.id.tip, "field 'tipTv'");
    source.tipTv = finder.castView(view, R.id.tip, "field 'tipTv'");
    view = finder.findRequiredView(object, R.id.tip_1, "field 'tipTv1'");
    source.tipTv1 = finder.castView(view, R.id.tip_1, "field 'tipTv1'");
    view = finder.findRequiredView(object, R.id.tip_2, "field 'tipTv2'");
    source.tipTv2 = finder.castView(view, R.id.tip_2, "field 'tipTv2'");
    // tip2 and submit are listener-only: no field is assigned, and the unbinder is the only holder
    // of these views.
    view = finder.findRequiredView(object, R.id.tip2, "method 'click'");
    unbinder.tip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        source.click(v);
      }
    });
    view = finder.findRequiredView(object, R.id.submit, "method 'click'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        source.click(v);
      }
    });
    return unbinder;
  }

  protected static class ActivityUnbinder<T extends ApplyFirstStepActivity> implements Unbinder {
    private T target;

    View aggrementTvView;

    View tip1View;

    View tip2View;

    View photoView;

    View submitView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Detaching the listeners breaks the view-to-activity link held by each anonymous listener,
     * and nulling the fields drops the activity's hold on its views.
     */
    protected void clearViews(T target) {
      aggrementTvView.setOnClickListener(null);
      target.aggrementTv = null;
      tip1View.setOnClickListener(null);
      target.tip1 = null;
      target.titleBar = null;
      target.nameEt = null;
      target.introEt = null;
      target.desEt = null;
      photoView.setOnClickListener(null);
      target.photo = null;
      target.tipTv = null;
      target.tipTv1 = null;
      target.tipTv2 = null;
      tip2View.setOnClickListener(null);
      submitView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, so bindings cannot be cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }
  }
}
