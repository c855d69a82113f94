package com.nordetra.fsapplication.common2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a root view's visible frame and tells the listeners when the soft keyboard opens (with
 * its height in pixels) or closes.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onKeyboardOpened(int keyboardHeightInPx);

        void onKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View activityRootView;
    private boolean keyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // More than a quarter of the screen hidden is taken for the keyboard, not for bars.
        boolean open = heightDiff > activityRootView.getRootView().getHeight() / 4;
        if (!keyboardOpened && open) {
            keyboardOpened = true;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardOpened(heightDiff);
            }
        } else if (keyboardOpened && !open) {
            keyboardOpened = false;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardClosed();
            }
        }
    }

    public void addStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }
}
