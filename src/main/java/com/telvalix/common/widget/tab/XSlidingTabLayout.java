/*
 * A flyco SlidingTabLayout whose every constructor ends by calling init, a hook for subclasses,
 * and which gives them sp2px for text sizes.
 */
package com.telvalix.common.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The app's sliding tab strip. Subclasses set themselves up in {@link #init}, which the
 * constructors call.
 */
public class XSlidingTabLayout extends SlidingTabLayout {

    public XSlidingTabLayout(Context context) {
        super(context);
        init(context);
    }

    public XSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This runs before a subclass's own field initializers, which Java executes only after this
     * constructor returns, so such fields set here can be overwritten.
     */
    protected void init(Context context) {
    }

    protected int sp2px(float sp) {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Rounds to nearest: 14sp at scaledDensity 2.75 gives 38.5 + 0.5 = 39px.
        return (int) (sp * scale + 0.5f);
    }
}
