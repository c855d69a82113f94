/*
 * Binds the four view fields of a MyCollectTvVideoHolder by id and casts each to its declared
 * type. The returned ViewUnbinder later nulls the same four fields and refuses a second unbind.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MyCollectTvVideoHolder$$ViewBinder<T extends MyCollectTvVideoHolder> implements ViewBinder<T> {
    /**
     * Subclasses may override this to return an unbinder with more fields to clear.
     */
    protected ViewUnbinder<T> createUnbinder(T t) {
        return new ViewUnbinder<>(t);
    }

    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        // Made before the lookups; if one of them throws, it is never returned.
        ViewUnbinder<T> unbinder = createUnbinder(t);
        // A missing id or wrong view type makes the lookup or castView throw, naming the field
        // from this string.
        View titleView = finder.findRequiredView(obj, R.id.title, "field 'mTitle'");
        t.mTitle = (TextView) finder.castView(titleView, R.id.title, "field 'mTitle'");
        View coverView = finder.findRequiredView(obj, R.id.cover, "field 'mCover'");
        t.mCover = (ImageView) finder.castView(coverView, R.id.cover, "field 'mCover'");
        View playIconView = finder.findRequiredView(obj, R.id.play_icon, "field 'mPlayIcon'");
        t.mPlayIcon = (ImageView) finder.castView(playIconView, R.id.play_icon, "field 'mPlayIcon'");
        View liveMemberView = finder.findRequiredView(obj, R.id.live_member, "field 'mLiveMember'");
        t.mLiveMember = (TextView) finder.castView(liveMemberView, R.id.live_member, "field 'mLiveMember'");
        return unbinder;
    }

    protected static class ViewUnbinder<T extends MyCollectTvVideoHolder> implements Unbinder {
        private T target;

        protected ViewUnbinder(T t) {
            this.target = t;
        }

        /**
         * Must mirror bind(): any field set there and not cleared here stays referenced.
         */
        protected void clearFields(T t) {
            t.mTitle = null;
            t.mCover = null;
            t.mPlayIcon = null;
            t.mLiveMember = null;
        }

        @Override // butterknife.Unbinder
        public final void unbind() {
            T t = this.target;
            // A cleared unbinder has no target, so unbind() succeeds at most once.
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(t);
            this.target = null;
        }
    }
}
