/*
 * Wires PoliticsFirstActivity to its layout. bind looks up each required view in source by id,
 * casts it into the target's field, and attaches a debounced click listener that forwards to
 * target.onClick. The returned unbinder keeps both the target and the clicked view, so unbind can
 * null the fields and detach that listener. Unbinding may happen once; a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.NoScrollGridView;

public class PoliticsFirstActivity$$ViewBinder<T extends PoliticsFirstActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PoliticsFirstActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout lacking
    // any of these views breaks binding at once.
    view = finder.findRequiredView(source, 2131296891, "field 'etWords'");
    target.etWords = (EditText) finder.castView(view, 2131296891, "field 'etWords'");
    view = finder.findRequiredView(source, 2131297029, "field 'girdView'");
    target.girdView = (NoScrollGridView) finder.castView(view, 2131297029, "field 'girdView'");
    view = finder.findRequiredView(source, 2131298750, "method 'onClick'");
    // Stored on the unbinder so unbindViews can clear this listener; the anonymous listener
    // captures target and would otherwise keep it reachable after unbinding.
    unbinder.sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected PoliticsFirstActivityUnbinder<T> createUnbinder(T target) {
    return new PoliticsFirstActivityUnbinder<T>(target);
  }

  protected static class PoliticsFirstActivityUnbinder<T extends PoliticsFirstActivity> implements Unbinder {
    private T target;

    View sourceView;

    protected PoliticsFirstActivityUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.etWords = null;
      target.girdView = null;

      sourceView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled after the first unbind, so a
      // repeat call throws instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
