/*
 * Connects a DestroyAccountAgreementActivity to its check image, web content view, apply button
 * and title bar. bind looks up each required view in the source by resource id, casts it into the
 * activity's field and returns an AgreementUnbinder. unbind nulls all four fields and throws if
 * called again. No click listeners are installed here; the activity sets its own on mCheck and
 * mApply.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.tencent.smtt.sdk.WebView;

public class DestroyAccountAgreementActivity$$ViewBinder<T extends DestroyAccountAgreementActivity> implements ViewBinder<T> {
  protected AgreementUnbinder<T> createUnbinder(T target) {
    return new AgreementUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    AgreementUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when a view is absent, so the layout must contain all four ids.
    view = finder.findRequiredView(source, 2131298025, "field 'mCheck'");
    target.mCheck = finder.castView(view, 2131298025, "field 'mCheck'");
    view = finder.findRequiredView(source, 2131296378, "field 'mContent'");
    target.mContent = finder.castView(view, 2131296378, "field 'mContent'");
    view = finder.findRequiredView(source, 2131296417, "field 'mApply'");
    target.mApply = finder.castView(view, 2131296417, "field 'mApply'");
    view = finder.findRequiredView(source, 2131298497, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, 2131298497, "field 'mTitleBar'");
    return unbinder;
  }

  protected static class AgreementUnbinder<T extends DestroyAccountAgreementActivity> implements Unbinder {
    private T target;

    protected AgreementUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws on a second call, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mCheck = null;
      target.mContent = null;
      target.mApply = null;
      target.mTitleBar = null;
    }
  }
}
