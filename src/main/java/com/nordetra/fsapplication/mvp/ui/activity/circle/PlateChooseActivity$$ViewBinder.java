/*
 * Finds the grid, title bar, search layout, search field and title view of a PlateChooseActivity
 * and assigns them to its fields. It also routes clicks on the back and search buttons to the
 * activity's click method. The clickable views are kept in the unbinder so that unbind can remove
 * their listeners while it nulls the fields. Every lookup is required, so a missing view stops
 * binding with an error message naming the field or method.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

public class PlateChooseActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.PlateChooseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder,final  T target, Object source) {
    PlateChooseActivity$$ViewBinder.ChooseUnbinder<T> unbinder = createUnbinder(target);
    View view;

    view = (View) finder.findRequiredView(source, R.id.plate_rv, "field 'plateRv'");
    target.plateRv = (RecyclerView) finder.castView(view, R.id.plate_rv, "field 'plateRv'");
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // searchLayout and titleView are declared as plain View, so the found view is stored without a
    // castView step.
    view = (View) finder.findRequiredView(source, R.id.title_search, "field 'searchLayout'");
    target.searchLayout = view;
    view = (View) finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = (EditText) finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = view;
    // The back view is not a field of the activity; the unbinder holds it only so its listener can
    // be detached later.
    view = (View) finder.findRequiredView(source, R.id.back_view, "method 'click'");
    unbinder.backView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow too quickly after one
    // already being handled, then passes the clicked view to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Shares the same click method as the back view; click tells the two apart by view id.
    view = (View) finder.findRequiredView(source, R.id.search_button, "method 'click'");
    unbinder.searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    return unbinder;
  }

  protected ChooseUnbinder<T> createUnbinder(T target) {
    return new ChooseUnbinder<>(target);
  }

  protected static class ChooseUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.PlateChooseActivity> implements Unbinder {
    private T target;

    View backView;

    View searchButton;

    protected ChooseUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.plateRv = null;
      target.titleBar = null;
      target.searchLayout = null;
      target.searchEt = null;
      target.titleView = null;
      // Listeners are removed from the views kept in bind; these two views are not nulled
      // themselves.
      backView.setOnClickListener(null);
      searchButton.setOnClickListener(null);
    }
  }
}
