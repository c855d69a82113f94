/*
 * Shows DiscloseItem entries using three layouts registered for item types 0, 1 and 2. All view
 * binding is left to DiscloseSupplementViewHolder, which also receives the player callback passed
 * to the constructor.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.common2.PlayerControlCallback;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.disclose.DiscloseSupplementViewHolder;

public class DiscloseSupplementAdapter extends BaseMultiItemQuickAdapter<DiscloseItem, DiscloseSupplementViewHolder> {

    private PlayerControlCallback videoPlayer;

    public DiscloseSupplementAdapter(PlayerControlCallback videoPlayer) {
        // The adapter starts with no data, and items are supplied later through the base adapter.
        super(null);
        this.videoPlayer = videoPlayer;
        addItemType(0, R.layout.multi_disclose_supplement_image);
        addItemType(1, R.layout.multi_disclose_supplement_text);
        addItemType(2, R.layout.multi_disclose_supplement_video);
    }

    @Override
    protected void convert(DiscloseSupplementViewHolder discloseSupplementViewHolder, DiscloseItem discloseItem) {
        // The callback is set before bindData on every bind, so a reused holder has it whichever
        // item type it now shows.
        discloseSupplementViewHolder.setIVideoPlayer(videoPlayer);
        discloseSupplementViewHolder.bindData(discloseItem);
    }
}
