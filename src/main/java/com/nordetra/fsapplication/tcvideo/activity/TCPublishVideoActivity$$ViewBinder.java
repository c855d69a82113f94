/*
 * Fills the view fields of a TCPublishVideoActivity from its layout and later clears them. bind
 * looks up each required id through the Finder, casting to the concrete widget type where the
 * field needs one, and returns a ViewUnbinder that holds the target. Calling unbind on that object
 * nulls the same twelve fields. bind must run after the layout has been set, and unbind may be
 * called only once.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TCPublishVideoActivity$$ViewBinder<T extends TCPublishVideoActivity> implements ViewBinder<T> {

    /**
     * Overridable factory, so a subclass binder can supply an unbinder that also clears its own
     * extra fields.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    public Unbinder bind(Finder finder, final T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the given description when the id is absent from source.
        // castView then checks that the view matches the declared widget type and reports the same
        // description on a mismatch. Fields typed as plain View skip the cast step.
        target.mInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input, "field 'mInput'"), R.id.input, "field 'mInput'");
        target.mVideoContainer = (View) finder.findRequiredView(source, R.id.video_container, "field 'mVideoContainer'");
        target.mVideoCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.video_cover, "field 'mVideoCover'"), R.id.video_cover, "field 'mVideoCover'");
        target.mChooseTopicContainer = (View) finder.findRequiredView(source, R.id.choose_topic_container, "field 'mChooseTopicContainer'");
        target.mVideoTopic = (View) finder.findRequiredView(source, R.id.topic_top_container, "field 'mVideoTopic'");
        target.mTopicTitleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_title, "field 'mTopicTitleText'"), R.id.topic_title, "field 'mTopicTitleText'");
        target.mSaveToDraft = (View) finder.findRequiredView(source, R.id.publish_to_draft, "field 'mSaveToDraft'");
        target.mPublish = (View) finder.findRequiredView(source, R.id.publish, "field 'mPublish'");
        target.mBack = (View) finder.findRequiredView(source, R.id.back_view, "field 'mBack'");
        target.mSaveLocalIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.publish_save_local_icon, "field 'mSaveLocalIcon'"), R.id.publish_save_local_icon, "field 'mSaveLocalIcon'");
        target.mSaveLocalText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.publish_save_local_text, "field 'mSaveLocalText'"), R.id.publish_save_local_text, "field 'mSaveLocalText'");
        target.mFragmentContainer = (View) finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
        return unbinder;
    }

    protected static class ViewUnbinder<T extends TCPublishVideoActivity> implements Unbinder {
        /**
         * Kept only until unbind; null marks the bindings as already cleared.
         */
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        protected void unbindFields(T target) {
            target.mInput = null;
            target.mVideoContainer = null;
            target.mVideoCover = null;
            target.mChooseTopicContainer = null;
            target.mVideoTopic = null;
            target.mTopicTitleText = null;
            target.mSaveToDraft = null;
            target.mPublish = null;
            target.mBack = null;
            target.mSaveLocalIcon = null;
            target.mSaveLocalText = null;
            target.mFragmentContainer = null;
        }

        /**
         * Final, so the one-shot guard always runs: a second call throws IllegalStateException
         * instead of clearing the fields again.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindFields(this.target);
            this.target = null;
        }
    }
}
