/*
 * Single-layout list adapter for collected items: each row in item_my_collection shows only the
 * result's title.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.CollectionOrBrowseBean;

import java.util.List;

public class MyCollectionAdapter extends BaseRecycleViewAdapterOne<CollectionOrBrowseBean.DataBean.ResultsBean> {
    public MyCollectionAdapter(Context context, List<CollectionOrBrowseBean.DataBean.ResultsBean> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_collection;
    }

    /**
     * Only the title is bound; no other field of the result bean appears in this row.
     */
    @Override
    protected void bindData(BaseViewHolder holder, CollectionOrBrowseBean.DataBean.ResultsBean data, int position) {
        holder.setText(R.id.tv_title, data.getTitle());
    }
}
