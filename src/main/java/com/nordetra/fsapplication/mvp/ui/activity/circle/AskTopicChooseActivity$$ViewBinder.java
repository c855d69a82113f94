/*
 * Binds eight AskTopicChooseActivity view fields and two click targets to views found in a source,
 * and returns an unbinder that reverses this. Every lookup is required, so a layout lacking any of
 * these ids makes bind throw before the later fields are set. Both click targets go to the same
 * target.click method, which tells them apart by the clicked view's id. The unbinder keeps both
 * clickable views so it can detach their listeners, and it refuses a second unbind.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AskTopicChooseActivity$$ViewBinder<T extends AskTopicChooseActivity> implements ViewBinder<T> {
  protected AskTopicChooseActivity$$ViewBinder.TopicChooseUnbinder<T> createUnbinder(T target) {
    return new AskTopicChooseActivity$$ViewBinder.TopicChooseUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    AskTopicChooseActivity$$ViewBinder.TopicChooseUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, 2131297833, "field 'topicRv'");
    // castView casts to the declared field type, here RecyclerView; a view of another type makes
    // it throw, naming the field in the message.
    target.topicRv = finder.castView(view, 2131297833, "field 'topicRv'");

    view = finder.findRequiredView(source, 2131298497, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131298497, "field 'titleBar'");

    view = finder.findRequiredView(source, 2131298210, "field 'searchLayout'");
    // searchLayout, titleView and empty are declared as plain View, so no cast is needed.
    target.searchLayout = view;

    view = finder.findRequiredView(source, 2131298208, "field 'searchEt'");
    target.searchEt = finder.castView(view, 2131298208, "field 'searchEt'");

    view = finder.findRequiredView(source, 2131298510, "field 'titleView'");
    target.titleView = view;

    view = finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, 2131299017, "field 'mSwipeLayout'");

    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, 2131298493, "field 'tipsTv'");

    view = finder.findRequiredView(source, 2131296860, "field 'empty'");
    target.empty = view;

    // The clicked view p0 is passed through so click can switch on its id; both listeners below
    // share that one handler.
    view = finder.findRequiredView(source, 2131296443, "method 'click'");
    unbinder.chooseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, 2131298212, "method 'click'");
    unbinder.searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected static class TopicChooseUnbinder<T extends AskTopicChooseActivity> implements Unbinder {
    private T target;
    /**
     * Held only so clearBindings can remove their listeners, since the activity has no fields for
     * these views.
     */
    View chooseButton;
    View searchButton;
    protected TopicChooseUnbinder(T target) {
      this.target = target;
    }

    protected void clearBindings(T target) {
      target.topicRv = null;
      target.titleBar = null;
      target.searchLayout = null;
      target.searchEt = null;
      target.titleView = null;
      target.mSwipeLayout = null;
      target.tipsTv = null;
      target.empty = null;
      // The listeners capture target, so they are removed here so that the views no longer keep
      // the activity reachable.
      chooseButton.setOnClickListener(null);
      searchButton.setOnClickListener(null);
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
