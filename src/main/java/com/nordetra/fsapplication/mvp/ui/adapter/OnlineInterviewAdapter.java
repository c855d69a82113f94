/*
 * Binds OnlineInterview items to the online-interview row layout. The adapter starts empty and
 * leaves all view setup to OnlineInterviewViewHolder.bindData.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.politicsnew.OnlineInterview;
import com.nordetra.fsapplication.mvp.ui.viewholder.politics.OnlineInterviewViewHolder;

public class OnlineInterviewAdapter extends BaseQuickAdapter<OnlineInterview, OnlineInterviewViewHolder> {

    public OnlineInterviewAdapter() {
        super(R.layout.list_item_online_interview,null);
    }

    @Override
    protected void convert(OnlineInterviewViewHolder helper, OnlineInterview item) {
        helper.bindData(item);
    }
}
