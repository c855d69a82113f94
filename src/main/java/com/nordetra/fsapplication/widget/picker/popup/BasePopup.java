package com.nordetra.fsapplication.widget.picker.popup;

import android.app.Activity;
import android.view.View;

/**
 * Base of the pop-up pickers: holds the screen they pop up over; V is the type of their content
 * view.
 */
public abstract class BasePopup<V extends View> {

    protected Activity activity;

    public BasePopup(Activity activity) {
        this.activity = activity;
    }
}
