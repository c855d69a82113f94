/*
 * Looks up each of the holder's twelve views by numeric id and stores it in the matching field.
 * bind does the lookups in a fixed order and returns the unbinder made by createUnbinder. That
 * unbinder's unbind nulls every field once and refuses a second call.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PoliticsHotRateViewHolder$$ViewBinder<T extends PoliticsHotRateViewHolder>
    implements ViewBinder<T> {

  /**
   * A protected hook, so a subclass may supply a different HolderUnbinder for the same target.
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails with the quoted description when no view with that id is found in
    // source. castView converts the view to the field's declared type, so a view of another type
    // also fails at this point.
    view = finder.findRequiredView(source, 2131297869, "field 'mPoliticsTitle'");
    target.mPoliticsTitle = finder.castView(view, 2131297869, "field 'mPoliticsTitle'");
    view = finder.findRequiredView(source, 2131297863, "field 'mPoliticsNumber'");
    target.mPoliticsNumber = finder.castView(view, 2131297863, "field 'mPoliticsNumber'");
    view = finder.findRequiredView(source, 2131297936, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131297936, "field 'mProgressBar'");
    view = finder.findRequiredView(source, 2131297868, "field 'mProgressTime'");
    target.mProgressTime = finder.castView(view, 2131297868, "field 'mProgressTime'");
    // mCountDownContainer, mTimeout and mRankContainer are declared as plain View, so they are
    // stored without a cast.
    view = finder.findRequiredView(source, 2131296728, "field 'mCountDownContainer'");
    target.mCountDownContainer = view;
    view = finder.findRequiredView(source, 2131298482, "field 'mTimeout'");
    target.mTimeout = view;
    view = finder.findRequiredView(source, 2131297866, "field 'mPoliticsSupport'");
    target.mPoliticsSupport = finder.castView(view, 2131297866, "field 'mPoliticsSupport'");
    view = finder.findRequiredView(source, 2131297857, "field 'mPoliticsDepartment'");
    target.mPoliticsDepartment = finder.castView(view, 2131297857, "field 'mPoliticsDepartment'");
    view = finder.findRequiredView(source, 2131297990, "field 'mRankContainer'");
    target.mRankContainer = view;
    view = finder.findRequiredView(source, 2131296782, "field 'mRankText'");
    target.mRankText = finder.castView(view, 2131296782, "field 'mRankText'");
    view = finder.findRequiredView(source, 2131296785, "field 'mDepartmentStatus'");
    target.mDepartmentStatus = finder.castView(view, 2131296785, "field 'mDepartmentStatus'");
    view = finder.findRequiredView(source, 2131297856, "field 'mContent'");
    target.mContent = finder.castView(view, 2131297856, "field 'mContent'");
    return unbinder;
  }

  /**
   * Holds the target only until unbind. A null holder marks the bindings as already cleared.
   */
  protected static class HolderUnbinder<T extends PoliticsHotRateViewHolder> implements Unbinder {
    private T holder;

    protected HolderUnbinder(T holder) {
      this.holder = holder;
    }

    /**
     * Nulls the same twelve fields that bind set, dropping the holder's references to the bound
     * views.
     */
    protected void clearFields(T holder) {
      holder.mPoliticsTitle = null;
      holder.mPoliticsNumber = null;
      holder.mProgressBar = null;
      holder.mProgressTime = null;
      holder.mCountDownContainer = null;
      holder.mTimeout = null;
      holder.mPoliticsSupport = null;
      holder.mPoliticsDepartment = null;
      holder.mRankContainer = null;
      holder.mRankText = null;
      holder.mDepartmentStatus = null;
      holder.mContent = null;
    }

    @Override
    public final void unbind() {
      // Reading into a local and clearing the field only after clearFields makes any second unbind
      // throw instead of clearing twice.
      T holder = this.holder;
      if (holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(holder);
      this.holder = null;
    }
  }
}
