/*
 * Binds ApplyAskActivity's eight view fields and three click sources through ButterKnife's Finder,
 * then returns an unbinder that releases them. submitTv is looked up once and serves as both a
 * field and a click source. Two other views are wired for clicks only. Every click calls the
 * target's click method with the view that was tapped. The unbinder records the three click views
 * so it can detach their listeners. unbind may run only once, because a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

public class ApplyAskActivity$$ViewBinder<T extends ApplyAskActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup so that each click view can be saved into it as
        // it is found.
        ApplyAskViewBinderUnbinder<T> unbinder = createUnbinder(target);
        target.statusImg = finder.castView((View) (finder.findRequiredView(source, 2131298359,
                "field 'statusImg'")), 2131298359, "field 'statusImg'");
        target.statuTv = finder.castView((View) (finder.findRequiredView(source, 2131298356,
                "field 'statuTv'")), 2131298356, "field 'statuTv'");
        target.tipsTv = finder.castView((View) (finder.findRequiredView(source, 2131298493, "field"
                + " " + "'tipsTv'")), 2131298493, "field 'tipsTv'");
        View view;
        // One lookup serves both uses, so the error text names the field and the method together.
        view = (View) (finder.findRequiredView(source, 2131298376, "field 'submitTv' and method "
                + "'click'"));
        // castView converts the view already found instead of searching a second time.
        target.submitTv = finder.castView(view, 2131298376, "field 'submitTv'");
        unbinder.submitClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // statusLayout, company and personal are declared as plain View, so the lookup result is
        // assigned without castView.
        target.statusLayout = (View) (finder.findRequiredView(source, 2131298360, "field " + "'statusLayout'"));
        target.titleBar = finder.castView((View) (finder.findRequiredView(source, 2131298497,
                "field 'titleBar'")), 2131298497, "field 'titleBar'");
        target.company = (View) (finder.findRequiredView(source, 2131298357, "field 'company'"));
        target.personal = (View) (finder.findRequiredView(source, 2131298361, "field 'personal'"));
        // These two views are not kept on the activity. Only the unbinder holds them, so their
        // listeners can be cleared.
        view = (View) (finder.findRequiredView(source, 2131296693, "method 'click'"));
        unbinder.clickTargetOne = view;
        // The debouncing listener drops rapid repeat taps. Each accepted tap calls click with the
        // tapped view, and click dispatches on that view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) (finder.findRequiredView(source, 2131297795, "method 'click'"));
        unbinder.clickTargetTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        return unbinder;
    }

    protected ApplyAskActivity$$ViewBinder.ApplyAskViewBinderUnbinder<T> createUnbinder(T target) {
        return new ApplyAskViewBinderUnbinder<T>(target);
    }

    protected static class ApplyAskViewBinderUnbinder<T extends ApplyAskActivity> implements Unbinder {
        private T target;

        View clickTargetOne;

        View clickTargetTwo;

        View submitClickTarget;

        protected ApplyAskViewBinderUnbinder(T target) {
            this.target = target;
        }

        /**
         * Listeners are detached through the unbinder's own references, so this does not depend on
         * the target's fields, which are being nulled in the same pass.
         */
        protected void releaseViews(T target) {
            target.statusImg = null;
            target.statuTv = null;
            target.tipsTv = null;
            submitClickTarget.setOnClickListener(null);
            target.submitTv = null;
            target.statusLayout = null;
            target.titleBar = null;
            target.company = null;
            target.personal = null;
            clickTargetOne.setOnClickListener(null);
            clickTargetTwo.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            // A second unbind throws here, because the target was cleared by the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }
    }
}
