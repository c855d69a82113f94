/*
 * Fills each row of a ranked hot-search list with the item's name and a 1-based rank number whose
 * colour depends on rank.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.Hot;

public class HotAdapter extends BaseQuickAdapter<Hot, BaseViewHolder> {

    public HotAdapter() {
        super(R.layout.item_hot_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hot item) {

        TextView tvCount = helper.getView(R.id.tv_count);
        // Position 0 gets one fixed colour, positions 1 and 2 share a second, and every later row
        // uses a resource colour.
        if (helper.getLayoutPosition() == 0) {
            tvCount.setTextColor(Color.parseColor("#EF233B"));
        } else if (helper.getLayoutPosition() <= 2){
            tvCount.setTextColor(Color.parseColor("#FFA014"));
        } else {
            tvCount.setTextColor(mContext.getResources().getColor(R.color.textColorAdress));
        }

        // The integer addition runs before the string concatenation, so layout position 4 shows
        // "5.".
        tvCount.setText(helper.getLayoutPosition() + 1 + ".");
        helper.setText(R.id.contentTv, item.name);

    }
}
