/*
 * Binds the channel selection screen's views and click handlers for the activity through
 * Butterknife. bind looks up each required view by id in the source, casts it to the type of the
 * matching activity field and stores it there. It also attaches debounced click listeners that
 * call back into the activity. The three clickable views are kept on the returned unbinder so
 * their listeners can be detached later. unbind is meant to run once after bind; it clears every
 * field bind set.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

import org.askerov.dynamicgrid.DynamicGridView;

public class ChannelSelectActivity$$ViewBinder<T extends ChannelSelectActivity> implements ViewBinder<T> {
  /**
   * Any id that is missing makes findRequiredView throw, and the quoted description names the
   * field or method that needed it, so a layout change fails here rather than later with a null
   * field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ChannelSelectActivityUnbinder<T> unbinder = createUnbinder(target);
    target.mDynamicGridView = finder.castView(finder.findRequiredView(source, R.id.mDynamicGridView, "field 'mDynamicGridView'"), R.id.mDynamicGridView, "field 'mDynamicGridView'");
    target.mFixedGridView = finder.castView(finder.findRequiredView(source, R.id.mFixedGridView, "field 'mFixedGridView'"), R.id.mFixedGridView, "field 'mFixedGridView'");
    target.mSecondLayout = finder.findRequiredView(source, R.id.mSecondLayout, "field 'mSecondLayout'");
    View view;
    // This view feeds both a field and the onViewClick handler, so the description names both
    // users.
    view = finder.findRequiredView(source, R.id.mChannelSelectFunctionBtn, "field 'mChannelSelectFunctionBtn' and method 'onViewClick'");
    target.mChannelSelectFunctionBtn = finder.castView(view, R.id.mChannelSelectFunctionBtn, "field 'mChannelSelectFunctionBtn'");
    // The view is held on the unbinder as well as on the activity, so its listener can still be
    // removed after the field is nulled.
    unbinder.functionButtonView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mChannelSelectTitle = finder.castView(finder.findRequiredView(source, R.id.mChannelSelectTitle, "field 'mChannelSelectTitle'"), R.id.mChannelSelectTitle, "field 'mChannelSelectTitle'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.copyTV, "field 'copyTV' and method 'copyclick'");
    target.copyTV = view;
    unbinder.copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.copyclick();
      }
    });
    // The save button has no field; the unbinder holds the only reference to it. Both it and the
    // function button route to onViewClick, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.mChannelSelectSaveBtn, "method 'onViewClick'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook that supplies the unbinder, so a subclass can return its own subclass with extra views to
   * clear.
   */
  protected ChannelSelectActivityUnbinder<T> createUnbinder(T target) {
    return new ChannelSelectActivityUnbinder<T>(target);
  }

  protected static class ChannelSelectActivityUnbinder<T extends ChannelSelectActivity> implements Unbinder {
    private T target;

    View functionButtonView;

    View copyView;

    View saveView;

    protected ChannelSelectActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Fields are nulled and listeners removed so that neither the activity nor the listener
     * closures keep views alive once the bindings are cleared.
     */
    protected void unbindViews(T target) {
      target.mDynamicGridView = null;
      target.mFixedGridView = null;
      target.mSecondLayout = null;
      functionButtonView.setOnClickListener(null);
      target.mChannelSelectFunctionBtn = null;
      target.mChannelSelectTitle = null;
      target.titleBar = null;
      copyView.setOnClickListener(null);
      target.copyTV = null;
      saveView.setOnClickListener(null);
    }
  }
}
