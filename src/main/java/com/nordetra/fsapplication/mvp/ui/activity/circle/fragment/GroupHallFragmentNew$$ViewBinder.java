/*
 * Binds GroupHallFragmentNew's pager and tab indicator through ButterKnife: bind looks up each
 * required id, casts it to the field's type and returns an unbinder that nulls both fields. The
 * unbinder holds its target until the first unbind; a second call throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GroupHallFragmentNew$$ViewBinder<T extends GroupHallFragmentNew> implements ViewBinder<T> {

  protected GroupHallFragmentNewViewUnbinder<T> createUnbinder(T target) {
    return new GroupHallFragmentNewViewUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    GroupHallFragmentNewViewUnbinder<T> viewBinding = createUnbinder(target);
    target.viewPager = finder.castView(finder.findRequiredView(source,
        R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    // The indicator field is bound from the magic id, not an id matching its name.
    target.magicIndicator = finder.castView(finder.findRequiredView(source,
        R.id.magic, "field 'magicIndicator'"), R.id.magic, "field 'magicIndicator'");
    return viewBinding;
  }

  protected static class GroupHallFragmentNewViewUnbinder<T extends GroupHallFragmentNew> implements Unbinder {
    private T target;

    protected GroupHallFragmentNewViewUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.viewPager = null;
      target.magicIndicator = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      // Dropping the target makes this unbinder single-use.
      this.target = null;
    }
  }
}
