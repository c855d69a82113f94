/*
 * Butter Knife view binder for PoliticsHallViewHolder. bind looks up each annotated view in source
 * by id, casts it to its field's type and stores it on the target, then returns an unbinder that
 * holds that target. Calling unbind nulls the same fourteen fields and drops the target; the
 * holder's video views and player callback are never touched here.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoliticsHallViewHolder$$ViewBinder<T extends PoliticsHallViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder comes from an overridable factory, so a subclass binder can return one
        // whose clearFields also nulls the subclass's own fields.
        HolderUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from source, and castView fails when the
        // view has another type; the quoted field name goes into that error message.
        target.mStatus = finder.castView(finder.findRequiredView(source, R.id.status, "field 'mStatus'"), R.id.status, "field 'mStatus'");
        target.mPoliticsTitle = finder.castView(finder.findRequiredView(source, R.id.politicsTitle, "field 'mPoliticsTitle'"), R.id.politicsTitle, "field 'mPoliticsTitle'");
        target.mPoliticsNumber = finder.castView(finder.findRequiredView(source, R.id.politicsNumber, "field 'mPoliticsNumber'"), R.id.politicsNumber, "field 'mPoliticsNumber'");
        // Fields declared as plain View take the found view with no cast.
        target.mCountDownContainer = finder.findRequiredView(source, R.id.countDownContainer, "field 'mCountDownContainer'");
        target.mPoliticsTime = finder.castView(finder.findRequiredView(source, R.id.politicsTime, "field 'mPoliticsTime'"), R.id.politicsTime, "field 'mPoliticsTime'");
        target.mTimeout = finder.findRequiredView(source, R.id.timeout, "field 'mTimeout'");
        target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"), R.id.progressBar, "field 'mProgressBar'");
        target.mProgressTime = finder.castView(finder.findRequiredView(source, R.id.progressTime, "field 'mProgressTime'"), R.id.progressTime, "field 'mProgressTime'");
        target.mPoliticsSupport = finder.castView(finder.findRequiredView(source, R.id.politicsSupport, "field 'mPoliticsSupport'"), R.id.politicsSupport, "field 'mPoliticsSupport'");
        target.mContent = finder.castView(finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
        target.mPoliticsDepartment = finder.castView(finder.findRequiredView(source, R.id.politicsDepartment, "field 'mPoliticsDepartment'"), R.id.politicsDepartment, "field 'mPoliticsDepartment'");
        target.mDepartmentStatus = finder.castView(finder.findRequiredView(source, R.id.department_status, "field 'mDepartmentStatus'"), R.id.department_status, "field 'mDepartmentStatus'");
        target.mDepartContainer = finder.findRequiredView(source, R.id.departContainer, "field 'mDepartContainer'");
        target.mBottomDivider = finder.findRequiredView(source, R.id.bottomDivider, "field 'mBottomDivider'");
        return unbinder;
    }

    protected HolderUnbinder<T> createUnbinder(T target) {
        return new HolderUnbinder<>(target);
    }

    /**
     * Keeps a reference to the bound holder only until unbind, after which the holder is no longer
     * reachable through this object.
     */
    protected static class HolderUnbinder<T extends PoliticsHallViewHolder> implements Unbinder {
        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulls exactly the fields that bind assigned; subclasses with more fields can override
         * it.
         */
        protected void clearFields(T target) {
            target.mStatus = null;
            target.mPoliticsTitle = null;
            target.mPoliticsNumber = null;
            target.mCountDownContainer = null;
            target.mPoliticsTime = null;
            target.mTimeout = null;
            target.mProgressBar = null;
            target.mProgressTime = null;
            target.mPoliticsSupport = null;
            target.mContent = null;
            target.mPoliticsDepartment = null;
            target.mDepartmentStatus = null;
            target.mDepartContainer = null;
            target.mBottomDivider = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // The target is nulled after clearing, so a second unbind lands here and throws rather
            // than clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }
    }
}
