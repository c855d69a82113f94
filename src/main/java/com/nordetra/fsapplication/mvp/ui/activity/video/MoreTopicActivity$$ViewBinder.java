/*
 * Binds MoreTopicActivity's back button, list and refresh layout from its layout, and returns an
 * Unbinder that clears all three. bind finds each required id through the Finder and sets it on
 * the target; unbind nulls the fields once and then forgets the target, so a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

  public class MoreTopicActivity$$ViewBinder<T extends MoreTopicActivity> implements ViewBinder<T> {
    /** Creates a new instance of the {@link Unbinder} type for {@code target}. */
    protected MoreTopicActivityUnbinder<T> createUnbinder(T target) {
      return new MoreTopicActivityUnbinder<>(target);
    }

    @Override public Unbinder bind(Finder finder, T target, Object source) {
      MoreTopicActivityUnbinder<T> unbinder = createUnbinder(target);
      // No cast is needed because the field is a plain View.
      target.mBack= (View) finder.findRequiredView(source, R.id.mBack, "field 'mBack'");
      target.mRecyclervide = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclervide, "field 'mRecyclervide'"), R.id.mRecyclervide, "field 'mRecyclervide'");
      target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mSwipeLayout, "field 'mSwipeLayout'"), R.id.mSwipeLayout, "field 'mSwipeLayout'");

      return unbinder;
    }

    protected static class MoreTopicActivityUnbinder<T extends MoreTopicActivity> implements Unbinder {
        private T target;

        protected MoreTopicActivityUnbinder(T target) {
        this.target = target;
      }

        protected void releaseViews(T target) {
          // Nulling the fields stops the activity from holding the views after unbind;
          // handleMessage checks mSwipeLayout for null, but the other fields are used unchecked.
          target.mBack=null;
          target.mRecyclervide=null;
          target.mSwipeLayout=null;

        }

        @Override public final void unbind() {
          T target = this.target;
          // The null check makes unbind one-shot.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          releaseViews(target);
          this.target = null;
        }
    }
}
