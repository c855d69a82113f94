/*
 * Binds the three views SelectColumnActivity needs from its layout and returns an Unbinder that
 * later nulls those same fields. bind must run before the activity reads containerView, emptyView
 * or titleBar, and the returned unbinder works once: a second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;

public class SelectColumnActivity$$ViewBinder<T extends SelectColumnActivity> implements ViewBinder<T> {

    /**
     * Holds the bound activity until unbind so it knows which fields to clear.
     */
    protected static class SelectColumnUnbinder<T extends SelectColumnActivity> implements Unbinder {
        private T target;

        protected SelectColumnUnbinder(T t) {
            this.target = t;
        }

        @Override // butterknife.Unbinder
        public final void unbind() {
            // After the first call target is null, so any later call reaches the throw instead of
            // clearing the fields again.
            T t = this.target;
            if (t != null) {
                unbindViews(t);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }

        protected void unbindViews(T t) {
            t.containerView = null;
            t.emptyView = null;
            t.titleBar = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        // findRequiredView fails when the id is absent from the layout, and castView checks that
        // the found view has the field's type; the description strings name the field in those
        // errors.
        SelectColumnUnbinder<T> createUnbinder = createUnbinder(t);
        t.containerView = (ViewGroup) finder.castView((View) finder.findRequiredView(obj, R.id.container, "field 'containerView'"), R.id.container, "field 'containerView'");
        t.emptyView = (View) finder.findRequiredView(obj, R.id.empty_view, "field 'emptyView'");
        t.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(obj, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        return createUnbinder;
    }

    protected SelectColumnUnbinder<T> createUnbinder(T t) {
        return new SelectColumnUnbinder<>(t);
    }
}
