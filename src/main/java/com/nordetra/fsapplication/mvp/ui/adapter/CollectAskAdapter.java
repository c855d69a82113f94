/*
 * Binds each collected ask item to a row: it shows the title and the author's nickname, then picks
 * one of two fixed suffix labels by the item's type.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.CollectAskItem;

public class CollectAskAdapter extends BaseQuickAdapter<CollectAskItem, BaseViewHolder> {

    public CollectAskAdapter() {
        super(R.layout.item_collect_ask);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectAskItem item) {
        helper.setText(R.id.titleTv,item.title);
        helper.setText(R.id.nameTv, item.user.nickname);

        // Only type 14 gets the first label. Every other type, including zero and unknown values,
        // falls through to the second label.
        if (item.type == 14){
            helper.setText(R.id.tip, "的回答");
        }else {
            helper.setText(R.id.tip, "的问题");
        }
    }
}
