/*
 * Shows a single full-width media item of a post, either an image or a video, chosen by the layout
 * id given to the constructor. An image is sized by its orientation and opens in an image viewer
 * on tap. A video shows a thumbnail, and a tap starts CommunityVideoActivity with the URL, using a
 * shared-element transition where the platform supports it.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.yzapp.imageviewerlib.ImageViewer;

import com.blankj.utilcode.util.SizeUtils;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.CommunityResourceEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;
import com.telvalix.shrmt.android.ui.community.CommunityVideoActivity;

public class TopicContextResourceCell extends BaseCell<TopicContextResourceCell> {


    private CommunityResourceEntity communityResourceEntity;
    /**
     * layoutResId is both the layout and the type flag: item_topic_content_resource means image,
     * and any other id is treated as video.
     */
    public TopicContextResourceCell(int layoutResId, CommunityResourceEntity communityResourceEntity) {
        super(layoutResId);
        this.communityResourceEntity = communityResourceEntity;
    }

    @Override
    public void bind(ItemViewHolder holder, final int position) {
        final ImageView iv_pic = (ImageView) holder.findViewById(R.id.iv_pic);
        if (isViewType(R.layout.item_topic_content_resource)) {
            // The cast needs iv_pic to be a direct child of the RecyclerView, since only those
            // carry RecyclerView.LayoutParams; any other parent throws ClassCastException.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) iv_pic.getLayoutParams();
            // Portrait images, whose height is greater than their width, get a fixed 221 by 293 dp
            // box; landscape and square ones fill the width at 165 dp tall. For example, 1080 by
            // 1920 is portrait, while 1000 by 1000 takes the full-width branch.
            if (communityResourceEntity.getHeight() > communityResourceEntity.getWidth()) {
                params.height = SizeUtils.dp2px(293);
                params.width = SizeUtils.dp2px(221);
            } else {
                params.height = SizeUtils.dp2px(165);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            iv_pic.setLayoutParams(params);
            GlideUtils.loadImageInRoundCircle(communityResourceEntity.getUrl(), iv_pic, R.drawable.icon_placeholder_xiao_tu, SizeUtils.dp2px(4));
        } else {
            // The thumbnail is loaded from the video URL with a fixed query suffix appended,
            // showing the large placeholder while it loads.
            GlideUtils.loadImageInRoundCircle(String.format("%s?vframe/png/offset/1", communityResourceEntity.getUrl()),
                    iv_pic, R.drawable.icon_placeholder_da_tu_160, SizeUtils.dp2px(4));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewType(R.layout.item_topic_content_resource)) {
                    ImageViewer imageViewer= new ImageViewer();
                    imageViewer.open(holder.itemView.getContext(), iv_pic, communityResourceEntity.getUrl());
                } else{
                    Bundle bundle = null;
                    // Below API 21 there is no scene transition, so bundle stays null and the
                    // activity starts without options.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The string is the transition name that pairs the shared row view; the
                        // video activity must use the same name for the animation to run.
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(ActivityUtils.findActivity(holder.itemView.getContext()), holder.itemView, "CommunityVideoActivity");
                        bundle = options.toBundle();
                    }
                    Intent intent = new Intent(ActivityUtils.findActivity(holder.itemView.getContext()), CommunityVideoActivity.class);
                    // The URL travels under the "videoUrl" key, which any reader of this intent
                    // must use.
                    intent.putExtra("videoUrl", communityResourceEntity.getUrl());
                    ActivityUtils.findActivity(holder.itemView.getContext()).startActivity(intent, bundle);
                }
            }
        });
    }
    private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack() {
        @Override
        public void onStartPrepared(String url, Object... objects) {
            super.onStartPrepared(url, objects);
            onClickVideo();
        }

        private void onClickVideo() {


        }
    };
}
