/*
 * Renders search result records as two-column cards. Each card and its square cover are sized to
 * (screen width - 55dp) / 2, and then the holder binds the entity with the item listener and the
 * search keyword.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.data.model.OldSearchItemEntity;
import com.nordetra.fsapplication.ydzb.viewholder.OARecordViewHolder;

import me.jessyan.art.base.BaseApplication;

public class OARecordAdapter extends BaseQuickAdapter<OldSearchItemEntity, OARecordViewHolder> {

    private int itemWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(55))/2;
    ItemListener listener;
    /**
     * When true, the top margin is left alone, so cards keep whatever margin the item layout gives
     * them.
     */
    boolean compactLayout;

    private String searchKeyword;

    public OARecordAdapter(boolean compactLayout){
        super(R.layout.item_oa_record);
        this.compactLayout = compactLayout;
    }
    @Override
    protected void convert(@NonNull OARecordViewHolder helper, OldSearchItemEntity item) {
        View container = helper.getView(R.id.container);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        if(params != null) {
            params.width = itemWidth;
            if(!compactLayout){
                // Positions 0 and 1 make up the first row and get 16dp above them. Later rows are
                // set back to 0 because views are recycled.
                if(helper.getAdapterPosition() <= 1){
                    params.topMargin = ScreenUtils.dp2px(16);
                }else{
                    params.topMargin = 0;
                }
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

        // The holder receives the listener and keyword fields as they currently stand, even when
        // null.
        helper.bindView(item,listener,searchKeyword);
    }

    public interface ItemListener{

    }
}
