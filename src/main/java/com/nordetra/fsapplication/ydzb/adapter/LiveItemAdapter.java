/*
 * Sizes each live card for two columns and hands the item to the holder's bindView. Both the card
 * width and the square cover side are (screen width - 55dp) / 2, computed once when the adapter is
 * built.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;
import com.nordetra.fsapplication.ydzb.viewholder.LiveViewHolder;

import me.jessyan.art.base.BaseApplication;

public class LiveItemAdapter extends BaseQuickAdapter<LiveItemInfo, LiveViewHolder> {

    /**
     * On a 1080px screen where dp2px(55) gives 165px, the result is (1080 - 165) / 2 = 457px after
     * integer division.
     */
    private int itemWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(55))/2;

    public LiveItemAdapter() {
        super(R.layout.item_live_living_item_m);
    }

    @Override
    protected void convert(@NonNull LiveViewHolder helper, LiveItemInfo item) {
        View container = helper.getView(R.id.container);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        if(params != null) {
            params.width = itemWidth;
            // Adapter positions 0 and 1 form the first row and get a 16dp top gap. Other rows are
            // set back to 0, because recycled views keep their old params.
            if(helper.getAdapterPosition() <= 1){
                params.topMargin = ScreenUtils.dp2px(16);
            }else{
                params.topMargin = 0;
            }
            container.setLayoutParams(params);
        }

        View cover = helper.getView(R.id.ivCover);
        ViewGroup.MarginLayoutParams coverParams = (ViewGroup.MarginLayoutParams)cover.getLayoutParams();
        if(coverParams != null){
            coverParams.width = itemWidth;
            coverParams.height = itemWidth;
            cover.setLayoutParams(coverParams);
        }

        helper.bindView(item);

    }
}
