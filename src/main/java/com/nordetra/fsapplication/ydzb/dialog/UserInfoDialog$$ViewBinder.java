/*
 * Butter Knife binder for UserInfoDialog. bind looks up each annotated view in source by id and
 * writes it into the dialog's package-private fields, then returns an unbinder that later nulls
 * the same fields. Both halves must list the same eleven fields, or a stale view reference
 * survives unbind.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class UserInfoDialog$$ViewBinder<T extends UserInfoDialog> implements ViewBinder<T> {

    /**
     * Subclass hook for supplying a different unbinder; bind uses whatever it returns.
     */
    protected ViewBinderUnbinder<T> createUnbinder(T target) {
        return new ViewBinderUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ViewBinderUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView fails when the id is absent, and castView converts to the field's
        // declared type, so the six typed fields must match an ImageView or TextView in the
        // layout.
        target.mUserAvatar = finder.castView(finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'"), R.id.user_avatar, "field 'mUserAvatar'");
        target.mUserGender = finder.castView(finder.findRequiredView(source, R.id.user_gender, "field 'mUserGender'"), R.id.user_gender, "field 'mUserGender'");
        target.mUserName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'mUserName'"), R.id.user_name, "field 'mUserName'");
        target.mUserLevel = finder.castView(finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'"), R.id.user_level, "field 'mUserLevel'");
        target.mFansCount = finder.castView(finder.findRequiredView(source, R.id.fans_count, "field 'mFansCount'"), R.id.fans_count, "field 'mFansCount'");
        target.mFollowCount = finder.castView(finder.findRequiredView(source, R.id.follow_count, "field 'mFollowCount'"), R.id.follow_count, "field 'mFollowCount'");
        // The remaining five fields are plain View, so no cast is needed.
        target.mToHomepage = finder.findRequiredView(source, R.id.to_homepage, "field 'mToHomepage'");
        target.mAttentionContainer = finder.findRequiredView(source, R.id.attention_container, "field 'mAttentionContainer'");
        target.mAlreadyAttention = finder.findRequiredView(source, R.id.already_attention, "field 'mAlreadyAttention'");
        target.mBottomBtnContainer = finder.findRequiredView(source, R.id.bottom_btn_container, "field 'mBottomBtnContainer'");
        target.mLinearLayout = finder.findRequiredView(source, R.id.linearLayout, "field 'mLinearLayout'");

        return unbinder;
    }


    /**
     * Holds the bound target until unbind, so it can be used exactly once.
     */
    protected static class ViewBinderUnbinder<T extends UserInfoDialog> implements Unbinder {

        private T target;

        protected ViewBinderUnbinder(T target) {
            this.target = target;
        }

        protected void clearFields(T target) {
            target.mUserAvatar = null;
            target.mUserGender = null;
            target.mUserName = null;
            target.mUserLevel = null;
            target.mFansCount = null;
            target.mFollowCount = null;
            target.mToHomepage = null;
            target.mAttentionContainer = null;
            target.mAlreadyAttention = null;
            target.mBottomBtnContainer = null;
            target.mLinearLayout = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws rather than silently doing
            // nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            // Dropping the reference both releases the dialog and marks this unbinder as spent.
            this.target = null;
        }
    }
}
