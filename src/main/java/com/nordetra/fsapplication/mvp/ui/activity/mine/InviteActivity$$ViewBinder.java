/*
 * Wires the nine views of an InviteActivity to its fields and gives back an unbinder that nulls
 * them again. bind finds each view by id in the source and casts it to the field's type, so every
 * one of them must exist in the layout. The unbinder keeps a reference to the activity only until
 * its first unbind call.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ViewBinder<T> {
    protected InviteUnbinder<T> createUnbinder(T target) {
        return new InviteUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first and returned last, so a failed lookup leaves no unbinder in the caller's
        // hands.
        InviteUnbinder<T> unbinder = createUnbinder(target);
        
        target.mCodeEdit = (EditText) finder.castView((View) finder.findRequiredView(source, 2131298767, "field 'mCodeEdit'"), 2131298767, "field 'mCodeEdit'");
        target.mSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298824, "field 'mSubmit'"), 2131298824, "field 'mSubmit'");
        target.mInviteCode = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298697, "field 'mInviteCode'"), 2131298697, "field 'mInviteCode'");
        target.mInvite = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298696, "field 'mInvite'"), 2131298696, "field 'mInvite'");
        target.mBusinessEt = (EditText) finder.castView((View) finder.findRequiredView(source, 2131298613, "field 'mBusinessEt'"), 2131298613, "field 'mBusinessEt'");
        target.mInviteLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131297523, "field 'mInviteLayout'"), 2131297523, "field 'mInviteLayout'");
        // The field is a plain View, so no cast is needed here.
        target.mBussinessLayout = (View) finder.findRequiredView(source, 2131297613, "field 'mBussinessLayout'");
        target.choseImg = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131296631, "field 'choseImg'"), 2131296631, "field 'choseImg'");
        target.mInviteMsg = (TextView) finder.castView((View) finder.findRequiredView(source, 2131297685, "field 'mInviteMsg'"), 2131297685, "field 'mInviteMsg'");
        
        return unbinder;
    }

    protected static class InviteUnbinder<T extends InviteActivity> implements Unbinder {
        private T target;

        protected InviteUnbinder(T target) {
            this.target = target;
        }

        /**
         * Protected so a subclass can clear more fields; it runs on the target passed in by
         * unbind.
         */
        protected void unbindViews(T target) {
            target.mCodeEdit = null;
            target.mSubmit = null;
            target.mInviteCode = null;
            target.mInvite = null;
            target.mBusinessEt = null;
            target.mInviteLayout = null;
            target.mBussinessLayout = null;
            target.choseImg = null;
            target.mInviteMsg = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind finds the target already cleared and throws rather than silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbindViews(target);

            // Dropping the reference lets the activity be collected and marks the bindings as
            // cleared.
            this.target = null;
        }
    }
}
