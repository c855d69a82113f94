/*
 * Connects the fourteen views of a PoliticsHallAdapter.ItemViewHolder to the views with matching
 * ids in a source, and later releases them. bind creates the unbinder, then for each field looks
 * the view up by id, casts it to the field's type and assigns it. The returned unbinder's unbind
 * sets the same fields back to null and drops its holder reference, so it can run only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoliticsHallAdapter$ItemViewHolder$$ViewBinder<T extends PoliticsHallAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made before the lookups and returned afterwards; a failed lookup throws out of bind, leaving
    // earlier fields assigned and no unbinder handed back.
    ItemViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // Every line follows one pattern: findRequiredView throws when the id is not found in the
    // source, and castView converts the result to the field's declared type, here a TextView; the
    // field-name text appears in the exception messages.
    target.politicsType = finder.castView((View) finder.findRequiredView(source, R.id.politics_type, "field 'politicsType'"), R.id.politics_type, "field 'politicsType'");
    target.politicsTime = finder.castView((View) finder.findRequiredView(source, R.id.politics_time, "field 'politicsTime'"), R.id.politics_time, "field 'politicsTime'");
    target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.contentImage = finder.castView((View) finder.findRequiredView(source, R.id.content_image, "field 'contentImage'"), R.id.content_image, "field 'contentImage'");
    target.supportNum = finder.castView((View) finder.findRequiredView(source, R.id.support_num, "field 'supportNum'"), R.id.support_num, "field 'supportNum'");
    target.processingDepartment = finder.castView((View) finder.findRequiredView(source, R.id.processing_department, "field 'processingDepartment'"), R.id.processing_department, "field 'processingDepartment'");
    target.officialReply = finder.castView((View) finder.findRequiredView(source, R.id.official_reply, "field 'officialReply'"), R.id.official_reply, "field 'officialReply'");
    // replyLayout is cast to a card view and progressTime to a progress bar; a layout whose view
    // under that id has another type fails here rather than at first use.
    target.replyLayout = finder.castView((View) finder.findRequiredView(source, R.id.reply_layout, "field 'replyLayout'"), R.id.reply_layout, "field 'replyLayout'");
    target.progressTime = finder.castView((View) finder.findRequiredView(source, R.id.progress_time, "field 'progressTime'"), R.id.progress_time, "field 'progressTime'");
    target.politicsTime1 = finder.castView((View) finder.findRequiredView(source, R.id.politics_time1, "field 'politicsTime1'"), R.id.politics_time1, "field 'politicsTime1'");
    target.countDownLayout = finder.castView((View) finder.findRequiredView(source, R.id.count_down_layout, "field 'countDownLayout'"), R.id.count_down_layout, "field 'countDownLayout'");
    target.countDown = finder.castView((View) finder.findRequiredView(source, R.id.count_down, "field 'countDown'"), R.id.count_down, "field 'countDown'");
    target.departmentName = finder.castView((View) finder.findRequiredView(source, R.id.department_name, "field 'departmentName'"), R.id.department_name, "field 'departmentName'");
    return unbinder;
  }

  /**
   * Simply returns {@code new Unbinder(target)}.  Override to change instantiation, or do nothing
   * when an {@link Unbinder} has to be instantiated with parameters.
   *
   * @param target target object
   * @return target's corresponding {@link Unbinder}
   */
  protected ItemViewHolderUnbinder<T> createUnbinder(T target) {
    return new ItemViewHolderUnbinder<T>(target);
  }

  /**
   * Unbinder for {@link PoliticsHallAdapter.ItemViewHolder}.
   */
  protected static class ItemViewHolderUnbinder<T extends PoliticsHallAdapter.ItemViewHolder> implements Unbinder {
    /**
     * Holder whose fields are cleared; unbind sets this to null, marking the unbinder as used.
     */
    private T target;

    protected ItemViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Lists exactly the fields bind assigns, so after unbind the holder keeps no references into
     * its layout.
     */
    protected void clearFields(T target) {
      target.politicsType = null;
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
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind on the same instance throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
