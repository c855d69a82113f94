/*
 * Renders one community post in a list row: avatar, author, date, a like toggle, comment count,
 * post text led by a clickable hotspot name, and a nested grid of media. bind fills the row from
 * the CommunityEntity and builds an inner adapter. For a video or a single image it uses one
 * TopicContextResourceCell; for several images it uses one TopicContextPicCell per image. Clicks
 * go to an optional OnCellClickListener that is read at click time, so it may be set before or
 * after bind. The like click changes the entity itself, so its count and state survive rebinding.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.net.entity.CommunityResourceEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCellAdapter;
import com.telvalix.shrmt.android.ui.adapter.cell.GridSpacingItemDecoration;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;

import java.util.LinkedList;
import java.util.List;

public class TopicContextCell extends BaseCell<TopicContextCell> {
    public CommunityEntity communityEntity;
    /**
     * Visibility for the more button, fixed by the constructor: VISIBLE when no extra argument is
     * passed, GONE otherwise.
     */
    private int setVisibility = View.VISIBLE;
    private OnCellClickListener mOnCellClickListener;

    /**
     * Receives the cell's clicks; the two default methods do nothing, so an implementer must
     * supply only like, more and share. Row taps and post-text taps go to onCommunityDetailsClick,
     * and the hotspot-name tap goes to onTopicDetailsClick.
     */
    public interface OnCellClickListener {
        void onLikeClick(CommunityEntity communityEntity);

        void onMoreClick(View view, CommunityEntity communityEntity);

        void onShareClick();

        default void onCommunityDetailsClick(CommunityEntity communityEntity) {

        }

        default void onTopicDetailsClick(CommunityEntity communityEntity) {

        }

    }

    /**
     * The varargs are counted, not read: new TopicContextCell(e) keeps the more button visible,
     * while new TopicContextCell(e, "x") or any other extra string hides it.
     */
    public TopicContextCell(CommunityEntity communityEntity, String... setVisibility) {
        super(R.layout.item_topic_content);
        this.setVisibility = setVisibility.length > 0 ? View.GONE : View.VISIBLE;
        this.communityEntity = communityEntity;
    }

    @Override
    public void bind(ItemViewHolder holder, final int position) {
        final RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.rv_list);
        TextView tv_comment = (TextView) holder.findViewById(R.id.tv_comment);
        ImageView iv_more = (ImageView) holder.findViewById(R.id.iv_more);
        iv_more.setVisibility(setVisibility);
        TextView tv_share = (TextView) holder.findViewById(R.id.tv_share);
        ImageView iv_avatar = (ImageView) holder.findViewById(R.id.iv_avatar);
        TextView tv_name = (TextView) holder.findViewById(R.id.tv_name);
        TextView tv_time = (TextView) holder.findViewById(R.id.tv_time);
        TextView tv_content = (TextView) holder.findViewById(R.id.tv_content);
        TextView tv_like = (TextView) holder.findViewById(R.id.tv_like);
        TextView view_comment_count = (TextView) holder.findViewById(R.id.view_comment_count);
        GlideUtils.loadImageInCircle(communityEntity.getAvatarUrl(), R.drawable.icon_placeholder_yuan_tu, iv_avatar);
        tv_name.setText(communityEntity.getAuthor());
        tv_time.setText(communityEntity.getDisplayDate());
        // The like label is a fixed prefix followed by the count, built the same way in the click
        // handler, so both places must change together.
        tv_like.setText(String.valueOf("点赞" + communityEntity.getLikeCount()));
        // A likeType equal to LIKE is drawn with the unliked icon and color_text_2, and any other
        // value with the selected icon and color; the click handler below keeps the same mapping,
        // with a tap from LIKE adding one.
        tv_like.setTextColor(ColorUtils.getColor(communityEntity.getLikeType() == CommunityEntity.LIKE ? R.color.color_text_2 : R.color.color_text_selection));
        view_comment_count.setText(String.valueOf(communityEntity.getCommentCount()));
        // setCompoundDrawables draws the drawable using its own bounds, so the bounds must be set
        // first or the icon is not drawn. Every bind shows the icon and color for the current likeType.
        Drawable drawable = tv_like.getContext().getResources().getDrawable(communityEntity.getLikeType() == CommunityEntity.LIKE ? R.mipmap.icon_unlike : R.drawable.icon_like_selection_1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_like.setCompoundDrawables(drawable, null, null, null);
        // The hotspot name comes first and opens the topic; the post text follows in color_text_1
        // and opens the post. Each span's updateDrawState sets its color and turns the underline
        // off.
        SpanUtils.with(tv_content)
                .append(communityEntity.getHotspotName())
                .setClickSpan(new MyClickableSpan1(communityEntity.getHotspotId()))
                .append(communityEntity.getTexts())
                .setForegroundColor(UIHelper.getColor(R.color.color_text_1))
                .setClickSpan(new MyClickableSpan2(communityEntity))
                .create();
        // A new adapter and layout manager are built on every bind, so a recycled row never shows
        // cells left from the post it showed before.
        List<BaseCell> cellLinkedList = new LinkedList<>();
        BaseCellAdapter mAdapter = new BaseCellAdapter();
        mAdapter.setHasStableIds(true);
        mAdapter.setItems(cellLinkedList);
        // Three columns. The span lookup below gives resource cells all 3 spans, so a video or
        // single image fills the row. Picture cells get 1 span, so several images lay out three
        // per row; five images make rows of 3 and 2.
        GridLayoutManager manager = new GridLayoutManager(holder.itemView.getContext(), 3);
        // A video takes precedence; the image list is only looked at when there is no video.
        if (communityEntity.getVideo() != null) {
            mAdapter.addItem(new TopicContextResourceCell(R.layout.item_topic_content_video, communityEntity.getVideo()), true);
        } else if (communityEntity.getImageList() != null) {
            final List<CommunityResourceEntity> imageList = communityEntity.getImageList();
            // Each picture cell gets the inner RecyclerView and the full list, so its click can
            // open a viewer over every image starting at its own position.
            if (imageList.size() > 1) {
                for (int i = 0; i < communityEntity.getImageList().size(); i++) {
                    CommunityResourceEntity entity = communityEntity.getImageList().get(i);
                    TopicContextPicCell topicContextPicCell = new TopicContextPicCell(entity);
                    topicContextPicCell.setViewAndDatas(recyclerView, communityEntity.getImageList());
                    cellLinkedList.add(topicContextPicCell);
                }
                // Rows are recycled and bind runs again on reuse, so the spacing decoration is
                // added only when none exists; each extra add would stack more spacing between
                // items.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(4), false));
                }
            } else if (imageList.size() == 1) {
                mAdapter.addItem(new TopicContextResourceCell(R.layout.item_topic_content_resource, imageList.get(0)), true);
            }
        } else {
            mAdapter.addItems(cellLinkedList);
        }
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (mAdapter.getItem(position) instanceof TopicContextResourceCell) ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        // Every listener call in this method is null-checked, so the cell works without a
        // listener.
        holder.findViewById(R.id.iv_more).setOnClickListener(v -> {
            if (mOnCellClickListener != null) {
                mOnCellClickListener.onMoreClick(v, communityEntity);
            }
        });
        // Toggles the like in place. From LIKE, the icon and color become selected and the count
        // rises by one; from any other type they return to unliked and the count falls by one. For
        // example, a count of 5 with LIKE becomes 6 with UNLIKE, and a second tap gives 5 with
        // LIKE again.
        tv_like.setOnClickListener(v -> {
            Resources resources = tv_like.getContext().getResources();
            Drawable likeIcon = resources.getDrawable(communityEntity.getLikeType() == CommunityEntity.LIKE ? R.drawable.icon_like_selection_1 : R.mipmap.icon_unlike);
            likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());
            tv_like.setCompoundDrawables(likeIcon, null, null, null);
            tv_like.setTextColor(ColorUtils.getColor(communityEntity.getLikeType() == CommunityEntity.LIKE ? R.color.color_text_selection : R.color.color_text_2));
            // The count is kept in the entity, so a later bind shows it with the like state.
            communityEntity.setLikeCount(communityEntity.getLikeCount() + (communityEntity.getLikeType() == CommunityEntity.LIKE ? 1 : -1));
            tv_like.setText(String.valueOf("点赞" + communityEntity.getLikeCount()));
            // The listener runs after the count changes but before likeType flips, so it sees the
            // new count together with the type the tap started from.
            if (mOnCellClickListener != null) {
                mOnCellClickListener.onLikeClick(communityEntity);
            }
            communityEntity.setLikeType(communityEntity.getLikeType() == CommunityEntity.LIKE ? CommunityEntity.UNLIKE : CommunityEntity.LIKE);
        });
        tv_share.setOnClickListener(v -> {
            if (mOnCellClickListener != null) {
                mOnCellClickListener.onShareClick();
            }
        });
        // A tap anywhere else on the row opens the post details.
        holder.itemView.setOnClickListener(v -> {
            if (mOnCellClickListener != null) {
                mOnCellClickListener.onCommunityDetailsClick(communityEntity);
            }
        });
    }

    /**
     * Styles the hotspot-name span in color_main_2; its click passes the whole entity to
     * onTopicDetailsClick.
     */
    private class MyClickableSpan1 extends ClickableSpan {
        private String hotspotId;

        public MyClickableSpan1(String hotspotId) {
            this.hotspotId = hotspotId;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ColorUtils.getColor(R.color.color_main_2));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            if (mOnCellClickListener != null) {
                mOnCellClickListener.onTopicDetailsClick(communityEntity);
            }
        }
    }

    /**
     * Styles the post-text span in color_text_1; the click reads the outer cell's listener at
     * click time and passes the entity it was built with.
     */
    private class MyClickableSpan2 extends ClickableSpan {
        private CommunityEntity communityEntity;

        public MyClickableSpan2(CommunityEntity communityEntity) {
            this.communityEntity = communityEntity;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ColorUtils.getColor(R.color.color_text_1));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            if (mOnCellClickListener != null) {
                mOnCellClickListener.onCommunityDetailsClick(communityEntity);
            }
        }
    }

    public void setOnCellClickListener(OnCellClickListener mOnCellClickListener) {
        this.mOnCellClickListener = mOnCellClickListener;
    }
}
