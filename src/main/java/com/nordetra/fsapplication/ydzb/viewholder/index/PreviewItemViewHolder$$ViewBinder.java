/*
 * Binds the view fields of a PreviewItemViewHolder to child views found under a source object and
 * returns an unbinder that later releases them. bind creates the unbinder first, then looks up
 * each view through the Finder by its numeric id, casts it where the field has a narrower type,
 * and assigns it straight to the target's package-visible fields. The unbinder keeps the target
 * only until unbind nulls those same fields, so each bind allows exactly one successful unbind and
 * any later call throws.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PreviewItemViewHolder$$ViewBinder<T extends PreviewItemViewHolder> implements ViewBinder<T> {
    /**
     * Being protected and overridable, this lets a subclass return its own unbinder, for example
     * one whose clearFields also clears extra fields.
     */
    protected PreviewItemUnbinder<T> createUnbinder(T target) {
        return new PreviewItemUnbinder<>(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        PreviewItemUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws if source holds no view with that id; castView then converts it
        // to the field's declared type and names the field in its error if the cast fails.
        target.mCover = finder.castView((View) finder.findRequiredView(source, 2131297456, "field 'mCover'"), 2131297456, "field 'mCover'");
        target.mTitle = finder.castView((View) finder.findRequiredView(source, 2131297474, "field 'mTitle'"), 2131297474, "field 'mTitle'");
        target.mAvatar = finder.castView((View) finder.findRequiredView(source, 2131297458, "field 'mAvatar'"), 2131297458, "field 'mAvatar'");
        target.mGender = finder.castView((View) finder.findRequiredView(source, 2131297460, "field 'mGender'"), 2131297460, "field 'mGender'");
        target.mHostName = finder.castView((View) finder.findRequiredView(source, 2131297462, "field 'mHostName'"), 2131297462, "field 'mHostName'");
        target.mViewCount = finder.castView((View) finder.findRequiredView(source, 2131299009, "field 'mViewCount'"), 2131299009, "field 'mViewCount'");
        // mCardView, userLayout, tagLayout and liveType are declared as plain View, so a direct
        // cast is enough and castView is skipped.
        target.mCardView = (View) finder.findRequiredView(source, 2131296587, "field 'mCardView'");
        target.userLayout = (View) finder.findRequiredView(source, 2131298900, "field 'userLayout'");
        target.tagLayout = (View) finder.findRequiredView(source, 2131298422, "field 'tagLayout'");
        target.tag1 = finder.castView((View) finder.findRequiredView(source, 2131296577, "field 'tag1'"), 2131296577, "field 'tag1'");
        target.tag2 = finder.castView((View) finder.findRequiredView(source, 2131296578, "field 'tag2'"), 2131296578, "field 'tag2'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, 2131298835, "field 'tvTime'"), 2131298835, "field 'tvTime'");
        target.tag3 = finder.castView((View) finder.findRequiredView(source, 2131296579, "field 'tag3'"), 2131296579, "field 'tag3'");
        target.liveType = (View) finder.findRequiredView(source, 2131297476, "field 'liveType'");
        // The fields stay assigned until the caller invokes unbind on this object.
        return unbinder;
    }

    protected static class PreviewItemUnbinder<T extends PreviewItemViewHolder> implements Unbinder {
        private T target;

        protected PreviewItemUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A non-null target is the only marker that the fields are still bound.
            if (this.target != null) {
                T t = this.target;
                clearFields(t);
                // Dropping the reference releases the holder and makes any later unbind take the
                // throwing path below.
                this.target=null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }

        /**
         * Must null the same fields bind assigns; a field bound above but left out here keeps its
         * view after unbind.
         */
        protected void clearFields(T target) {
            target.mCover = null;
            target.mTitle = null;
            target.mAvatar = null;
            target.mGender = null;
            target.mHostName = null;
            target.mViewCount = null;
            target.mCardView = null;
            target.userLayout = null;
            target.tagLayout = null;
            target.tag1 = null;
            target.tag2 = null;
            target.tvTime = null;
            target.tag3 = null;
            target.liveType = null;
        }
    }
}
