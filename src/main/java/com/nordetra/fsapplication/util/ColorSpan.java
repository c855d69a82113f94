package com.nordetra.fsapplication.util;

import android.text.style.ForegroundColorSpan;

/**
 * A text colour span, given as an ARGB colour.
 */
public class ColorSpan extends ForegroundColorSpan {

    public ColorSpan(int color) {
        super(color);
    }
}
