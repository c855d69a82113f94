/*
 * Wires the three view fields of ScoreListActivity to views found by resource id in a layout
 * source, and returns an unbinder that later nulls those same fields. bind must run before the
 * fields are used, and the returned unbinder may be used only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

public class ScoreListActivity$$ViewBinder<T extends ScoreListActivity> implements ViewBinder<T> {
   protected ScoreListActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T activity) {
      return new ScoreListActivity$$ViewBinder.ActivityUnbinder(activity);
   }

   /**
    * Each lookup is required, so a view missing from source fails the bind instead of leaving a
    * field null. castView then checks the found view against the field's type, and the quoted
    * field name is used in the error text.
    */
   public Unbinder bind(Finder finder, T activity, Object source) {
      ScoreListActivity$$ViewBinder.ActivityUnbinder unbinder = this.createUnbinder(activity);
      activity.mSwipeLayout = (SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, 2131297888, "field 'mSwipeLayout'"), 2131297888, "field 'mSwipeLayout'");
      activity.mListView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, 2131299017, "field 'mListView'"), 2131299017, "field 'mListView'");
      activity.titleBar = (TitleBar)finder.castView((View)finder.findRequiredView(source, 2131298497, "field 'titleBar'"), 2131298497, "field 'titleBar'");
      return unbinder;
   }

   protected static class ActivityUnbinder<T extends ScoreListActivity> implements Unbinder {
      private T target;

      protected ActivityUnbinder(T target) {
         this.target = target;
      }

      protected void clearViews(T target) {
         target.mSwipeLayout = null;
         target.mListView = null;
         target.titleBar = null;
      }

      /**
       * target doubles as the cleared flag: a second call finds it null and throws instead of
       * clearing the views twice.
       */
      public final void unbind() {
         if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            this.clearViews(this.target);
            this.target = null;
         }
      }
   }
}
