/*
 * Shows LiveAnchorLiveInfo entries in item_my_subscribe_host rows. Each bind passes the entry's
 * uid_info and show_info to MySubscribeHostViewHolder, which does all of the view work, so this
 * adapter holds no state of its own.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import androidx.annotation.NonNull;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.ui.viewholder.personal.MySubscribeHostViewHolder;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorLiveInfo;

public class MySubscribeHostAdapter extends BaseQuickAdapter<LiveAnchorLiveInfo, MySubscribeHostViewHolder> {
    public MySubscribeHostAdapter() {
        super(R.layout.item_my_subscribe_host, null);
    }
    @Override
    protected void convert(@NonNull MySubscribeHostViewHolder helper, LiveAnchorLiveInfo item) {
        helper.bindData(item.uid_info,item.show_info);
    }
}
