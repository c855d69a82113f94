/*
 * Binds the fragment's recycler view by id when bind is called and returns an unbinder that later
 * sets that field back to null. The unbinder works once: a second unbind throws. createUnbinder is
 * a protected hook, so a subclass can supply a different unbinder.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

/**
 * Butterknife代码自动生成
 */
public class CollectPostFragment$$ViewBinder<T extends CollectPostFragment> implements ViewBinder<T> {

    /**
     * <p>绑定View</p>
     *
     * @param finder 查找View的Finder
     * @param target 目标Fragment
     * @param source 查找View的来源
     * @return {@link Unbinder}
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
       FragmentUnbinder<T> unbinder = createUnbinder(target);
       
       // The description string names the field in the error the finder raises if no view with
       // this id exists.
       target.mRecyclerView = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.recyclerViewInner, "field 'mRecyclerView'"), R.id.recyclerViewInner, "field 'mRecyclerView'");
       
       return unbinder;
    }

    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<>(target);
    }

    protected static class FragmentUnbinder<T extends CollectPostFragment> implements Unbinder {

        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Dropping the target here is what makes the check above reject a second unbind.
            target = null;
        }

        protected void clearFields(T target) {
            target.mRecyclerView = null;
        }
    }
}
