/*
 * Binds the activity's view fields by looking each one up by resource id through the Finder,
 * casting only where the field is narrower than View. It returns an InnerUnbinder holding the
 * activity, which later sets the same fields back to null. bind must run before the fields are
 * used, and unbind may be called only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

public class ReviewAnnotationActivity$$ViewBinder<T extends ReviewAnnotationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created through the protected createUnbinder hook, so a subclass can supply
    // its own InnerUnbinder before any field is filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error ButterKnife reports when a required id
    // is absent or the cast fails.
    view = finder.findRequiredView(source, 2131296881, "field 'mEtAnnotation'");
    target.mEtAnnotation = (TextView) finder.castView(view, 2131296881, "field 'mEtAnnotation'");
    view = finder.findRequiredView(source, 2131297446, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, 2131297446, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131297273, "field 'mInputIcon'");
    // Fields declared as plain View take the found view directly, with no castView step.
    target.mInputIcon = view;
    view = finder.findRequiredView(source, 2131297272, "field 'mInputHint'");
    target.mInputHint = view;
    view = finder.findRequiredView(source, 2131298244, "field 'mSendTextContainer'");
    target.mSendTextContainer = view;
    view = finder.findRequiredView(source, 2131298246, "field 'mSendVoiceContainer'");
    target.mSendVoiceContainer = view;
    view = finder.findRequiredView(source, 2131298243, "field 'mSendText'");
    target.mSendText = view;
    view = finder.findRequiredView(source, 2131298245, "field 'mSendVoice'");
    target.mSendVoice = view;
    view = finder.findRequiredView(source, 2131297900, "field 'mPressHintText'");
    target.mPressHintText = (TextView) finder.castView(view, 2131297900, "field 'mPressHintText'");
    view = finder.findRequiredView(source, 2131299043, "field 'mVoiceView'");
    target.mVoiceView = view;
    view = finder.findRequiredView(source, 2131299073, "field 'mVolumeView'");
    target.mVolumeView = view;
    view = finder.findRequiredView(source, 2131298497, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, 2131298497, "field 'titleBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReviewAnnotationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T current = target;
      if (current == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(current);
      target = null;
    }

    /**
     * Clears every field that bind set, so the activity no longer holds references to its views.
     */
    protected void unbind(T target) {
      target.mEtAnnotation = null;
      target.mRecyclerView = null;
      target.mInputIcon = null;
      target.mInputHint = null;
      target.mSendTextContainer = null;
      target.mSendVoiceContainer = null;
      target.mSendText = null;
      target.mSendVoice = null;
      target.mPressHintText = null;
      target.mVoiceView = null;
      target.mVolumeView = null;
      target.titleBar = null;
    }
  }
}
