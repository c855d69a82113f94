/*
 * Binds the two view fields of a PoliticsRankActivityNew by looking up each id in the source
 * object through the Finder. It returns an Unbinder that later nulls those same fields. bind must
 * run before the activity touches magicIndicator or viewPager, and the returned Unbinder can be
 * used only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PoliticsRankActivityNew$$ViewBinder<T extends PoliticsRankActivityNew>
      implements ViewBinder<T> {

  /**
   * Holds the bound activity until unbind runs; a null target means the bindings are already
   * released.
   */
  protected static class RankUnbinder<T extends PoliticsRankActivityNew>
        implements Unbinder {
    private T target;

    protected RankUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.magicIndicator = null;
      target.viewPager = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      this.target = null;
    }
  }

  protected RankUnbinder<T> createUnbinder(T target) {
    return new RankUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T source, Object object) {
    RankUnbinder<T> unbinder = createUnbinder(source);

    // findRequiredView fails if the id is absent from the layout, and castView then checks that
    // the view is a MagicIndicator, so a layout mismatch shows up here rather than as a later
    // null.
    source.magicIndicator = (MagicIndicator) finder.castView((View)finder.findRequiredView(object, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
    source.viewPager = (ViewPager) finder.castView((View)finder.findRequiredView(object, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }
}
