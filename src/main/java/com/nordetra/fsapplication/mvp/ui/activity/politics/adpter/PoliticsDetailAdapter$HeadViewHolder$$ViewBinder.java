/*
 * Connects the detail header holder to its layout, filling all thirty-one of its view fields in
 * one pass. bind creates the unbinder first. Then, for each field, it asks the finder for a
 * required view by id and casts it to the field's declared type: text views, layouts, a card, a
 * progress bar, two rating bars and the image grid. The returned HeadUnbinder keeps the holder
 * until unbind. unbind nulls the same thirty-one fields in the same order and then drops the
 * holder, so a second unbind is rejected.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.ShareContentImagesView;

public class PoliticsDetailAdapter$HeadViewHolder$$ViewBinder<T extends PoliticsDetailAdapter.HeadViewHolder> implements ViewBinder<T> {
  /**
   * Being protected and non-final, this can be overridden to return a subclass of HeadUnbinder;
   * bind obtains its unbinder only through this call.
   */
  protected HeadUnbinder<T> createUnbinder(T target) {
    return new HeadUnbinder<T>(target);
  }

  /**
   * source is the root view handed in when the holder binds itself, and every lookup searches it.
   * Each id must therefore exist inside the inflated header layout, or the lookup fails and
   * binding stops partway through the fields.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    HeadUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only labels the field in the error raised when the view is missing or
    // has the wrong type; it has no effect on a successful lookup.
    view = finder.findRequiredView(source, 2131297867, "field 'politicsTime'");
    target.politicsTime = finder.castView(view, 2131297867, "field 'politicsTime'");
    // tvUserName, tvContent and createTime use the same ids as the comment row's binder. This
    // causes no clash, because each lookup searches only within the header's own view tree.
    view = finder.findRequiredView(source, 2131298853, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, 2131298853, "field 'tvUserName'");
    view = finder.findRequiredView(source, 2131298636, "field 'tvContent'");
    target.tvContent = finder.castView(view, 2131298636, "field 'tvContent'");
    view = finder.findRequiredView(source, 2131296715, "field 'contentImage'");
    target.contentImage = finder.castView(view, 2131296715, "field 'contentImage'");
    view = finder.findRequiredView(source, 2131298384, "field 'supportNum'");
    target.supportNum = finder.castView(view, 2131298384, "field 'supportNum'");
    view = finder.findRequiredView(source, 2131297919, "field 'processingDepartment'");
    target.processingDepartment = finder.castView(view, 2131297919, "field 'processingDepartment'");
    view = finder.findRequiredView(source, 2131298087, "field 'replyLayout'");
    target.replyLayout = finder.castView(view, 2131298087, "field 'replyLayout'");
    // progressTime receives a ProgressBar, whose progress the adapter sets from the detail's per
    // value while the countdown is shown.
    view = finder.findRequiredView(source, 2131297936, "field 'progressTime'");
    target.progressTime = finder.castView(view, 2131297936, "field 'progressTime'");
    view = finder.findRequiredView(source, 2131297868, "field 'politicsTime1'");
    target.politicsTime1 = finder.castView(view, 2131297868, "field 'politicsTime1'");
    view = finder.findRequiredView(source, 2131296728, "field 'countDownLayout'");
    target.countDownLayout = finder.castView(view, 2131296728, "field 'countDownLayout'");
    view = finder.findRequiredView(source, 2131296727, "field 'countDown'");
    target.countDown = finder.castView(view, 2131296727, "field 'countDown'");
    view = finder.findRequiredView(source, 2131296779, "field 'departmentName'");
    target.departmentName = finder.castView(view, 2131296779, "field 'departmentName'");
    view = finder.findRequiredView(source, 2131296741, "field 'createTime'");
    target.createTime = finder.castView(view, 2131296741, "field 'createTime'");
    view = finder.findRequiredView(source, 2131298798, "field 'tvScore'");
    target.tvScore = finder.castView(view, 2131298798, "field 'tvScore'");
    view = finder.findRequiredView(source, 2131299089, "field 'waitReplyLayout'");
    target.waitReplyLayout = finder.castView(view, 2131299089, "field 'waitReplyLayout'");
    // The fields ending in 1 and those ending in 2 form two parallel groups, one for each official
    // reply slot the adapter can fill.
    view = finder.findRequiredView(source, 2131297750, "field 'officialReply1'");
    target.officialReply1 = finder.castView(view, 2131297750, "field 'officialReply1'");
    view = finder.findRequiredView(source, 2131297997, "field 'ratingBar1'");
    target.ratingBar1 = finder.castView(view, 2131297997, "field 'ratingBar1'");
    view = finder.findRequiredView(source, 2131298799, "field 'tvScoreNum1'");
    target.tvScoreNum1 = finder.castView(view, 2131298799, "field 'tvScoreNum1'");
    view = finder.findRequiredView(source, 2131298589, "field 'tvAppraise1'");
    target.tvAppraise1 = finder.castView(view, 2131298589, "field 'tvAppraise1'");
    view = finder.findRequiredView(source, 2131298903, "field 'userAppraise1'");
    target.userAppraise1 = finder.castView(view, 2131298903, "field 'userAppraise1'");
    view = finder.findRequiredView(source, 2131298905, "field 'userAppraiseLayout1'");
    target.userAppraiseLayout1 = finder.castView(view, 2131298905, "field 'userAppraiseLayout1'");
    view = finder.findRequiredView(source, 2131297752, "field 'officialReplyLayout1'");
    target.officialReplyLayout1 = finder.castView(view, 2131297752, "field 'officialReplyLayout1'");
    view = finder.findRequiredView(source, 2131297751, "field 'officialReply2'");
    target.officialReply2 = finder.castView(view, 2131297751, "field 'officialReply2'");
    view = finder.findRequiredView(source, 2131297998, "field 'ratingBar2'");
    target.ratingBar2 = finder.castView(view, 2131297998, "field 'ratingBar2'");
    view = finder.findRequiredView(source, 2131298800, "field 'tvScoreNum2'");
    target.tvScoreNum2 = finder.castView(view, 2131298800, "field 'tvScoreNum2'");
    view = finder.findRequiredView(source, 2131298590, "field 'tvAppraise2'");
    target.tvAppraise2 = finder.castView(view, 2131298590, "field 'tvAppraise2'");
    view = finder.findRequiredView(source, 2131298904, "field 'userAppraise2'");
    target.userAppraise2 = finder.castView(view, 2131298904, "field 'userAppraise2'");
    view = finder.findRequiredView(source, 2131298906, "field 'userAppraiseLayout2'");
    target.userAppraiseLayout2 = finder.castView(view, 2131298906, "field 'userAppraiseLayout2'");
    view = finder.findRequiredView(source, 2131297753, "field 'officialReplyLayout2'");
    target.officialReplyLayout2 = finder.castView(view, 2131297753, "field 'officialReplyLayout2'");
    // The two score-number layouts are bound last, but the adapter shows or hides each one
    // together with its rating bar.
    view = finder.findRequiredView(source, 2131298189, "field 'scoreNumLayout1'");
    target.scoreNumLayout1 = finder.castView(view, 2131298189, "field 'scoreNumLayout1'");
    view = finder.findRequiredView(source, 2131298190, "field 'scoreNumLayout2'");
    target.scoreNumLayout2 = finder.castView(view, 2131298190, "field 'scoreNumLayout2'");
    // The unbinder returned here is the only handle that can later clear these fields.
    return unbinder;
  }

  protected static class HeadUnbinder<T extends PoliticsDetailAdapter.HeadViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
     */
    private T target;

    protected HeadUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws IllegalStateException rather than
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * This must null every field that bind assigned; a field added to bind but not here would keep
     * its view reachable after unbind.
     */
    protected void clearViews(T target) {
      target.politicsTime = null;
      target.tvUserName = null;
      target.tvContent = null;
      target.contentImage = null;
      target.supportNum = null;
      target.processingDepartment = null;
      target.replyLayout = null;
      target.progressTime = null;
      target.politicsTime1 = null;
      target.countDownLayout = null;
      target.countDown = null;
      target.departmentName = null;
      target.createTime = null;
      target.tvScore = null;
      target.waitReplyLayout = null;
      target.officialReply1 = null;
      target.ratingBar1 = null;
      target.tvScoreNum1 = null;
      target.tvAppraise1 = null;
      target.userAppraise1 = null;
      target.userAppraiseLayout1 = null;
      target.officialReplyLayout1 = null;
      target.officialReply2 = null;
      target.ratingBar2 = null;
      target.tvScoreNum2 = null;
      target.tvAppraise2 = null;
      target.userAppraise2 = null;
      target.userAppraiseLayout2 = null;
      target.officialReplyLayout2 = null;
      target.scoreNumLayout1 = null;
      target.scoreNumLayout2 = null;
    }
  }
}
