/*
 * Edit text whose input connection is always the one BackspaceConnection made at construction, so
 * a listener set with setBackSpaceListener applies to every connection the keyboard opens.
 */
package com.nordetra.fsapplication.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class PwdEditText extends AppCompatEditText {

    private BackspaceConnection mConnection;

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mConnection = new BackspaceConnection(null, true);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each new connection becomes the wrapper's target, so the same wrapper and its listener
        // are reused.
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        mConnection.setTarget(connection);
        return mConnection;
    }

    public void setBackSpaceListener(BackspaceConnection.BackspaceListener listener) {
        mConnection.setListener(listener);
    }
}
