package com.telvalix.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image view that turns translucent while pressed or disabled.
 */
public class QMUIAlphaImageView extends com.qmuiteam.qmui.alpha.QMUIAlphaImageView {

    public QMUIAlphaImageView(Context context) {
        super(context);
    }

    public QMUIAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIAlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
