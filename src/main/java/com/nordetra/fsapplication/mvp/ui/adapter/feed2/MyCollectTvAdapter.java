/*
 * Shows saved TV items in one layout by passing each TvFmItem to MyCollectTvVideoHolder.bindData,
 * which does all the view filling. Unlike its sibling adapters, it passes no image loader.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvFmItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.personal.MyCollectTvVideoHolder;

public class MyCollectTvAdapter extends BaseQuickAdapter<TvFmItem, MyCollectTvVideoHolder> {

    public MyCollectTvAdapter() {
        super(R.layout.autotrophy_layout_my_collect_tv_item, null);
    }

    @Override
    protected void convert(MyCollectTvVideoHolder helper, TvFmItem item) {
        helper.bindData(item);
    }
}
