/*
 * Binds politics hall items of types 0, 1 and 2, each to its own layout, through
 * `PoliticsHallViewHolder`. On every bind the holder gets the shared player callback and the
 * `showStatus` flag before its data.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.common2.PlayerViewCallback;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.politics.PoliticsHallViewHolder;

public class PoliticsHallAdapter2 extends BaseMultiItemQuickAdapter<PoliticsItem, PoliticsHallViewHolder> {

    private PlayerViewCallback videoPlayer;
    /**
     * Defaults to true. Only the two-argument constructor can change it, and it is fixed for the
     * adapter's lifetime.
     */
    private boolean showStatus = true;

    public PoliticsHallAdapter2(PlayerViewCallback videoPlayer) {
        super(null);
        this.videoPlayer = videoPlayer;
        addItemType(0, R.layout.item_politic_hall_0);
        addItemType(1, R.layout.item_politic_hall_1);
        addItemType(2, R.layout.item_politic_hall_2);
    }

    /**
     * Same type-to-layout setup as the one-argument constructor. It also lets the caller decide
     * whether rows show their status.
     */
    public PoliticsHallAdapter2(PlayerViewCallback videoPlayer, boolean showStatus) {
        super(null);
        this.videoPlayer = videoPlayer;
        addItemType(0, R.layout.item_politic_hall_0);
        addItemType(1, R.layout.item_politic_hall_1);
        addItemType(2, R.layout.item_politic_hall_2);
        this.showStatus = showStatus;
    }

    @Override
    protected void convert(PoliticsHallViewHolder helper, PoliticsItem item) {
        // The player and flag are set before `bindData`, so binding already sees them, and a
        // recycled holder never keeps another adapter's settings.
        helper.setIVideoPlayer(videoPlayer);
        helper.setIsShowStatus(showStatus);
        helper.bindData(item);
    }
}
