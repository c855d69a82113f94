/*
 * Binds each annotated view field of an AskDiscloseActivity to the view with the matching layout
 * id, and returns an unbinder that later nulls those same fields. bind looks up every id with
 * findRequiredView, so a layout that lacks any of the ids makes binding fail instead of leaving a
 * field null. Typed fields also pass through castView, which checks the view's class. The unbinder
 * holds the target until unbind is called once, and a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

import org.askerov.dynamicgrid.DynamicGridView;

public class AskDiscloseActivity$$ViewBinder<T extends AskDiscloseActivity> implements ViewBinder<T> {

    /**
     * The unbinder is created before any lookup, so a subclass that overrides createUnbinder
     * supplies the object returned here. Each description string travels with its id so that the
     * error raised for a missing or wrongly typed view names the field.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ActivityUnbinder<T> unbinder = createUnbinder(target);

        target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'"), R.id.titleBar, "field 'mTitleBar'");

        target.mName = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
        target.mPhone = finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'");

        target.mContent = finder.castView((View) finder.findRequiredView(source, R.id.disclose_content, "field 'mContent'"), R.id.disclose_content, "field 'mContent'");

        target.mImagesGridView = finder.castView((View) finder.findRequiredView(source, R.id.images, "field 'mImagesGridView'"), R.id.images, "field 'mImagesGridView'");


        // Fields declared as plain View need no castView, so the raw lookup result is assigned
        // directly.
        target.mSubmit = (View) finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
        target.mVideoContainer = (View) finder.findRequiredView(source, R.id.video_container, "field 'mVideoContainer'");
        target.mVideoImage = finder.castView((View) finder.findRequiredView(source, R.id.video_img, "field 'mVideoImage'"), R.id.video_img, "field 'mVideoImage'");
        target.mVideoAdd = (View) finder.findRequiredView(source, R.id.video_add, "field 'mVideoAdd'");
        target.mVideoDelete = (View) finder.findRequiredView(source, R.id.video_delete, "field 'mVideoDelete'");
        target.mRecordVoiceContainer = (View) finder.findRequiredView(source, R.id.record_voice_container, "field 'mRecordVoiceContainer'");
        target.mRecordVoiceBtn = (View) finder.findRequiredView(source, R.id.record_voice_btn, "field 'mRecordVoiceBtn'");
        target.mVoiceContainer = (View) finder.findRequiredView(source, R.id.voice, "field 'mVoiceContainer'");
        target.mVoiceDurationText = finder.castView((View) finder.findRequiredView(source, R.id.voice_length, "field 'mVoiceDurationText'"), R.id.voice_length, "field 'mVoiceDurationText'");
        target.mPlayIcon = finder.castView((View) finder.findRequiredView(source, R.id.play_icon, "field 'mPlayIcon'"), R.id.play_icon, "field 'mPlayIcon'");
        target.mVoiceSeekbar = finder.castView((View) finder.findRequiredView(source, R.id.voice_seekBar, "field 'mVoiceSeekbar'"), R.id.voice_seekBar, "field 'mVoiceSeekbar'");
        target.mVoiceDelete = (View) finder.findRequiredView(source, R.id.voice_delete, "field 'mVoiceDelete'");
        target.mChooseTopicContainer = (View) finder.findRequiredView(source, R.id.choose_topic_container, "field 'mChooseTopicContainer'");
        target.mChooseTopicDivider = (View) finder.findRequiredView(source, R.id.choose_topic_divider, "field 'mChooseTopicDivider'");
        target.mChooseTopicText = finder.castView((View) finder.findRequiredView(source, R.id.choose_topic_text, "field 'mChooseTopicText'"), R.id.choose_topic_text, "field 'mChooseTopicText'");
        target.mAddressContainer = (View) finder.findRequiredView(source, R.id.address_container, "field 'mAddressContainer'");
        target.mAddressText = finder.castView((View) finder.findRequiredView(source, R.id.address_text, "field 'mAddressText'"), R.id.address_text, "field 'mAddressText'");
        target.mFragmentContainer = (View) finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
        return unbinder;
    }

    /**
     * Protected hook for the unbinder that bind returns. A subclass can override it to return an
     * ActivityUnbinder whose releaseViews also clears extra fields.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    /**
     * Simple unbinder that removes all the view reference from {@code target}.
     */
    protected static class ActivityUnbinder<T extends AskDiscloseActivity> implements Unbinder {
        /**
         * Kept until unbind runs. Setting it to null afterwards is how a later call detects that
         * the bindings were already cleared.
         */
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        /**
         * Must null exactly the fields that bind assigns. A field added to bind without a matching
         * line here stays pointing at its view after unbind.
         */
        protected void releaseViews(T target) {
            target.mTitleBar = null;
            target.mName = null;
            target.mPhone = null;
            target.mContent = null;
            target.mImagesGridView = null;

            target.mSubmit = null;
            target.mVideoContainer = null;
            target.mVideoImage = null;
            target.mVideoAdd = null;
            target.mVideoDelete = null;
            target.mRecordVoiceContainer = null;
            target.mRecordVoiceBtn = null;
            target.mVoiceContainer = null;
            target.mVoiceDurationText = null;
            target.mPlayIcon = null;
            target.mVoiceSeekbar = null;
            target.mVoiceDelete = null;
            target.mChooseTopicContainer = null;
            target.mChooseTopicDivider = null;
            target.mChooseTopicText = null;
            target.mAddressContainer = null;
            target.mAddressText = null;
            target.mFragmentContainer = null;
        }

        /**
         * Single use. The first call releases the views and drops the target, and any later call
         * finds null and throws IllegalStateException before touching the fields.
         */
        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }
    }
}
