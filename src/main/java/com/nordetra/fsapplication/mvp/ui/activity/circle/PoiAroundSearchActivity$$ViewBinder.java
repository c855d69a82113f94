/*
 * Binds the three views of the nearby-place picker into the target activity's fields and returns
 * an unbinder that clears those fields again. Each view is found as a required view and cast to
 * the field's type. The unbinder is created before any field is assigned and keeps the target
 * until unbind is called.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoiAroundSearchActivity$$ViewBinder<T extends PoiAroundSearchActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        PoiAroundSearchActivity$$ViewBinder.PoiBinderUnbinder<T> unbinder = createUnbinder(target);
      target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
		    target.mapview = finder.castView(finder.findRequiredView(source, R.id.mapview, "field 'mapview'"), R.id.mapview, "field 'mapview'");
		    target.mListView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'mListView'"), R.id.listView, "field 'mListView'");
        return unbinder;
    }

    /**
     * Protected and non-final, so a subclass can return its own unbinder subclass, for example one
     * that overrides releaseViews to clear extra fields.
     */
    protected PoiAroundSearchActivity$$ViewBinder.PoiBinderUnbinder<T> createUnbinder(T target) {
        return new PoiAroundSearchActivity$$ViewBinder.PoiBinderUnbinder<T>(target);
    }

    protected static class PoiBinderUnbinder<T extends PoiAroundSearchActivity> implements Unbinder {
        private T target;

        protected PoiBinderUnbinder(T target) {
            this.target = target;
        }

        protected void releaseViews(T target) {
          target.titleBar = null;
          target.mapview = null;
          target.mListView = null;
        }

        @Override
        public final void unbind() {
            final T target = this.target;
            // Unbinding is allowed once. The first call clears the held target, so a second call
            // finds null here and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }
    }
}
