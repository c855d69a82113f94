/*
 * Binds ChooseTopicActivity's title bar and list from its layout and returns an Unbinder that
 * clears them. bind finds each required id through the Finder, casts it to the field's type and
 * sets it on the target; unbind nulls those fields once and then forgets the target.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

  public class ChooseTopicActivity$$ViewBinder<T extends ChooseTopicActivity> implements ViewBinder<T> {
    /** Creates a new instance of the {@link Unbinder} type for {@code target}. */
    protected ChooseTopicActivityUnbinder<T> createUnbinder(T target) {
      return new ChooseTopicActivityUnbinder<>(target);
    }

    @Override public Unbinder bind(Finder finder, T target, Object source) {
      ChooseTopicActivityUnbinder<T> unbinder = createUnbinder(target);
      target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'"), R.id.mTitleBar, "field 'mTitleBar'");
      target.mRecyclervide = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclervide, "field 'mRecyclervide'"), R.id.mRecyclervide, "field 'mRecyclervide'");

      return unbinder;
    }

    protected static class ChooseTopicActivityUnbinder<T extends ChooseTopicActivity> implements Unbinder {
        private T target;

        protected ChooseTopicActivityUnbinder(T target) {
        this.target = target;
      }

        protected void releaseViews(T target) {
          // Nulls the activity's fields so it stops holding the views; any later use of them in
          // the activity meets null.
          target.mTitleBar=null;
          target.mRecyclervide=null;

        }

        @Override public final void unbind() {
          T target = this.target;
          // A second unbind finds target already null and throws instead of releasing again.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          releaseViews(target);
          this.target = null;
        }
    }
}
