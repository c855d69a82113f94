/*
 * Lays out one chat message row. Received messages sit on the left with the left avatar, and sent
 * ones sit on the right with the right avatar. Each row shows either text or an image, never both.
 * Visibility, gravity and content are set again on every bind, so a recycled row takes the new
 * message's side and type. Taps on either avatar or on the image go to the item click listener;
 * the text gets no handler.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter;
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.MsgDetailEntity;

import java.util.List;

import me.jessyan.art.http.imageloader.glide.GlideArt;

/**
 * @desc: 消息详情
 **/
public class MsgDetailAdapter extends BaseItemAdapter<MsgDetailEntity> {

    public MsgDetailAdapter(Context context, List<MsgDetailEntity> mItems) {
        super(context, R.layout.item_msg_chat, mItems);
    }

    @Override
    protected void convert(CommonHolder holder, MsgDetailEntity item, int position) {
        boolean isReceive = item.isIs_other();  //isReceive -> 左侧消息
        ImageView avatar_left = holder.getView(R.id.img_avatar);
        ImageView avatar_right = holder.getView(R.id.img_avatar_me);

        // INVISIBLE, unlike GONE, keeps the hidden avatar's space in the layout.
        avatar_left.setVisibility(isReceive ? View.VISIBLE : View.INVISIBLE);
        avatar_right.setVisibility(isReceive ? View.INVISIBLE : View.VISIBLE);
        // Only the shown avatar gets the sender's image; the hidden one keeps whatever it last
        // held.
        new ImageLoaderHelper(mContext).loadCircleImage(item.getUser().image, isReceive ? avatar_left : avatar_right);
        holder.setText(R.id.tvTime, item.getCreate_time());

        //文本消息
        TextView msgText = holder.getView(R.id.tvMsg);
        //图片消息
        ImageView msgImage = holder.getView(R.id.img_content);
        LinearLayout layout_content = holder.getView(R.id.layout_content);
        layout_content.setGravity(isReceive ? Gravity.LEFT : Gravity.RIGHT);
        boolean isTxt = item.isTxtType();
        msgText.setVisibility(isTxt ? View.VISIBLE : View.GONE);
        msgImage.setVisibility(isTxt ? View.GONE : View.VISIBLE);
        if (isTxt) {
            // The text's selected state follows isReceive: true for left-side messages, false for
            // right-side ones.
            msgText.setSelected(isReceive);
            msgText.setText(item.getContent());
        } else {
            // The image loads into msgImage itself, so a recycled row's earlier load is cancelled
            // before the new one starts. SIZE_ORIGINAL keeps the image at its own size in the
            // wrap_content view, as the earlier target load did.
            GlideArt.with(mContext).load(item.getMin_image()).override(Target.SIZE_ORIGINAL).into(msgImage);
        }
        // Each tap is logged with the applog Tracker, then passed on with this row's holder, item
        // and position.
        View.OnClickListener onClickListener = view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            mOnItemClickListener.onItemClick(view, holder, item, position);
        };
        holder.setOnClickListener(R.id.img_avatar, onClickListener);
        holder.setOnClickListener(R.id.img_avatar_me, onClickListener);
        msgImage.setOnClickListener(onClickListener);

    }
}
