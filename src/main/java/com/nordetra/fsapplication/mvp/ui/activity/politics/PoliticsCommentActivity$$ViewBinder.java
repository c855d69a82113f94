/*
 * Connects the comment screen's views to its fields through ButterKnife. bind finds the two radio
 * buttons, the radio group, the code box, the captcha image, the text box and the submit button,
 * and stores each on the activity. Clicks on the captcha image and the submit button are routed to
 * the activity's single onClick. Both clickable views are also kept on the unbinder, so
 * unbindViews can detach their listeners while it nulls every field. unbind runs once; a second
 * call throws because the target has already been cleared.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoliticsCommentActivity$$ViewBinder<T extends PoliticsCommentActivity> implements ViewBinder<T> {

    protected PoliticsCommentUnbinder<T> createUnbinder(final T activity) {
        return new PoliticsCommentUnbinder<>(activity);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        PoliticsCommentUnbinder<T> unbinder = createUnbinder(target);
        target.rbAnonymous =
                finder.castView(finder.findRequiredView(source,
                                                        R.id.rb_anonymous,
                                                        "field 'rbAnonymous'"),
                                R.id.rb_anonymous,
                                "field 'rbAnonymous'");
        target.rbNickname =
                finder.castView(finder.findRequiredView(source,
                                                        R.id.rb_nickname,
                                                        "field 'rbNickname'"),
                                R.id.rb_nickname,
                                "field 'rbNickname'");
        target.radioGroup =
                finder.castView(finder.findRequiredView(source,
                                                        R.id.radio_group,
                                                        "field 'radioGroup'"),
                                R.id.radio_group,
                                "field 'radioGroup'");
        target.etNum =
                finder.castView(finder.findRequiredView(source, R.id.et_num, "field 'etNum'"),
                                R.id.et_num,
                                "field 'etNum'");
        View view;
        // The captcha image is found once and serves both the field and the listener. The
        // description names both uses, so the error for a missing view covers either one.
        view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method " +
                "'onClick'");
        target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
        unbinder.ivCodeView = view;
        // DebouncingOnClickListener drops a second click that arrives before it re-enables itself,
        // so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etWords =
                finder.castView(finder.findRequiredView(source, R.id.et_words, "field 'etWords'"),
                                R.id.et_words,
                                "field 'etWords'");
        // The view local is reused for the submit button once the captcha image's reference has
        // been saved in the unbinder.
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method " +
                "'onClick'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        unbinder.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    protected static class PoliticsCommentUnbinder<T extends PoliticsCommentActivity> implements
            Unbinder {
        private T target;

        View ivCodeView;
        View submitView;

        protected PoliticsCommentUnbinder(T target) {
            this.target = target;
        }

        protected void unbindViews(T target) {
            target.rbAnonymous = null;
            target.rbNickname = null;
            target.radioGroup = null;
            target.etNum = null;
            // Listeners are removed through the stored views, which stay valid even though the
            // matching fields on the target are nulled right after.
            ivCodeView.setOnClickListener(null);
            target.ivCode = null;
            target.etWords = null;
            submitView.setOnClickListener(null);
            target.tvSubmit = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // Clearing target after unbindViews is what makes this check fail on a repeated call.
            if(target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            this.target = null;
        }
    }
}
