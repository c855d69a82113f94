/*
 * Binds the activity's six annotated view fields from the inflated layout and returns an unbinder
 * that clears them again. bind looks up each ID with findRequiredView, which fails with a message
 * naming the field if the view is absent. The typed fields also go through castView, while the
 * three plain View fields take the view as found. The unbinder keeps the target until unbind,
 * which nulls every field once and throws if it is called a second time.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class AnswerAskActivity$$ViewBinder<T extends AnswerAskActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;

        view = finder.findRequiredView(source, R.id.edit_rv, "field 'editRv'");
        target.editRv = finder.castView(view, R.id.edit_rv, "field 'editRv'");
        view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
        view = finder.findRequiredView(source, R.id.addtxt_img, "field 'addtxtImg'");
        target.addtxtImg = view;
        view = finder.findRequiredView(source, R.id.addvideo_img, "field 'addvideoImg'");
        target.addvideoImg = view;
        view = finder.findRequiredView(source, R.id.addImg_img, "field 'addImgImg'");
        target.addImgImg = view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        return unbinder;
    }
    /**
     * Protected so a subclass can return an unbinder that releases more fields.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }
    /**
     * Holds the bound activity only until unbind; clearing the reference is what lets a repeated
     * unbind be detected.
     */
    protected static class ActivityUnbinder<T extends AnswerAskActivity> implements Unbinder {
        private T target;
        protected ActivityUnbinder(T target) {
            this.target = target;
        }
        protected void releaseViews(T target) {
            target.editRv = null;
            target.rootLayout = null;
            target.addtxtImg = null;
            target.addvideoImg = null;
            target.addImgImg = null;
            target.titleBar = null;
        }
        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(target);
            this.target = null;
        }
    }
}
