/*
 * Binds the six view fields of an OnlineInterviewViewHolder to views in a source object through a
 * ButterKnife Finder, and returns an Unbinder that sets them back to null. mUnStart, mLiveView and
 * mRecordView are declared as plain View and are assigned directly. The cover ImageView and the
 * two TextViews go through castView. createUnbinder runs before any lookup, and the unbinder keeps
 * the holder only until its first unbind.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class OnlineInterviewViewHolder$$ViewBinder<T extends OnlineInterviewViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Going through createUnbinder lets a subclass supply an unbinder that also clears its own
        // fields.
        OnlineInterviewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails if the id is absent; the quoted text names the field in that
        // failure.
        view = finder.findRequiredView(source, R.id.live_cover, "field 'mLiveCover'");
        target.mLiveCover = finder.<ImageView>castView(view, R.id.live_cover, "field 'mLiveCover'");
        view = finder.findRequiredView(source, R.id.un_start, "field 'mUnStart'");
        // The three status views need no cast because their fields are plain View.
        target.mUnStart = view;
        view = finder.findRequiredView(source, R.id.live_view, "field 'mLiveView'");
        target.mLiveView = view;
        view = finder.findRequiredView(source, R.id.record_view, "field 'mRecordView'");
        target.mRecordView = view;
        view = finder.findRequiredView(source, R.id.live_title, "field 'mLiveTitle'");
        target.mLiveTitle = finder.<TextView>castView(view, R.id.live_title, "field 'mLiveTitle'");
        view = finder.findRequiredView(source, R.id.join_num, "field 'mJoinNum'");
        target.mJoinNum = finder.<TextView>castView(view, R.id.join_num, "field 'mJoinNum'");
        return unbinder;
    }

    protected OnlineInterviewUnbinder<T> createUnbinder(T target) {
        return new OnlineInterviewUnbinder<T>(target);
    }

    protected static class OnlineInterviewUnbinder<T extends OnlineInterviewViewHolder> implements Unbinder {
        /**
         * Null after unbind, which marks the bindings as cleared.
         */
        private T holder;

        protected OnlineInterviewUnbinder(T holder) {
            this.holder = holder;
        }

        /**
         * Must null every field that bind assigned; it is protected so a subclass can extend it.
         */
        protected void clearFields(T holder) {
            holder.mLiveCover = null;
            holder.mUnStart = null;
            holder.mLiveView = null;
            holder.mRecordView = null;
            holder.mLiveTitle = null;
            holder.mJoinNum = null;
        }

        @Override
        public final void unbind() {
            T target = holder;
            // Calling unbind twice throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            holder = null;
        }
    }
}
