/*
 * Binds disclose search results of types 0, 1 and 2, each with its own layout, through
 * `SearchDiscloseViewHolder`. Every row gets the current keyword and a flag saying whether it is
 * the last data item.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.disclose.SearchDiscloseViewHolder;

public class SearchDiscloseAdapter extends BaseMultiItemQuickAdapter<DiscloseItem, SearchDiscloseViewHolder> {
    private String keyword;

    public SearchDiscloseAdapter() {
        super(null);
        addItemType(0, R.layout.item_search_disclose_0);
        addItemType(1, R.layout.item_search_disclose_1);
        addItemType(2, R.layout.item_search_disclose_2);
    }

    @Override
    protected void convert(SearchDiscloseViewHolder helper, DiscloseItem item) {
        // The last-item flag compares the header-adjusted position with the final data index. With
        // one header and 3 items, the last row's layout position 3 minus 1 equals 2, which is size
        // minus 1.
        helper.bindData(item, keyword, helper.getLayoutPosition() - getHeaderLayoutCount() == getData().size() - 1);
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
