/*
 * Butter Knife view binder for DiscloseTopicListActivity. bind looks up the back view, recycler
 * view, refresh layout and tips text in the source and assigns them to the activity's
 * package-visible fields. It returns an unbinder that later sets those same four fields to null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** DiscloseTopicListActivity 的绑定类。 */
public class DiscloseTopicListActivity$$ViewBinder<T extends DiscloseTopicListActivity> implements ViewBinder<T> {
    protected TopicListUnbinder<T> createUnbinder(T target) {
        return new TopicListUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        TopicListUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the given field description if the view is absent; mBack is
        // declared as a plain View, so it is assigned without going through castView.
        View view = (View)finder.findRequiredView(source, 2131297102, "field 'mBack'");
        target.mBack = (View) view;
        view = finder.findRequiredView(source, R.id.recyclervide, "field 'mRecyclervide'");
        target.mRecyclervide = finder.castView(view, R.id.recyclervide, "field 'mRecyclervide'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");
        return unbinder;
    }

    /**
     * Holds the bound activity until unbind runs. unbind works only once: after clearing the
     * fields it drops target, so a second call finds null and throws IllegalStateException.
     * clearBindings is protected, so a subclass can override it to clear more fields.
     */
    protected static class TopicListUnbinder<T extends DiscloseTopicListActivity> implements Unbinder {
        private T target;
        protected TopicListUnbinder(T target) {
            this.target = target;
        }

        protected void clearBindings(T target) {
            target.mBack = null;
            target.mRecyclervide = null;
            target.refreshLayout = null;
            target.tipsTv = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearBindings(target);
            this.target = null;
        }
    }
}
