/*
 * Finds the fourteen views a LivingItemViewHolder shows in a source hierarchy and stores each into
 * its field, then returns an unbinder that nulls those same fourteen fields. ImageView and
 * TextView fields pass through castView to reach their declared type. The card, user layout, tag
 * layout and live type fields are plain Views and are assigned directly. Every lookup is required,
 * so the layout must contain all fourteen ids. The unbinder keeps the target only until its single
 * allowed unbind call.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class LivingItemViewHolder$$ViewBinder<T extends LivingItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup; it only holds the target, so the field assignments
    // below do not depend on it.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'mCover'");
    target.mCover = finder.castView(view, R.id.cover, "field 'mCover'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.gender, "field 'mGender'");
    target.mGender = finder.castView(view, R.id.gender, "field 'mGender'");
    view = finder.findRequiredView(source, R.id.host_name, "field 'mHostName'");
    target.mHostName = finder.castView(view, R.id.host_name, "field 'mHostName'");
    view = finder.findRequiredView(source, R.id.view_count, "field 'mViewCount'");
    target.mViewCount = finder.castView(view, R.id.view_count, "field 'mViewCount'");
    view = finder.findRequiredView(source, R.id.cardview, "field 'mCardView'");
    target.mCardView = view;
    view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
    target.userLayout = view;
    view = finder.findRequiredView(source, R.id.layout_tags, "field 'tagLayout'");
    target.tagLayout = view;
    view = finder.findRequiredView(source, R.id.tag1, "field 'tag1'");
    target.tag1 = finder.castView(view, R.id.tag1, "field 'tag1'");
    view = finder.findRequiredView(source, R.id.tag2, "field 'tag2'");
    target.tag2 = finder.castView(view, R.id.tag2, "field 'tag2'");
    view = finder.findRequiredView(source, R.id.tag3, "field 'tag3'");
    target.tag3 = finder.castView(view, R.id.tag3, "field 'tag3'");
    // The time field is bound from the alarmTime id, not an id matching its own name.
    view = finder.findRequiredView(source, R.id.alarmTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.alarmTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.live_type, "field 'liveType'");
    target.liveType = view;
    return unbinder;
  }

  /**
   * Protected, so a subclass can override it and return its own unbinder type with extra fields to
   * clear.
   */
  protected LivingItemUnbinder<T> createUnbinder(T target) {
    return new LivingItemUnbinder<>(target);
  }

  protected static class LivingItemUnbinder<T extends LivingItemViewHolder> implements Unbinder {
    private T target;

    protected LivingItemUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // After the first unbind the stored target is null, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Must list exactly the fields bind assigns; a field left out would keep its view after
     * unbind.
     */
    protected void clearFields(T target) {
      target.mCover = null;
      target.mTitle = null;
      target.mAvatar = null;
      target.mGender = null;
      target.mHostName = null;
      target.mViewCount = null;
      target.mCardView = null;
      target.userLayout = null;
      target.tagLayout = null;
      target.tag1 = null;
      target.tag2 = null;
      target.tag3 = null;
      target.tvTime = null;
      target.liveType = null;
    }
  }
}
