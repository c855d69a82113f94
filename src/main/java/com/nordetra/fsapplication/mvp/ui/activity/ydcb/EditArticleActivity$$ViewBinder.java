/*
 * Binds seven view fields of EditArticleActivity to views found by id in the given source, and
 * returns an unbinder that clears those fields again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

public class EditArticleActivity$$ViewBinder<T extends EditArticleActivity> implements ViewBinder<T> {
  /**
   * Overridable hook that builds the unbinder; the unbinder keeps the target so that unbind can
   * null its fields later.
   */
  protected EditArticleActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
    return new EditArticleActivity$$ViewBinder.ActivityUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    EditArticleActivity$$ViewBinder.ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the field when the id is absent, and castView
    // converts the result to the field's declared type; the plain View fields below skip the cast.
    target.editRv = finder.castView(finder.findRequiredView(source, 2131296843, "field 'editRv'"), 2131296843, "field 'editRv'");
    target.rootLayout = finder.castView(finder.findRequiredView(source, 2131298163, "field 'rootLayout'"), 2131298163, "field 'rootLayout'");
    target.copyTv = finder.findRequiredView(source, 2131296721, "field 'copyTv'");
    target.addtxtImg = finder.findRequiredView(source, 2131296371, "field 'addtxtImg'");
    target.addvideoImg = finder.findRequiredView(source, 2131296372, "field 'addvideoImg'");
    target.addImgImg = finder.findRequiredView(source, 2131296361, "field 'addImgImg'");
    target.titleBar = finder.castView(finder.findRequiredView(source, 2131298497, "field 'titleBar'"), 2131298497, "field 'titleBar'");
    return unbinder;
  }

  protected static class ActivityUnbinder<T extends EditArticleActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls every bound field so the activity no longer holds references to its views.
     */
    protected void unbindViews(T target) {
      target.editRv = null;
      target.rootLayout = null;
      target.copyTv = null;
      target.addtxtImg = null;
      target.addvideoImg = null;
      target.addImgImg = null;
      target.titleBar = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call to unbind throws, because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
