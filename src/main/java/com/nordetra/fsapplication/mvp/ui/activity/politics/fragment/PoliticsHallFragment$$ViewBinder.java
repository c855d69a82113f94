/*
 * Fills PoliticsHallFragment's view fields through ButterKnife's Finder. bind looks up each
 * required id in the source, casts it to the field's type where needed, and returns a
 * FragmentUnbinder. That unbinder holds the fragment until unbind nulls the same six fields.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoliticsHallFragment$$ViewBinder<T extends PoliticsHallFragment> implements ViewBinder<T> {

  /**
   * Overridable factory, so a subclass binder can return an unbinder that clears extra fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T fragment) {
    return new FragmentUnbinder<>(fragment);
  }

  @Override
  public Unbinder bind(Finder finder, T fragment, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(fragment);
    // A missing id or a view of the wrong type makes these calls throw, and the quoted field name
    // appears in that message.
    fragment.recyclerPolitics = finder.castView(finder.findRequiredView(source, R.id.recycler_politics, "field 'recyclerPolitics'"), R.id.recycler_politics, "field 'recyclerPolitics'");
    fragment.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    // No castView here, because emptyView and view_loading are declared as plain View.
    fragment.emptyView = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    fragment.emptyImg = finder.castView(finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'"), R.id.empty_img, "field 'emptyImg'");
    fragment.emptyTv = finder.castView(finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'"), R.id.empty_tv, "field 'emptyTv'");
    fragment.view_loading = finder.findRequiredView(source, R.id.view_loading, "field 'view_loading'");
    return unbinder;
  }

  protected static class FragmentUnbinder<T extends PoliticsHallFragment> implements Unbinder {
    private T fragment;

    protected FragmentUnbinder(T fragment) {
      this.fragment = fragment;
    }

    protected void clearFields(T fragment) {
      fragment.recyclerPolitics = null;
      fragment.refreshLayout = null;
      fragment.emptyView = null;
      fragment.emptyImg = null;
      fragment.emptyTv = null;
      fragment.view_loading = null;
    }

    @Override
    public final void unbind() {
      T fragment = this.fragment;
      // Unbind works once; a second call finds the fragment reference already nulled and throws.
      if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(fragment);
      this.fragment = null;
    }
  }
}
