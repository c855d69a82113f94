/*
 * Lists TV and FM items, handing each bind straight to the view holder's bindData. The base class
 * is given null as its starting data.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvFmItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.tvfm.TvFmListViewHolder;

public class TvFmListAdapter extends BaseQuickAdapter<TvFmItem, TvFmListViewHolder> {
    public TvFmListAdapter() {
        super(R.layout.item_tv_fm_list, null);
    }

    @Override
    protected void convert(TvFmListViewHolder helper, TvFmItem item) {
        helper.bindData(item);

    }

}
