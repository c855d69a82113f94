/*
 * Drives a multi-type list of politics items through `PoliticsHotRateViewHolder`. Types 0 and 1
 * share one layout and type 2 has its own. Each bind passes in the shared player callback before
 * binding the item.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.common2.PlayerViewCallback;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.politics.PoliticsHotRateViewHolder;

public class PoliticsHotRateAdapter extends BaseMultiItemQuickAdapter<PoliticsItem, PoliticsHotRateViewHolder> {

    private PlayerViewCallback videoPlayer;

    public PoliticsHotRateAdapter(PlayerViewCallback videoPlayer) {
        super(null);
        this.videoPlayer = videoPlayer;
        addItemType(0, R.layout.item_politic_hot_rate_1);
        addItemType(1, R.layout.item_politic_hot_rate_1);
        addItemType(2, R.layout.item_politic_hot_rate_2);
    }

    @Override
    protected void convert(PoliticsHotRateViewHolder helper, PoliticsItem item) {
        // The callback must reach the holder before `bindData` so any video in the item can use
        // it.
        helper.setIVideoPlayer(videoPlayer);
        helper.bindData(item);
    }
}
