/*
 * Connects ten widgets of YDZBApplyHostActivity to its fields and clears them again. bind first
 * creates the unbinder holding the target, then looks up each view in source by its layout id and
 * assigns it, casting to the field's type unless the field is a plain View. unbind passes the same
 * target to releaseViews, which nulls every field, then drops its own reference, so a second
 * unbind throws instead of running twice.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class YDZBApplyHostActivity$$ViewBinder<T extends YDZBApplyHostActivity> implements ViewBinder<T> {
  /**
   * A protected factory, so a subclass binder can return an unbinder that also releases its own
   * fields; bind calls it before any lookup.
   */
  protected YDZBApplyHostActivity$$ViewBinder.HostActivityUnbinder<T> createUnbinder(T target) {
    return new YDZBApplyHostActivity$$ViewBinder.HostActivityUnbinder(target);
  }

  public Unbinder bind(Finder finder, T target, Object source) {
    YDZBApplyHostActivity$$ViewBinder.HostActivityUnbinder<T> unbinder = this.createUnbinder(target);
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // found is not the field's type. A layout missing any of these ids therefore fails here,
    // during binding, rather than later when the field is used.
    target.mAgreement = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.agreement, "field 'mAgreement'"), R.id.agreement, "field 'mAgreement'"));
    target.mFrontCard = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.front_card, "field 'mFrontCard'"), R.id.front_card, "field 'mFrontCard'"));
    // The two delete buttons and submit are held as plain View, so they skip the cast step.
    target.mFrontDelete = (View)finder.findRequiredView(source, R.id.front_delete, "field 'mFrontDelete'");
    target.mBackCard = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.back_card, "field 'mBackCard'"), R.id.back_card, "field 'mBackCard'"));
    target.mBackDelete = (View)finder.findRequiredView(source, R.id.back_delete, "field 'mBackDelete'");
    target.mNameEdit = (EditText)((EditText)finder.castView((View)finder.findRequiredView(source, R.id.name_edit, "field 'mNameEdit'"), R.id.name_edit, "field 'mNameEdit'"));
    target.mMobileEdit = (EditText)((EditText)finder.castView((View)finder.findRequiredView(source, R.id.mobile_edit, "field 'mMobileEdit'"), R.id.mobile_edit, "field 'mMobileEdit'"));
    target.mCardEdit = (EditText)((EditText)finder.castView((View)finder.findRequiredView(source, R.id.card_edit, "field 'mCardEdit'"), R.id.card_edit, "field 'mCardEdit'"));
    target.mCheck = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.check, "field 'mCheck'"), R.id.check, "field 'mCheck'"));
    target.mSubmit = (View)finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    return unbinder;
  }

  protected static class HostActivityUnbinder<T extends YDZBApplyHostActivity> implements Unbinder {
    private T target;

    protected HostActivityUnbinder(T target) {
      this.target = target;
    }

    public final void unbind() {
      // A null target marks an unbinder that has already run; the exception stops releaseViews
      // from running on nothing.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.releaseViews(this.target);
        this.target = null;
      }
    }

    /**
     * Must null the same fields that bind assigns. A field added to bind but not here keeps its
     * view referenced after unbind.
     */
    protected void releaseViews(T target) {
      target.mAgreement = null;
      target.mFrontCard = null;
      target.mFrontDelete = null;
      target.mBackCard = null;
      target.mBackDelete = null;
      target.mNameEdit = null;
      target.mMobileEdit = null;
      target.mCardEdit = null;
      target.mCheck = null;
      target.mSubmit = null;
    }
  }
}
