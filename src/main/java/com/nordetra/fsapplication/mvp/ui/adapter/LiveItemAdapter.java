/*
 * Binds LiveItem entries to item_live_row rows, with each holder filling its own views through
 * bindData.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.tvlive.LiveItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.tvfm.TvLiveIndexViewHolder;

public class LiveItemAdapter extends BaseQuickAdapter<LiveItem, TvLiveIndexViewHolder> {

    public LiveItemAdapter() {
        super(R.layout.item_live_row);
    }

    @Override
    protected void convert(TvLiveIndexViewHolder holder, LiveItem bean) {
        holder.bindData(bean);
    }

}
