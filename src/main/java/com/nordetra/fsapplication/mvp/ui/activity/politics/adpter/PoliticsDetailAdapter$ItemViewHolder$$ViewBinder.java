/*
 * Connects the comment row holder to its layout. bind looks up the user name, creation time,
 * content and reply text views by id, casts each into the holder, and returns an unbinder that
 * later nulls the four fields and forgets the holder. The adapter fills these views for every
 * comment position, so all four ids must be present in the comment row layout.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PoliticsDetailAdapter$ItemViewHolder$$ViewBinder<T extends PoliticsDetailAdapter.ItemViewHolder> implements ViewBinder<T> {
  protected ItemUnbinder<T> createUnbinder(T target) {
    return new ItemUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ItemUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131298853, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, 2131298853, "field 'tvUserName'");
    view = finder.findRequiredView(source, 2131296741, "field 'createTime'");
    target.createTime = finder.castView(view, 2131296741, "field 'createTime'");
    view = finder.findRequiredView(source, 2131298636, "field 'tvContent'");
    target.tvContent = finder.castView(view, 2131298636, "field 'tvContent'");
    // tvReply is bound even for comments that quote no parent; the adapter hides it with GONE
    // rather than leaving it unbound.
    view = finder.findRequiredView(source, 2131298793, "field 'tvReply'");
    target.tvReply = finder.castView(view, 2131298793, "field 'tvReply'");
    return unbinder;
  }

  protected static class ItemUnbinder<T extends PoliticsDetailAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected ItemUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Rejects a repeated unbind, since target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.tvUserName = null;
      target.createTime = null;
      target.tvContent = null;
      target.tvReply = null;
    }
  }
}
