/*
 * Looks up six required views of a TvLiveFragment in a source view and stores them in the
 * fragment's fields. It then returns an unbinder that later nulls those same fields. bind must run
 * before the fragment touches any of the fields, and the returned unbinder holds the target until
 * unbind clears it.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tvfm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TvLiveFragment$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.fragment.tvfm.TvLiveFragment> implements ViewBinder<T> {
    @CallSuper
    @Override
    @NonNull
    public Unbinder bind(@NonNull Finder finder, @NonNull T target, @Nullable Object source) {
        com.nordetra.fsapplication.mvp.ui.fragment.tvfm.TvLiveFragment$$ViewBinder.ViewFieldsUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is missing from the source, and castView checks the
        // view against the field's type, so a layout change shows up here rather than as a null
        // field later.
        view = finder.findRequiredView(source, 2131298054, "field 'mRecyclerView'");
        view = finder.castView(view, 2131298054, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
        view = finder.castView(view, 2131298061, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) view;
        view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
        view = finder.castView(view, 2131298493, "field 'tipsTv'");
        target.tipsTv = (TextView) view;
        // There is no castView step here because the field is a plain View, which any found view
        // fits.
        view = finder.findRequiredView(source, 2131296866, "field 'mEmpty'");
        target.mEmpty = (View) view;
        view = finder.findRequiredView(source, 2131297074, "field 'mHeaderRecyclerView'");
        view = finder.castView(view, 2131297074, "field 'mHeaderRecyclerView'");
        target.mHeaderRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, 2131297075, "field 'mHeaderRecyclerView2'");
        view = finder.castView(view, 2131297075, "field 'mHeaderRecyclerView2'");
        target.mHeaderRecyclerView2 = (RecyclerView) view;
        return unbinder;
    }

    @NonNull
    protected ViewFieldsUnbinder<T> createUnbinder(T target) {
        return new ViewFieldsUnbinder<>(target);
    }

    protected static class ViewFieldsUnbinder<T extends com.nordetra.fsapplication.mvp.ui.fragment.tvfm.TvLiveFragment> implements Unbinder {
        private T target;

        protected ViewFieldsUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works once: the first call clears the fields and drops the target, so a second call
         * finds null and throws.
         */
        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            this.clearFields(target);
            this.target = null;
        }

        /**
         * Must null the same six fields that bind sets; a field set in bind but missing here would
         * keep its view after unbind.
         */
        protected void clearFields(T target) {
            target.mRecyclerView = null;
            target.refreshLayout = null;
            target.tipsTv = null;
            target.mEmpty = null;
            target.mHeaderRecyclerView = null;
            target.mHeaderRecyclerView2 = null;
        }
    }
}
