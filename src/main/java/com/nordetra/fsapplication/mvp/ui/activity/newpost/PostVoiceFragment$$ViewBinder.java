/*
 * Binds the fragment's annotated view fields to views found by id in a source, and wires three of
 * those views' clicks to the fragment's single onViewClicked handler through debouncing listeners.
 * bind looks up each required view and casts it where the field type is narrower than View. It
 * also records the three clickable views in a ViewUnbinder so their listeners can be removed
 * later. The returned unbinder owns the reverse step: unbind nulls every bound field and clears
 * the listeners, and it may run once per bind.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PostVoiceFragment$$ViewBinder<T extends PostVoiceFragment> implements ViewBinder<T> {

    /**
     * Factory hook so a subclass can supply its own ViewUnbinder subtype; bind calls it before any
     * lookup.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so each clickable view can be stored on it as soon as that view is bound.
        ViewUnbinder<T> unbinder = createUnbinder(target);

        View view1;
        // findRequiredView fails instead of returning null when the id is absent, and the
        // description names both the field and the method so the failure identifies what needed
        // the view.
        view1 = finder.findRequiredView(source, R.id.record_voice_icon, "field \'mRecordVoiceBtn\' and method \'onViewClicked\'");
        target.mRecordVoiceBtn = finder.castView(view1, R.id.record_voice_icon, "field \'mRecordVoiceBtn\'");
        // Kept so releaseViews can detach this listener later; the typed field on target is
        // cleared separately.
        unbinder.recordVoiceView = view1;
        // The debouncing listener keeps rapid repeated taps from each reaching onViewClicked.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        target.mRecordTime = finder.castView(finder.findRequiredView(source, R.id.record_time, "field \'mRecordTime\'"), R.id.record_time, "field \'mRecordTime\'");
        // No castView here because these fields are declared as plain View.
        target.mNextStep = finder.findRequiredView(source, R.id.tv_next_step, "field \'mNextStep\'");
        target.mRecordingView = finder.findRequiredView(source, R.id.layout_recording_view, "field \'mRecordingView\'");
        target.voiceContainer = finder.findRequiredView(source, R.id.layout_voice_player, "field \'voiceContainer\'");
        target.mVoiceSeekbar = finder.castView(finder.findRequiredView(source, R.id.voice_seekbar, "field \'mVoiceSeekbar\'"), R.id.voice_seekbar, "field \'mVoiceSeekbar\'");
        target.mVoiceDurationText = finder.castView(finder.findRequiredView(source, R.id.voice_duration_text, "field \'mVoiceDurationText\'"), R.id.voice_duration_text, "field \'mVoiceDurationText\'");
        target.rlStart = finder.castView(finder.findRequiredView(source, R.id.rl_start, "field \'rlStart\'"), R.id.rl_start, "field \'rlStart\'");

        View view0;
        view0 = finder.findRequiredView(source, R.id.play_icon, "field \'mPlayIcon\' and method \'onViewClicked\'");
        target.mPlayIcon = finder.castView(view0, R.id.play_icon, "field \'mPlayIcon\'");
        unbinder.playIconView = view0;
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        View view2;
        // reset_voice has no field on the fragment, only the click binding, so it is looked up but
        // never assigned to target.
        view2 = finder.findRequiredView(source, R.id.reset_voice, "method \'onViewClicked\'");
        unbinder.resetView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        return unbinder;
    }

    /**
     * Holds the target and the three click-bound views between bind and unbind.
     */
    protected static class ViewUnbinder<T extends PostVoiceFragment> implements Unbinder {
        private T target;
        View playIconView;
        View resetView;
        View recordVoiceView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulls each bound field so the fragment holds no views after unbinding, then removes the
         * click listeners from the stored views.
         */
        protected void releaseViews(T target) {
            target.mRecordVoiceBtn=null;
            target.mRecordTime=null;
            target.mNextStep=null;
            target.mRecordingView=null;
            target.voiceContainer=null;
            target.mVoiceSeekbar=null;
            target.mVoiceDurationText=null;
            target.rlStart=null;
            target.mPlayIcon=null;

            playIconView.setOnClickListener(null);
            resetView.setOnClickListener(null);
            recordVoiceView.setOnClickListener(null);
        }


        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so callers must unbind once
            // per bind.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            this.releaseViews(target);
            // Cleared after releasing so the fragment is no longer referenced and a repeat call is
            // detected.
            this.target = null;
        }
    }
}
