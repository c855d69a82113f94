/*
 * Binds ReportVideoActivity's text field and sends clicks on the send button to sendReport,
 * returning an Unbinder that undoes both. The button view is stored on the Unbinder rather than on
 * the activity, so releaseViews can remove its click listener. unbind then clears the target, and
 * a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

  public class ReportVideoActivity$$ViewBinder<T extends ReportVideoActivity> implements ViewBinder<T> {
    /** Creates a new instance of the {@link Unbinder} type for {@code target}. */
    protected ReportVideoActivityUnbinder<T> createUnbinder(T target) {
      return new ReportVideoActivityUnbinder<>(target);
    }

    @Override public Unbinder bind(Finder finder, T target, Object source) {
      ReportVideoActivityUnbinder<T> unbinder = createUnbinder(target);
      target.contentEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.contentEt, "field 'contentEt'"), R.id.contentEt, "field 'contentEt'");
      // The description names the method, since a missing button breaks the click binding for
      // sendReport rather than a field.
      unbinder.sendButton = (View) finder.findRequiredView(source, R.id.sendButton, "method 'sendReport'");
        // ButterKnife's debouncing listener drops a click that arrives before it has been
        // re-enabled on the main thread, so rapid taps do not call sendReport several times.
        unbinder.sendButton.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            // The listener captures bind's target, so it keeps calling the activity until
            // releaseViews removes it.
            target.sendReport();
          }
      });
    return unbinder;
    }

    protected static class ReportVideoActivityUnbinder<T extends ReportVideoActivity> implements Unbinder {
      /**
       * sendReport()
       */
      View sendButton;
        private T target;

        protected ReportVideoActivityUnbinder(T target) {
        this.target = target;
      }

        protected void releaseViews(T target) {
          target.contentEt=null;

          // Removing the listener drops the listener's reference to the activity; the sendButton
          // field itself stays set on the Unbinder.
          sendButton.setOnClickListener(null);
        }

        @Override public final void unbind() {
          T target = this.target;
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          releaseViews(target);
          this.target = null;
        }
    }
}
