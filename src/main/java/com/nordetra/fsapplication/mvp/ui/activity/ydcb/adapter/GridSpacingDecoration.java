/*
 * Spaces the items of a two-column grid. Positions are counted after headerCount, and items before
 * it get no offsets. The first two items get a 12dp top margin, and every item gets 6dp at the
 * bottom. Even span indexes get 12dp left and 3dp right, odd ones the mirror, so the columns end
 * up 6dp apart.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.util.ScreenUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int edgeSpacing = 12;
    private int headerCount;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int _position = parent.getChildAdapterPosition(view) - headerCount;
        if(_position>=0){

            if (_position == 0 || _position == 1) {


                outRect.top = ScreenUtils.dp2px(edgeSpacing);

            }
            // Every item view must carry GridLayoutManager layout params for this cast.
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (lp.getSpanIndex() % 2 == 0) {
                outRect.left = ScreenUtils.dp2px(12);
                outRect.right = ScreenUtils.dp2px(3);
                outRect.bottom = ScreenUtils.dp2px(6);
            } else {
                outRect.right = ScreenUtils.dp2px(12);
                outRect.left = ScreenUtils.dp2px(3);
                outRect.bottom = ScreenUtils.dp2px(6);
            }
        }


    }
}
