/*
 * Binds the holder's eight view fields from a source view and returns an Unbinder that nulls them
 * again. bind looks up each view by its numeric id through the Finder and requires every one to be
 * present. Where castView is used, it also casts the view to the field's declared type. unbind can
 * succeed only once; after it, the holder's fields are null and a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DiscloseSupplementViewHolder$$ViewBinder<T extends DiscloseSupplementViewHolder> implements ViewBinder<T> {
  /**
   * Hook that lets a subclass return its own unbinder, for example one whose clearViews also
   * clears extra fields.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails when source has no view with this id; the string names the field in
    // that failure message.
    target.mUserAvatar = finder.castView(finder.findRequiredView(source, 2131298907, "field 'mUserAvatar'"), 2131298907, "field 'mUserAvatar'");
    target.mGender = finder.castView(finder.findRequiredView(source, 2131298909, "field 'mGender'"), 2131298909, "field 'mGender'");
    target.mUserName = finder.castView(finder.findRequiredView(source, 2131298914, "field 'mUserName'"), 2131298914, "field 'mUserName'");
    target.mLevel = finder.castView(finder.findRequiredView(source, 2131297420, "field 'mLevel'"), 2131297420, "field 'mLevel'");
    target.mDiscloseTime = finder.castView(finder.findRequiredView(source, 2131296823, "field 'mDiscloseTime'"), 2131296823, "field 'mDiscloseTime'");
    // No castView here because the field's declared type is plain View.
    target.mAttention = finder.findRequiredView(source, 2131296426, "field 'mAttention'");
    target.mCancelAttention = finder.findRequiredView(source, 2131298616, "field 'mCancelAttention'");
    target.mContent = finder.castView(finder.findRequiredView(source, 2131296813, "field 'mContent'"), 2131296813, "field 'mContent'");
    return unbinder;
  }

  /**
   * Keeps the target only until unbind; the null check turns a second unbind into an
   * IllegalStateException instead of a silent repeat.
   */
  protected static class ViewBinderUnbinder<T extends DiscloseSupplementViewHolder> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference is what marks the bindings as cleared for the check above.
      target = null;
    }

    protected void clearViews(T target) {
      target.mUserAvatar = null;
      target.mGender = null;
      target.mUserName = null;
      target.mLevel = null;
      target.mDiscloseTime = null;
      target.mAttention = null;
      target.mCancelAttention = null;
      target.mContent = null;
    }
  }
}
