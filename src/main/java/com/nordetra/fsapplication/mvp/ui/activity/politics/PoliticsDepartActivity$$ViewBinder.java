/*
 * Connects the department screen's title bar to its field through ButterKnife. bind finds tl_title
 * in the given source, casts it to the field's type and stores it, failing with the quoted
 * description if the view is missing or of another type. The unbinder nulls that field once, and a
 * second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoliticsDepartActivity$$ViewBinder<T extends PoliticsDepartActivity> implements
        ViewBinder<T> {

    protected PoliticsDepartUnbinder<T> createUnbinder(final T activity) {
        return new PoliticsDepartUnbinder<>(activity);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        PoliticsDepartUnbinder<T> unbinder = createUnbinder(target);
        target.titleBar =
                finder.castView(finder.findRequiredView(source, R.id.tl_title, "field " +
                        "'titleBar'"),
                                R.id.tl_title,
                                "field 'titleBar'");
        return unbinder;
    }

    protected static class PoliticsDepartUnbinder<T extends PoliticsDepartActivity> implements
            Unbinder {
        private T target;

        protected PoliticsDepartUnbinder(T target) {
            this.target = target;
        }

        protected void unbindViews(T target) {
            target.titleBar = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // target is cleared only after unbindViews, so a repeated call reaches this check and
            // throws.
            if(target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            this.target = null;
        }
    }
}
