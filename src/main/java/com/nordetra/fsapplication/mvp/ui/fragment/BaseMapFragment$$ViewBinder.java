/*
 * Binds the map fragment's eight view fields from a view source and clears them again on unbind.
 * bind looks up each required view by numeric id through the Finder, casts the four typed fields
 * and assigns the rest as plain View, then returns the unbinder from createUnbinder. That unbinder
 * holds the fragment until unbind, which calls clearFields to null all eight fields and then drops
 * its reference, so a second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class BaseMapFragment$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.fragment.BaseMapFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup through a protected factory, so a subclass binder
        // can override createUnbinder and return an unbinder whose clearFields also clears its own
        // fields.
        BaseMapFragment$$ViewBinder.BaseMapUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the given field description when the id is not in the
        // source, so the layout must contain every one of these views; castView converts the found
        // view to the field's declared type.
        view = finder.findRequiredView(source, 2131297628, "field 'mMapView'");
        target.mMapView = finder.castView(view, 2131297628, "field 'mMapView'");
        view = finder.findRequiredView(source, 2131297629, "field 'mZoomInBtn'");
        target.mZoomInBtn = finder.castView(view, 2131297629, "field 'mZoomInBtn'");
        view = finder.findRequiredView(source, 2131297630, "field 'mZoomOutBtn'");
        target.mZoomOutBtn = finder.castView(view, 2131297630, "field 'mZoomOutBtn'");
        view = finder.findRequiredView(source, 2131297626, "field 'mLocateBtn'");
        target.mLocateBtn = finder.castView(view, 2131297626, "field 'mLocateBtn'");
        view = finder.findRequiredView(source, 2131297627, "field 'mMapProgress'");
        // mMapProgress and the fields after it are declared as plain View, so they are assigned
        // without a cast.
        target.mMapProgress = view;
        view = finder.findRequiredView(source, 2131298705, "field 'mLegalBtn'");
        target.mLegalBtn = view;
        view = finder.findRequiredView(source, 2131298515, "field 'mTitleLeftBtn'");
        target.mTitleLeftBtn = view;
        view = finder.findRequiredView(source, 2131298516, "field 'mTitleRightBtn'");
        target.mTitleRightBtn = view;
        return unbinder;
    }

    protected BaseMapFragment$$ViewBinder.BaseMapUnbinder<T> createUnbinder(T target) {
        return new BaseMapFragment$$ViewBinder.BaseMapUnbinder(target);
    }

    protected static class BaseMapUnbinder<T extends com.nordetra.fsapplication.mvp.ui.fragment.BaseMapFragment> implements Unbinder {
        private T fragment;

        protected BaseMapUnbinder(T fragment) {
            this.fragment = fragment;
        }

        protected void clearFields(T fragment) {
            fragment.mMapView = null;
            fragment.mZoomInBtn = null;
            fragment.mZoomOutBtn = null;
            fragment.mLocateBtn = null;
            fragment.mMapProgress = null;
            fragment.mLegalBtn = null;
            fragment.mTitleLeftBtn = null;
            fragment.mTitleRightBtn = null;
        }

        @Override
        public final void unbind() {
            T fragment = this.fragment;
            // A null reference means unbind has already run, and a repeat unbind is rejected
            // rather than ignored.
            if(fragment == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(fragment);
                this.fragment = null;
            }
        }
    }
}
