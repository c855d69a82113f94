/*
 * Binds the start-live screen's views into the activity's fields and returns an unbinder that
 * clears them again. bind looks up each view in source through the finder, casting the ones whose
 * field has a narrower type. The returned ActivityUnbinder holds the target until unbind nulls the
 * same nine fields. bind must run before the fields are used, and unbind may run only once per
 * bind.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class YDZBStartLiveActivity$$ViewBinder<T extends YDZBStartLiveActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is made first so it can be returned once every field is set; createUnbinder
        // is protected so a subclass can supply its own clearing.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A required lookup fails with the quoted field description instead of leaving the field
        // null, so a missing view stops binding here.
        view = finder.findRequiredView(source, 2131296624, "field 'mChoiceCover'");
        target.mChoiceCover = view;
        view = finder.findRequiredView(source, 2131297456, "field 'mLiveCover'");
        // castView converts the plain View to the field's declared type, here ImageView; fields
        // typed as View are assigned directly.
        target.mLiveCover = finder.castView(view, 2131297456, "field 'mLiveCover'");
        view = finder.findRequiredView(source, 2131297475, "field 'mLiverTitleEdit'");
        target.mLiverTitleEdit = finder.castView(view, 2131297475, "field 'mLiverTitleEdit'");
        view = finder.findRequiredView(source, 2131296644, "field 'mClear'");
        target.mClear = view;
        view = finder.findRequiredView(source, 2131298100, "field 'mResolutionDivider'");
        target.mResolutionDivider = view;
        view = finder.findRequiredView(source, 2131296625, "field 'mChoiceResolution'");
        target.mChoiceResolution = view;
        view = finder.findRequiredView(source, 2131298349, "field 'mStartLive'");
        target.mStartLive = view;
        view = finder.findRequiredView(source, 2131297469, "field 'mResolutionText'");
        target.mResolutionText = finder.castView(view, 2131297469, "field 'mResolutionText'");
        view = finder.findRequiredView(source, 2131296621, "field 'mChooseCoverTipsContainer'");
        target.mChooseCoverTipsContainer = view;
        return unbinder;
    }

    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends YDZBStartLiveActivity> implements Unbinder {
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call fails instead of passing
            // silently.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                // Dropping the reference marks these bindings as cleared and no longer keeps the
                // activity reachable.
                this.target = null;
            }
        }

        protected void clearFields(T target) {
            target.mChoiceCover = null;
            target.mLiveCover = null;
            target.mLiverTitleEdit = null;
            target.mClear = null;
            target.mResolutionDivider = null;
            target.mChoiceResolution = null;
            target.mStartLive = null;
            target.mResolutionText = null;
            target.mChooseCoverTipsContainer = null;
        }
    }
}
