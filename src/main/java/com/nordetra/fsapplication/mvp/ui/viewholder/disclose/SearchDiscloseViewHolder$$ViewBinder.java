/*
 * Wires the view fields of a SearchDiscloseViewHolder to views in its item layout and clears them
 * again. bind looks up each of eleven ids in the source through the Finder, casts it to the
 * field's declared type where needed and stores it on the target. It then returns an unbinder tied
 * to that target, and calling unbind on it nulls the same eleven fields once.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

import com.nordetra.fsapplication.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SearchDiscloseViewHolder$$ViewBinder<T extends SearchDiscloseViewHolder>
        implements ViewBinder<T> {

    /**
     * Each bind call gets a fresh unbinder holding the target it just filled, so the two share
     * that holder until unbind runs.
     */
    protected HolderUnbinder<T> createUnbinder(T holder) {
        return new HolderUnbinder<T>(holder);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        HolderUnbinder<T> unbinder = createUnbinder(target);
        // ButterKnife's findRequiredView throws, naming the quoted field, when the id is absent
        // from the source, and castView throws if the view is not of the field's type. A layout
        // missing any of these ids cannot bind at all.
        target.mUserAvatar = finder.castView(finder.findRequiredView(source,
                R.id.user_avatar, "field 'mUserAvatar'"),
                R.id.user_avatar, "field 'mUserAvatar'");
        target.mGender = finder.castView(finder.findRequiredView(source,
                R.id.gender, "field 'mGender'"),
                R.id.gender, "field 'mGender'");
        target.mUserName = finder.castView(finder.findRequiredView(source,
                R.id.user_name, "field 'mUserName'"),
                R.id.user_name, "field 'mUserName'");
        target.mLevel = finder.castView(finder.findRequiredView(source,
                R.id.level, "field 'mLevel'"),
                R.id.level, "field 'mLevel'");
        target.mDiscloseTime = finder.castView(finder.findRequiredView(source,
                R.id.disclose_time, "field 'mDiscloseTime'"),
                R.id.disclose_time, "field 'mDiscloseTime'");
        // No castView here: mAttention, mCancelAttention and mItemDivider are plain View fields,
        // so the found view is assigned as is.
        target.mAttention = finder.findRequiredView(source,
                R.id.attention, "field 'mAttention'");
        target.mCancelAttention = finder.findRequiredView(source,
                R.id.cancel_attention, "field 'mCancelAttention'");
        target.mContent = finder.castView(finder.findRequiredView(source,
                R.id.content, "field 'mContent'"),
                R.id.content, "field 'mContent'");
        target.mCommentNum = finder.castView(finder.findRequiredView(source,
                R.id.comment_num, "field 'mCommentNum'"),
                R.id.comment_num, "field 'mCommentNum'");
        target.mLoveNum = finder.castView(finder.findRequiredView(source,
                R.id.love_num, "field 'mLoveNum'"),
                R.id.love_num, "field 'mLoveNum'");
        target.mItemDivider = finder.findRequiredView(source,
                R.id.item_divider, "field 'mItemDivider'");
        return unbinder;
    }

    protected static class HolderUnbinder<T extends SearchDiscloseViewHolder>
            implements Unbinder {
        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target reference doubles as the bound flag; a second unbind finds it null and
            // throws rather than clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        /**
         * Must null exactly the fields bind assigned; a field added to bind but not here would
         * keep its view after unbind.
         */
        protected void clearViews(T holder) {
            holder.mUserAvatar = null;
            holder.mGender = null;
            holder.mUserName = null;
            holder.mLevel = null;
            holder.mDiscloseTime = null;
            holder.mAttention = null;
            holder.mCancelAttention = null;
            holder.mContent = null;
            holder.mCommentNum = null;
            holder.mLoveNum = null;
            holder.mItemDivider = null;
        }

    }
}
