/*
 * Looks up VideoChoseActivity's grid, refresh layout, search box and title bar by resource id and
 * stores them in the activity's fields. It also wires the search button to the activity's search
 * method. bind casts each required view to its field's type through the Finder and keeps the
 * button on the returned unbinder so the listener can be detached later. unbind nulls the fields
 * and drops the listener, and a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoChoseActivity$$ViewBinder<T extends VideoChoseActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup so the search button can be stored on it while
        // binding.
        ActivityUnbinder<T> activityUnbinder = createUnbinder(target);
        target.videoRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source,R.id.video_rv,"field 'videoRv'"),R.id.video_rv,"field 'videoRv'");
        target.swipeRl = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source,R.id.swipe_rl,"field 'swipeRl'"),R.id.swipe_rl,"field 'swipeRl'");
        target.searchEt = (EditText) finder.castView((View) finder.findRequiredView(source,R.id.search_et,"field 'searchEt'"),R.id.search_et,"field 'searchEt'");
        target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source,R.id.title_bar,"field 'titleBar'"),R.id.title_bar,"field 'titleBar'");
        activityUnbinder.searchButton = (View) finder.findRequiredView(source,R.id.search_button,"method 'search'");
        // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so search
        // is not fired twice by one quick double tap.
        activityUnbinder.searchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        return activityUnbinder;
    }

    /**
     * A protected factory, so a subclass binder can return its own unbinder type.
     */
    protected ActivityUnbinder<T> createUnbinder(T target){
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends VideoChoseActivity> implements Unbinder{
        /**
         * Set to null by unbind; a null here is how a repeated unbind is detected.
         */
        private T target;

        View searchButton;
        protected ActivityUnbinder(T target){
            this.target = target;
        }

        /**
         * Clears the four activity fields and removes the click listener; the searchButton
         * reference itself is kept.
         */
        protected void releaseViews(T target){
            target.videoRv = null;
            target.swipeRl = null;
            target.searchEt = null;
            target.titleBar = null;

            searchButton.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }
    }
}
