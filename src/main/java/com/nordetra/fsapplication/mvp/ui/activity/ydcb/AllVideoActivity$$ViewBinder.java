/*
 * Binds AllVideoActivity's six injected views and wires the search view's click to the activity's
 * search method. bind looks up each view by id, casts it where the field needs a subtype, and
 * records the clickable view in the unbinder so its listener can be detached later. unbind clears
 * the fields and that listener, and may be called only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

public class AllVideoActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.ydcb.AllVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    VideoViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131299017, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, 2131299017, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131298208, "field 'searchEt'");
    target.searchEt = (EditText) finder.castView(view, 2131298208, "field 'searchEt'");
    view = finder.findRequiredView(source, 2131298212, "field 'searchTv' and method 'search'");
    target.searchTv = (TextView) finder.castView(view, 2131298212, "field 'searchTv'");
    // The view is kept on the unbinder rather than read back from target, so its listener can
    // still be removed in the same pass that clears target.searchTv.
    viewBinding.searchButton = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession, so a
    // double tap triggers one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, 2131296765, "field 'deleteStrImg'");
    target.deleteStrImg = view;
    view = finder.findRequiredView(source, 2131298497, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, 2131298497, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131298210, "field 'searchLayout'");
    target.searchLayout = view;
    return viewBinding;
  }

  protected VideoViewUnbinder<T> createUnbinder(T target) {
    return new VideoViewUnbinder<>(target);
  }

  protected static class VideoViewUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.ydcb.AllVideoActivity> implements Unbinder {
    private T target;

    View searchButton;

    protected VideoViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.recyclerView = null;
      target.searchEt = null;
      // Detaching the listener stops clicks from calling search on a target whose views have been
      // cleared.
      searchButton.setOnClickListener(null);
      target.searchTv = null;
      target.deleteStrImg = null;
      target.titleBar = null;
      target.searchLayout = null;
    }
  }
}
