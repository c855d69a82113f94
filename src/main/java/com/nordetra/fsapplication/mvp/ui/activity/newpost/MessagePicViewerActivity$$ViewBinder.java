package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

/**
 * Binds the counter and the save button. Only tvSave gets a click listener, and it goes to
 * onViewClicked.
 */
public class MessagePicViewerActivity$$ViewBinder<T extends MessagePicViewerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        MessagePicViewerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws if the layout lacks the id, so both views must be present in the
        // layout.
        target.tvPositionNum = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_position_num, "field 'tvPositionNum'"), R.id.tv_position_num, "field 'tvPositionNum'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        // tvSave is held here so clearViews can remove its listener.
        unbinder.boundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    protected MessagePicViewerUnbinder<T> createUnbinder(T target) {
        return new MessagePicViewerUnbinder(target);
    }


    protected static class MessagePicViewerUnbinder<T extends MessagePicViewerActivity> implements Unbinder {
        private T target;
        View boundView;

        protected MessagePicViewerUnbinder(T target) {
            this.target = target;
        }

        protected void clearViews(T target) {
            // After this, showPosition sees a null tvPositionNum and skips updating the text.
            target.tvPositionNum = null;
            boundView.setOnClickListener((View.OnClickListener) null);
            target.tvSave = null;
        }

        @Override
        public final void unbind() {
            // Unbinding twice throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                this.target = null;
            }
        }
    }
}
