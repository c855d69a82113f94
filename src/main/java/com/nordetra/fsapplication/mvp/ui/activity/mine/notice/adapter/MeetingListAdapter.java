/*
 * Shows each MeetingList notice as a row of item_meeting_msg holding its message and date.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.message.MeetingList;
import com.nordetra.fsapplication.util.TextHighlighter;

public class MeetingListAdapter extends BaseQuickAdapter<MeetingList, BaseViewHolder>{

    public MeetingListAdapter() {
        super(R.layout.item_meeting_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingList item) {
        // The suffix "，查看详情。" is appended, and "查看详情" is passed with #4A90E2 to
        // TextHighlighter.highlight. A null msg becomes "null，查看详情。" through string concatenation.
        helper.setText(R.id.tv_msg, TextHighlighter.highlight(item.msg + "，查看详情。", "查看详情", "#4A90E2"));
        helper.setText(R.id.tv_time, item.date);
    }
}
