/*
 * Wires the seven views of a PoliticsHallAdapter.HeadViewHolder to the views with matching ids in
 * a source, and releases them again. bind creates the unbinder, then looks each view up by id,
 * casts it to its field's type and stores it, and returns the unbinder. That unbinder's unbind
 * nulls the same fields and drops its holder, so it works only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoliticsHallAdapter$HeadViewHolder$$ViewBinder<T extends PoliticsHallAdapter.HeadViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made before any lookup and returned at the end; if a lookup throws, fields assigned so far
    // stay on the holder and no unbinder is returned.
    HeadViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the source has no view with this id, and castView converts the
    // found view to the field's declared type; the field-name text goes into the exception
    // messages.
    target.pagerImage = finder.castView((View) finder.findRequiredView(source, R.id.pager_image, "field 'pagerImage'"), R.id.pager_image, "field 'pagerImage'");
    target.roundPoints = finder.castView((View) finder.findRequiredView(source, R.id.round_points, "field 'roundPoints'"), R.id.round_points, "field 'roundPoints'");
    target.governmentSector = finder.castView((View) finder.findRequiredView(source, R.id.government_sector, "field 'governmentSector'"), R.id.government_sector, "field 'governmentSector'");
    target.politicsRank = finder.castView((View) finder.findRequiredView(source, R.id.politics_rank, "field 'politicsRank'"), R.id.politics_rank, "field 'politicsRank'");
    target.weWillAsk = finder.castView((View) finder.findRequiredView(source, R.id.we_will_ask, "field 'weWillAsk'"), R.id.we_will_ask, "field 'weWillAsk'");
    target.mVerticalViewPager = finder.castView((View) finder.findRequiredView(source, R.id.m_vertical_viewpager, "field 'mVerticalViewPager'"), R.id.m_vertical_viewpager, "field 'mVerticalViewPager'");
    // noticeLayout is declared as a plain View, so a direct cast is enough here.
    target.noticeLayout = (View) finder.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
    return unbinder;
  }

  /**
   * Simply returns {@code new Unbinder(target)}.  Override to change instantiation, or do nothing
   * when an {@link Unbinder} has to be instantiated with parameters.
   *
   * @param target target object
   * @return target's corresponding {@link Unbinder}
   */
  protected HeadViewHolderUnbinder<T> createUnbinder(T target) {
    return new HeadViewHolderUnbinder<T>(target);
  }

  /**
   * Unbinder for {@link PoliticsHallAdapter.HeadViewHolder}.
   */
  protected static class HeadViewHolderUnbinder<T extends PoliticsHallAdapter.HeadViewHolder> implements Unbinder {
    /**
     * Holder to clear; unbind sets it to null, which marks this unbinder as used.
     */
    private T target;

    protected HeadViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Must null exactly the fields bind assigned, so the holder keeps no references into its
     * layout.
     */
    protected void clearFields(T target) {
      target.pagerImage = null;
      target.roundPoints = null;
      target.governmentSector = null;
      target.politicsRank = null;
      target.weWillAsk = null;
      target.mVerticalViewPager = null;
      target.noticeLayout = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind on the same instance throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
