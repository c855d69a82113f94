/*
 * Binds ServiceFragment's status-bar spacer to its vHead field and sends debounced clicks on the
 * search view to onViewClicked. The search view is held only by the unbinder. On unbind, the
 * unbinder removes the search view's listener and clears vHead, and a second unbind throws
 * IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ServiceFragment$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.newpost.ServiceFragment>
        implements ViewBinder<T> {

    protected com.nordetra.fsapplication.mvp.ui.activity.newpost.ServiceFragment$$ViewBinder.ServiceFragmentUnbinder<T> createUnbinder(T target) {
        return new com.nordetra.fsapplication.mvp.ui.activity.newpost.ServiceFragment$$ViewBinder.ServiceFragmentUnbinder<>(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ServiceFragmentUnbinder<T> unbinder = createUnbinder(target);
        target.vHead = finder.findRequiredView(source, R.id.v_head, "field 'vHead'");
        // The search view has no fragment field, so the unbinder keeps it in order to remove its
        // listener later.
        View searchView = finder.findRequiredView(source, R.id.search_view, "method 'onViewClicked'");
        unbinder.searchView = searchView;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    protected static class ServiceFragmentUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.newpost.ServiceFragment>
            implements Unbinder {

        private T target;

        View searchView;


        protected ServiceFragmentUnbinder(T target) {
            this.target = target;
        }

        protected void releaseViews(T target) {
            target.vHead = null;
            // Clears the listener through the stored view, since the fragment holds no reference
            // to it.
            this.searchView.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }

    }

}
