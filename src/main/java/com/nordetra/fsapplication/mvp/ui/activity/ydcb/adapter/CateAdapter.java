/*
 * Binds a list of SubCate entries to item_cate rows, each showing only the entry's name, with no
 * selection or click handling here.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.ydcb.SubCate;

public class CateAdapter extends BaseQuickAdapter<SubCate,BaseViewHolder> {

    public CateAdapter() {
        super(R.layout.item_cate);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubCate item) {
        helper.setText(R.id.text, item.name);
    }
}
