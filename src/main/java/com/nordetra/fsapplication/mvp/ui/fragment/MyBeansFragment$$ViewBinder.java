/*
 * Binds MyBeansFragment's four @BindView fields and connects the recharge button to the fragment's
 * recharge method, then returns an unbinder that undoes both. Each view is fetched by id from
 * source through the Finder as a required view and cast to the field's type, so a missing id fails
 * during binding. The button itself is kept on the unbinder, not on the fragment, because
 * clearFields needs it to remove the click listener. The unbinder holds the target until its
 * single unbind call.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBeansFragment$$ViewBinder<T extends MyBeansFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        BeansUnbinder<T> unbinder = createUnbinder(target);

        target.mList = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'mList'"), R.id.recyclerView, "field 'mList'");
        target.scoreTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.score_tv, "field 'scoreTv'"), R.id.score_tv, "field 'scoreTv'");
        target.refreshLayout = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.tipsTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");

        // Stored only on the unbinder, because the fragment has no field for this button.
        unbinder.rechargeButton = (View)finder.findRequiredView(source, R.id.recharge_btn, "method 'recharge'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap runs doClick and recharge once.
        unbinder.rechargeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.recharge();
            }
        });

        return unbinder;
    }

    /**
     * Being protected lets a subclass of this binder return a BeansUnbinder subclass that clears
     * additional bindings.
     */
    protected BeansUnbinder<T> createUnbinder(T target){
        return new BeansUnbinder<T>(target);
    }

    protected static class BeansUnbinder<T extends MyBeansFragment> implements Unbinder {
        private T target;
        View rechargeButton;

        protected BeansUnbinder(T target){
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first unbind nulls target, so a repeated call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target){
            target.mList = null;
            target.scoreTv = null;
            target.refreshLayout = null;
            target.tipsTv = null;
            // Removing the listener drops the button's reference to the anonymous listener, which
            // holds the target fragment.
            rechargeButton.setOnClickListener(null);
        }
    }


}
