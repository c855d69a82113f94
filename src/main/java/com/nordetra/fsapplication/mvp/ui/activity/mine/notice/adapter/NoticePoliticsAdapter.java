/*
 * Renders political-inquiry notices as rows of item_service_msg. The first line and message are
 * chosen by status, then content and date are set for every row.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.message.NoticePoliticsItem;

//问政活动
public class NoticePoliticsAdapter extends BaseQuickAdapter<NoticePoliticsItem, BaseViewHolder> {

    public NoticePoliticsAdapter() {
        super(R.layout.item_service_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticePoliticsItem item) {

        TextView tv_first = helper.getView(R.id.tv_first);
        // For 98, 99 and 100 a non-empty depart_name is shown above msg. An empty or null one
        // hides tv_first with GONE so only msg remains.
        if (item.status == 98 || item.status == 99 || item.status == 100) {
            if (!TextUtils.isEmpty(item.depart_name)) {
                helper.setText(R.id.tv_first, item.depart_name);
                helper.setText(R.id.tv_msg, item.msg);
                tv_first.setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.tv_msg, item.msg);
                tv_first.setVisibility(View.GONE);
            }

        } else if (item.status == 103) {
            // Status 103 shows the user and a fixed "支持了您的问政" message. Other codes leave both text
            // views unchanged.
            helper.setText(R.id.tv_first, item.user);
            helper.setText(R.id.tv_msg, "支持了您的问政");
            tv_first.setVisibility(View.VISIBLE);
        }
        // Content and date are set for every status.
        helper.setText(R.id.tv_desc, item.content);
        helper.setText(R.id.tv_time, item.date);
    }
}
