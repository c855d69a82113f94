/*
 * Binds MessageDetailActivity's views by id through ButterKnife's Finder, routes send and choose
 * clicks to onViewClicked, and returns an unbinder that undoes it. bind fills the target's fields
 * and records the two clickable views in the unbinder, and unbind later clears listeners and
 * fields once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ViewBinder<T> {

    /**
     * Being protected, this can be overridden to supply a different unbinder; bind calls it before
     * any view lookup.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder(target);
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        BindingUnbinder<T> unbinder = createUnbinder(target);
        target.etContent = finder.castView(finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
        View view;
        // One lookup fills tvSend and gets the click listener, and the view is kept in the
        // unbinder so its listener can be removed later.
        view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
        unbinder.sendView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // debounced.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose' and method 'onViewClicked'");
        target.imgChoose = view;
        unbinder.chooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // imgPen only gets its field and has no click handler, so the unbinder does not track it.
        view = finder.findRequiredView(source, R.id.imgPen, "field 'imgPen'");
        target.imgPen = view;
        return unbinder;
    }

    protected static class BindingUnbinder<T extends MessageDetailActivity> implements Unbinder {
        private T target;
        View sendView;
        View chooseView;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        protected void clearViews(T target) {
            target.etContent = null;
            sendView.setOnClickListener(null);
            target.tvSend = null;
            chooseView.setOnClickListener(null);
            target.imgChoose = null;
            target.imgPen = null;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call throws and clearViews runs
            // at most once per binding.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                clearViews(target);
                this.target = null;
            }
        }
    }
}
