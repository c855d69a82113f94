/*
 * Finds the four views a LiveTitleViewHolder needs in a source hierarchy and stores them into its
 * fields. It then returns an unbinder that later nulls those same four fields. The unbinder holds
 * the target until unbind runs once, and a second call throws.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class LiveTitleViewHolder$$ViewBinder<T extends LiveTitleViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cardview, "field 'cardView'");
    target.cardView = view;
    view = finder.findRequiredView(source, R.id.online_count, "field 'mOnlineCount'");
    // Only the online count is a TextView, so it goes through castView; the other three fields are
    // plain Views and take the found view as is.
    target.mOnlineCount = finder.castView(view, R.id.online_count, "field 'mOnlineCount'");
    view = finder.findRequiredView(source, R.id.online_container, "field 'mOnlineContainer'");
    target.mOnlineContainer = view;
    view = finder.findRequiredView(source, R.id.live_layout, "field 'liveLayout'");
    target.liveLayout = view;
    return unbinder;
  }

  protected LiveTitleUnbinder<T> createUnbinder(T target) {
    return new LiveTitleUnbinder<>(target);
  }

  protected static class LiveTitleUnbinder<T extends LiveTitleViewHolder> implements Unbinder {
    private T target;

    protected LiveTitleUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is nulled after clearing, so this check makes a repeated unbind fail instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.cardView = null;
      target.mOnlineCount = null;
      target.mOnlineContainer = null;
      target.liveLayout = null;
    }
  }
}
