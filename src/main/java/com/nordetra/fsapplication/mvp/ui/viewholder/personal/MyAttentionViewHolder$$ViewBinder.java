/*
 * Fills and clears the seven view fields of a MyAttentionViewHolder. bind() finds each required
 * view by id in obj, casts it to the field type and stores it on the target. It returns a
 * ViewUnbinder that keeps the target; unbind() nulls the same fields, so clearFields must list
 * every field that bind() sets.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MyAttentionViewHolder$$ViewBinder<T extends MyAttentionViewHolder> implements ViewBinder<T> {
    /**
     * Overridable so a subclass can supply an unbinder that clears extra fields.
     */
    protected ViewUnbinder<T> createUnbinder(T t) {
        return new ViewUnbinder<>(t);
    }

    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        ViewUnbinder<T> unbinder = createUnbinder(t);
        // The description string names the field in the error thrown when the id is absent or the
        // cast fails.
        View avatarView = finder.findRequiredView(obj, R.id.avatar, "field 'mAvatar'");
        t.mAvatar = (ImageView) finder.castView(avatarView, R.id.avatar, "field 'mAvatar'");
        View genderView = finder.findRequiredView(obj, R.id.gender, "field 'mGender'");
        t.mGender = (ImageView) finder.castView(genderView, R.id.gender, "field 'mGender'");
        View nameView = finder.findRequiredView(obj, R.id.name, "field 'mName'");
        t.mName = (TextView) finder.castView(nameView, R.id.name, "field 'mName'");
        View levelView = finder.findRequiredView(obj, R.id.level, "field 'mLevel'");
        t.mLevel = (TextView) finder.castView(levelView, R.id.level, "field 'mLevel'");
        View timeView = finder.findRequiredView(obj, R.id.time, "field 'mTime'");
        t.mTime = (TextView) finder.castView(timeView, R.id.time, "field 'mTime'");
        View deleteAttentionView = finder.findRequiredView(obj, R.id.delete_attention, "field 'mDeleteAttention'");
        t.mDeleteAttention = (TextView) finder.castView(deleteAttentionView, R.id.delete_attention, "field 'mDeleteAttention'");
        // The field is declared as a plain View, so only the lookup is needed, not castView.
        t.mAddAttention = (View) finder.findRequiredView(obj, R.id.add_attention, "field 'mAddAttention'");
        return unbinder;
    }

    protected static class ViewUnbinder<T extends MyAttentionViewHolder> implements Unbinder {
        private T target;

        protected ViewUnbinder(T t) {
            this.target = t;
        }

        protected void clearFields(T t) {
            t.mAvatar = null;
            t.mGender = null;
            t.mName = null;
            t.mLevel = null;
            t.mTime = null;
            t.mDeleteAttention = null;
            t.mAddAttention = null;
        }

        @Override // butterknife.Unbinder
        public final void unbind() {
            T t = this.target;
            // target is null after the first unbind, so a second call fails here.
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(t);
            // Dropping the reference lets the holder be collected and marks this unbinder as used.
            this.target = null;
        }
    }
}
