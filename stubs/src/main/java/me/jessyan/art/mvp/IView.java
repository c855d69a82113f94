// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/** A view a presenter answers through Message.handleMessageToTarget. */
public interface IView {

    default void showLoading() {
    }

    default void showLoading(String message) {
    }

    default void hideLoading() {
    }

    default void showMessage(String message) {
    }

    /** Receives a presenter's answer. */
    default void handleMessage(Message message) {
    }

    /**
     * Ties a request to this view's life: a LifecycleOwner view disposes it on the matching
     * down event; any other view keeps it until it ends.
     */
    default <T> AutoDisposeConverter<T> bindAutoDispose() {
        if (this instanceof LifecycleOwner) {
            return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this));
        }
        return AutoDispose.autoDisposable(ScopeProvider.UNBOUND);
    }
}
