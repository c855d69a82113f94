/*
 * Binds followed-anchor live entries into the attention item layout and leaves all field binding
 * to the view holder's bindData.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import androidx.annotation.NonNull;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorLiveInfo;
import com.nordetra.fsapplication.ydzb.viewholder.MyAttentionViewHolder;

public class MyAttentionAdapter extends BaseQuickAdapter<LiveAnchorLiveInfo,MyAttentionViewHolder> {
    public MyAttentionAdapter() {
        super(R.layout.item_attention_layout,null);
    }

    @Override
    protected void convert(@NonNull MyAttentionViewHolder helper, LiveAnchorLiveInfo item) {
        helper.bindData(item);
    }
}
