/*
 * Connects MyPhotoFragment's mRecyclerView field to the view with the matching id and clears it
 * again. bind looks the view up in the given source, casts it into the field and returns a
 * PhotoUnbinder that holds the fragment; calling unbind on it nulls the field.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MyPhotoFragment$$ViewBinder<T extends MyPhotoFragment> implements ViewBinder<T> {
  protected MyPhotoFragment$$ViewBinder.PhotoUnbinder<T> createUnbinder(T target) {
    return new MyPhotoFragment$$ViewBinder.PhotoUnbinder(target);
  }

  
  public Unbinder bind(Finder finder, final T target, Object source) {
    MyPhotoFragment$$ViewBinder.PhotoUnbinder<T> unbinder = createUnbinder(target);
    
          View view;
          // findRequiredView throws, naming the field, if the layout lacks this id, so the field
          // is not left unset.
          view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
          target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
      
    return unbinder;
  }

  protected static class PhotoUnbinder<T extends MyPhotoFragment> implements Unbinder {
    private T target;

    protected PhotoUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one drops the target after clearing its field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.mRecyclerView = null;
    }
  }
}
