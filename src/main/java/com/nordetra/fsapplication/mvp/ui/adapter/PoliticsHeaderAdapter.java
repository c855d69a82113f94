/*
 * Renders each politics header item as one row of the header layout and sets only the title text.
 * The base adapter inflates the layout passed to the constructor and calls convert for each bound
 * row.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsHeader;

public class PoliticsHeaderAdapter extends BaseQuickAdapter<PoliticsHeader, BaseViewHolder> {

    public PoliticsHeaderAdapter() {
        super(R.layout.item_politics_header, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoliticsHeader item) {
        TextView tvTitle = helper.getView(R.id.tv_header_title);
        tvTitle.setText(item.title);
    }
}
