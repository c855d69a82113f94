/*
 * Binds UploadVideoActivity's eight view fields from its layout and wires both the delete view and
 * the show image view to onVideoClick through debouncing click listeners. The returned unbinder
 * keeps its own references to those two clickable views so it can remove their listeners before
 * nulling the activity's fields. unbind works once and throws after that.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

public class UploadVideoActivity$$ViewBinder<T extends UploadVideoActivity> implements ViewBinder<T> {

    protected static class UploadVideoUnbinder<T extends UploadVideoActivity> implements Unbinder {
        /**
         * Set in bind, so unbindViews relies on bind having run. These references let the
         * listeners be cleared even though the activity's fields are nulled.
         */
        View deleteImgView;
        View showImgView;
        private T target;

        protected UploadVideoUnbinder(T t) {
            this.target = t;
        }

        @Override // butterknife.Unbinder
        public final void unbind() {
            T t = this.target;
            if (t != null) {
                unbindViews(t);
                // Nulling target makes any later call throw.
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }

        protected void unbindViews(T t) {
            // Clearing the listener drops the anonymous class that refers to the activity t, so
            // the view no longer keeps the activity reachable.
            this.deleteImgView.setOnClickListener(null);
            t.deleteImg = null;
            this.showImgView.setOnClickListener(null);
            t.showImg = null;
            t.titleEt = null;
            t.tagEt = null;
            t.timeLayout = null;
            t.timeTv = null;
            t.numContrlTv = null;
            t.titleBar = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, final T t, Object obj) {
        // The unbinder is created first so the clickable views can be stored on it as they are
        // found.
        UploadVideoUnbinder<T> createUnbinder = createUnbinder(t);
        View view = (View) finder.findRequiredView(obj, R.id.img_item_delete_video, "field 'deleteImg' and method 'onVideoClick'");
        t.deleteImg = view;
        createUnbinder.deleteImgView = view;
        // Both click handlers call onVideoClick, which tells them apart by view id.
        // DebouncingOnClickListener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                t.onVideoClick(view2);
            }
        });
        View view2 = (View) finder.findRequiredView(obj, R.id.img_item_show_video, "field 'showImg' and method 'onVideoClick'");
        // The raw view goes to the unbinder and the cast ImageView goes to the activity.
        t.showImg = (ImageView) finder.castView(view2, R.id.img_item_show_video, "field 'showImg'");
        createUnbinder.showImgView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view3) {
                t.onVideoClick(view3);
            }
        });
        t.titleEt = (EditText) finder.castView((View) finder.findRequiredView(obj, R.id.et_title, "field 'titleEt'"), R.id.et_title, "field 'titleEt'");
        t.tagEt = (EditText) finder.castView((View) finder.findRequiredView(obj, R.id.et_tag, "field 'tagEt'"), R.id.et_tag, "field 'tagEt'");
        // Bound as a plain View because the activity only toggles its visibility.
        t.timeLayout = (View) finder.findRequiredView(obj, R.id.up_layout, "field 'timeLayout'");
        t.timeTv = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.up_time_number, "field 'timeTv'"), R.id.up_time_number, "field 'timeTv'");
        t.numContrlTv = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.number_contrl, "field 'numContrlTv'"), R.id.number_contrl, "field 'numContrlTv'");
        t.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(obj, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        return createUnbinder;
    }

    protected UploadVideoUnbinder<T> createUnbinder(T t) {
        return new UploadVideoUnbinder<>(t);
    }
}
