/*
 * Binds the intro fragment's six view fields from a view source and clears them on unbind. bind
 * looks up each required view by numeric id through the Finder, casts the four text fields and
 * assigns the empty and loading views as plain View, then returns the unbinder from
 * createUnbinder. unbind nulls all six fields through clearFields and drops the fragment it holds,
 * so calling it twice throws.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class BriefIntroFragment$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.fragment.BriefIntroFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Made first through a protected factory, so a subclass binder can supply an unbinder that
        // also clears its own fields.
        BriefIntroFragment$$ViewBinder.BriefIntroUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Every lookup here is required, so a layout missing any of these ids fails at bind time
        // with the field description in the message.
        view = finder.findRequiredView(source, 2131297285, "field 'introTv'");
        target.introTv = finder.castView(view, 2131297285, "field 'introTv'");
        view = finder.findRequiredView(source, 2131296370, "field 'addressTv'");
        target.addressTv = finder.castView(view, 2131296370, "field 'addressTv'");
        view = finder.findRequiredView(source, 2131298453, "field 'teleTv'");
        target.teleTv = finder.castView(view, 2131298453, "field 'teleTv'");
        view = finder.findRequiredView(source, 2131298484, "field 'tip'");
        target.tip = finder.castView(view, 2131298484, "field 'tip'");
        view = finder.findRequiredView(source, 2131296860, "field 'emptyView'");
        // emptyView and loadingView are declared as plain View, so they are assigned without a
        // cast.
        target.emptyView = view;
        view = finder.findRequiredView(source, 2131299015, "field 'loadingView'");
        target.loadingView = view;
        return unbinder;
    }

    protected BriefIntroFragment$$ViewBinder.BriefIntroUnbinder<T> createUnbinder(T target) {
        return new BriefIntroFragment$$ViewBinder.BriefIntroUnbinder(target);
    }

    protected static class BriefIntroUnbinder<T extends com.nordetra.fsapplication.mvp.ui.fragment.BriefIntroFragment> implements Unbinder {
        private T fragment;

        protected BriefIntroUnbinder(T fragment) {
            this.fragment = fragment;
        }

        protected void clearFields(T fragment) {
            fragment.introTv = null;
            fragment.addressTv = null;
            fragment.teleTv = null;
            fragment.tip = null;
            fragment.emptyView = null;
            fragment.loadingView = null;
        }

        @Override
        public final void unbind() {
            T fragment = this.fragment;
            // Null means the bindings were already cleared, and a repeat unbind is rejected.
            if(fragment == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(fragment);
                // Dropping the reference is what makes a second unbind fail, and it also releases
                // the fragment.
                this.fragment = null;
            }
        }
    }
}
