/*
 * Connects MyManuscriptActivity's layout views to its fields and undoes that link later. bind
 * looks up each of five ids in the source view tree and casts the view to its field's type. It
 * returns an unbinder that holds the activity until unbind clears those fields. createUnbinder is
 * the one place that makes that unbinder, so a subclass can supply its own.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyManuscriptActivity$$ViewBinder<T extends MyManuscriptActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup and only holds the target, so it clears nothing
        // until unbind runs.
        MyManuscriptActivityUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView insists the id is present in the layout, and castView checks the found
        // view matches the field's declared type.
        target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
        target.mPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mPager'"), R.id.view_pager, "field 'mPager'");
        target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
        target.searchEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_et, "field 'searchEt'"), R.id.search_et, "field 'searchEt'");
        // No castView step here, because the field is a plain View and any found view already
        // fits.
        target.searchTv = (View) finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
        return unbinder;
    }

    protected MyManuscriptActivityUnbinder<T> createUnbinder(T target) {
        return new MyManuscriptActivityUnbinder<>(target);
    }

    protected static class MyManuscriptActivityUnbinder<T extends MyManuscriptActivity> implements Unbinder {
        private T target;

        protected MyManuscriptActivityUnbinder(T target2) {
            this.target = target2;
        }

        @Override
        public final void unbind() {
            // The target is read into a local and then nulled, so each unbinder clears its fields
            // once; a second unbind call finds null and throws.
            T target2 = this.target;
            if (target2 != null) {
                clearBindings(target2);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }

        /**
         * Sets each of the five bound fields back to null, the same set bind filled.
         */
        protected void clearBindings(T target2) {
            target2.magicIndicator = null;
            target2.mPager = null;
            target2.titleBar = null;
            target2.searchEt = null;
            target2.searchTv = null;
        }
    }
}
