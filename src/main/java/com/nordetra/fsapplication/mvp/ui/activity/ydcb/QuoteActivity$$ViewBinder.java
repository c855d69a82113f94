/*
 * Connects QuoteActivity's view pager, title bar and tab indicator fields to views in its inflated
 * layout, and returns an Unbinder that sets them back to null. Each field is looked up by resource
 * id, must exist, and is cast to its declared type, so binding stops at the first missing id.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuoteActivity$$ViewBinder<T extends QuoteActivity> implements ViewBinder<T> {
  protected QuoteUnbinder<T> createUnbinder(T target) {
    return new QuoteUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    QuoteUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the field when the id is not in the layout.
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.id_titleBar, "field 'titleBar'"), R.id.id_titleBar, "field 'titleBar'");
    target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
    return unbinder;
  }

  protected static class QuoteUnbinder<T extends QuoteActivity> implements Unbinder {
    private T target;

    protected QuoteUnbinder(T target) {
      this.target = target;
    }

    protected void clearViews(T target) {
      target.viewPager = null;
      target.titleBar = null;
      target.magicIndicator = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      // target is nulled after the first clear, so calling unbind a second time throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }
  }
}
