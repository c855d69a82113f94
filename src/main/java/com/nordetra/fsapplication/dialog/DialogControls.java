/*
 * Callback pair fired by a dialog's confirm and cancel buttons.
 */
package com.nordetra.fsapplication.dialog;

public interface DialogControls {
    void confirm();
    void cancel();
}
