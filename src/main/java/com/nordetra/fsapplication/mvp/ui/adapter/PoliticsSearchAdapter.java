/*
 * Shows politics search results as a title and creation time, and highlights the current search
 * keyword inside the title when one is set.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.text.TextUtils;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsSearchItem;
import com.nordetra.fsapplication.util.TextHighlighter;

public class PoliticsSearchAdapter extends BaseQuickAdapter<PoliticsSearchItem, BaseViewHolder> {

    private String keyword;

    public PoliticsSearchAdapter() {
        super(R.layout.politics_search_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoliticsSearchItem item) {
        // A null or empty keyword shows the plain title; otherwise TextHighlighter colours the
        // matches.
        if (!TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.politics_title, TextHighlighter.highlight(item.title, keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.politics_title, item.title);
        }
        helper.setText(R.id.politics_time, item.create_time);
    }

    /**
     * This does not redraw existing rows; the keyword only applies when rows are next bound, so
     * set it before loading new results.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
