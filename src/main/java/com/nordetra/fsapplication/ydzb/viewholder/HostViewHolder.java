/*
 * Shows one anchor row with a circular avatar, name, title, a live or not-live icon and a follow
 * or followed marker, and opens the anchor's personal page when the row is tapped. The constructor
 * binds the view fields through ButterKnife. bindData runs for each item after that and sets every
 * view and the row's click listener from the given LiveAnchorInfo, so a reused holder shows no
 * leftovers from its previous item.
 */
package com.nordetra.fsapplication.ydzb.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorInfo;

public class HostViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;

    @BindView(R.id.iv_livingICon)
    ImageView mLivingIcon;

    @BindView(R.id.tv_host_name)
    TextView mHostName;

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.add_attention)
    View mAddAttention;

    @BindView(R.id.has_attention)
    View mHasAttention;

    @BindView(R.id.host_name_container)
    View mNameContainer;
    public HostViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(boolean isLiving, LiveAnchorInfo liveAnchorInfo) {
        Glide.with(mAvatar.getContext())
                .load(liveAnchorInfo.uid_info.image)
                .apply(new RequestOptions()
                        .transform(new CircleCrop()))
                .into(mAvatar);
        mHostName.setText(liveAnchorInfo.uid_info.nickname);
        mTitle.setText(liveAnchorInfo.title);
        // lor values 1 and 2 choose the icon directly (1 gives the live icon, 2 the not-live
        // icon); any other value falls back to the isLiving argument.
        int lor = liveAnchorInfo.lor;
        if (lor == 1 || lor == 2) {
            if (liveAnchorInfo.lor == 1) {
                mLivingIcon.setImageResource(R.mipmap.ic_live);
            } else {
                mLivingIcon.setImageResource(R.mipmap.ic_no_live);
            }
        } else {
            if (isLiving) {
                mLivingIcon.setImageResource(R.mipmap.ic_live);
            } else {
                mLivingIcon.setImageResource(R.mipmap.ic_no_live);
            }
        }

        // is_follow 0 shows the add button and any other value shows the followed marker. The name
        // container is placed left of whichever one shows, and addRule replaces the earlier
        // LEFT_OF anchor, so a reused row never keeps two.
        if(liveAnchorInfo.uid_info.is_follow == 0) {
            ((RelativeLayout.LayoutParams)mNameContainer.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.add_attention);
            mAddAttention.setVisibility(View.VISIBLE);
            mHasAttention.setVisibility(View.GONE);
        } else {
            ((RelativeLayout.LayoutParams)mNameContainer.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.has_attention);
            mAddAttention.setVisibility(View.GONE);
            mHasAttention.setVisibility(View.VISIBLE);
        }
        // Both buttons are registered on every bind, whichever of them is visible.
        addOnClickListener(R.id.add_attention);
        addOnClickListener(R.id.has_attention);

        // The listener captures this item's anchor, and rebinding replaces it, so a reused row
        // opens the current anchor's page.
        itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            PersonalHomePageActivity.start(v.getContext(), 2, liveAnchorInfo.uid_info.userid);
        });
    }


}
