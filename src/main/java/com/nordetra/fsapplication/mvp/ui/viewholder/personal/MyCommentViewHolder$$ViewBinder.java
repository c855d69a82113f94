/*
 * Binds the five view fields of a MyCommentViewHolder, looking each up by id in obj and casting it
 * to the field type. The ViewUnbinder it returns holds the holder until unbind() nulls those five
 * fields.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MyCommentViewHolder$$ViewBinder<T extends MyCommentViewHolder> implements ViewBinder<T> {
    /**
     * Overridable so a subclass can return an unbinder that also clears its own fields.
     */
    protected ViewUnbinder<T> createUnbinder(T t) {
        return new ViewUnbinder<>(t);
    }

    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        // Built first but returned only if every required view is found; a failed lookup throws
        // out of bind().
        ViewUnbinder<T> unbinder = createUnbinder(t);
        // The description text is what an error names when avatar is missing or cannot be cast.
        View avatarView = finder.findRequiredView(obj, R.id.avatar, "field 'mAvatar'");
        t.mAvatar = (ImageView) finder.castView(avatarView, R.id.avatar, "field 'mAvatar'");
        View userNameView = finder.findRequiredView(obj, R.id.user_name, "field 'mUserName'");
        t.mUserName = (TextView) finder.castView(userNameView, R.id.user_name, "field 'mUserName'");
        View commentTimeView = finder.findRequiredView(obj, R.id.comment_time, "field 'mCommentTime'");
        t.mCommentTime = (TextView) finder.castView(commentTimeView, R.id.comment_time, "field 'mCommentTime'");
        View commentContentView = finder.findRequiredView(obj, R.id.comment_content, "field 'mCommentContent'");
        t.mCommentContent = (TextView) finder.castView(commentContentView, R.id.comment_content, "field 'mCommentContent'");
        View commentTargetView = finder.findRequiredView(obj, R.id.comment_target, "field 'mCommentTarget'");
        t.mCommentTarget = (TextView) finder.castView(commentTargetView, R.id.comment_target, "field 'mCommentTarget'");
        return unbinder;
    }

    protected static class ViewUnbinder<T extends MyCommentViewHolder> implements Unbinder {
        private T target;

        protected ViewUnbinder(T t) {
            this.target = t;
        }

        /**
         * Has to list the same fields that bind() assigns, or the holder keeps stale view
         * references.
         */
        protected void clearFields(T t) {
            t.mAvatar = null;
            t.mUserName = null;
            t.mCommentTime = null;
            t.mCommentContent = null;
            t.mCommentTarget = null;
        }

        @Override // butterknife.Unbinder
        public final void unbind() {
            T t = this.target;
            // A second unbind() finds a null target and throws.
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(t);
            this.target = null;
        }
    }
}
