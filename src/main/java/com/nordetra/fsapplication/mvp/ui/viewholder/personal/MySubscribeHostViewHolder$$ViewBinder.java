/*
 * Resolves the nine views of a subscribed-host row by id and stores them on the holder. Seven are
 * cast to their field types, while the live and record markers are kept as plain View. The
 * returned unbinder nulls all nine fields once.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MySubscribeHostViewHolder$$ViewBinder<T extends MySubscribeHostViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        // Each findRequiredView call throws if the id is missing from source, and the quoted text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.live_cover, "field 'mLiveCover'");
        target.mLiveCover = finder.castView(view, R.id.live_cover, "field 'mLiveCover'");
        view = finder.findRequiredView(source, R.id.live_member, "field 'mLiveMembers'");
        target.mLiveMembers = finder.castView(view, R.id.live_member, "field 'mLiveMembers'");
        // There is no castView here because the field is typed View, so any view with this id
        // fits. The same holds for mRecordView.
        view = finder.findRequiredView(source, R.id.live, "field 'mLiveView'");
        target.mLiveView = view;
        view = finder.findRequiredView(source, R.id.record, "field 'mRecordView'");
        target.mRecordView = view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.gender, "field 'mGender'");
        target.mGender = finder.castView(view, R.id.gender, "field 'mGender'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        return unbinder;
    }

    protected SubscribeHostUnbinder<T> createUnbinder(T target) {
        return new SubscribeHostUnbinder<>(target);
    }

    protected static class SubscribeHostUnbinder<T extends MySubscribeHostViewHolder> implements Unbinder {
        private T target;

        protected SubscribeHostUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind, since target is nulled after the first clear.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Lists the same nine fields that bind assigns. A field added to bind must also be nulled
         * here to drop its view reference.
         */
        protected void clearFields(T target) {
            target.mLiveCover = null;
            target.mLiveMembers = null;
            target.mLiveView = null;
            target.mRecordView = null;
            target.mTitle = null;
            target.mAvatar = null;
            target.mGender = null;
            target.mName = null;
            target.mTime = null;
        }
    }
}
