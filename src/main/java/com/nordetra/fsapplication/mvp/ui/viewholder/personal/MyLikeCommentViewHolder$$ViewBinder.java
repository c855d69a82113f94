/*
 * Looks up each of the five required views of a liked-comment row in the source, casts it to its
 * field's type and stores it on the holder. It then returns an unbinder that nulls those same
 * fields. bind has to run before the holder touches its views, and the unbinder can clear them
 * only once.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MyLikeCommentViewHolder$$ViewBinder<T extends MyLikeCommentViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted field text
        // goes into that error message. castView fails the same way if the found view's class does
        // not fit the field.
        view = finder.findRequiredView(source, R.id.user_avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.user_avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.comment_time, "field 'mCommentTime'");
        target.mCommentTime = finder.castView(view, R.id.comment_time, "field 'mCommentTime'");
        view = finder.findRequiredView(source, R.id.comment_content, "field 'mCommentContent'");
        target.mCommentContent = finder.castView(view, R.id.comment_content, "field 'mCommentContent'");
        view = finder.findRequiredView(source, R.id.comment_target, "field 'mCommentTarget'");
        target.mCommentTarget = finder.castView(view, R.id.comment_target, "field 'mCommentTarget'");
        return unbinder;
    }

    protected LikeCommentUnbinder<T> createUnbinder(T target) {
        return new LikeCommentUnbinder<>(target);
    }

    protected static class LikeCommentUnbinder<T extends MyLikeCommentViewHolder> implements Unbinder {
        private T target;

        protected LikeCommentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws, so each unbinder clears its
            // holder at most once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * This is protected so a subclass unbinder can null extra fields. It must null every field
         * that bind assigns, so the holder drops its references to the row's views.
         */
        protected void clearFields(T target) {
            target.mAvatar = null;
            target.mUserName = null;
            target.mCommentTime = null;
            target.mCommentContent = null;
            target.mCommentTarget = null;
        }
    }
}
