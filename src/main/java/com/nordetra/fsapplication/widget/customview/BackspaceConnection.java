/*
 * Wraps an InputConnection so a registered listener sees each backspace first, whether the
 * keyboard deletes through deleteSurroundingText or sends a DEL key-down. If the listener returns
 * true the delete is consumed. Otherwise, or when there is no listener, the call goes on to the
 * wrapped target.
 */
package com.nordetra.fsapplication.widget.customview;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Lets a listener consume backspace before it reaches the wrapped connection.
 */
public class BackspaceConnection extends InputConnectionWrapper {
    private BackspaceListener listener;

    public BackspaceConnection(InputConnection target, boolean mutable) {
        super(target, mutable);

    }

    public void setListener(BackspaceListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (listener != null) {
            if ((listener.onBackspace())) {
                return true;
            }
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is checked, so one key press calls the listener once and the key-up
        // passes straight through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (listener != null && listener.onBackspace()) {
                return true;
            }
        }
        return super.sendKeyEvent(event);
    }

    public interface BackspaceListener {
        boolean onBackspace();
    }
}
