/*
 * Feeds RecommendEntity cards into a list, choosing a video or a post delegate for each item by
 * its type; both delegates share one card layout. The card width is computed once from the screen
 * width. New holders start with an image 1.5 times that width tall, and each bind then resizes the
 * image to the item's own height, clamped between 0.75 and 1.5 widths. Both delegates also fill
 * the avatar, nickname, first tag and description.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder;
import com.nordetra.fsapplication.base.ui.adapter.ItemViewDelegate;
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter;
import com.nordetra.fsapplication.mvp.modle.RecommendEntity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.UiHelper;

import java.util.HashMap;
import java.util.List;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.http.imageloader.glide.GlideArt;

public class RecommendAdapter extends MultiItemTypeAdapter<RecommendEntity> {

    /**
     * Card width in pixels: screen width minus 55dp, halved. With a 1080px screen at density 3,
     * (1080 - 165) / 2 = 457.
     */
    int itemWidth;

    public RecommendAdapter(Context context, final List<RecommendEntity> datas) {
        super(context, datas);
        new HashMap<>();
        itemWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(55)) / 2;
        // Keys 1 and 2 register the delegates; which one binds an item is decided by their
        // isForViewType checks.
        addItemViewDelegate(1, new VideoItemDelegate());
        addItemViewDelegate(2, new PostItemDelegate());
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonHolder holder = super.onCreateViewHolder(parent, viewType);
        ImageView img = holder.getView(R.id.iv_album);
        if (img != null) {
            // The cast holds only while the image's parent in the card layout is a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
            // Starting height is the largest bind height: 457 * 3 / 2 = 685.5, truncated to 685.
            layoutParams.height = (int) ((float) itemWidth * 3 / 2);
            img.setLayoutParams(layoutParams);
        }
        return holder;
    }

    private class VideoItemDelegate implements ItemViewDelegate<RecommendEntity> {

        @Override
        public void convert(CommonHolder holder, RecommendEntity item, int position) {
            final ImageView view = holder.getView(R.id.iv_album);
            // The item's own height for this width is clamped. With width 457 the range is 342 to
            // 685, so 900 becomes 685 and 200 becomes 342.
            int height = item.getVideo().getPercentHeight(itemWidth);
            final int minHeight = (int) ((float) itemWidth * 3 / 4);
            final int maxHeight = (int) ((float) itemWidth * 3 / 2);
            int layoutHeight = Math.max(Math.min(maxHeight, height), minHeight);
            view.getLayoutParams().height = layoutHeight;

            GlideArt.with(mContext)
                    .load(item.getVideo().getCover())
                    .placeholder(R.drawable.ph_default)
                    .error(R.drawable.ph_default)
                    .into(view);
            holder.setAvatarImage(R.id.iv_head, item.getUser().getImage());
            holder.setTextNotHide(R.id.tv_name, item.getUser().getNickname());
            // Video cards show the view count and the play icon; the post delegate hides both.
            holder.setText(R.id.tv_num, item.getVideo().getViews());
            holder.setVisible(R.id.iv_play, true);
            // Only the first tag is shown, and the tag row is hidden when the list is empty or
            // that first title is empty.
            if (!UiHelper.isCollectionEmpty(item.getTag()) && !TextUtils.isEmpty(item.getTag().get(0).title)) {
                holder.setVisible(R.id.ll_tag, true);
                holder.setText(R.id.tv_tag, item.getTag().get(0).title);
            } else {
                holder.setVisible(R.id.ll_tag, false);
            }
            holder.setTextNotHide(R.id.tv_describe, item.getContent());
        }

        @Override
        public boolean isForViewType(RecommendEntity item, int position) {
            // Types 0 and below also land here, while the post delegate takes 2 and up, so every
            // type matches exactly one delegate.
            return item.getType() <= 1;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.airalbum_item_recommend;
        }
    }

    private class PostItemDelegate implements ItemViewDelegate<RecommendEntity> {

        @Override
        public void convert(CommonHolder holder, RecommendEntity item, int position) {
            ImageView view = holder.getView(R.id.iv_album);
            // Same clamp as for video, but the height comes from the item's image instead of its
            // video.
            int height = item.getImage().getPercentHeight(itemWidth);
            final int minHeight = (int) ((float) itemWidth * 3 / 4);
            final int maxHeight = (int) ((float) itemWidth * 3 / 2);
            int layoutHeight = Math.max(Math.min(maxHeight, height), minHeight);
            view.getLayoutParams().height = layoutHeight;

            GlideArt.with(mContext)
                    .load(item.getImage().getCover())
                    .placeholder(R.drawable.ph_default)
                    .error(R.drawable.ph_default)
                    .into(view);
            holder.setAvatarImage(R.id.iv_head, item.getUser().getImage());
            holder.setTextNotHide(R.id.tv_name, item.getUser().getNickname());
            holder.setVisible(R.id.tv_num, false);
            holder.setVisible(R.id.iv_play, false);
            if (!UiHelper.isCollectionEmpty(item.getTag()) && !TextUtils.isEmpty(item.getTag().get(0).title)) {
                holder.setVisible(R.id.ll_tag, true);
                holder.setText(R.id.tv_tag, item.getTag().get(0).title);
            } else {
                holder.setVisible(R.id.ll_tag, false);
            }
            holder.setTextNotHide(R.id.tv_describe, item.getContent());
        }

        @Override
        public boolean isForViewType(RecommendEntity item, int position) {
            return item.getType() >= 2;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.airalbum_item_recommend;
        }
    }
}
