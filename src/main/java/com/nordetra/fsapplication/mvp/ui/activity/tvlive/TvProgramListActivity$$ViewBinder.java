/*
 * Binds the tab strip and the page pager of TvProgramListActivity from its layout, and returns an
 * Unbinder that later clears them. bind looks up each required id through the Finder, casts it to
 * the field's type and stores it on the target. The Unbinder keeps the target until unbind runs
 * releaseViews and then drops it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.tvlive;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

  public class TvProgramListActivity$$ViewBinder<T extends TvProgramListActivity> implements ViewBinder<T> {
    /** Creates a new instance of the {@link Unbinder} type for {@code target}. */
    protected TvProgramListActivityUnbinder<T> createUnbinder(T target) {
      return new TvProgramListActivityUnbinder<>(target);
    }

    @Override public Unbinder bind(Finder finder, T target, Object source) {
      TvProgramListActivityUnbinder<T> unbinder = createUnbinder(target);
      target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
      // The mRecyclervide id is cast to ViewPager here, so the layout must hold a ViewPager under
      // that id or the cast fails.
      target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclervide, "field 'viewPager'"), R.id.mRecyclervide, "field 'viewPager'");

      return unbinder;
    }

    protected static class TvProgramListActivityUnbinder<T extends TvProgramListActivity> implements Unbinder {
        private T target;

        protected TvProgramListActivityUnbinder(T target) {
        this.target = target;
      }

        protected void releaseViews(T target) {
          target.magicIndicator=null;
          target.viewPager=null;

        }

        @Override public final void unbind() {
          T target = this.target;
          // Setting target to null after releaseViews makes unbind one-shot: a repeated call hits
          // this check and throws instead of releasing twice.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          releaseViews(target);
          this.target = null;
        }
    }
}
