/*
 * Binds politics feed items to view holders and picks the row layout by item type: types 0 and 1
 * share the normal layout, and type 2 uses the light layout. The player callback given to the
 * constructor is passed to every holder.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.common2.PlayerViewCallback;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.politics.PoliticsBbsViewHolder;

public class PoliticsBbsAdapter extends BaseMultiItemQuickAdapter<PoliticsItem, PoliticsBbsViewHolder> {

    private PlayerViewCallback videoPlayer;
    public PoliticsBbsAdapter(PlayerViewCallback videoPlayer) {
        super(null);
        this.videoPlayer = videoPlayer;
        addItemType(0,R.layout.list_item_politics_normal);
        addItemType(1,R.layout.list_item_politics_normal);
        addItemType(2,R.layout.list_item_politics_light);
    }

    @Override
    protected void convert(PoliticsBbsViewHolder helper, PoliticsItem item) {
        // The callback is set before bindData, so the holder already has it while it binds the
        // item.
        helper.setIVideoPlayer(videoPlayer);
        helper.bindData(item);
    }
}
