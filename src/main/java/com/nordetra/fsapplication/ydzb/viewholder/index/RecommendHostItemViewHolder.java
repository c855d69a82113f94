/*
 * Shows one recommended host, with a circular avatar, name, follower count and a gender icon, and
 * opens that host's personal page on click. The constructor binds the views once, and bindData
 * refills them and replaces the click listener each time the recycled holder is given a new
 * LiveHostInfo.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;

public class RecommendHostItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.iv_gender)
    ImageView mGender;
    @BindView(R.id.tv_name)
    TextView mHostName;
    @BindView(R.id.tv_fans)
    TextView mHostFans;

    public RecommendHostItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(LiveHostInfo model) {
        // CircleCrop clips the avatar to a circle; no placeholder is set, so the previous image
        // may stay until the new one loads.
        Glide.with(mAvatar.getContext()).load(model.image)
                .apply(new RequestOptions().transform(new CircleCrop()))
                .into(mAvatar);
        mHostName.setText(model.nickname);
        mHostFans.setText("粉丝：" + model.fans);
        if (model.isMale()) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.icon_gender_man);
        } else if (model.isFemale()) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.icon_gender_woman);
        } else {
            // INVISIBLE keeps the icon's space in the layout when the host is neither male nor
            // female.
            mGender.setVisibility(View.INVISIBLE);
        }
        // The listener captures this bind's model, so a recycled holder opens the host it
        // currently shows. The constant 2 is passed through to PersonalHomePageActivity.start
        // unchanged.
        itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            PersonalHomePageActivity.start(v.getContext(), 2, model.userid);
        });
    }
}
