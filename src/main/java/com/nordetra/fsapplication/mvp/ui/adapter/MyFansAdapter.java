/*
 * Binds each follower row: a circular avatar, the name, a level badge shown only when the level is
 * not empty, and a follow button. The button has two states chosen by the both flag: 1 shows the
 * mutual-follow label on one drawable, and any other value shows the follow label on another. The
 * button is registered for child clicks so the screen can handle follow actions.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.message.MyFans;

public class MyFansAdapter extends BaseQuickAdapter<MyFans, BaseViewHolder> {

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    public MyFansAdapter() {
        super(R.layout.app_item_my_fans);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFans item) {
        ImageView mCoverImage = holder.getView(R.id.iv_fans_avatar);
        // Loads the avatar with circular cropping.
        imageLoader.loadCircleImage(item.image, mCoverImage);

        holder.setText(R.id.tv_fans_name, item.name);

        TextView levelTextView = holder.getView(R.id.tv_level);
        // Empty or null levels hide the badge, and the visibility is set in both branches so a
        // recycled row does not keep an earlier row's state.
        if (TextUtils.isEmpty(item.level))
            levelTextView.setVisibility(View.GONE);
        else {
            levelTextView.setVisibility(View.VISIBLE);
            levelTextView.setText(item.level);
        }

        TextView btnFollow = holder.getView(R.id.btn_follow);
        // Routes taps on the button through the holder's child-click callback.
        holder.addOnClickListener(R.id.btn_follow);
        // Only the exact value 1 counts as mutual following; 0 or any other value shows the follow
        // label.
        if (item.both  == 1) {
            btnFollow.setText("相互关注");
            btnFollow.setTextColor(Color.parseColor("#999999"));
            // Text color and background are set together in both branches, so a recycled button
            // never mixes the two states.
            btnFollow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.app_text_gray_stroke_corner_12));
        } else {
            btnFollow.setText("+关注");
            btnFollow.setTextColor(Color.parseColor("#FFFFFF"));
            btnFollow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.app_text_red_stroke_corner_12));
        }
    }
}
