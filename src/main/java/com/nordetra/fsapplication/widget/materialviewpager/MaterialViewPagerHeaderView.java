/*
 * Spacer view whose height is set once, just before its first draw, to the configured header
 * height plus 10 dp converted to pixels; in the layout editor it keeps its declared size.
 */
package com.nordetra.fsapplication.widget.materialviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class MaterialViewPagerHeaderView extends View {
    public MaterialViewPagerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialViewPagerHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (!isInEditMode()) {
            //Call when the layer is first draw
            getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Returning false cancels this frame's draw so the next frame uses the
                            // new height, and removing the listener keeps the resize to one run.
                            adjustHeight();
                            getViewTreeObserver().removeOnPreDrawListener(this);
                            return false;
                        }
                    });
        }
    }

    private void adjustHeight() {
        //adjust height with margin
        MaterialViewPagerConfig config = MaterialViewPagerHelper.getConfig(getContext());
        // Without a config for this context, the declared height stays.
        if (config != null) {
            ViewGroup.LayoutParams layout = getLayoutParams();
            layout.height = Math.round(DisplayUtils.dpToPx(config.getHeaderHeight()+10, getContext()));
            super.setLayoutParams(layout);
        }

    }
}
