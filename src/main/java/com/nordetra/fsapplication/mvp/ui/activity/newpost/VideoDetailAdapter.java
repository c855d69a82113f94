/*
 * Binds VideoDetailInfo items into the same card layout as the recommend feed, with a single view
 * type. The card width is the screen width minus 55dp, halved. New holders start 1.5 widths tall,
 * and each bind resizes the cover to the item's height clamped between 0.75 and 1.5 widths. It
 * then fills the avatar, name, view count, tag and description.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter;
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder;
import com.nordetra.fsapplication.mvp.modle.video.VideoDetailInfo;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.List;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.http.imageloader.glide.GlideArt;

public class VideoDetailAdapter extends BaseItemAdapter<VideoDetailInfo> {

    int itemWidth;

    public VideoDetailAdapter(Context context, final List<VideoDetailInfo> datas) {
        super(context, R.layout.airalbum_item_recommend, datas);
        itemWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(55)) / 2;
    }

    @Override
    protected void convert(CommonHolder holder, VideoDetailInfo item, int position) {

        final ImageView view = holder.getView(R.id.iv_album);
        int percentHeight = item.getPercentHeight(itemWidth);
        // A zero height falls back to a square card. With width 457 it stays 457, which is inside
        // the 342 to 685 range.
        int height = percentHeight == 0 ? itemWidth : percentHeight;
        final int minHeight = (int) ((float) itemWidth * 3 / 4);
        final int maxHeight = (int) ((float) itemWidth * 3 / 2);
        int layoutHeight = Math.max(Math.min(maxHeight, height), minHeight);
        view.getLayoutParams().height = layoutHeight;

        GlideArt.with(mContext)
                .load(item.cover)
                .placeholder(R.drawable.ph_default)
                .error(R.drawable.ph_default)
                .into(view);

        holder.setAvatarImage(R.id.iv_head, item.user.image);
        holder.setTextNotHide(R.id.tv_name, item.user.nickname);
        holder.setText(R.id.tv_num, item.views);
        // The play icon stays hidden on these cards even though they show a view count.
        holder.setVisible(R.id.iv_play, false);
        // This model holds one tag object, not a list. The tag row is hidden when the tag is null
        // or its title is empty.
        if (item.tag != null && !TextUtils.isEmpty(item.tag.title)) {
            holder.setVisible(R.id.ll_tag, true);
            holder.setText(R.id.tv_tag, item.tag.title);
        } else {
            holder.setVisible(R.id.ll_tag, false);
        }
        holder.setTextNotHide(R.id.tv_describe, item.content);
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonHolder holder = super.onCreateViewHolder(parent, viewType);
        ImageView img = holder.getView(R.id.iv_album);
        if (img != null) {
            // The cast requires the image's parent in the card layout to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
            layoutParams.height = (int) ((float) itemWidth * 3 / 2);
            img.setLayoutParams(layoutParams);
        }
        return holder;
    }

}
