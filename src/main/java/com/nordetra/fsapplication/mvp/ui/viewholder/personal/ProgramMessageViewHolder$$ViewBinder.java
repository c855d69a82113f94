/*
 * Connects ProgramMessageViewHolder's six annotated view fields to an item layout and later
 * releases them. bind looks up each view by resource id in source, casting it to the field type
 * where needed, and returns an unbinder that holds the target. That unbinder's unbind sets the
 * same six fields to null.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ProgramMessageViewHolder$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.viewholder.personal.ProgramMessageViewHolder> implements ViewBinder<T> {
  protected static class ProgramMessageViewHolderUnbinder<T extends com.nordetra.fsapplication.mvp.ui.viewholder.personal.ProgramMessageViewHolder> implements Unbinder {
    private T target;

    protected ProgramMessageViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because the first call already nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mUserName = null;
      target.mAvatar = null;
      target.mUserGender = null;
      target.mMore = null;
      target.mContent = null;
      target.mTime = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ProgramMessageViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // An id missing from source makes findRequiredView throw with the field label, so the layout
    // must contain all six views.
    view = finder.findRequiredView(source, 2131298914, "field 'mUserName'");
    target.mUserName = finder.castView(view, 2131298914, "field 'mUserName'");
    view = finder.findRequiredView(source, 2131298907, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, 2131298907, "field 'mAvatar'");
    view = finder.findRequiredView(source, 2131298909, "field 'mUserGender'");
    target.mUserGender = finder.castView(view, 2131298909, "field 'mUserGender'");
    view = finder.findRequiredView(source, 2131297349, "field 'mMore'");
    // mMore is declared as View, so the found view is stored without castView.
    target.mMore = view;
    view = finder.findRequiredView(source, 2131297653, "field 'mContent'");
    target.mContent = finder.castView(view, 2131297653, "field 'mContent'");
    view = finder.findRequiredView(source, 2131297659, "field 'mTime'");
    target.mTime = finder.castView(view, 2131297659, "field 'mTime'");
    return unbinder;
  }

  protected ProgramMessageViewHolderUnbinder<T> createUnbinder(T target) {
    return new ProgramMessageViewHolderUnbinder<>(target);
  }
}
