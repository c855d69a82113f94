/*
 * Fills ProgramViewHolder's cover, title and description fields from an item layout by resource
 * id, casting each view to its field's type. bind returns an unbinder that later clears those
 * fields.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ProgramViewHolder$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.viewholder.personal.ProgramViewHolder> implements ViewBinder<T> {
  protected static class ProgramViewHolderUnbinder<T extends com.nordetra.fsapplication.mvp.ui.viewholder.personal.ProgramViewHolder> implements Unbinder {
    private T target;

    protected ProgramViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder works once; a second unbind throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the three fields drops the holder's references to the item views.
     */
    protected void unbind(T target) {
      target.mCover = null;
      target.mTitle = null;
      target.mDesc = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ProgramViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Any id absent from source fails the bind through findRequiredView, with the field label in
    // the message.
    view = finder.findRequiredView(source, 2131297922, "field 'mCover'");
    target.mCover = finder.castView(view, 2131297922, "field 'mCover'");
    view = finder.findRequiredView(source, 2131297928, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131297928, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131297924, "field 'mDesc'");
    target.mDesc = finder.castView(view, 2131297924, "field 'mDesc'");
    return unbinder;
  }

  protected ProgramViewHolderUnbinder<T> createUnbinder(T target) {
    return new ProgramViewHolderUnbinder<>(target);
  }
}
