/*
 * Lists live rooms, passing each LiveRoomInfo and one shared LiveHostInfo to
 * PersonalLiveViewHolder.bindData. Until setHostInfo is called, bindData receives null for the
 * host.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.ui.viewholder.personal.PersonalLiveViewHolder;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveRoomInfo;

public class PersonalLiveAdapter extends BaseQuickAdapter<LiveRoomInfo, PersonalLiveViewHolder> {


    private LiveHostInfo hostInfo;

    public PersonalLiveAdapter() {
        super(R.layout.item_personal_live, null);
    }

    @Override
    protected void convert(PersonalLiveViewHolder helper, LiveRoomInfo item) {
        helper.bindData(hostInfo, item);
    }

    /**
     * Only stores the host. Rows already on screen keep the old value until they bind again.
     */
    public void setHostInfo(LiveHostInfo hostInfo) {
        this.hostInfo = hostInfo;
    }
}
