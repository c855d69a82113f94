/*
 * Connects the fields of PoliticsBbsViewHolder to views in an item layout and disconnects them
 * again. bind looks up five required views by resource id on the source, casts each to TextView
 * and writes it into the holder, then returns a ViewUnbinder that keeps the holder; calling unbind
 * on it nulls the same five fields. The unbinder works once.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoliticsBbsViewHolder$$ViewBinder<T extends PoliticsBbsViewHolder> implements ViewBinder<T> {

  /**
   * Each lookup goes through findRequiredView, so a layout that lacks one of these ids fails
   * during bind, and the quoted field name is passed along to describe the missing view.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.mPoliticsTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.politics_title, "field 'mPoliticsTitle'"), R.id.politics_title, "field 'mPoliticsTitle'");
    target.mPoliticsNumber = (TextView) finder.castView(finder.findRequiredView(source, R.id.politics_number, "field 'mPoliticsNumber'"), R.id.politics_number, "field 'mPoliticsNumber'");
    target.mPoliticsTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.politics_time, "field 'mPoliticsTime'"), R.id.politics_time, "field 'mPoliticsTime'");
    target.mPoliticsSupport = (TextView) finder.castView(finder.findRequiredView(source, R.id.politics_support, "field 'mPoliticsSupport'"), R.id.politics_support, "field 'mPoliticsSupport'");
    target.mContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return a ViewUnbinder subclass, for example one whose
   * clearFields also clears extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends PoliticsBbsViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is dropped after clearing, a second unbind call throws instead of repeating
      // the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mPoliticsTitle = null;
      target.mPoliticsNumber = null;
      target.mPoliticsTime = null;
      target.mPoliticsSupport = null;
      target.mContent = null;
    }
  }
}
