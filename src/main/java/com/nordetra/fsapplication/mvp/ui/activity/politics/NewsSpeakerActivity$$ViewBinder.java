/*
 * Binds NewsSpeakerActivity's title bar, refresh layout, tip text and list fields to views by id,
 * and clears them on unbind. bind() makes the unbinder first, then resolves each view with
 * findRequiredView, which fails on a missing id, and casts it to the field type.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class NewsSpeakerActivity$$ViewBinder<T extends NewsSpeakerActivity> implements ViewBinder<T> {

  protected static class NewsSpeakerActivityUnbinder<T extends NewsSpeakerActivity>
      implements Unbinder {
    private T target;

    protected NewsSpeakerActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      final T target = this.target;
      // A repeated unbind throws; the null target records that release already happened.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.mTitleBar = null;
      // After this, refreshLayout is null, which the activity's delayed refresh callbacks check
      // before touching it.
      target.refreshLayout = null;
      target.tipsTv = null;
      target.mListView = null;
    }
  }

  protected NewsSpeakerActivityUnbinder<T> createUnbinder(T target) {
    return new NewsSpeakerActivityUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    NewsSpeakerActivityUnbinder<T> unbinder = createUnbinder(target);
    
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'"), R.id.mTitleBar, "field 'mTitleBar'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tipsTv, "field 'tipsTv'"), R.id.tipsTv, "field 'tipsTv'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.mListView, "field 'mListView'"), R.id.mListView, "field 'mListView'");
    return unbinder;
  }
}
