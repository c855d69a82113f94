/*
 * Lists user messages as rows of item_user_message, each with an avatar, name, summary, time and
 * unread dot.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.message.UserMessage;

public class UserMessageAdapter extends BaseQuickAdapter<UserMessage, BaseViewHolder> {

    /**
     * One shared loader draws every row's circular avatar.
     */
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    public UserMessageAdapter() {
        super(R.layout.item_user_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessage userMessage) {
        ImageView iv = helper.getView(R.id.iv_header);
        View dot = helper.getView(R.id.v_dot);
        imageLoader.loadCircleImage(userMessage.image, iv);
        helper.setText(R.id.tv_name, userMessage.name);
        // desc is preferred, and when it is null or empty the title is shown instead.
        if (TextUtils.isEmpty(userMessage.desc))
            helper.setText(R.id.tv_summary, userMessage.title);
        else
            helper.setText(R.id.tv_summary, userMessage.desc);
        helper.setText(R.id.tv_msg_time, userMessage.date);
        // An is_read of 0 shows the dot, and any other value hides it with GONE. Both branches are
        // needed because rows are recycled.
        if (userMessage.is_read == 0)
            dot.setVisibility(View.VISIBLE);
        else
            dot.setVisibility(View.GONE);
    }

}
