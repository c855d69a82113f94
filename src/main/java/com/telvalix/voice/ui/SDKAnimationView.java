/*
 * Adds nothing to View: its three constructors pass straight through, so it can be made in code or
 * inflated from layouts with an optional default style.
 */
package com.telvalix.voice.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The voice input's listening animation on the search screen.
 */
public class SDKAnimationView extends View {

    public SDKAnimationView(Context context) {
        super(context);
    }

    public SDKAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDKAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
