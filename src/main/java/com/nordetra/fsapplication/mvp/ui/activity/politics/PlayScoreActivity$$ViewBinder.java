/*
 * Connects the rating screen's views to its fields through ButterKnife. bind looks up the rating
 * bar, the text box and the submit button in the given source. It stores the first two on the
 * activity and routes submit clicks to the activity's onClick. The returned unbinder keeps the
 * target and the submit view, so unbind can clear the fields and detach the listener. unbind works
 * once and throws on a second call.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PlayScoreActivity$$ViewBinder<T extends PlayScoreActivity> implements ViewBinder<T> {

    protected PlayScoreUnbinder<T> createUnbinder(final T activity) {
        return new PlayScoreUnbinder<>(activity);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        PlayScoreUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the quoted description when the id is absent, and castView
        // does the same when the view has the wrong type.
        target.mRatingBar =
                finder.castView(finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingBar'"),
                                R.id.rating_bar,
                                "field 'mRatingBar'");
        target.mEtWords =
                finder.castView(finder.findRequiredView(source, R.id.et_words, "field 'mEtWords'"),
                                R.id.et_words,
                                "field 'mEtWords'");
        View view;
        // The button is kept on the unbinder because the activity has no field for it, and unbind
        // needs it to remove the listener.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        unbinder.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    protected static class PlayScoreUnbinder<T extends PlayScoreActivity> implements Unbinder {
        private T target;

        View clickView;

        protected PlayScoreUnbinder(T target) {
            this.target = target;
        }

        protected void unbindViews(T target) {
            target.mRatingBar = null;
            target.mEtWords = null;
            clickView.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if(target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            this.target = null;
        }
    }
}
