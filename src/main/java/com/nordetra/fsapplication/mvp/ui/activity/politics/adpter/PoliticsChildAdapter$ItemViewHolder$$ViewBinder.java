/*
 * Connects each view field of PoliticsChildAdapter.ItemViewHolder to a view found in source and
 * later releases them. bind runs one required lookup per field, casts the view to the field's type
 * and assigns it, then returns an unbinder that holds the holder. unbind clears all fifteen fields
 * and forgets the holder. The quoted field name passed with each lookup labels the error when an
 * id is missing or the view has the wrong type, so a layout that lacks any of these ids fails at
 * binding time.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoliticsChildAdapter$ItemViewHolder$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.PoliticsChildAdapter.ItemViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ItemViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.politicsTime, "field 'politicsTime'");
        target.politicsTime = finder.castView(view, R.id.politicsTime, "field 'politicsTime'");
        // Several fields take ids with other names: tvUserName comes from headPhoto, tvContent
        // from readCount, replyLayout from card and countDownLayout from rlMark. When you change
        // the layout, match the views by id, not by field name.
        view = finder.findRequiredView(source, R.id.headPhoto, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.headPhoto, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.readCount, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.readCount, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.contentImage, "field 'contentImage'");
        target.contentImage = finder.castView(view, R.id.contentImage, "field 'contentImage'");
        view = finder.findRequiredView(source, R.id.supportNum, "field 'supportNum'");
        target.supportNum = finder.castView(view, R.id.supportNum, "field 'supportNum'");
        view = finder.findRequiredView(source, R.id.processingDepartment, "field 'processingDepartment'");
        target.processingDepartment = finder.castView(view, R.id.processingDepartment, "field 'processingDepartment'");
        view = finder.findRequiredView(source, R.id.official_reply, "field 'officialReply'");
        target.officialReply = finder.castView(view, R.id.official_reply, "field 'officialReply'");
        view = finder.findRequiredView(source, R.id.card, "field 'replyLayout'");
        target.replyLayout = finder.castView(view, R.id.card, "field 'replyLayout'");
        view = finder.findRequiredView(source, R.id.progress_time, "field 'progressTime'");
        target.progressTime = finder.castView(view, R.id.progress_time, "field 'progressTime'");
        view = finder.findRequiredView(source, R.id.politicsTime1, "field 'politicsTime1'");
        target.politicsTime1 = finder.castView(view, R.id.politicsTime1, "field 'politicsTime1'");
        view = finder.findRequiredView(source, R.id.rlMark, "field 'countDownLayout'");
        target.countDownLayout = finder.castView(view, R.id.rlMark, "field 'countDownLayout'");
        view = finder.findRequiredView(source, R.id.countDown, "field 'countDown'");
        target.countDown = finder.castView(view, R.id.countDown, "field 'countDown'");
        view = finder.findRequiredView(source, R.id.department_name, "field 'departmentName'");
        target.departmentName = finder.castView(view, R.id.department_name, "field 'departmentName'");
        view = finder.findRequiredView(source, R.id.create_time, "field 'createTime'");
        target.createTime = finder.castView(view, R.id.create_time, "field 'createTime'");
        view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
        return unbinder;
    }

    /**
     * This method is protected, so a subclass can override it to return an unbinder whose
     * clearFields resets extra fields of its own.
     */
    protected ItemViewHolderUnbinder<T> createUnbinder(T target) {
        return new ItemViewHolderUnbinder<>(target);
    }

    protected static class ItemViewHolderUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.PoliticsChildAdapter.ItemViewHolder> implements Unbinder {
        private T target;

        protected ItemViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first call target is null, so calling unbind again throws
            // IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * This resets every field that bind assigns. A field added to bind must also be added
         * here, or the holder keeps a reference to the old view after unbinding.
         */
        protected void clearFields(T target) {
            target.politicsTime = null;
            target.tvUserName = null;
            target.tvContent = null;
            target.contentImage = null;
            target.supportNum = null;
            target.processingDepartment = null;
            target.officialReply = null;
            target.replyLayout = null;
            target.progressTime = null;
            target.politicsTime1 = null;
            target.countDownLayout = null;
            target.countDown = null;
            target.departmentName = null;
            target.createTime = null;
            target.tvScore = null;
        }
    }
}
