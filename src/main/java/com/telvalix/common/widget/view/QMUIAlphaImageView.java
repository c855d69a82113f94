/*
 * An AppCompatImageView that forwards pressed and enabled changes, and the two alpha switches of
 * QMUIAlphaViewInf, to one QMUIAlphaViewHelper, which adjusts the view's alpha.
 */
package com.telvalix.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.qmuiteam.qmui.alpha.QMUIAlphaViewHelper;
import com.qmuiteam.qmui.alpha.QMUIAlphaViewInf;

/**
 * An image view that turns translucent while pressed or disabled, like QMUI's alpha views.
 */
public class QMUIAlphaImageView extends AppCompatImageView implements QMUIAlphaViewInf {
    /**
     * This is null until the first getAlphaViewHelper call; every member reaches it only through
     * that method, so none of them sees it null.
     */
    private QMUIAlphaViewHelper mAlphaViewHelper;

    public QMUIAlphaImageView(Context context) {
        super(context);
    }

    public QMUIAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIAlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Made on first use: setPressed and setEnabled can run while the superclass is built. */
    private QMUIAlphaViewHelper getAlphaViewHelper() {
        if (mAlphaViewHelper == null) {
            mAlphaViewHelper = new QMUIAlphaViewHelper(this);
        }
        return mAlphaViewHelper;
    }

    @Override
    public void setPressed(boolean pressed) {
        // The superclass records the pressed state first; the helper then gets this view and the
        // new value.
        super.setPressed(pressed);
        getAlphaViewHelper().onPressedChanged(this, pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Same order as setPressed: the view's enabled state is updated before the helper reacts
        // to it.
        super.setEnabled(enabled);
        getAlphaViewHelper().onEnabledChanged(this, enabled);
    }

    @Override
    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        getAlphaViewHelper().setChangeAlphaWhenPress(changeAlphaWhenPress);
    }

    @Override
    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlphaWhenDisable);
    }
}
