/*
 * Wires an AskWebActivity's view fields to views looked up by fixed IDs in a source, casting each
 * one to its field type. The nine clickable views get a debouncing listener that forwards every
 * click to target.click, which tells them apart by view ID. bind returns a ViewUnbinder that
 * records each clickable view, because two of them have no field on the target and the others'
 * fields are nulled during unbinding. Calling unbind once removes those listeners and nulls the
 * fields; a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.ObservableWebView;

public class AskWebActivity$$ViewBinder<T extends AskWebActivity>
    implements ViewBinder<T> {
  /**
   * Creates the holder before any view is looked up, so each listener-carrying view can be stored
   * on it as soon as it is wired.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The string argument names the field or method only for the error message; findRequiredView
    // fails instead of returning null when the ID is absent from the source.
    view = finder.findRequiredView(source, 2131299095, "field 'mWebView'");
    // castView checks the found view against the field's declared type, so changing a layout
    // element's class without changing the field breaks here.
    target.mWebView = (ObservableWebView) finder.castView(view, 2131299095, "field 'mWebView'");
    view = finder.findRequiredView(source, 2131297931, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, 2131297931, "field 'progressBar'");
    view = finder.findRequiredView(source, 2131298485, "field 'tip1'");
    target.tip1 = (TextView) finder.castView(view, 2131298485, "field 'tip1'");
    view = finder.findRequiredView(source, 2131298505, "field 'titleLayout'");
    // titleLayout, headerView and pageBottom are declared as plain View, so they are assigned
    // without a cast.
    target.titleLayout = view;
    view = finder.findRequiredView(source, 2131297675, "field 'moreImg' and method 'click'");
    target.moreImg = (ImageView) finder.castView(view, 2131297675, "field 'moreImg'");
    // Kept on the unbinder because unbindViews nulls target.moreImg; the listener is removed
    // through this reference instead.
    unbinder.moreView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run its next posted task, so a double tap calls target.click once; every clickable view
    // shares the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296855, "field 'editorTv'");
    target.editorTv = (TextView) finder.castView(view, 2131296855, "field 'editorTv'");
    view = finder.findRequiredView(source, 2131297068, "field 'headImg'");
    target.headImg = (ImageView) finder.castView(view, 2131297068, "field 'headImg'");
    view = finder.findRequiredView(source, 2131298251, "field 'sexImg'");
    target.sexImg = (ImageView) finder.castView(view, 2131298251, "field 'sexImg'");
    view = finder.findRequiredView(source, 2131297704, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, 2131297704, "field 'nameTv'");
    view = finder.findRequiredView(source, 2131297347, "field 'praiseImg' and method 'click'");
    target.praiseImg = (ImageView) finder.castView(view, 2131297347, "field 'praiseImg'");
    unbinder.praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, 2131298708, "field 'praiseNumTv' and method 'click'");
    target.praiseNumTv = (TextView) finder.castView(view, 2131298708, "field 'praiseNumTv'");
    unbinder.praiseNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297334, "field 'commentImg' and method 'click'");
    target.commentImg = (ImageView) finder.castView(view, 2131297334, "field 'commentImg'");
    unbinder.commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, 2131298632, "field 'commentNumTv' and method 'click'");
    target.commentNumTv = (TextView) finder.castView(view, 2131298632, "field 'commentNumTv'");
    unbinder.commentNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297333, "field 'collectImg' and method 'click'");
    target.collectImg = (ImageView) finder.castView(view, 2131297333, "field 'collectImg'");
    unbinder.collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297365, "field 'shareImg' and method 'click'");
    target.shareImg = (ImageView) finder.castView(view, 2131297365, "field 'shareImg'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297518, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, 2131297543, "field 'pageBottom'");
    target.pageBottom = view;
    // Bound only for its click: target has no field for it, so this unbinder field is the only
    // reference used to clear the listener.
    view = finder.findRequiredView(source, 2131298630, "method 'click'");
    unbinder.postBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297325, "method 'click'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected static class ViewUnbinder<T extends AskWebActivity> implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    private T target;

    View moreView;

    View praiseView;

    View praiseNumView;

    View commentView;

    View commentNumView;

    View collectView;

    View shareView;

    View postBackView;

    View backView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropped after clearing so the holder no longer references the activity and any later
      // unbind is rejected.
      target = null;
    }

    /**
     * Listeners are removed through the saved views and the target's fields are nulled; all nine
     * saved views must be non-null, and bind stores every one of them before returning.
     */
    protected void unbindViews(T target) {
      target.mWebView = null;
      target.progressBar = null;
      target.tip1 = null;
      target.titleLayout = null;
      moreView.setOnClickListener(null);
      target.moreImg = null;
      target.editorTv = null;
      target.headImg = null;
      target.sexImg = null;
      target.nameTv = null;
      praiseView.setOnClickListener(null);
      target.praiseImg = null;
      praiseNumView.setOnClickListener(null);
      target.praiseNumTv = null;
      commentView.setOnClickListener(null);
      target.commentImg = null;
      commentNumView.setOnClickListener(null);
      target.commentNumTv = null;
      collectView.setOnClickListener(null);
      target.collectImg = null;
      shareView.setOnClickListener(null);
      target.shareImg = null;
      target.headerView = null;
      target.pageBottom = null;
      postBackView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
