/*
 * Binds BallotActivity's list, refresh layout, search field, title bar and search button to its
 * fields, and forwards taps on the search button to search through ButterKnife's debouncing
 * listener. The returned unbinder keeps the search view so it can detach that listener, then nulls
 * each bound field. unbind fails if it is called a second time.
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

public class BallotActivity$$ViewBinder<T extends BallotActivity> implements ViewBinder<T>
{

    @Override
    public Unbinder bind(Finder finder, final T activity, Object obj)
    {
        // Created before the lookups so that the search view can be stored in it when found.
        BallotActivityUnbinder<T> unbinder = createUnbinder(activity);
        // Each required lookup fails with its description if the id is missing or the view has the
        // wrong type.
        activity.ballotRv = (RecyclerView) finder.castView((View) finder.findRequiredView(obj, R.id.ballot_rv, "field 'ballotRv'"), R.id.ballot_rv, "field 'ballotRv'");
        activity.swipeRl = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(obj, R.id.swipe_rl, "field 'swipeRl'"), R.id.swipe_rl, "field 'swipeRl'");
        activity.searchEt = (EditText) finder.castView((View) finder.findRequiredView(obj, R.id.search_et, "field 'searchEt'"), R.id.search_et, "field 'searchEt'");
        activity.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(obj, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        // The search view is kept both as a field and in the unbinder, because the unbinder needs
        // it to remove the listener.
        View view = (View) finder.findRequiredView(obj, R.id.search_tv, "field 'searchTv' and method 'search'");
        unbinder.searchView = view;
        activity.searchTv = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                activity.search();
            }
        });
        return unbinder;
    }

    /**
     * Overridable, so a subclass binder can supply its own unbinder.
     */
    protected BallotActivityUnbinder<T> createUnbinder(T activity)
    {
        return new BallotActivityUnbinder<>(activity);
    }

    protected static class BallotActivityUnbinder<T extends BallotActivity> implements Unbinder
    {
        View searchView;
        private T target;

        protected BallotActivityUnbinder(T target)
        {
            this.target = target;
        }

        protected void unbindViews(T activity)
        {
            activity.ballotRv = null;
            activity.swipeRl = null;
            activity.searchEt = null;
            activity.titleBar = null;
            searchView.setOnClickListener(null);
            activity.searchTv = null;
        }

        @Override
        public final void unbind()
        {
            T activity = target;
            // A null target means the bindings were already cleared.
            if (activity == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(activity);
            target = null;
        }
    }
}
