/*
 * Connects MessageListActivity to its layout. bind looks up the required tv_more view, stores it
 * in the activity's tvMore field and routes its clicks through a debouncing listener to
 * onViewClicked. The returned unbinder keeps that view so unbind can later drop the listener and
 * null the field, and it may be unbound only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        MessageListUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
        // Kept on the unbinder because clearViews removes the listener from this exact view, not
        // through the activity field.
        unbinder.boundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    protected MessageListUnbinder<T> createUnbinder(T target) {
        return new MessageListUnbinder(target);
    }


    protected static class MessageListUnbinder<T extends MessageListActivity> implements Unbinder {
        private T target;
        View boundView;

        protected MessageListUnbinder(T target) {
            this.target = target;
        }

        protected void clearViews(T t) {
            boundView.setOnClickListener((View.OnClickListener) null);
            t.tvMore = null;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                // A second unbind lands here, because the first one set target to null.
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                this.target = null;
            }
        }
    }
}
