/*
 * Connects PoiAroundSearchActivity's four annotated view fields to views in its inflated layout,
 * and returns an Unbinder that later sets them back to null. bind creates the unbinder first, then
 * assigns titleBar, mapview, mListView and searchEt by resource id. unbind is meant to run once
 * per bind.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class PoiAroundSearchActivity$$ViewBinder<T extends PoiAroundSearchActivity> implements ViewBinder<T> {
  protected PoiUnbinder<T> createUnbinder(T target) {
    return new PoiUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    PoiUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the field if the id is not in the layout, and
    // castView converts the found View to the field's declared type, so a layout without any of
    // these ids stops binding at that line.
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.id_titleBar, "field 'titleBar'"), R.id.id_titleBar, "field 'titleBar'");
    target.mapview = finder.castView(finder.findRequiredView(source, R.id.id_mapview, "field 'mapview'"), R.id.id_mapview, "field 'mapview'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.id_location_poi, "field 'mListView'"), R.id.id_location_poi, "field 'mListView'");
    target.searchEt = finder.castView(finder.findRequiredView(source, R.id.search_et, "field 'searchEt'"), R.id.search_et, "field 'searchEt'");
    return unbinder;
  }

  protected static class PoiUnbinder<T extends PoiAroundSearchActivity> implements Unbinder {
    private T target;

    protected PoiUnbinder(T target) {
      this.target = target;
    }

    protected void clearViews(T target) {
      target.titleBar = null;
      target.mapview = null;
      target.mListView = null;
      target.searchEt = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      // target is nulled after the first clear, so a second unbind on the same instance throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }
  }
}
