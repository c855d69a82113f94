/*
 * Adds no behaviour of its own; each constructor passes its arguments straight to
 * QMUIAlphaTextView.
 */
package com.telvalix.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

/**
 * A text view that turns translucent while pressed or disabled.
 */
public class XQMUIAlphaTextView extends QMUIAlphaTextView {

    public XQMUIAlphaTextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form with the XML attributes.
     */
    public XQMUIAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XQMUIAlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
