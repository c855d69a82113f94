/*
 * Connects the view fields of AskPoliticsActivity to its inflated layout and clears them again.
 * bind looks each view up by resource id through the Finder, casts it when the field is narrower
 * than View, and returns the unbinder made by createUnbinder. Calling unbind on that object nulls
 * the same eighteen fields. The bind list and the unbindViews list must name the same fields, or a
 * view would stay referenced after unbinding.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

import org.askerov.dynamicgrid.DynamicGridView;

public class AskPoliticsActivity$$ViewBinder<T extends AskPoliticsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is built before any lookup and only captures the target. The fields are
        // filled below, and it is returned only if every lookup succeeds.
        AskPoliticsActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is not in the
        // layout, so every one of these views is mandatory. castView then checks the view against
        // the field's declared type.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.images_grid_view, "field 'mImagesGridView'");
        target.mImagesGridView = finder.castView(view, R.id.images_grid_view, "field 'mImagesGridView'");
        view = finder.findRequiredView(source, R.id.choose_type_container, "field 'mChooseTypeContainer'");
        // Fields typed as plain View take the found view directly, so they need no cast step.
        target.mChooseTypeContainer = view;
        view = finder.findRequiredView(source, R.id.politics_type, "field 'mPoliticsType'");
        target.mPoliticsType = finder.castView(view, R.id.politics_type, "field 'mPoliticsType'");
        view = finder.findRequiredView(source, R.id.politics_title, "field 'mPoliticsTitle'");
        target.mPoliticsTitle = finder.castView(view, R.id.politics_title, "field 'mPoliticsTitle'");
        view = finder.findRequiredView(source, R.id.politics_name, "field 'mPoliticsName'");
        target.mPoliticsName = finder.castView(view, R.id.politics_name, "field 'mPoliticsName'");
        view = finder.findRequiredView(source, R.id.politics_number, "field 'mPoliticsNumber'");
        target.mPoliticsNumber = finder.castView(view, R.id.politics_number, "field 'mPoliticsNumber'");
        view = finder.findRequiredView(source, R.id.politics_content, "field 'mPoliticsContent'");
        target.mPoliticsContent = finder.castView(view, R.id.politics_content, "field 'mPoliticsContent'");
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
        target.mSubmit = view;
        view = finder.findRequiredView(source, R.id.public_container, "field 'mPublicContainer'");
        target.mPublicContainer = view;
        view = finder.findRequiredView(source, R.id.public_text, "field 'mPublicText'");
        target.mPublicText = finder.castView(view, R.id.public_text, "field 'mPublicText'");
        view = finder.findRequiredView(source, R.id.check, "field 'mCheck'");
        target.mCheck = finder.castView(view, R.id.check, "field 'mCheck'");
        view = finder.findRequiredView(source, R.id.agreement, "field 'mAgreement'");
        target.mAgreement = finder.castView(view, R.id.agreement, "field 'mAgreement'");
        view = finder.findRequiredView(source, R.id.video_container, "field 'mVideoContainer'");
        target.mVideoContainer = view;
        view = finder.findRequiredView(source, R.id.video_image, "field 'mVideoImage'");
        target.mVideoImage = finder.castView(view, R.id.video_image, "field 'mVideoImage'");
        view = finder.findRequiredView(source, R.id.video_add, "field 'mVideoAdd'");
        target.mVideoAdd = view;
        view = finder.findRequiredView(source, R.id.video_delete, "field 'mVideoDelete'");
        target.mVideoDelete = view;
        view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
        target.mFragmentContainer = view;
        return unbinder;
    }

    /**
     * A subclass binder can override this to return an unbinder that also clears its own fields.
     */
    protected AskPoliticsActivityUnbinder<T> createUnbinder(T target) {
        return new AskPoliticsActivityUnbinder<>(target);
    }

    protected static class AskPoliticsActivityUnbinder<T extends AskPoliticsActivity> implements Unbinder {
        /**
         * Held until unbind; null afterwards marks the bindings as cleared.
         */
        private T target;

        protected AskPoliticsActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws instead of silently doing nothing, because the first
            // call nulled target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Drops every reference that bind assigned; an overriding version can clear further fields
         * and then call this one.
         */
        protected void unbindViews(T target) {
            target.mTitleBar = null;
            target.mImagesGridView = null;
            target.mChooseTypeContainer = null;
            target.mPoliticsType = null;
            target.mPoliticsTitle = null;
            target.mPoliticsName = null;
            target.mPoliticsNumber = null;
            target.mPoliticsContent = null;
            target.mSubmit = null;
            target.mPublicContainer = null;
            target.mPublicText = null;
            target.mCheck = null;
            target.mAgreement = null;
            target.mVideoContainer = null;
            target.mVideoImage = null;
            target.mVideoAdd = null;
            target.mVideoDelete = null;
            target.mFragmentContainer = null;
        }
    }
}
