/*
 * Connects a DestroyAccountActivity to its seven views and routes clicks on three of them to the
 * activity's viewClick. bind finds each required view by resource id, then casts and stores it.
 * For the send, picture and submit views it also keeps the view in the unbinder and installs a
 * DebouncingOnClickListener, which drops a click that comes too soon after the previous one.
 * unbind detaches those three listeners, nulls every field, and may be called only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

public class DestroyAccountActivity$$ViewBinder<T extends DestroyAccountActivity> implements ViewBinder<T> {
  protected DestroyAccountUnbinder<T> createUnbinder(T target) {
    return new DestroyAccountUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    DestroyAccountUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131298497, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, 2131298497, "field 'mTitleBar'");
    view = finder.findRequiredView(source, 2131296888, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, 2131296888, "field 'mEtPhone'");
    view = finder.findRequiredView(source, 2131296887, "field 'mEtNumber'");
    target.mEtNumber = finder.castView(view, 2131296887, "field 'mEtNumber'");
    view = finder.findRequiredView(source, 2131298809, "field 'mSendNumber' and method 'viewClick'");
    target.mSendNumber = finder.castView(view, 2131298809, "field 'mSendNumber'");
    // The unbinder keeps its own reference to the view so clearFields can detach the listener from
    // it.
    unbinder.view2131298809 = view;
    // All three listeners pass the clicked view to the same viewClick, which tells them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296656, "field 'codeImg' and method 'viewClick'");
    target.codeImg = finder.castView(view, 2131296656, "field 'codeImg'");
    unbinder.view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297176, "field 'imgCodeTv'");
    target.imgCodeTv = finder.castView(view, 2131297176, "field 'imgCodeTv'");
    view = finder.findRequiredView(source, 2131298824, "field 'mSubmit' and method 'viewClick'");
    target.mSubmit = finder.castView(view, 2131298824, "field 'mSubmit'");
    unbinder.view2131298824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    return unbinder;
  }

  protected static class DestroyAccountUnbinder<T extends DestroyAccountActivity> implements Unbinder {
    private T target;

    /**
     * These views carry click listeners; each is set during bind so unbind can detach it.
     */
    View view2131298809;

    View view2131296656;

    View view2131298824;

    protected DestroyAccountUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mTitleBar = null;
      target.mEtPhone = null;
      target.mEtNumber = null;
      // The listener is removed from the view itself, so a click after unbind no longer reaches
      // the activity.
      view2131298809.setOnClickListener(null);
      target.mSendNumber = null;
      view2131296656.setOnClickListener(null);
      target.codeImg = null;
      target.imgCodeTv = null;
      view2131298824.setOnClickListener(null);
      target.mSubmit = null;
    }
  }
}
