/*
 * Binds the cover image and duration text of a ChooseOrTakeVideoAdapter row holder by resource id,
 * and returns an unbinder that nulls both fields. A missing or wrongly typed view fails during
 * lookup through the Finder. Calling unbind a second time throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ChooseOrTakeVideoAdapter$ViewHolder$$ViewBinder<T extends ChooseOrTakeVideoAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewHolderUnbinder holderUnbinder = createUnbinder(target);
        target.mVideoCover = (ImageView) finder.castView((View)finder.findRequiredView(source,R.id.video_cover,"field 'mVideoCover'"),R.id.video_cover,"field 'mVideoCover'");
        target.mVideoDuration = (TextView) finder.castView((View)finder.findRequiredView(source,R.id.video_duration,"field 'mVideoDuration'"),R.id.video_duration,"field 'mVideoDuration'");

        return holderUnbinder;
    }

    /**
     * A protected factory, so a subclass binder can supply its own unbinder.
     */
    protected ViewHolderUnbinder<T> createUnbinder(T target){
        return new ViewHolderUnbinder<T>(target);
    }

    protected static class ViewHolderUnbinder<T extends ChooseOrTakeVideoAdapter.ViewHolder> implements Unbinder{
        /**
         * Set to null by unbind, which marks the bindings as already released.
         */
        private T holder;
        protected ViewHolderUnbinder(T holder){
            this.holder = holder;
        }

        protected void releaseViews(T holder){
            holder.mVideoCover = null;
            holder.mVideoDuration = null;
        }

        @Override
        public final void unbind() {
            if (holder == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(holder);
            holder = null;
        }
    }
}
