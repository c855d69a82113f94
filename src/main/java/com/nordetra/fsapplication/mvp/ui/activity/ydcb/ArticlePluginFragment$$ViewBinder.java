/*
 * Binds the views of ArticlePluginFragment's layout to its fields and routes taps on the ballot
 * and clear views to viewClick. bind looks up each id in the given source, casts the view and
 * stores it in the fragment. It returns an unbinder that also holds the two clickable views, so
 * their listeners can be detached later. The unbinder's unbind nulls every bound field and clears
 * both listeners, and it may run only once per bind.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ArticlePluginFragment$$ViewBinder<T extends ArticlePluginFragment> implements ViewBinder<T>
{

    @Override
    public Unbinder bind(final Finder finder, final T fragment, Object obj)
    {
        // The unbinder is created first so that the clickable views can be recorded in it as they
        // are found.
        ArticlePluginUnbinder<T> unbinder = createUnbinder(fragment);
        // findRequiredView fails with the given description when the id is absent from the layout,
        // and castView fails with it when the view is not of the field's type.
        fragment.titleContentTv = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.titleContent_tv, "field 'titleContentTv'"), R.id.titleContent_tv, "field 'titleContentTv'");
        fragment.titleNameTv = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.titleName_tv, "field 'titleNameTv'"), R.id.titleName_tv, "field 'titleNameTv'");
        fragment.customNmaeLayout = (View) finder.findRequiredView(obj, R.id.customName_layout, "field 'customNmaeLayout'");
        fragment.linkLayout = (View) finder.findRequiredView(obj, R.id.link_layout, "field 'linkLayout'");
        fragment.titleNameEt = (EditText) finder.castView((View) finder.findRequiredView(obj, R.id.titleName_et, "field 'titleNameEt'"), R.id.titleName_et, "field 'titleNameEt'");
        fragment.linkEt = (EditText) finder.castView((View) finder.findRequiredView(obj, R.id.link_et, "field 'linkEt'"), R.id.link_et, "field 'linkEt'");
        fragment.optionsLayout = (RadioGroup) finder.castView((View) finder.findRequiredView(obj, R.id.options_layout, "field 'optionsLayout'"), R.id.options_layout, "field 'optionsLayout'");
        // This view is both a fragment field and a click target, so it is kept in the fragment and
        // in the unbinder; unbindViews uses the unbinder's copy to remove the listener.
        View view = (View) finder.findRequiredView(obj, R.id.ballot_layout, "field 'ballotLayout' and method 'viewClick'");
        unbinder.ballotView = view;
        fragment.ballotLayout = (View) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                fragment.viewClick(clickedView);
            }
        });
        fragment.choice1 = (RadioButton) finder.castView((View) finder.findRequiredView(obj, R.id.choice1, "field 'choice1'"), R.id.choice1, "field 'choice1'");
        fragment.choice2 = (RadioButton) finder.castView((View) finder.findRequiredView(obj, R.id.choice2, "field 'choice2'"), R.id.choice2, "field 'choice2'");
        fragment.titleLayout = (View) finder.findRequiredView(obj, R.id.title_layout, "field 'titleLayout'");
        fragment.divider = (View) finder.findRequiredView(obj, R.id.divider, "field 'divider'");
        // The clear view is only a click target, not a fragment field, so only the unbinder keeps
        // a reference to it.
        unbinder.clearView = (View) finder.findRequiredView(obj, R.id.clear_oper_view, "method 'viewClick'");
        unbinder.clearView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                fragment.viewClick(clickedView);
            }
        });
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass binder can return its own unbinder subtype.
     */
    protected ArticlePluginUnbinder<T> createUnbinder(T fragment)
    {
        return new ArticlePluginUnbinder<>(fragment);
    }

    protected static class ArticlePluginUnbinder<T extends ArticlePluginFragment> implements Unbinder
    {
        View ballotView;
        View clearView;
        private T target;

        protected ArticlePluginUnbinder(T target)
        {
            this.target = target;
        }

        /**
         * The clear view's listener can only be reached through clearView here, since the fragment
         * has no field for that view.
         */
        protected void unbindViews(T fragment)
        {
            fragment.titleContentTv = null;
            fragment.titleNameTv = null;
            fragment.customNmaeLayout = null;
            fragment.linkLayout = null;
            fragment.titleNameEt = null;
            fragment.linkEt = null;
            fragment.optionsLayout = null;
            ballotView.setOnClickListener(null);
            fragment.ballotLayout = null;
            fragment.choice1 = null;
            fragment.choice2 = null;
            fragment.titleLayout = null;
            fragment.divider = null;
            clearView.setOnClickListener(null);
        }

        @Override
        public final void unbind()
        {
            T fragment = target;
            // A null target means unbind already ran, so a second call fails instead of touching
            // views that were already released.
            if (fragment == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(fragment);
            // Clearing target last makes any later unbind call hit the check above.
            target = null;
        }
    }
}
