/*
 * Single-layout list adapter for messages: each row in item_message_one shows the entry's push
 * date and its content text.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseRecycleViewAdapterOne<MessageBean.DataBean> {
    public MessageAdapter(Context context, List<MessageBean.DataBean> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_message_one;
    }

    /**
     * Both values go to setText exactly as the bean returns them; the date is not reformatted.
     */
    @Override
    protected void bindData(BaseViewHolder holder, MessageBean.DataBean data, int position) {
        holder.setText(R.id.tv_time, data.getPushDate());
        holder.setText(R.id.tv_content, data.getContent());
    }
}
