/*
 * Lists live TV search results, passing each item and the current keyword to
 * `SearchTvLiveViewHolder`, which does all the binding and highlighting.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.tvlive.LiveItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.search.SearchTvLiveViewHolder;

public class SearchTvLiveAdapter extends BaseQuickAdapter<LiveItem, SearchTvLiveViewHolder> {

    private String keyword;

    public SearchTvLiveAdapter() {
        super(R.layout.item_search_tvlive);
    }

    @Override
    protected void convert(SearchTvLiveViewHolder helper, LiveItem item) {
        helper.bindData(item, keyword);
    }

    /**
     * Stored only. Rows use it the next time they are bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
