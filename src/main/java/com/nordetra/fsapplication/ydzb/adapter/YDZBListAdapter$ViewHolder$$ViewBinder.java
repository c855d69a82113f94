/*
 * Binds the ten views of a live-list row to the holder's fields and returns an unbinder that nulls
 * them again. Text and image views are cast to their field types. The two icon views are stored as
 * plain `View`s. The unbinder holds the holder only until `unbind` runs once.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class YDZBListAdapter$ViewHolder$$ViewBinder<T extends YDZBListAdapter$ViewHolder>
    implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so it can be returned after all ten fields are filled.
    YDZBListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails when `ivListCover` is missing from `source`, with the description naming `mListCover`.
    view = (View) finder.findRequiredView(source, R.id.ivListCover, "field 'mListCover'");
    target.mListCover = finder.castView(view, R.id.ivListCover, "field 'mListCover'");
    view = (View) finder.findRequiredView(source, R.id.ivLiveLogo, "field 'mLiveLogo'");
    target.mLiveLogo = finder.castView(view, R.id.ivLiveLogo, "field 'mLiveLogo'");
    view = (View) finder.findRequiredView(source, R.id.ivHostAvatar, "field 'mHostAvatar'");
    target.mHostAvatar = finder.castView(view, R.id.ivHostAvatar, "field 'mHostAvatar'");
    view = (View) finder.findRequiredView(source, R.id.tvHostName, "field 'mHostName'");
    target.mHostName = finder.castView(view, R.id.tvHostName, "field 'mHostName'");
    view = (View) finder.findRequiredView(source, R.id.tvHostLevel, "field 'mHostLevel'");
    target.mHostLevel = finder.castView(view, R.id.tvHostLevel, "field 'mHostLevel'");
    view = (View) finder.findRequiredView(source, R.id.tvLiveTitle, "field 'mLiveTitle'");
    target.mLiveTitle = finder.castView(view, R.id.tvLiveTitle, "field 'mLiveTitle'");
    view = (View) finder.findRequiredView(source, R.id.tvLiveMembersCount,
        "field 'mLiveMembersCount'");
    target.mLiveMembersCount = finder.castView(view, R.id.tvLiveMembersCount,
        "field 'mLiveMembersCount'");
    view = (View) finder.findRequiredView(source, R.id.view_members_icon, "field 'mMembersIcon'");
    // `mMembersIcon` is declared as a plain `View`, so the found view is assigned with no
    // `castView` step.
    target.mMembersIcon = view;
    view = (View) finder.findRequiredView(source, R.id.tvPraisesCount, "field 'mPraisesCount'");
    target.mPraisesCount = finder.castView(view, R.id.tvPraisesCount, "field 'mPraisesCount'");
    view = (View) finder.findRequiredView(source, R.id.view_praise_icon, "field 'mPraiseIcon'");
    // Like `mMembersIcon`, `mPraiseIcon` needs no cast.
    target.mPraiseIcon = view;
    return unbinder;
  }

  /**
   * Overridable so a subclass can supply an unbinder that clears more fields.
   */
  protected YDZBListUnbinder<T> createUnbinder(T target) {
    return new YDZBListUnbinder<T>(target);
  }

  /**
   * Keeps the bound holder until unbinding and nulls the same ten fields `bind` filled.
   */
  protected static class YDZBListUnbinder<T extends YDZBListAdapter$ViewHolder> implements Unbinder {
    private T target;

    protected YDZBListUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A repeated `unbind` finds `target` null and throws rather than clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must list every field `bind` assigns so no view reference outlives the unbind.
     */
    protected void clearViews(T target) {
      target.mListCover = null;
      target.mLiveLogo = null;
      target.mHostAvatar = null;
      target.mHostName = null;
      target.mHostLevel = null;
      target.mLiveTitle = null;
      target.mLiveMembersCount = null;
      target.mMembersIcon = null;
      target.mPraisesCount = null;
      target.mPraiseIcon = null;
    }
  }
}
