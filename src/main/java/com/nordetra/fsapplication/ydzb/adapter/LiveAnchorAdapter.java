/*
 * Shows live anchors in a quick-adapter list using the `list_hb_list_item` layout. Each item's
 * data is handed to `HostViewHolder.bindData`, together with a flag set at construction that
 * decides whether a follow button appears.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorInfo;
import com.nordetra.fsapplication.ydzb.viewholder.HostViewHolder;

public class LiveAnchorAdapter extends BaseQuickAdapter<LiveAnchorInfo, HostViewHolder> {

    private boolean showFollowButton;

    public LiveAnchorAdapter(boolean showFollowButton) {
        // Starts with no data; items are supplied later through the base adapter.
        super(R.layout.list_hb_list_item, null);
        this.showFollowButton = showFollowButton;
    }

    @Override
    protected void convert(HostViewHolder helper, LiveAnchorInfo item) {
        helper.bindData(showFollowButton, item);
    }

}
