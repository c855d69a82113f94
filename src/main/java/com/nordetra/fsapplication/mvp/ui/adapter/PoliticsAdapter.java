/*
 * Maps PoliticsItem view types to layouts and leaves all binding to MyPoliticsViewHolder, which
 * receives the player callback before each bind.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.common2.PlayerViewCallback;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.politics.MyPoliticsViewHolder;

public class PoliticsAdapter extends BaseMultiItemQuickAdapter<PoliticsItem, MyPoliticsViewHolder> {

    private PlayerViewCallback videoPlayer;

    public PoliticsAdapter(PlayerViewCallback videoPlayer) {
        super(null);
        this.videoPlayer = videoPlayer;
        addItemType(0,R.layout.item_politics_type_0);
        // Types 0 and 1 share item_politics_type_0; type 2 has its own layout.
        addItemType(1,R.layout.item_politics_type_0);
        addItemType(2,R.layout.item_politics_type_2);
    }

    @Override
    protected void convert(MyPoliticsViewHolder helper, PoliticsItem item) {
        // The player is handed over before bindData, so the holder already has it while binding.
        helper.setIVideoPlayer(videoPlayer);
        helper.bindData(item);
    }
}
