/*
 * Binds the indicator, the pager and the ask button of PoliticsStatusActivity to its fields by id
 * and clears them on unbind. None of these views gets a click listener here, so the unbinder keeps
 * only the target; unbind works once and throws if it is called again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PoliticsStatusActivity$$ViewBinder<T extends PoliticsStatusActivity> implements ViewBinder<T> {

  protected PoliticsStatusUnbinder<T> createUnbinder(T target) {
    return new PoliticsStatusUnbinder<>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    PoliticsStatusUnbinder<T> unbinder = createUnbinder(target);
    target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    // mAskPolitics is stored as a plain View, so it needs no cast.
    target.mAskPolitics = finder.findRequiredView(source, R.id.ask_politics, "field 'mAskPolitics'");
    return unbinder;
  }

  protected static class PoliticsStatusUnbinder<T extends PoliticsStatusActivity> implements Unbinder {
    private T target;

    protected PoliticsStatusUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews((T) target);
      target = null;
    }

    /**
     * Only the fields are nulled; the click listener that the activity sets on mAskPolitics stays
     * in place.
     */
    protected void releaseViews(T target) {
      target.magicIndicator = null;
      target.viewPager = null;
      target.mAskPolitics = null;
    }
  }
}
