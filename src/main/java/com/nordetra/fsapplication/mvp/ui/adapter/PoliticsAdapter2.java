/*
 * Shows PoliticsItem rows by item type: types 0 and 1 share the text layout and type 2 uses the
 * video layout. DepartmentPoliticsViewHolder binds each row and receives the shared
 * PlayerViewCallback.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.common2.PlayerViewCallback;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.politics.DepartmentPoliticsViewHolder;

public class PoliticsAdapter2 extends BaseMultiItemQuickAdapter<PoliticsItem, DepartmentPoliticsViewHolder> {

    private PlayerViewCallback player;

    public PoliticsAdapter2(PlayerViewCallback player) {
        super(null);
        this.player = player;
        addItemType(0, R.layout.department_politics_item_text);
        addItemType(1, R.layout.department_politics_item_text);
        addItemType(2, R.layout.department_politics_item_video);
    }

    @Override
    protected void convert(DepartmentPoliticsViewHolder helper, PoliticsItem item) {
        // The player is handed over before bindData on every bind, so a recycled holder has it
        // when it binds its new item.
        helper.setIVideoPlayer(player);
        helper.bindData(item);
    }
}
