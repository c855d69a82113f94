/*
 * Connects SpecialActivity_new's view fields and click handler to its layout, and returns an
 * Unbinder that undoes that wiring. bind looks up each view by id in source, casts it to the
 * field's type and stores it on the target. For mCoin, shareView and backView it also attaches a
 * click listener that forwards to target.onClickView. Those three views are kept in the
 * ViewUnbinder, so unbind can detach their listeners and null the target's fields. unbind works
 * only once; a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpecialActivity_new$$ViewBinder<T extends SpecialActivity_new> implements ViewBinder<T> {

    /**
     * Supplies the holder that keeps the target and the clicked views, so bind can return it as
     * the Unbinder.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder exists before any view is looked up, so each click view can be stored in it
        // as soon as it is found.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is missing from source, and castView throws if the
        // view is not of the field's type; the quoted string names the binding in that error.
        target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.mSpecialList = finder.castView(finder.findRequiredView(source, R.id.mSpecialList, "field 'mSpecialList'"), R.id.mSpecialList, "field 'mSpecialList'");
        // mCoin is both a field and a click target, so one lookup feeds the cast field and also
        // the coinView kept for unbinding.
        view = finder.findRequiredView(source, R.id.mCoin, "field 'mCoin' and method 'onClickView'");
        target.mCoin = finder.castView(view, R.id.mCoin, "field 'mCoin'");
        unbinder.coinView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a double tap calls onClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mTitleImage = finder.castView(finder.findRequiredView(source, R.id.mTitleImage, "field 'mTitleImage'"), R.id.mTitleImage, "field 'mTitleImage'");
        target.mTagFlowLayout = finder.castView(finder.findRequiredView(source, R.id.mTagFlowLayout, "field 'mTagFlowLayout'"), R.id.mTagFlowLayout, "field 'mTagFlowLayout'");
        target.mAppBar = finder.castView(finder.findRequiredView(source, R.id.mAppBar, "field 'mAppBar'"), R.id.mAppBar, "field 'mAppBar'");
        // rootLayout is declared as a plain View, so the result is stored without a cast.
        target.rootLayout = finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'"), R.id.titleTv, "field 'titleTv'");
        target.pre_tv_title = finder.castView(finder.findRequiredView(source, R.id.pre_tv_title, "field 'pre_tv_title'"), R.id.pre_tv_title, "field 'pre_tv_title'");
        target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'"), R.id.magicIndicator, "field 'magicIndicator'");
        target.desTv2 = finder.castView(finder.findRequiredView(source, R.id.desTv2, "field 'desTv2'"), R.id.desTv2, "field 'desTv2'");
        // shareView has no field on the activity, so only the unbinder holds it, for removing its
        // listener later.
        view = (View) finder.findRequiredView(source, R.id.shareView, "method 'onClickView'");
        unbinder.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.backView, "method 'onClickView'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        return unbinder;
    }

    protected static class ViewUnbinder<T extends SpecialActivity_new> implements Unbinder {
        private T target;

        View coinView;
        View shareView;
        View backView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call fails here instead of
            // touching fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            this.target = null;
        }

        protected void unbindViews(T target) {
            target.titleBar = null;
            target.mSpecialList = null;
            // Removing the listeners drops the anonymous classes that capture target, so the views
            // stop referring to the activity.
            coinView.setOnClickListener(null);
            target.mCoin = null;
            target.mTitleImage = null;
            target.mTagFlowLayout = null;
            target.mAppBar = null;
            target.rootLayout = null;
            target.titleTv = null;
            target.pre_tv_title = null;
            target.magicIndicator = null;
            target.desTv2 = null;

            shareView.setOnClickListener(null);
            backView.setOnClickListener(null);
        }
    }
}
