/*
 * Looks up the category list and the title bar by id and casts them into the activity's fields,
 * failing if either is missing from the layout. The returned unbinder sets both fields to null on
 * its first unbind and throws on any later call.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChooseUploadVideoCateActivity$$ViewBinder<T extends ChooseUploadVideoCateActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ChooseUploadVideoCateUnbinder<T> unbinder = createUnbinder(target);
    target.mListView = finder.castView(finder.findRequiredView(source, 2131297451, "field 'mListView'"), 2131297451, "field 'mListView'");
    target.titleBar = finder.castView(finder.findRequiredView(source, 2131298497, "field 'titleBar'"), 2131298497, "field 'titleBar'");
    return unbinder;
  }

  protected ChooseUploadVideoCateUnbinder<T> createUnbinder(T target) {
    return new ChooseUploadVideoCateUnbinder<T>(target);
  }

  /**
   * Keeps the target only until unbind; setting it to null marks the bindings as cleared.
   */
  protected static class ChooseUploadVideoCateUnbinder<T extends ChooseUploadVideoCateActivity> implements Unbinder {
    private T target;

    protected ChooseUploadVideoCateUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.mListView = null;
      target.titleBar = null;
    }
  }
}
