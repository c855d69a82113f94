/*
 * Connects the detail activity's views to its fields and to its click(View) handler under
 * ButterKnife's ViewBinder contract. bind looks up each required view in the source by resource id
 * and casts it into the matching activity field. For each clickable view it installs a
 * DebouncingOnClickListener that forwards to activity.click, and records that view on the returned
 * ActivityUnbinder so unbind can detach the listener later. Each bind pairs with a single unbind;
 * a second unbind throws because the unbinder's target is already null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

public class DiscloseDetailActivity$$ViewBinder<T extends DiscloseDetailActivity>
        implements ViewBinder<T> {
    /**
     * Factory hook that bind calls first, so the unbinder exists before any clickable view is
     * recorded on it.
     */
    protected ActivityUnbinder<T> createUnbinder(T activity) {
        return new DiscloseDetailActivity$$ViewBinder.ActivityUnbinder<T>(activity);
    }

    @Override
    public Unbinder bind(Finder finder, final T activity, Object source) {
        ActivityUnbinder<T> unbinder = createUnbinder(activity);
        // findRequiredView fails when the id is absent from the source, and the quoted text names
        // the field in that failure; castView then checks that the view has the field's type.
        activity.mTitleBar = (TitleBar) (finder.castView((View) finder.findRequiredView(source, 2131298497, "field 'mTitleBar'"),
                2131298497, "field 'mTitleBar'"));
        activity.bottom = (View) finder.findRequiredView(source, 2131297543, "field 'bottom'");
        // One lookup serves both the field and the click method, so the same view is cast into
        // commentNumTv and also kept on the unbinder for listener removal.
        View view2131298632 = (View) finder.findRequiredView(source, 2131298632, "field 'commentNumTv' and method 'click'");
        activity.commentNumTv = (TextView) (finder.castView(view2131298632, 2131298632, "field 'commentNumTv'"));
        unbinder.commentNumClickView = view2131298632;
        // DebouncingOnClickListener suppresses rapid repeat clicks; every listener in this method
        // calls the same click(View), which tells the views apart by id.
        view2131298632.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.click(view);
            }
        });
        View view2131297334 = (View) finder.findRequiredView(source, 2131297334, "field 'commentImg' and method 'click'");
        activity.commentImg = (ImageView) (finder.castView(view2131297334, 2131297334, "field 'commentImg'"));
        unbinder.commentImgClickView = view2131297334;
        view2131297334.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.click(view);
            }
        });
        View view2131297347 = (View) finder.findRequiredView(source, 2131297347, "field 'praiseImg' and method 'click'");
        activity.praiseImg = (ImageView) (finder.castView(view2131297347, 2131297347, "field 'praiseImg'"));
        unbinder.praiseImgClickView = view2131297347;
        view2131297347.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.click(view);
            }
        });
        View view2131298708 = (View) finder.findRequiredView(source, 2131298708, "field 'praiseNumTv' and method 'click'");
        activity.praiseNumTv = (TextView) (finder.castView(view2131298708, 2131298708, "field 'praiseNumTv'"));
        unbinder.praiseNumClickView = view2131298708;
        view2131298708.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.click(view);
            }
        });
        View view2131297333 = (View) finder.findRequiredView(source, 2131297333, "field 'collectImg' and method 'click'");
        activity.collectImg = (ImageView) (finder.castView(view2131297333, 2131297333, "field 'collectImg'"));
        unbinder.collectImgClickView = view2131297333;
        view2131297333.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.click(view);
            }
        });
        View view2131297365 = (View) finder.findRequiredView(source, 2131297365, "field 'shareImg' and method 'click'");
        activity.shareImg = (ImageView) (finder.castView(view2131297365, 2131297365, "field 'shareImg'"));
        unbinder.shareImgClickView = view2131297365;
        view2131297365.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.click(view);
            }
        });
        // This view and mAddClue are bound as fields only, with no listener, so the unbinder keeps
        // no reference to them.
        activity.mSupRecyclerView = (RecyclerView) (finder.castView((View) finder.findRequiredView(source, 2131298383,
                "field 'mSupRecyclerView'"), 2131298383, "field 'mSupRecyclerView'"));
        activity.mAddClue = (View) finder.findRequiredView(source, 2131296421, "field 'mAddClue'");
        // This view has a click method but no field, so the unbinder is the only holder of it.
        View view2131298630 = (View) finder.findRequiredView(source, 2131298630, "method 'click'");
        unbinder.commentBtnClickView = view2131298630;
        view2131298630.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.click(view);
            }
        });
        return unbinder;
    }

    /**
     * Holds the bound activity and each view that got a click listener; the view fields are
     * package-private so bind can fill them directly.
     */
    protected static class ActivityUnbinder<T extends DiscloseDetailActivity> implements Unbinder {
        private T target;

        View commentNumClickView;
        View commentImgClickView;
        View praiseImgClickView;
        View praiseNumClickView;
        View collectImgClickView;
        View shareImgClickView;
        View commentBtnClickView;

        protected ActivityUnbinder(T activity) {
            this.target = activity;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: null means unbind has already run.
            if (this.target == null)
                throw new IllegalStateException("Bindings already cleared.");
            // Views are released before target is nulled because releaseViews needs the activity
            // to clear its fields.
            releaseViews(this.target);
            this.target = null;
        }

        /**
         * Nulls each bound activity field and removes every click listener set in bind, so no view
         * keeps a listener that captures the activity.
         */
        protected void releaseViews(T target) {
            target.mTitleBar = null;
            target.bottom = null;
            this.commentNumClickView.setOnClickListener(null);
            target.commentNumTv = null;
            this.commentImgClickView.setOnClickListener(null);
            target.commentImg = null;
            this.praiseImgClickView.setOnClickListener(null);
            target.praiseImg = null;
            this.praiseNumClickView.setOnClickListener(null);
            target.praiseNumTv = null;
            this.collectImgClickView.setOnClickListener(null);
            target.collectImg = null;
            this.shareImgClickView.setOnClickListener(null);
            target.shareImg = null;
            target.mSupRecyclerView = null;
            target.mAddClue = null;
            this.commentBtnClickView.setOnClickListener(null);
        }
    }
}
