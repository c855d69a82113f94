/*
 * Wires each view field of a MyAttentionViewHolder to a child of the given source by resource id,
 * and undoes that later. bind creates the unbinder first, then finds each view, casts it where the
 * field is narrower than View, and stores it on the target. The returned Unbinder keeps the target
 * and clears the same eleven fields when unbind is called once.
 */
package com.nordetra.fsapplication.ydzb.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generic over subtypes, so the same lookups fill these fields on any MyAttentionViewHolder
 * subclass.
 */
public class MyAttentionViewHolder$$ViewBinder<T extends MyAttentionViewHolder> implements ViewBinder<T> {
  /**
   * A subclass can override this to return its own ViewUnbinder, for example one whose clearViews
   * also clears extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * One local is reused for every lookup. findRequiredView fails with the description string when
   * an id is absent, so a missing view stops the whole bind instead of leaving a field null.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131297456, "field 'mLiveCover'");
    target.mLiveCover = finder.castView(view, 2131297456, "field 'mLiveCover'");
    view = finder.findRequiredView(source, 2131297465, "field 'mLiveMembers'");
    target.mLiveMembers = finder.castView(view, 2131297465, "field 'mLiveMembers'");
    view = finder.findRequiredView(source, 2131297477, "field 'mLiveView'");
    // mLiveView is a plain View field, so the found view is stored without castView.
    target.mLiveView = view;
    view = finder.findRequiredView(source, 2131298040, "field 'mRecordView'");
    target.mRecordView = view;
    view = finder.findRequiredView(source, 2131297474, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131297474, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131297458, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, 2131297458, "field 'mAvatar'");
    view = finder.findRequiredView(source, 2131297460, "field 'mGender'");
    target.mGender = finder.castView(view, 2131297460, "field 'mGender'");
    view = finder.findRequiredView(source, 2131297462, "field 'mName'");
    target.mName = finder.castView(view, 2131297462, "field 'mName'");
    view = finder.findRequiredView(source, 2131296741, "field 'mTime'");
    target.mTime = finder.castView(view, 2131296741, "field 'mTime'");
    view = finder.findRequiredView(source, 2131297107, "field 'mMore'");
    target.mMore = view;
    view = finder.findRequiredView(source, 2131296738, "field 'mCoverContainer'");
    target.mCoverContainer = view;
    return viewBinding;
  }

  /**
   * Holds the target only between bind and the first unbind, so every bound field is nulled
   * exactly once.
   */
  protected static class ViewUnbinder<T extends MyAttentionViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first unbind sets target to null, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must list the same fields that bind sets; any field left out here keeps its view after
     * unbind.
     */
    protected void clearViews(T target) {
      target.mLiveCover = null;
      target.mLiveMembers = null;
      target.mLiveView = null;
      target.mRecordView = null;
      target.mTitle = null;
      target.mAvatar = null;
      target.mGender = null;
      target.mName = null;
      target.mTime = null;
      target.mMore = null;
      target.mCoverContainer = null;
    }
  }
}
