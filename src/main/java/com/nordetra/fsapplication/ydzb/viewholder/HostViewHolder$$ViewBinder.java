/*
 * Fills HostViewHolder's seven view fields from the item view and returns an Unbinder that sets
 * them back to null. bind looks up each field's view by ID through the Finder, which requires the
 * view to be present, and casts it to the field's type where the field isn't a plain View. The
 * returned unbinder clears the same fields and may be used only once.
 */
package com.nordetra.fsapplication.ydzb.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class HostViewHolder$$ViewBinder<T extends HostViewHolder> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before the fields are filled. createUnbinder is protected, so a
        // subclass can return its own unbinder with more fields to clear.
        HostUnbinder<T> unbinder = createUnbinder(target);
        target.mAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar'"), R.id.iv_avatar, "field 'mAvatar'");
        target.mLivingIcon = finder.castView(finder.findRequiredView(source, R.id.iv_livingICon, "field 'mLivingIcon'"), R.id.iv_livingICon, "field 'mLivingIcon'");
        target.mHostName = finder.castView(finder.findRequiredView(source, R.id.tv_host_name, "field 'mHostName'"), R.id.tv_host_name, "field 'mHostName'");
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
        // These three fields are declared as plain View, so no cast is made.
        target.mAddAttention = finder.findRequiredView(source, R.id.add_attention, "field 'mAddAttention'");
        target.mHasAttention = finder.findRequiredView(source, R.id.has_attention, "field 'mHasAttention'");
        target.mNameContainer = finder.findRequiredView(source, R.id.host_name_container, "field 'mNameContainer'");
        return unbinder;
    }

    protected HostUnbinder<T> createUnbinder(T target) {
        return new HostUnbinder<T>(target);
    }

    protected static class HostUnbinder<T extends HostViewHolder> implements Unbinder {

        private T target;

        protected HostUnbinder(T target) {
            this.target = target;
        }

        /**
         * Clears exactly the fields that bind set, so the holder keeps no references to the views.
         */
        protected void clearFields(T target) {
            target.mAvatar = null;
            target.mLivingIcon = null;
            target.mHostName = null;
            target.mTitle = null;
            target.mAddAttention = null;
            target.mHasAttention = null;
            target.mNameContainer = null;
        }

        @Override public final void unbind() {
            // target is set to null below, so a second unbind throws here instead of clearing the
            // fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }
    }
}
