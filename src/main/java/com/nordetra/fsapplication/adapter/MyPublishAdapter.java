/*
 * Binds a user's published posts: avatar, nickname, publish date and text, then either up to three
 * attachment images or, when there are none, an optional video block. Rows are recycled, so each
 * bind first resets the video block. Every branch then either writes all three image slots or
 * hides them, leaving nothing from the previous post.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.PublishBean;
import com.nordetra.fsapplication.util.StringUtil;

import java.util.List;

public class MyPublishAdapter extends BaseRecycleViewAdapterOne<PublishBean.DataBean> {
    public MyPublishAdapter(Context context, List<PublishBean.DataBean> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_publish;
    }

    @Override
    protected void bindData(BaseViewHolder holder, PublishBean.DataBean data, int position) {
        holder.setCircleResource(R.id.image_user_head, data.getAvatarUrl());
        holder.setText(R.id.tv_user_name, data.getNickname());
        holder.setText(R.id.tv_time, data.getPublishDate());
        holder.setText(R.id.tv_content, data.getContent());

        //视频
        RelativeLayout rl_video = holder.getGeneralView(R.id.rl_video);
        // Hidden by default on every bind. Only the no-attachment branch below may show it again,
        // so a recycled row never keeps the video block of its previous post.
        rl_video.setVisibility(View.GONE);


        ImageView image_one = holder.getGeneralView(R.id.image_one);
        ImageView image_two = holder.getGeneralView(R.id.image_two);
        ImageView image_three = holder.getGeneralView(R.id.image_three);

        List<String> attachments = data.getAttachments();
        if (attachments != null && attachments.size() > 0) {

            // recycled views may have been hidden by an item without attachments
            image_one.setVisibility(View.VISIBLE);
            image_two.setVisibility(View.VISIBLE);
            image_three.setVisibility(View.VISIBLE);

            int size = attachments.size();

            // Slots past the attachment count are rewritten with an empty path instead of keeping
            // what the previous post set. A list of three or more lands in the last branch, and
            // only its first three entries are shown.
            if (size == 1) {
                holder.setImageResource(R.id.image_one, attachments.get(0));
                holder.setImageResource(R.id.image_two, "");
                holder.setImageResource(R.id.image_three, "");

            } else if (size == 2) {
                holder.setImageResource(R.id.image_one, attachments.get(0));
                holder.setImageResource(R.id.image_two, attachments.get(1));
                holder.setImageResource(R.id.image_three, "");

            } else {
                holder.setImageResource(R.id.image_one, attachments.get(0));
                holder.setImageResource(R.id.image_two, attachments.get(1));
                holder.setImageResource(R.id.image_three, attachments.get(2));
            }

        } else {

            // A null or empty attachment list hides all three image views.
            image_one.setVisibility(View.GONE);
            image_two.setVisibility(View.GONE);
            image_three.setVisibility(View.GONE);

            String videoUrl = data.getVideoUrl();

            // The video block appears only here, when StringUtil.isNoNullOrNoBlank accepts the
            // video URL. A post that has both attachments and a video shows just the images.
            if (StringUtil.isNoNullOrNoBlank(videoUrl)) {
                rl_video.setVisibility(View.VISIBLE);
            }
        }

    }
}
