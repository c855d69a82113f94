/*
 * Binds the three button fields of a TopViewHolder by resource ID and returns an Unbinder that
 * sets them back to null; unbind works only once.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import com.nordetra.fsapplication.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TopViewHolder$$ViewBinder<T extends TopViewHolder> implements ViewBinder<T> {
  protected static class BindingReleaser<T extends TopViewHolder> implements Unbinder {
    private T target;

    protected BindingReleaser(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Calling unbind twice throws, because the first call cleared the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mLiveReview = null;
      target.mLiveHost = null;
      target.mLiveAttention = null;
    }
  }

  protected BindingReleaser<T> createUnbinder(T target) {
    return new BindingReleaser<T>(target);
  }
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BindingReleaser<T> releaser = createUnbinder(target);
    // These are required views typed as View, so a missing ID throws and no cast is done.
    target.mLiveReview = finder.findRequiredView(source, R.id.btn_live_review, "field 'mLiveReview'");
    target.mLiveHost = finder.findRequiredView(source, R.id.btn_live_host, "field 'mLiveHost'");
    target.mLiveAttention = finder.findRequiredView(source, R.id.btn_live_attention, "field 'mLiveAttention'");
    return releaser;
  }
}
