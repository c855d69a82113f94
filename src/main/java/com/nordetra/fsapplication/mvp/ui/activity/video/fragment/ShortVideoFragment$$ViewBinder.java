/*
 * Connects a ShortVideoFragment to its layout. bind looks up four required views by id, stores
 * them in the fragment's fields and wires the send view's debounced click to sendVideo. The
 * returned unbinder keeps the target and the send view. unbind nulls those fields and removes the
 * click listener, and a second unbind throws because the target has been cleared.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ShortVideoFragment$$ViewBinder<T extends ShortVideoFragment> implements ViewBinder<T> {
  protected ShortVideoFragmentUnbinder<T> createUnbinder(T target) {
    return new ShortVideoFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ShortVideoFragmentUnbinder<T> unbinder = createUnbinder(target);

    target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.mSearch = finder.castView(finder.findRequiredView(source, R.id.search, "field 'mSearch'"), R.id.search, "field 'mSearch'");
    target.vHead = finder.findRequiredView(source, R.id.v_status_bar, "field 'vHead'");
    // The send view is held on the unbinder rather than the fragment, so clearFields can still
    // reach it to remove the listener.
    unbinder.sendButton = finder.findRequiredView(source, R.id.tv_send, "method 'sendVideo'");
    unbinder.sendButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVideo();
      }
    });

    return unbinder;
  }

  protected static class ShortVideoFragmentUnbinder<T extends ShortVideoFragment> implements Unbinder {
    private T target;

    View sendButton;

    protected ShortVideoFragmentUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.magicIndicator = null;
      target.viewPager = null;
      target.mSearch = null;
      target.vHead = null;

      sendButton.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // Target is set to null only after clearFields has run, which is what makes a repeated
      // unbind fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
