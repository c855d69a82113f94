/*
 * Binds GroupHallNewFragment's annotated fields and click handlers through ButterKnife's Finder
 * and returns an unbinder that undoes them. bind() looks up each required view by id, casts it
 * where a typed field needs it, and stores it on the fragment. For fl_send and txt_city_topic it
 * attaches a debouncing click listener that forwards to onViewClicked. Those two views are also
 * kept on the unbinder so their listeners can be detached. unbind() works once; a second call
 * throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class GroupHallNewFragment$$ViewBinder<T extends GroupHallNewFragment> implements ViewBinder<T> {

    /**
     * Protected factory so a subclass binder can return its own unbinder subtype.
     */
    protected GroupHallViewUnbinder<T> createUnbinder(T target) {
        return new GroupHallViewUnbinder<>(target);
    }


    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        GroupHallViewUnbinder<T> unbinder = createUnbinder(target);
        // The description string names the field in the error ButterKnife raises when the id is
        // missing from the source.
        target.imgSendBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_send_bg, "field 'imgSendBg'"), R.id.img_send_bg, "field 'imgSendBg'");
        target.askDiscloseText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ask_disclose_text, "field 'askDiscloseText'"), R.id.ask_disclose_text, "field 'askDiscloseText'");
        View view = (View) finder.findRequiredView(source, R.id.fl_send, "field 'flSend' and method 'onViewClicked'");
        target.flSend = view;
        // Kept on the unbinder as well, because clearFields nulls the fragment's field and still
        // needs the view to remove its listener.
        unbinder.flSendView = view;
        // The debouncing listener collapses rapid repeat clicks, so onViewClicked does not fire
        // twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rcTopic = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rc_topic, "field 'rcTopic'"), R.id.rc_topic, "field 'rcTopic'");
        target.recommendLayout = (View) finder.findRequiredView(source, R.id.recommend_layout, "field 'recommendLayout'");

        // txt_city_topic has a click binding but no field; the unbinder holds the only reference
        // to it.
        View view2 = (View) finder.findRequiredView(source, R.id.txt_city_topic, "method 'onViewClicked'");
        unbinder.cityTopicView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        return unbinder;
    }



    /**
     * Holds the fragment until unbind; a null fragment marks the bindings as already cleared.
     */
    protected static class GroupHallViewUnbinder<T extends GroupHallNewFragment> implements Unbinder {
        private T fragment;
        View flSendView;
        View cityTopicView;

        protected GroupHallViewUnbinder(T target) {
            this.fragment = target;
        }


        @Override
        public final void unbind() {
            T fragment = this.fragment;
            if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

            clearFields(fragment);
            // Nulling the reference makes any later unbind() fail at the check above instead of
            // clearing twice.
            this.fragment = null;
        }


        protected void clearFields(T target) {
            target.imgSendBg = null;
            target.askDiscloseText = null;
            // Relies on bind() having stored both click views on this unbinder; on an unbinder
            // that bind() did not fill, these calls would hit null.
            flSendView.setOnClickListener(null);
            target.flSend = null;
            target.rcTopic = null;
            target.recommendLayout = null;
            cityTopicView.setOnClickListener(null);
        }
    }
}
