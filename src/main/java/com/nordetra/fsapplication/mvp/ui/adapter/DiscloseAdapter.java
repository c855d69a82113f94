/*
 * Maps DiscloseItem view types to layouts and leaves all binding to TopicDetailDiscloseViewHolder,
 * passing it the player callback and whether the row is the last data item.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.common2.PlayerControlCallback;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;

public class DiscloseAdapter extends BaseMultiItemQuickAdapter<DiscloseItem, TopicDetailDiscloseViewHolder> {

    private PlayerControlCallback videoPlayer;

    public DiscloseAdapter(PlayerControlCallback videoPlayer) {
        super(null);
        this.videoPlayer = videoPlayer;
        addItemType(0, R.layout.item_disclose_type_0);
        addItemType(1, R.layout.item_disclose_type_1);
        addItemType(2, R.layout.item_disclose_type_2);
        // View type 110 reuses the type-1 layout.
        addItemType(110, R.layout.item_disclose_type_1);
    }

    @Override
    protected void convert(TopicDetailDiscloseViewHolder helper, DiscloseItem item) {
        helper.setIVideoPlayer(videoPlayer);

        // Layout position counts header rows, so headers are subtracted first; with one header and
        // 5 items, position 5 gives 4, which equals size - 1, so that row is last.
        boolean isLast = (helper.getLayoutPosition() - getHeaderLayoutCount() == getData().size() - 1);
        helper.bindData(item,isLast);
    }
}
