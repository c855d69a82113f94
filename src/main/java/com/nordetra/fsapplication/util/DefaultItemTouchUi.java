package com.nordetra.fsapplication.util;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.R;

/**
 * 默认处理ItemTouchHelper回调的实现
 */
public class DefaultItemTouchUi implements ItemTouchUiCallback {
    /**
     * Shared instance, which works because per-view state is kept in view tags, not fields.
     */
    public static final ItemTouchUiCallback DEFAULT = new DefaultItemTouchUi();

    /**
     * 寻找RecyclerView中除指定View外其余子View的最大elevation
     */
    private static float findMaxElevation(RecyclerView pvRecyclerView, View pvInView) {
        final int childCount = pvRecyclerView.getChildCount();
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = pvRecyclerView.getChildAt(i);
            if (child == pvInView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    @Override
    public void clearView(View pvItemView) {
        // The saved value is restored and the tag cleared so the next drag records a fresh
        // original. Translation is reset because the view is reused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Object elevationPropertyValue =
                    pvItemView.getTag(R.id.item_touch_helper_previous_elevation);
            if (elevationPropertyValue != null && elevationPropertyValue instanceof Float) {
                ViewCompat.setElevation(pvItemView, (Float) elevationPropertyValue);
            }
            pvItemView.setTag(R.id.item_touch_helper_previous_elevation, null);
        }

        pvItemView.setTranslationX(0F);
        pvItemView.setTranslationY(0F);
    }

    @Override
    public void onSelected(View pvItemView) {
        //do nothing
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, View itemView, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (isCurrentlyActive) {
                Object originalElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
                // The original is saved only once per drag, so repeated onDraw calls neither raise
                // it again nor overwrite it. The new value is 1 above the highest sibling, e.g.
                // siblings at 2 and 4 give 5.
                if (originalElevation == null) {
                    originalElevation = ViewCompat.getElevation(itemView);
                    float newElevation = 1f + findMaxElevation(recyclerView, itemView);
                    ViewCompat.setElevation(itemView, newElevation);
                    itemView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
        }

        itemView.setTranslationX(dX);
        itemView.setTranslationY(dY);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View itemView, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        //do nothing
    }
}
