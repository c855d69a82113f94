/*
 * Adds nothing to ProgressBar: its three constructors pass straight through, so it can be made in
 * code or inflated from layouts with an optional default style.
 */
package com.telvalix.voice.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The voice input's recognising indicator on the search screen.
 */
public class SDKProgressBar extends ProgressBar {

    public SDKProgressBar(Context context) {
        super(context);
    }

    public SDKProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDKProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
