/*
 * Binds RichesUser entries into layout_riches_list rows: avatar, nickname, score and cost lines,
 * level or editor badge, gender icon and follow button. The follow button, avatar and name are
 * registered as child clicks, so the host's item-child listener decides what they do. The adapter
 * itself only reflects user.follow on the button. getItemCount reports one more than the data
 * size.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.RichesUser;

public class RichesUserAdapter extends BaseQuickAdapter<RichesUser, BaseViewHolder> {
    /**
     * Replaced in the constructor with a loader built on the given context.
     */
    ImageLoaderHelper imageLoader = null;

    public RichesUserAdapter(Context applicationContext) {
        super(R.layout.layout_riches_list);
        imageLoader = new ImageLoaderHelper(applicationContext);
    }

    @Override
    protected void convert(BaseViewHolder holder, RichesUser user) {
        ImageView headImageView = (ImageView) holder.getView(R.id.riches_head_avatar_view);
        ImageView genderView = (ImageView) holder.getView(R.id.gender_view);
        TextView levelView = (TextView) holder.getView(R.id.riches_level_item_view);
        TextView followView = (TextView) holder.getView(R.id.riches_follow_tv);
        View wxicon = holder.getView(R.id.user_wx_icon);

        // user is dereferenced without a null check, so every entry in the list must be non-null.
        String image = user.image;
        // A null or empty image shows the default avatar, so a recycled row drops the previous
        // user's photo.
        if (image != null && !TextUtils.isEmpty(image)) {
            imageLoader.loadImageWithResource(user.image, headImageView, R.mipmap.default_devicon);
        } else {
            headImageView.setImageResource(R.mipmap.default_devicon);
        }

        holder.setText(R.id.riches_user_name_item_view, user.nickname);
        // Each line is a fixed label followed by the raw value.
        holder.setText(R.id.riches_jifen_tv, "积分： "+user.score);
        holder.setText(R.id.riches_consume_tv, "消费： "+user.cost);


        holder.addOnClickListener(R.id.riches_follow_tv);
        holder.addOnClickListener(R.id.riches_head_avatar_view);
        holder.addOnClickListener(R.id.riches_user_name_item_view);

        // The level "小编" shows only the icon, any other non-empty level is shown as text, and an
        // empty or null level hides both.
        if (!TextUtils.isEmpty(user.level)) {
            if ("小编".equals(user.level)) {
                levelView.setVisibility(View.GONE);
                wxicon.setVisibility(View.VISIBLE);
            }else {
                levelView.setVisibility(View.VISIBLE);
                wxicon.setVisibility(View.GONE);
                levelView.setText(user.level);
            }
        } else {
            wxicon.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);
        }
        //level 判断是否用户为小编用户
        //gender
        if ("f".equals(user.gender)) {
            genderView.setVisibility(View.VISIBLE);
            genderView.setImageResource(R.mipmap.icon_female);
            genderView.setBackgroundResource(R.drawable.select_item_list_women);
        } else if ("m".equals(user.gender)) {
            genderView.setVisibility(View.VISIBLE);
            genderView.setImageResource(R.mipmap.icon_boy);
            genderView.setBackgroundResource(R.drawable.select_item_list_man);
        } else {
            genderView.setVisibility(View.GONE);
        }


        // Followed users get 已关注 in grey on befollown_bg, and others get +关注 in white on
        // nofollown_bg. Both branches set text, colour and background, so a recycled button has
        // all three overwritten.
        if (user.follow) {
            followView.setText("已关注");
            followView.setTextColor(Color.parseColor("#999999"));
            followView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.befollown_bg));
        } else {
            followView.setText("+关注");
            followView.setTextColor(Color.parseColor("#FFFFFF"));
            followView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.nofollown_bg));
        }
    }

    @Override
    public int getItemCount() {
        // Reports one more than the data size, or zero when mData is null.
        return mData != null ? mData.size() + 1 : 0;
    }
}
