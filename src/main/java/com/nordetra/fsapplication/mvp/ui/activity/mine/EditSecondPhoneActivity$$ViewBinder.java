/*
 * Wires an EditSecondPhoneActivity to its layout. bind looks up each required view in the source,
 * casts it into the matching activity field, and gives the send-code view, the captcha image and
 * the submit button debounced click listeners that all forward to viewClick. Those three views are
 * also stored in an EditSecondPhoneUnbinder, which bind returns. Its unbind later nulls the
 * activity's fields and detaches the listeners. unbind may run only once per binding, and a second
 * call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

/**
 * <pre>
 *     desc   : ButterKnife辅助类
 * </pre>
 */
public class EditSecondPhoneActivity$$ViewBinder<T extends EditSecondPhoneActivity> implements ViewBinder<T> {

    /**
     * Protected factory, so a subclass can supply its own unbinder; bind records the clickable
     * views in whatever this returns.
     */
    protected EditSecondPhoneUnbinder<T> createUnbinder(T target) {
        return new EditSecondPhoneUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        EditSecondPhoneUnbinder<T> unbinder = createUnbinder(target);
        target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'")
        , R.id.title_bar , "field 'mTitleBar'" );
        target.mEtPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'")
                , R.id.et_phone , "field 'mEtPhone'" );
        target.mEtNumber = finder.castView(finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber'")
                , R.id.et_number, "field 'mEtNumber'");

        //发送验证码
        View view = finder.findRequiredView(source, R.id.send_number, "field 'mSendNumber' and method 'viewClick'");
        // The send-code view is needed both as a field and as a listener host, so it is found once
        // and that single lookup is reused for the cast and the listener.
        target.mSendNumber = finder.castView(view, R.id.send_number, "field 'mSendNumber'");
        // Kept so clearViews can remove the listener; clearViews uses this reference directly, so
        // it must be set here before any unbind.
        unbinder.sendNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });

        View codeImg = finder.findRequiredView(source, R.id.code_img, "field 'codeImg' and method 'viewClick'");
        target.codeImg = finder.castView(codeImg, R.id.code_img, "field 'codeImg'");
        unbinder.codeImgView = codeImg;
        codeImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });

        target.imgCodeTv = finder.castView(finder.findRequiredView(source, R.id.et_img_code, "field 'imgCodeTv'")
                , R.id.et_img_code, "field 'imgCodeTv'");

        //提交
        View submitView = finder.findRequiredView(source, R.id.btn_submit, "method 'viewClick'");
        // The submit button has no field on the activity, so this reference is the only way
        // clearViews can reach it to remove its listener.
        unbinder.submitView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        return unbinder;
    }

    /**
     * Holds the target plus the three views that received listeners; a null target marks the
     * binding as already cleared.
     */
    protected static class EditSecondPhoneUnbinder<T extends EditSecondPhoneActivity> implements Unbinder {
        private T target;

        View sendNumberView;

        View codeImgView;

        View submitView;

        protected EditSecondPhoneUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is copied to a local and checked first, so a repeated unbind throws
            // IllegalStateException instead of clearing a second time.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(target);
            this.target = null;
        }

        /**
         * Nulls all six view fields bind set and removes the three listeners; the unbinder's own
         * view references stay set.
         */
        protected void clearViews(T target) {
            target.mTitleBar = null;
            target.mEtPhone = null;
            target.mEtNumber = null;

            sendNumberView.setOnClickListener(null);
            target.mSendNumber = null;
            codeImgView.setOnClickListener(null);
            target.codeImg = null;
            target.imgCodeTv = null;

            submitView.setOnClickListener(null);

        }
    }

}
