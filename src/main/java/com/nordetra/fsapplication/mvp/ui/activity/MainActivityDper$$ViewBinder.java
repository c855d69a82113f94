/*
 * Assigns the four view fields of MainActivityDper from views looked up by numeric id in the given
 * source, and returns an unbinder that later sets the same four fields back to null; bind must run
 * before the activity touches those fields.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;

public class MainActivityDper$$ViewBinder<T extends MainActivityDper> implements ViewBinder<T> {

    protected ViewUnbinder<T> createUnbinder(final T target){
        return new ViewUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        final ViewUnbinder<T> unbinder=createUnbinder(target);
        // findRequiredView fails with the quoted field description when the id is missing from the
        // source, and castView then checks the view against the field's type, so a layout that
        // changes the widget type fails here at bind time.
        target.mTab = (TabLayout) finder.castView((View) finder.findRequiredView(source,2131298408,"field 'mTab'"),2131298408,"field 'mTab'");
        target.mIvIndex = (ImageView) finder.castView((View) finder.findRequiredView(source,2131297346,"field 'mIvIndex'"),2131297346,"field 'mIvIndex'");
        // mBottomArea is declared as a plain View, so it is assigned without a castView check.
        target.mBottomArea = (View) finder.findRequiredView(source,2131296491,"field 'mBottomArea'");
        target.noScrollVP = (ViewPager) finder.castView((View) finder.findRequiredView(source,2131297728,"field 'noScrollVP'"),2131297728,"field 'noScrollVP'");
        return unbinder;
    }

    protected static class ViewUnbinder<T extends MainActivityDper> implements Unbinder {
        private T target;
        protected ViewUnbinder(final T target){
            this.target=target;
        }

        protected void unbindViews(T target){
            target.mTab=null;
            target.mIvIndex=null;
            target.mBottomArea=null;
            target.noScrollVP=null;
        }

        @Override
        public final void unbind(){
            T target=this.target;
            // target is cleared after the first unbind, so a second call throws instead of nulling
            // the fields again.
            if(target==null){
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            this.target=null;
        }
    }

}
