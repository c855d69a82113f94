/*
 * Shows recorded live items as two-column cards with square covers of (screen width - 55dp) / 2,
 * then lets the holder bind the item and the click listener. fromOldAge is pushed to the holder
 * before each bind.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;
import com.nordetra.fsapplication.ydzb.viewholder.RecordViewHolder;

import me.jessyan.art.base.BaseApplication;

public class RecordAdapter extends BaseQuickAdapter<LiveItemInfo, RecordViewHolder> {

    /**
     * Set through setClickListener; until then the holder receives null.
     */
    OnRecordClickListener clickListener;
    private boolean fromOldAge;

    public RecordAdapter(){
        super(R.layout.item_oa_record);
    }

    /**
     * Although it is declared after the constructor, this initializer runs before the constructor
     * body, so itemWidth is ready for the first bind.
     */
    private int itemWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(55))/2;
    @Override
    protected void convert(@NonNull RecordViewHolder helper, LiveItemInfo item) {
        View container = helper.getView(R.id.container);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        if(params != null) {
            params.width = itemWidth;
            // Positions 0 and 1 share the first row and get a 16dp top gap. Every other row is set
            // back to 0 for recycled views.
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
        helper.setFromOldAge(fromOldAge);
        helper.bindView(item,clickListener);
    }

    public void setClickListener(OnRecordClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnRecordClickListener{
        void onItemClick(int position);
    }
}
