/*
 * Connects PersonalActivity to its layout by assigning the required v_head view to the activity's
 * vHead field, with no click listeners. The returned unbinder nulls that field on unbind and
 * throws IllegalStateException if unbind is called again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        PersonalActivityUnbinder<T> unbinder = createUnbinder(target);
        target.vHead = finder.findRequiredView(source, R.id.v_head, "field 'vHead'");
        return unbinder;
    }

    /**
     * Protected hook, so a subclass can supply a different unbinder for bind to return.
     */
    protected PersonalActivityUnbinder<T> createUnbinder(T target) {
        return new PersonalActivityUnbinder(target);
    }


    protected static class PersonalActivityUnbinder<T extends PersonalActivity> implements Unbinder {
        private T target;


        protected PersonalActivityUnbinder(T target) {
            this.target = target;
        }

        protected void clearViews(T target) {
            target.vHead = null;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already released.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                this.target = null;
            }
        }
    }
}
