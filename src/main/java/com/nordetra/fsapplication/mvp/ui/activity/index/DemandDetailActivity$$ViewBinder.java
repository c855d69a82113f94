/*
 * Looks up the six views a DemandDetailActivity needs in its source and stores them into the
 * activity's fields, then returns an unbinder that later sets those fields back to null. bind must
 * run before unbind, and each lookup is a required one. unbind may run only once, since the
 * unbinder forgets its activity after clearing it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class DemandDetailActivity$$ViewBinder<T extends DemandDetailActivity> implements ViewBinder<T> {
    /**
     * Holds the activity only between bind and unbind; a null activity marks the bindings as
     * already cleared.
     */
    protected static class DemandDetailUnbinder<T extends DemandDetailActivity> implements Unbinder {
        private T activity;

        protected DemandDetailUnbinder(T target) {
            this.activity = target;
        }

        /**
         * Sets each field that bind filled back to null, so the activity drops its view
         * references. It is protected and not final, so a subclass of the unbinder can extend it.
         */
        protected void unbindViews(T target) {
            target.mVideoContainer = null;
            target.mVideoViewShadow = null;
            target.mVideoList = null;
            target.rlParent = null;
            target.mStatusBar = null;
            target.mBackView = null;
        }

        @Override
        public final void unbind() {
            // A second unbind call ends here with an IllegalStateException rather than clearing
            // again.
            if (this.activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(this.activity);
            this.activity = null;
        }
    }

    /**
     * Overridable factory, so a subclass binder can supply its own unbinder type.
     */
    protected DemandDetailUnbinder<T> createUnbinder(T target) {
        return new DemandDetailUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        DemandDetailUnbinder<T> unbinder = createUnbinder(target);
        // Typed fields go through castView, which checks the found view against the field's type;
        // the two plain View fields skip that step.
        target.mVideoContainer = (ViewGroup) finder.castView(finder.findRequiredView(source, R.id.video_container, "field 'mVideoContainer'"), R.id.video_container, "field 'mVideoContainer'");
        target.mVideoViewShadow = (View) finder.findRequiredView(source, R.id.video_view_shadow, "field 'mVideoViewShadow'");
        target.mVideoList = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.video_list, "field 'mVideoList'"), R.id.video_list, "field 'mVideoList'");
        target.rlParent = (ViewGroup) finder.castView(finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'"), R.id.rl_parent, "field 'rlParent'");
        target.mStatusBar = (View) finder.findRequiredView(source, R.id.live_detail_status_bar, "field 'mStatusBar'");
        target.mBackView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'mBackView'"), R.id.img_back, "field 'mBackView'");
        return unbinder;
    }
}
