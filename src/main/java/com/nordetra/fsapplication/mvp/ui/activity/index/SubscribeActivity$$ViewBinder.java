/*
 * Binds SubscribeActivity's three view fields to the views found in the source by resource id, and
 * returns an unbinder that clears them again. The unbinder is created first, then mFirstList,
 * mSecondList and titleBar are assigned in turn. Calling unbind a second time throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

public class SubscribeActivity$$ViewBinder<T extends SubscribeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when no view carries the id, and the quoted field name appears in the
    // error; castView converts the found view to the field's type.
    target.mFirstList = finder.castView(finder.findRequiredView(source, 2131297447, "field 'mFirstList'"), 2131297447, "field 'mFirstList'");
    target.mSecondList = finder.castView(finder.findRequiredView(source, 2131297450, "field 'mSecondList'"), 2131297450, "field 'mSecondList'");
    target.titleBar = finder.castView(finder.findRequiredView(source, 2131298497, "field 'titleBar'"), 2131298497, "field 'titleBar'");
    return unbinder;
  }

  /**
   * bind gets its unbinder here before any lookup, so a subclass can override this to return its
   * own ActivityUnbinder.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends SubscribeActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.mFirstList = null;
      target.mSecondList = null;
      target.titleBar = null;
    }

    @Override public final void unbind() {
      // After the first unbind, target is null, so a repeat call throws IllegalStateException
      // instead of silently clearing fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
