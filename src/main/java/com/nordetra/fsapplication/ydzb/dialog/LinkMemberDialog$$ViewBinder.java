/*
 * Binds the close view, the ListView and the title TextView of a LinkMemberDialog, and releases
 * them again. bind finds each view by id in the source through the Finder and assigns it to the
 * target, then returns an unbinder holding the target. unbind clears the three fields and the
 * target, and a repeat call throws.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class LinkMemberDialog$$ViewBinder<T extends LinkMemberDialog> implements ViewBinder<T> {
  protected LinkMemberDialogUnbinder<T> createUnbinder(T target) {
    return new LinkMemberDialogUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    LinkMemberDialogUnbinder<T> unbinder = createUnbinder(target);
    // mClose is declared as a plain View, so it is assigned without a cast.
    target.mClose = finder.findRequiredView(source, R.id.close, "field 'mClose'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
    // The title's id is a plain integer; it must match a view id in the bound layout for the
    // required lookup to succeed.
    target.mTitleText = finder.castView(finder.findRequiredView(source, 2131296804, "field 'mTitleText'"), 2131296804, "field 'mTitleText'");
    return unbinder;
  }

  protected static class LinkMemberDialogUnbinder<T extends LinkMemberDialog> implements Unbinder {
    private T target;

    protected LinkMemberDialogUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.mClose = null;
      target.mListView = null;
      target.mTitleText = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}
