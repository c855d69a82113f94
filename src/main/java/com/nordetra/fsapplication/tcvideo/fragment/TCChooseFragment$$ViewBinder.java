/*
 * Binds five view fields of TCChooseFragment by resource id and returns an unbinder that nulls
 * them again. Four of the fields are plain View, so only nextStepTv is cast. Each lookup is
 * required, so a layout missing any of the ids fails the bind. The unbinder keeps the target only
 * until its single unbind call.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TCChooseFragment$$ViewBinder<T extends TCChooseFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rl_cover, "field 'mCover'");
        target.mCover = view;
        view = finder.findRequiredView(source, R.id.rl_cut_vid, "field 'mCutBtn'");
        target.mCutBtn = view;
        view = finder.findRequiredView(source, R.id.rl_filter, "field 'mFilterBtn'");
        target.mFilterBtn = view;
        view = finder.findRequiredView(source, R.id.rl_switch, "field 'mSwitch'");
        target.mSwitch = view;
        view = finder.findRequiredView(source, R.id.btn_header, "field 'nextStepTv'");
        // castView turns the found view into the field's TextView type and uses the description in
        // its error if the view has another type.
        target.nextStepTv = finder.castView(view, R.id.btn_header, "field 'nextStepTv'");
        return unbinder;
    }

    protected ChooseUnbinder<T> createUnbinder(T target) {
        return new ChooseUnbinder<>(target);
    }

    protected static class ChooseUnbinder<T extends TCChooseFragment> implements Unbinder {
        private T target;

        protected ChooseUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Throws on a repeat call, since the first call already dropped target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearFields(target);

            this.target = null;
        }

        /**
         * Lists the same five fields as bind, so a field added there must be cleared here too.
         */
        protected void clearFields(T target) {
            target.mCover = null;
            target.mCutBtn = null;
            target.mFilterBtn = null;
            target.mSwitch = null;
            target.nextStepTv = null;
        }
    }
}
