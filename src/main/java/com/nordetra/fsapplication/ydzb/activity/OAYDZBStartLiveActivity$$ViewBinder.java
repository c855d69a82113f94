/*
 * Looks up each view the start-live screen needs from the given source by resource id and stores
 * it in the matching activity field, then returns an unbinder that clears those same fields. bind
 * assigns all eleven fields before returning. The unbinder can be used once, and afterwards every
 * one of those view references on the activity is null.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class OAYDZBStartLiveActivity$$ViewBinder<T extends OAYDZBStartLiveActivity>
        implements ViewBinder<T> {

    /**
     * Protected factory, so a subclass can supply its own unbinder, for example one whose
     * releaseViews clears extra fields.
     */
    protected ActivityUnbinder<T> createUnbinder(T activity) {
        return new ActivityUnbinder<>(activity);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // the layout, so a renamed or removed id breaks binding when the screen starts rather than
        // later with a null view.
        target.mChoiceCover = finder.findRequiredView(source, R.id.mChoiceCover, "field 'mChoiceCover'");
        // The field and id names differ here (mLiveCover is bound from mLiverCover), so any rename
        // must keep the id in step with the activity's annotation. castView checks that the found
        // view is an ImageView.
        target.mLiveCover = (ImageView)finder.castView(finder.findRequiredView(source, R.id.mLiverCover, "field 'mLiveCover'"), R.id.mLiverCover, "field 'mLiveCover'");
        target.mLiverTitleEdit = (EditText)finder.castView(finder.findRequiredView(source, R.id.mLiverTitle, "field 'mLiverTitleEdit'"), R.id.mLiverTitle, "field 'mLiverTitleEdit'");
        target.mClear = finder.findRequiredView(source, R.id.mClear, "field 'mClear'");
        target.mResolutionDivider = finder.findRequiredView(source, R.id.mResolutionDivider, "field 'mResolutionDivider'");
        target.mChoiceResolution = finder.findRequiredView(source, R.id.mChoiceResolution, "field 'mChoiceResolution'");
        target.mStartLive = finder.findRequiredView(source, R.id.mStartLive, "field 'mStartLive'");
        target.mResolutionText = (TextView)finder.castView(finder.findRequiredView(source, R.id.mResolutionText, "field 'mResolutionText'"), R.id.mResolutionText, "field 'mResolutionText'");
        target.mChooseCoverTipsContainer = finder.findRequiredView(source, R.id.mCoverTips, "field 'mChooseCoverTipsContainer'");
        target.chooseLiveClassId = finder.findRequiredView(source, R.id.live_class_container, "field 'chooseLiveClassId'");
        target.tvChoosedClass = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_choosed_class, "field 'tvChoosedClass'"), R.id.tv_choosed_class, "field 'tvChoosedClass'");
        return unbinder;
    }

    protected static class ActivityUnbinder<T extends OAYDZBStartLiveActivity> implements Unbinder {
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding is one-shot: a second call finds target null and throws instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        /**
         * Must null exactly the fields that bind assigns. A field added to bind but not here would
         * keep its view after unbind.
         */
        protected void releaseViews(T target) {
            target.mChoiceCover = null;
            target.mLiveCover = null;
            target.mLiverTitleEdit = null;
            target.mClear = null;
            target.mResolutionDivider = null;
            target.mChoiceResolution = null;
            target.mStartLive = null;
            target.mResolutionText = null;
            target.mChooseCoverTipsContainer = null;
            target.chooseLiveClassId = null;
            target.tvChoosedClass = null;
        }
    }
}
