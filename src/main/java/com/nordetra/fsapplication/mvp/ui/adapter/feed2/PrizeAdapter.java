/*
 * Shows PrizeItem rows in the item_prize layout, starting with no data and leaving all binding to
 * MyPrizeViewHolder.bindData.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.mine.PrizeItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.personal.MyPrizeViewHolder;

public class PrizeAdapter extends BaseQuickAdapter<PrizeItem, MyPrizeViewHolder> {
    public PrizeAdapter() {
        super(R.layout.item_prize, null);
    }

    @Override
    protected void convert(MyPrizeViewHolder holder, PrizeItem item) {
        holder.bindData(item);
    }
}
