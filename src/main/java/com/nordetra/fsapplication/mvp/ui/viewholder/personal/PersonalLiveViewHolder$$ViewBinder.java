/*
 * Connects PersonalLiveViewHolder's annotated view fields to the views of one item layout, and
 * later clears them. bind looks up each view by its resource id in source, casts it to the field's
 * type where needed and stores it in the target. It then returns an unbinder holding that same
 * target; calling unbind on the unbinder sets all ten fields back to null. The quoted field names
 * only label the view in error messages.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class PersonalLiveViewHolder$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.viewholder.personal.PersonalLiveViewHolder> implements ViewBinder<T> {
  /**
   * Holds the bound target until unbind runs. Subclasses may override the protected unbind(T) to
   * clear more fields, while the final unbind() keeps the once-only check.
   */
  protected static class PersonalLiveViewHolderUnbinder<T extends com.nordetra.fsapplication.mvp.ui.viewholder.personal.PersonalLiveViewHolder> implements Unbinder {
    private T target;

    protected PersonalLiveViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each binding can be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLiveCover = null;
      target.mLiveMembers = null;
      target.mLiveView = null;
      target.mRecordView = null;
      target.mTitle = null;
      target.mAvatar = null;
      target.mGender = null;
      target.mName = null;
      target.mTime = null;
      target.mMore = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PersonalLiveViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the field label when the id is absent from source, so a layout
    // missing any of these views fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, 2131297456, "field 'mLiveCover'");
    target.mLiveCover = finder.castView(view, 2131297456, "field 'mLiveCover'");
    view = finder.findRequiredView(source, 2131297465, "field 'mLiveMembers'");
    target.mLiveMembers = finder.castView(view, 2131297465, "field 'mLiveMembers'");
    view = finder.findRequiredView(source, 2131297477, "field 'mLiveView'");
    // mLiveView and mRecordView are declared as plain View, so the found view is stored without
    // castView.
    target.mLiveView = view;
    view = finder.findRequiredView(source, 2131298040, "field 'mRecordView'");
    target.mRecordView = view;
    view = finder.findRequiredView(source, 2131297474, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131297474, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131297458, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, 2131297458, "field 'mAvatar'");
    view = finder.findRequiredView(source, 2131297460, "field 'mGender'");
    target.mGender = finder.castView(view, 2131297460, "field 'mGender'");
    view = finder.findRequiredView(source, 2131297462, "field 'mName'");
    target.mName = finder.castView(view, 2131297462, "field 'mName'");
    view = finder.findRequiredView(source, 2131296741, "field 'mTime'");
    target.mTime = finder.castView(view, 2131296741, "field 'mTime'");
    view = finder.findRequiredView(source, 2131297107, "field 'mMore'");
    target.mMore = finder.castView(view, 2131297107, "field 'mMore'");
    return unbinder;
  }

  protected PersonalLiveViewHolderUnbinder<T> createUnbinder(T target) {
    return new PersonalLiveViewHolderUnbinder<>(target);
  }
}
