/*
 * Renders disclosure notices as rows of item_disclose_msg. For the handled status codes the user
 * and message fill the first two text views, and every row gets its content and date.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter;

import android.view.View;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.message.NoticeDiscloseItem;

public class NoticeDiscloseAdapter extends BaseQuickAdapter<NoticeDiscloseItem, BaseViewHolder> {

    public NoticeDiscloseAdapter() {
        super(R.layout.item_disclose_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeDiscloseItem item) {

        TextView tv_first = helper.getView(R.id.tv_first);
        // Codes 104, 200 and 201 are handled alike. Any other status leaves the text of tv_first
        // and tv_msg, and tv_first's visibility, as the recycled view had them.
        if (item.status == 104) {
            helper.setText(R.id.tv_first, item.user);
            helper.setText(R.id.tv_msg, item.msg);
            tv_first.setVisibility(View.VISIBLE);
        } else if (item.status == 200) {
            helper.setText(R.id.tv_first, item.user);
            helper.setText(R.id.tv_msg, item.msg);
            tv_first.setVisibility(View.VISIBLE);
        } else if (item.status == 201) {
            helper.setText(R.id.tv_first, item.user);
            helper.setText(R.id.tv_msg, item.msg);
            tv_first.setVisibility(View.VISIBLE);
        }
        // These two calls run for every status, handled or not.
        helper.setText(R.id.tv_desc, item.content);
        helper.setText(R.id.tv_time, item.date);
    }
}
