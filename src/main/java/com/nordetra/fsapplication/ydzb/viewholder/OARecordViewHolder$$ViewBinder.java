/*
 * Binds the twelve view fields of an OARecordViewHolder to children of a source by id, and clears
 * them again. Each line finds the required view and casts it to the field type in one expression.
 * userLayout and tagLayout are plain View fields, so they skip castView. The unbinder returned
 * from bind nulls the same twelve fields once.
 */
package com.nordetra.fsapplication.ydzb.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generic over subtypes, so the same lookups fill the fields of any OARecordViewHolder subclass.
 */
public class OARecordViewHolder$$ViewBinder<T extends OARecordViewHolder> implements ViewBinder<T> {
  /**
   * A subclass can override this to return an unbinder that clears further fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder(target);
  }

  /**
   * A missing id makes findRequiredView fail with the field's description, so bind either sets
   * every field or stops.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder unbinder = createUnbinder(target);
    target.mLiveCover = finder.castView(finder.findRequiredView(source, 2131297456, "field 'mLiveCover'"), 2131297456, "field 'mLiveCover'");
    target.mHostAvatar = finder.castView(finder.findRequiredView(source, 2131297458, "field 'mHostAvatar'"), 2131297458, "field 'mHostAvatar'");
    target.mHostName = finder.castView(finder.findRequiredView(source, 2131297462, "field 'mHostName'"), 2131297462, "field 'mHostName'");
    target.mLiveTitle = finder.castView(finder.findRequiredView(source, 2131297474, "field 'mLiveTitle'"), 2131297474, "field 'mLiveTitle'");
    target.mUserGender = finder.castView(finder.findRequiredView(source, 2131297460, "field 'mUserGender'"), 2131297460, "field 'mUserGender'");
    target.mPlayNum = finder.castView(finder.findRequiredView(source, 2131299009, "field 'mPlayNum'"), 2131299009, "field 'mPlayNum'");
    target.userLayout = (View) finder.findRequiredView(source, 2131298900, "field 'userLayout'");
    target.tagLayout = (View) finder.findRequiredView(source, 2131298422, "field 'tagLayout'");
    target.tag1 = finder.castView(finder.findRequiredView(source, 2131296577, "field 'tag1'"), 2131296577, "field 'tag1'");
    target.tag2 = finder.castView(finder.findRequiredView(source, 2131296578, "field 'tag2'"), 2131296578, "field 'tag2'");
    target.tag3 = finder.castView(finder.findRequiredView(source, 2131296579, "field 'tag3'"), 2131296579, "field 'tag3'");
    target.liveType = finder.castView(finder.findRequiredView(source, 2131297476, "field 'liveType'"), 2131297476, "field 'liveType'");
    return unbinder;
  }

  /**
   * Keeps the target only between bind and the first unbind.
   */
  protected static class ViewUnbinder<T extends OARecordViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so calling unbind twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must mirror the field list in bind; any field not reset here keeps its view after unbind.
     */
    protected void clearViews(T target) {
      target.mLiveCover = null;
      target.mHostAvatar = null;
      target.mHostName = null;
      target.mLiveTitle = null;
      target.mUserGender = null;
      target.mPlayNum = null;
      target.userLayout = null;
      target.tagLayout = null;
      target.tag1 = null;
      target.tag2 = null;
      target.tag3 = null;
      target.liveType = null;
    }
  }
}
