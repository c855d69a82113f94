/*
 * Binds three required views of the list activity to its fields by resource id, and returns an
 * unbinder that later clears them. bind must run before unbind, and each unbinder can clear its
 * target only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

public class WeixinListActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.index.WeixinListActivity> implements ViewBinder<T> {
  /** Create the unbinder for the specified target. **/
  protected WeixinListActivityUnbinder<T> createUnbinder(T target) {
    return new WeixinListActivityUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    WeixinListActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when no view has that id, and
    // castView then casts the found view to the field's declared type.
    target.mediaLv = finder.castView((View)(finder.findRequiredView(source, 2131297639, "field 'mediaLv'")), 2131297639, "field 'mediaLv'");
    target.swipeRefreshLayout = finder.castView((View)(finder.findRequiredView(source, 2131299017, "field 'swipeRefreshLayout'")), 2131299017, "field 'swipeRefreshLayout'");
    target.titleBar = finder.castView((View)(finder.findRequiredView(source, 2131298497, "field 'titleBar'")), 2131298497, "field 'titleBar'");
    return unbinder;
  }

  /** Unbinder for the specified target. **/
  protected static class WeixinListActivityUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.index.WeixinListActivity> implements Unbinder {
    private T target;

    protected WeixinListActivityUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.mediaLv = null;
      target.swipeRefreshLayout = null;
      target.titleBar = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, because the first call clears it
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Dropping the reference releases the activity and marks this unbinder as spent.
      this.target = null;
    }
  }
}
