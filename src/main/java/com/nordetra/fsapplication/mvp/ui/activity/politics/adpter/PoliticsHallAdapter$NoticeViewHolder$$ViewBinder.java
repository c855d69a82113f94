/*
 * Binds the three text views of a PoliticsHallAdapter.NoticeViewHolder by id and returns an
 * unbinder that clears them. bind looks each required view up in the source, casts it to its field
 * type and stores it, and unbind nulls those fields once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoliticsHallAdapter$NoticeViewHolder$$ViewBinder<T extends PoliticsHallAdapter.NoticeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first; if a lookup throws, no unbinder is returned.
    NoticeViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // Throws when the source has no view with this id or the view's type does not fit the field.
    target.politicsNotice = finder.castView((View) finder.findRequiredView(source, R.id.politics_notice, "field 'politicsNotice'"), R.id.politics_notice, "field 'politicsNotice'");
    target.governmentName = finder.castView((View) finder.findRequiredView(source, R.id.government_name, "field 'governmentName'"), R.id.government_name, "field 'governmentName'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    return unbinder;
  }

  /**
   * Simply returns {@code new Unbinder(target)}.  Override to change instantiation, or do nothing
   * when an {@link Unbinder} has to be instantiated with parameters.
   *
   * @param target target object
   * @return target's corresponding {@link Unbinder}
   */
  protected NoticeViewHolderUnbinder<T> createUnbinder(T target) {
    return new NoticeViewHolderUnbinder<T>(target);
  }

  /**
   * Unbinder for {@link PoliticsHallAdapter.NoticeViewHolder}.
   */
  protected static class NoticeViewHolderUnbinder<T extends PoliticsHallAdapter.NoticeViewHolder> implements Unbinder {
    private T target;

    protected NoticeViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls the same three fields bind set.
     */
    protected void clearFields(T target) {
      target.politicsNotice = null;
      target.governmentName = null;
      target.tvTime = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Only the first unbind succeeds; afterwards target is null and this throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
