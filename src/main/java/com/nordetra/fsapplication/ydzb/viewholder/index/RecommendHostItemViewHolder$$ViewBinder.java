/*
 * Binds the four view fields of a RecommendHostItemViewHolder to child views under a source object
 * and returns an unbinder that clears them. bind creates the unbinder, then finds each view by
 * numeric id, casts it and assigns it to the target. The unbinder holds the target until its
 * single allowed unbind nulls the same fields; any further call throws.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RecommendHostItemViewHolder$$ViewBinder<T extends RecommendHostItemViewHolder> implements ViewBinder<T> {
    protected RecommendHostItemUnbinder<T> createUnbinder(T target) {
        return new RecommendHostItemUnbinder<>(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        RecommendHostItemUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when source lacks the id, and castView reports the field name if
        // the view's type does not match.
        target.mAvatar = finder.castView((View) finder.findRequiredView(source, 2131297458, "field 'mAvatar'"), 2131297458, "field 'mAvatar'");
        target.mGender = finder.castView((View) finder.findRequiredView(source, 2131297460, "field 'mGender'"), 2131297460, "field 'mGender'");
        target.mHostName = finder.castView((View) finder.findRequiredView(source, 2131297462, "field 'mHostName'"), 2131297462, "field 'mHostName'");
        target.mHostFans = finder.castView((View) finder.findRequiredView(source, 2131297459, "field 'mHostFans'"), 2131297459, "field 'mHostFans'");
        return unbinder;
    }

    protected static class RecommendHostItemUnbinder<T extends RecommendHostItemViewHolder> implements Unbinder {
        private T target;

        protected RecommendHostItemUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A non-null target means the fields are still bound; after clearing, the reference is
            // dropped so a repeat call throws.
            if (this.target != null) {
                T t = this.target;
                clearFields(t);
                this.target=null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }

        /**
         * Has to cover every field bind assigns, or that field keeps its view after unbind.
         */
        protected void clearFields(T target) {
            target.mAvatar = null;
            target.mGender = null;
            target.mHostName = null;
            target.mHostFans = null;
        }
    }
}
