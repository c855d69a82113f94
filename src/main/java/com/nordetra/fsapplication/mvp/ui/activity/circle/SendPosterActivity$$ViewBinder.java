/*
 * Binds the views of SendPosterActivity's layout to its fields and wires its back and right
 * buttons to back() and onClickRight(). bind fills ten activity fields and returns an
 * ActivityUnbinder that keeps the two button views. That unbinder's single allowed unbind() later
 * nulls the fields and detaches both click listeners.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

import org.askerov.dynamicgrid.DynamicGridView;

public class SendPosterActivity$$ViewBinder<T extends SendPosterActivity> implements ViewBinder<T> {

  /**
   * Hook that creates the unbinder holding the target; bind calls it first so the two button views
   * can be stored on it while binding.
   */
  protected ActivityUnbinder<T> createUnbinder(T activity) {
    return new ActivityUnbinder<T>(activity);
  }

  /**
   * Each findRequiredView fails with an exception naming the quoted field or method if the id is
   * absent from the layout, so a layout without any of these twelve ids cannot be bound. castView
   * then checks the found view against the field's type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);

    target.titleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.mInputContentEdt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_content_txt, "field 'mInputContentEdt'"), R.id.input_content_txt, "field 'mInputContentEdt'");
    target.mImagesGridView = (DynamicGridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_view, "field 'mImagesGridView'"), R.id.grid_view, "field 'mImagesGridView'");
    target.mSubmitProgress = (View) finder.findRequiredView(source, R.id.progress, "field 'mSubmitProgress'");
    target.mChoosePlate = (View) finder.findRequiredView(source, R.id.choose_plate, "field 'mChoosePlate'");
    target.chooseToipc = (View) finder.findRequiredView(source, R.id.choose_topic, "field 'chooseToipc'");
    target.plateTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.plate_tip, "field 'plateTip'"), R.id.plate_tip, "field 'plateTip'");
    target.topicTipTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_tip_tv, "field 'topicTipTv'"), R.id.topic_tip_tv, "field 'topicTipTv'");
    target.plateTv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.plate_tv, "field 'plateTv'"), R.id.plate_tv, "field 'plateTv'");
    target.tipTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tip_tv, "field 'tipTv'"), R.id.tip_tv, "field 'tipTv'");
    // The button views are kept on the unbinder rather than on the activity because unbindViews
    // needs them later to remove their listeners.
    unbinder.rightButton = (View) finder.findRequiredView(source, R.id.right_btn, "method 'onClickRight'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the right
    // button usually reaches onClickRight once.
    unbinder.rightButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRight();
      }
    });
    unbinder.backButton = (View) finder.findRequiredView(source, R.id.back_btn, "method 'back'");
    unbinder.backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  protected static class ActivityUnbinder<T extends SendPosterActivity> implements Unbinder {
    View rightButton;

    View backButton;

    /**
     * Non-null until unbind runs; afterwards null marks the bindings as cleared.
     */
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls every bound field and removes both click listeners so the views no longer call into
     * the activity.
     */
    protected void unbindViews(T target) {
      target.titleView = null;
      target.mInputContentEdt = null;
      target.mImagesGridView = null;
      target.mSubmitProgress = null;
      target.mChoosePlate = null;
      target.chooseToipc = null;
      target.plateTip = null;
      target.topicTipTv = null;
      target.plateTv = null;
      target.tipTv = null;
      rightButton.setOnClickListener(null);
      backButton.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
