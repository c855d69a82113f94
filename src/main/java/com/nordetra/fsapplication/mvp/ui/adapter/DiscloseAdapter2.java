/*
 * Shows DiscloseItem rows in several layouts, one chosen by each row's item type, and lets a
 * DiscloseIndexViewHolder do the binding. Every holder gets the single PlayerControlCallback
 * passed to the constructor, for video playback.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.common2.PlayerControlCallback;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.disclose.DiscloseIndexViewHolder;

public class DiscloseAdapter2 extends BaseMultiItemQuickAdapter<DiscloseItem, DiscloseIndexViewHolder> {

    private PlayerControlCallback player;

    public DiscloseAdapter2(PlayerControlCallback player) {
        super(null);
        this.player = player;
        addItemType(0, R.layout.disclose_item_photo);
        addItemType(1, R.layout.disclose_item_video);
        addItemType(2, R.layout.disclose_item_text);
        addItemType(110, R.layout.disclose_item_video);
    }

    @Override
    protected void convert(DiscloseIndexViewHolder helper, DiscloseItem item) {
        helper.setIVideoPlayer(player);
        // The flag is true only for the last data row. Example: with one header and five items,
        // the last item sits at layout position 5, and 5 - 1 equals 5 - 1.
        helper.bindData(item, helper.getLayoutPosition() - getHeaderLayoutCount() == getData().size() - 1);
    }
}
