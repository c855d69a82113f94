/*
 * Butter Knife binder for RecordVoiceActivity. bind finds the record button, time label, next-step
 * view, recording indicator and back view in the source, and casts the first two to their declared
 * widget types. The returned unbinder sets all five fields back to null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class RecordVoiceActivity$$ViewBinder<T extends RecordVoiceActivity> implements ViewBinder<T> {
    protected RecordVoiceUnbinder<T> createUnbinder(T target) {
        return new RecordVoiceUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        RecordVoiceUnbinder<T> unbinder = createUnbinder(target);
        // castView checks the found view against the field's type, ImageView here, and reports the
        // field description if they do not match. The plain View fields below are assigned
        // directly.
        View view = finder.findRequiredView(source, R.id.record_voice_btn, "field 'mRecordVoiceBtn'");
        target.mRecordVoiceBtn = finder.castView(view, R.id.record_voice_btn, "field 'mRecordVoiceBtn'");
        view = (View)finder.findRequiredView(source, R.id.record_time, "field 'mRecordTime'");
        target.mRecordTime = finder.castView(view, R.id.record_time, "field 'mRecordTime'");
        view = (View)finder.findRequiredView(source, R.id.next_step, "field 'mNextStep'");
        target.mNextStep = view;
        view = (View)finder.findRequiredView(source, R.id.recording_view, "field 'mRecordingView'");
        target.mRecordingView = view;
        view = (View)finder.findRequiredView(source, R.id.back_view, "field 'mBack'");
        target.mBack = (View)view;
        return unbinder;
    }

    /**
     * Unbinding is one-shot: target is dropped after clearBindings, and a repeated call throws
     * IllegalStateException instead of clearing the fields twice.
     */
    protected static class RecordVoiceUnbinder<T extends RecordVoiceActivity> implements Unbinder {
        private T target;
        protected RecordVoiceUnbinder(T target) {
            this.target = target;
        }

        protected void clearBindings(T target) {
            target.mRecordVoiceBtn = null;
            target.mRecordTime = null;
            target.mNextStep = null;
            target.mRecordingView = null;
            target.mBack = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearBindings(target);
            this.target = null;
        }
    }
}
