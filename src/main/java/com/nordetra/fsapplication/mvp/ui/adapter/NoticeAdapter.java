/*
 * Fills each item_notice_layout row from a NoticeMessage, putting its creation time and message
 * text into the two text views.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.message.NoticeMessage;

public class NoticeAdapter extends BaseQuickAdapter<NoticeMessage, BaseViewHolder> {

    public NoticeAdapter() {
        super(R.layout.item_notice_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeMessage item) {
        helper.setText(R.id.notice_time, item.create_time);
        helper.setText(R.id.notice_content, item.msg);
    }
}
