/*
 * Finds the fragment's four views in the source through the Finder and stores them in the
 * fragment's fields, then routes taps on the send view to sendPost. bind returns a HallUnbinder
 * that holds the fragment and the send view. Its first unbind clears those fields and detaches the
 * click listener, and any later call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleHallFragment$$ViewBinder<T extends CircleHallFragment> implements ViewBinder<T> {
  protected CircleHallFragment$$ViewBinder.HallUnbinder<T> createUnbinder(T view) {
    return new CircleHallFragment$$ViewBinder.HallUnbinder(view);
  }

  public Unbinder bind(Finder finder, final T target, Object source) {
    CircleHallFragment$$ViewBinder.HallUnbinder unbinder = this.createUnbinder(target);
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error, so a layout without any of these ids fails here at bind time.
    target.mRecyclerView = finder.<RecyclerView>castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mSwipeLayout = finder.<SmartRefreshLayout>castView((View)finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'"), 2131299017, "field 'mSwipeLayout'");
    View view = (View)finder.findRequiredView(source, 2131298806, "field 'tvSend' and method 'sendPost'");
    target.tvSend = view;
    // The unbinder keeps the send view itself because clearFields has to remove its listener after
    // the fragment's field is nulled.
    unbinder.sendView = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so one burst of
    // taps calls sendPost once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.sendPost();
      }
    });
    target.tipsTv = finder.<TextView>castView((View)finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
    return unbinder;
  }

  protected static class HallUnbinder<T extends CircleHallFragment> implements Unbinder {
    private T target;

    /**
     * Package-private so bind can store the send view here after constructing the unbinder.
     */
    View sendView;

    protected HallUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.mSwipeLayout = null;
      this.sendView.setOnClickListener(null);
      target.tvSend = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      // Dropping the target makes the unbinder stop referencing the fragment, and any repeat call
      // hits the guard above.
      this.target = null;
    }
  }
}
