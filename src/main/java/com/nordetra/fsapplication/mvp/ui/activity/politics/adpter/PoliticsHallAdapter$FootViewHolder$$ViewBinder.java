package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

/**
 * Binds the FootViewHolder fields to views in the footer layout. Both ids are required, so a
 * layout missing either one makes bind fail.
 */
public class PoliticsHallAdapter$FootViewHolder$$ViewBinder<T extends PoliticsHallAdapter.FootViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FootViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // mFooterProgress is a plain View and needs no cast, while mFooterTxt is cast to TextView.
    target.mFooterProgress = (View) finder.findRequiredView(source, R.id.footer_progress, "field 'mFooterProgress'");
    target.mFooterTxt = finder.castView((View) finder.findRequiredView(source, R.id.footer_txt, "field 'mFooterTxt'"), R.id.footer_txt, "field 'mFooterTxt'");
    return unbinder;
  }

  /**
   * Simply returns {@code new Unbinder(target)}.  Override to change instantiation, or do nothing
   * when an {@link Unbinder} has to be instantiated with parameters.
   *
   * @param target target object
   * @return target's corresponding {@link Unbinder}
   */
  protected FootViewHolderUnbinder<T> createUnbinder(T target) {
    return new FootViewHolderUnbinder<T>(target);
  }

  /**
   * Unbinder for {@link PoliticsHallAdapter.FootViewHolder}.
   */
  protected static class FootViewHolderUnbinder<T extends PoliticsHallAdapter.FootViewHolder> implements Unbinder {
    private T target;

    protected FootViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls the fields so the holder no longer refers to the footer views.
     */
    protected void clearFields(T target) {
      target.mFooterProgress = null;
      target.mFooterTxt = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the target is dropped after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
