/*
 * Binds each message entry to a row of the mine message list: the sender's avatar, gender mark,
 * width-capped name, content and time, plus a view shown for unread messages. Four areas of a row
 * share one click handler, which passes the tapped view on, so the receiver can tell the areas
 * apart by view id.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter;
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder;
import com.nordetra.fsapplication.mvp.modle.MessageListEntity;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.List;

/**
 * @desc: 消息列表
 **/
public class MessageListAdapter extends BaseItemAdapter<MessageListEntity> {

    public MessageListAdapter(Context context, List<MessageListEntity> mItems) {
        super(context, R.layout.item_mine_message_list, mItems);
    }

    @Override
    protected void convert(CommonHolder holder, MessageListEntity item, int position) {
        MessageListEntity.User user = item.getUser();
        holder.setAvatarImage(R.id.civHead, user.image);
        // This view is visible only while is_read is false.
        holder.setVisible(R.id.iv_message_src, !item.isIs_read());

        View genderView = holder.getView(R.id.vView_mine_sex);

        // An empty or null gender hides the mark. Otherwise the selected state picks the male
        // look: "M" selects it and "f" clears it.
        if (TextUtils.isEmpty(user.gender)) {
            genderView.setVisibility(View.GONE);
        } else {
            genderView.setVisibility(View.VISIBLE);
            genderView.setSelected(isMale(user.gender));
        }

        TextView tvName = holder.getView(R.id.tvName);
        // Caps the name at screen width minus 220 dp. On a 1080 px screen at 3x density that is
        // 1080 - 660 = 420 px.
        tvName.setMaxWidth(ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(220));
        tvName.setText(user.nickname);

        holder.setTextNotHide(R.id.tvMsg, item.getContent());
        holder.setTextNotHide(R.id.tvTime, item.getCreate_time());

        View.OnClickListener onClickListener = view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            // The tap is logged with the applog Tracker first. mOnItemClickListener must be set
            // before any tap, since it is called directly.
            mOnItemClickListener.onItemClick(view, holder, item, position);
        };
        holder.setOnClickListener(R.id.item_layout, onClickListener);
        holder.setOnClickListener(R.id.user_info_layout, onClickListener);
        holder.setOnClickListener(R.id.msg_layout, onClickListener);
        holder.setOnClickListener(R.id.btn_reply, onClickListener);

    }

    private boolean isMale(String gender) {
        return TextUtils.equals(gender, "男") || TextUtils.equals(gender, "m") || TextUtils.equals(gender, "M");
    }
}
