/*
 * Holds nothing: the constructor, setCallback and the empty Callback interface do no work.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.other;

import android.content.Context;

public class CallbackHolder {
    public interface Callback {

    }

    public CallbackHolder(Context activity) {
    }

    public void setCallback(Callback callback) {
    }
}
