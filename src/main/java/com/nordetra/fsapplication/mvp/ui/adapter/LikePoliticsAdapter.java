/*
 * Feeds politics items to `LikePoliticsViewHolder` in a multi-type list. Item types 0 and 1 share
 * one layout and type 2 uses a second. Each bind gives the holder the shared player callback
 * before binding data.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.common2.PlayerViewCallback;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.politics.LikePoliticsViewHolder;

public class LikePoliticsAdapter extends BaseMultiItemQuickAdapter<PoliticsItem,LikePoliticsViewHolder> {

    private PlayerViewCallback videoPlayer;

    /**
     * Starts with no data. The callback is kept for every bind, so one player instance serves all
     * rows.
     */
    public LikePoliticsAdapter(PlayerViewCallback videoPlayer) {
        super(null);
        this.videoPlayer = videoPlayer;
        addItemType(0, R.layout.item_like_politics_1);
        addItemType(1, R.layout.item_like_politics_1);
        addItemType(2, R.layout.item_like_politics_2);
    }

    @Override
    protected void convert(LikePoliticsViewHolder helper, PoliticsItem item) {
        // The player is set before `bindData` so the holder has it available while binding video
        // content.
        helper.setIVideoPlayer(videoPlayer);
        helper.bindData(item);
    }
}
