/*
 * Connects PostWebActivity's annotated fields to the views of its layout, and routes taps on nine
 * views to the activity's single click(View) method. bind looks up each view by resource id
 * through the Finder and casts it to the field's type. Before attaching a debouncing listener, it
 * records each clickable view on a ViewUnbinder. The returned unbinder keeps those views, so
 * unbind must be called on it once, after bind, to detach the listeners and null the activity's
 * fields.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.tencent.smtt.sdk.WebView;

public class PostWebActivity$$ViewBinder<T extends PostWebActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as it is found.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        target.mWebView = finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'");
        target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
        target.tip1 = (View) finder.findRequiredView(source, R.id.tip1, "field 'tip1'");
        target.titleLayout = (View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        View view;
        // One lookup serves both the moreImg field and the click binding. The same View is cast
        // for the field, stored in unbinder.moreView and given the listener, and the same pattern
        // repeats for each view that has both a field and a click.
        view = (View) finder.findRequiredView(source, R.id.more_img, "field 'moreImg' and method 'click'");
        target.moreImg = finder.castView(view, R.id.more_img, "field 'moreImg'");
        unbinder.moreView = view;
        // DebouncingOnClickListener drops repeat taps that arrive before it re-arms. It then
        // forwards the tap to target.click with the tapped view, and click tells the buttons apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.editorTv = finder.castView((View) finder.findRequiredView(source, R.id.editor_tv, "field 'editorTv'"), R.id.editor_tv, "field 'editorTv'");
        target.headImg = finder.castView((View) finder.findRequiredView(source, R.id.head_img, "field 'headImg'"), R.id.head_img, "field 'headImg'");
        target.sexImg = finder.castView((View) finder.findRequiredView(source, R.id.sex_img, "field 'sexImg'"), R.id.sex_img, "field 'sexImg'");
        target.nameTv = finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
        view = (View) finder.findRequiredView(source, R.id.praise_img, "field 'praiseImg' and method 'click'");
        target.praiseImg = finder.castView(view, R.id.praise_img, "field 'praiseImg'");
        unbinder.praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.praise_num_tv, "field 'praiseNumTv' and method 'click'");
        target.praiseNumTv = finder.castView(view, R.id.praise_num_tv, "field 'praiseNumTv'");
        unbinder.praiseNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.comment_img, "field 'commentImg' and method 'click'");
        target.commentImg = finder.castView(view, R.id.comment_img, "field 'commentImg'");
        unbinder.commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.comment_num_tv, "field 'commentNumTv' and method 'click'");
        target.commentNumTv = finder.castView(view, R.id.comment_num_tv, "field 'commentNumTv'");
        unbinder.commentNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.collect_img, "field 'collectImg' and method 'click'");
        target.collectImg = finder.castView(view, R.id.collect_img, "field 'collectImg'");
        unbinder.collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'click'");
        target.shareImg = finder.castView(view, R.id.share_img, "field 'shareImg'");
        unbinder.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.headerView = (View) finder.findRequiredView(source, R.id.header_view, "field 'headerView'");
        target.bottom = (View) finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
        // reply_view and back_view have no field on the activity. They are looked up only for the
        // click binding and kept on the unbinder so their listeners can be removed.
        view = (View) finder.findRequiredView(source, R.id.reply_view, "method 'click'");
        unbinder.replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.back_view, "method 'click'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        return unbinder;
    }

    /**
     * Protected factory so that a subclass binder can return its own ViewUnbinder subtype while
     * reusing bind.
     */
    protected PostWebActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
        return new PostWebActivity$$ViewBinder.ViewUnbinder<>(target);
    }

    /**
     * Holds the bound activity together with the nine views that received listeners. A non-null
     * target marks the bindings as still live.
     */
    protected static class ViewUnbinder<T extends PostWebActivity> implements Unbinder {
        private T target;
        /**
         * Each of these is filled in by bind and read by unbindViews to remove that view's click
         * listener.
         */
        View moreView;
        View praiseView;
        View praiseNumView;
        View commentView;
        View commentNumView;
        View collectView;
        View shareView;
        View replyView;
        View backView;


        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            // target is dropped only after unbindViews has finished using it.
            this.target = null;
        }

        /**
         * Walks the views in the same order as bind. Plain fields are set to null; for each
         * clickable view the listener is removed first, which drops the listener's reference to
         * the activity, and then the field is cleared.
         */
        protected void unbindViews(T target) {
            target.mWebView = null;
            target.progressBar = null;
            target.tip1 = null;
            target.titleLayout = null;
            moreView.setOnClickListener(null);
            target.moreImg = null;
            target.editorTv = null;
            target.headImg = null;
            target.sexImg = null;
            target.nameTv = null;
            praiseView.setOnClickListener(null);
            target.praiseImg = null;
            praiseNumView.setOnClickListener(null);
            target.praiseNumTv = null;
            commentView.setOnClickListener(null);
            target.commentImg = null;
            commentNumView.setOnClickListener(null);
            target.commentNumTv = null;
            collectView.setOnClickListener(null);
            target.collectImg = null;
            shareView.setOnClickListener(null);
            target.shareImg = null;
            target.headerView = null;
            target.bottom = null;
            replyView.setOnClickListener(null);
            backView.setOnClickListener(null);
        }
    }
}
