/*
 * Binds the three views that MyAttentionFragmentNew marks with @BindView into its fields, and
 * returns an unbinder that sets them back to null. For each id, bind asks the Finder for a
 * required view in source and casts it to the field's type, so a layout without that id fails
 * during binding instead of leaving a null field. The returned AttentionUnbinder keeps the target
 * until unbind is called once.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAttentionFragmentNew$$ViewBinder<T extends MyAttentionFragmentNew> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        AttentionUnbinder<T> unbinder = createUnbinder(target);

        target.mRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.refreshLayout = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.tipsTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");

        return unbinder;
    }

    /**
     * Because this method is protected, a subclass of this binder can override it to return an
     * AttentionUnbinder subclass whose clearFields also clears its own fields.
     */
    protected AttentionUnbinder<T> createUnbinder(T target){
        return new AttentionUnbinder<T>(target);
    }

    protected static class AttentionUnbinder<T extends MyAttentionFragmentNew> implements Unbinder {
        private T target;

        protected AttentionUnbinder(T target){
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first unbind nulls target, so calling unbind a second time throws here instead
            // of clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target){
            target.mRecyclerView = null;
            target.refreshLayout = null;
            target.tipsTv = null;
        }
    }


}
