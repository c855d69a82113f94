/*
 * Binds the cards of a multi-type news feed to list rows. The constructor maps each view-type
 * number to the layout it inflates, and sizes two layout-param objects from the screen width.
 * convert then picks a bind method by the holder's view type, and each bind method fills the row's
 * views from one BaseCard. Most bind methods pass a card's tags through bindTags and bindTag,
 * which style up to three tag labels. Types 100 and 200 each hold a horizontal RecyclerView fed by
 * the inner CardAdapter, whose clicks open a video detail or a post page.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.modle.card.VideoItem;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.RecommendPostActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.integration.EventBusManager;

/**
 * 新闻列表item
 */
public class NewsItemAdapter extends BaseMultiItemQuickAdapter<BaseCard, BaseViewHolder> {

    /**
     * Full-width cover size. One instance is handed to every single-image and video row that uses
     * it, so a change to it shows in all of them.
     */
    RelativeLayout.LayoutParams coverParams;
    /**
     * Size of each picture in the three-image card, shared across rows the same way.
     */
    LinearLayout.LayoutParams threeImageParams;

    /**
     * Built on the application instance rather than on any row's context.
     */
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());

    /**
     * Starts with a null data list and maps view types to layouts. Types 2 and 9 share the live
     * layout, 6, 7 and 8 share one layout, and 100 and 200 share the list layout, so convert must
     * still tell them apart.
     */
    public NewsItemAdapter() {
        super(null);
        addItemType(1, R.layout.home_card3_item_layout);
        addItemType(0, R.layout.home_card1_item_layout);
        addItemType(2, R.layout.home_card_live_item_layout);
        addItemType(9, R.layout.home_card_live_item_layout);
        addItemType(3, R.layout.home_card2_item_layout);
        addItemType(6, R.layout.home_card9_item_layout);
        addItemType(7, R.layout.home_card9_item_layout);
        addItemType(8, R.layout.home_card9_item_layout);
        addItemType(100, R.layout.home_card_list_item_layout);
        addItemType(200, R.layout.home_card_list_item_layout);

        // Each picture is a third of the screen width less 44dp, and its height is two thirds of
        // that width, rounded up. At a width of 1080px, where dp2px(44) is 132, the width is (1080
        // - 132) / 3 = 316 and the height is ceil(210.67) = 211.
        int width = (int) ((ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44)) * 1.0f / 3);
        int height = (int) Math.ceil(width * 2 * 1.0f / 3);
        threeImageParams = new LinearLayout.LayoutParams(width, height);

        // Cover height is 0.56 of the screen width less 40dp, and its width fills the parent. At
        // 1080px, with dp2px(40) at 120, this gives ceil(537.6) = 538.
        height = (int) Math.ceil((ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(40)) * 0.56f);
        coverParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
    }

    /**
     * Fills a type 8 card with a title and an image that is loaded without an empty-url check. It
     * also shows a like label whose click only reports to the tracker, and the tag row.
     */
    private void bindTextCard(BaseViewHolder holder, BaseCard card) {
        holder.setText(R.id.title, card.getTitle());
        ImageView imageView = holder.getView(R.id.img_cap);
        imageLoader.loadPlaceholderImage(card.getImage(), imageView);
        TextView tv_zan = holder.getView(R.id.tv_zan);
        tv_zan.setVisibility(View.VISIBLE);
        TextView tv_tag1 = holder.getView(R.id.tv_tag1);
        TextView tv_tag2 = holder.getView(R.id.tv_tag2);
        TextView tv_tag3 = holder.getView(R.id.tv_tag3);

        tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
            }
        });

        // The null and empty check must come first because bindTags reads from index 0 onward.
        // With no tags, all three labels are hidden, so a recycled row keeps none of the previous
        // card's tags.
        if (card.getTags() != null && card.getTags().size() != 0) {
            bindTags(tv_tag1, tv_tag2, tv_tag3, card.getTags());
        } else {
            tv_tag1.setVisibility(View.GONE);
            tv_tag2.setVisibility(View.GONE);
            tv_tag3.setVisibility(View.GONE);
        }

        TextUtils.isEmpty(card.url);
    }

    /**
     * Fills a type 6 or 7 card with a full-width cover, which is hidden when the card has no image
     * url. Unlike in the text card, the like label is hidden.
     */
    private void bindSingleImageCard(BaseViewHolder holder, BaseCard card) {
        holder.setText(R.id.title, card.getTitle());
        ImageView img_cap = holder.getView(R.id.img_cap);
        TextView tv_zan = holder.getView(R.id.tv_zan);
        tv_zan.setVisibility(View.GONE);
        TextView tv_tag1 = holder.getView(R.id.tv_tag1);
        TextView tv_tag2 = holder.getView(R.id.tv_tag2);
        TextView tv_tag3 = holder.getView(R.id.tv_tag3);

        // The shared cover size is applied before the visibility check, so the cover keeps that
        // size even when it is hidden.
        img_cap.setLayoutParams(coverParams);
        if (!TextUtils.isEmpty(card.getImage())) {
            img_cap.setVisibility(View.VISIBLE);
            imageLoader.loadPlaceholderImage(card.getImage(), img_cap);
        } else {
            img_cap.setVisibility(View.GONE);
        }

        if (card.getTags() != null && card.getTags().size() != 0) {
            bindTags(tv_tag1, tv_tag2, tv_tag3, card.getTags());
        } else {
            tv_tag1.setVisibility(View.GONE);
            tv_tag2.setVisibility(View.GONE);
            tv_tag3.setVisibility(View.GONE);
        }

        TextUtils.isEmpty(card.url);
    }

    /**
     * Fills a type 2 or 9 row, then branches on the card's own type. Type 116 or 6 shows a live
     * cover with a status badge, types 4 and 19 show the video view with a play icon, and any
     * other type shows only the cover image.
     */
    private void bindVideoCard(BaseViewHolder holder, BaseCard card) {
        ImageView live_cap = holder.getView(R.id.live_cap);

        TextView tv_tag = holder.getView(R.id.tv_time);
        TXCloudVideoView txCloudVideoView = holder.getView(R.id.live_player_layout);
        TextView live_tag_1 = holder.getView(R.id.live_tag_1);
        TextView live_tag_2 = holder.getView(R.id.live_tag_2);
        ImageView live_player_cover = holder.getView(R.id.live_player_cover);
        TextView live_summary = holder.getView(R.id.summary);

        TextView live_tag__1 = holder.getView(R.id.tv_tag1);
        TextView live_tag__2 = holder.getView(R.id.tv_tag2);
        TextView live_tag__3 = holder.getView(R.id.tv_tag3);

        TextView title = holder.getView(R.id.title);
        TextView tv_express = holder.getView(R.id.tv_express);
        TextView tv_type = holder.getView(R.id.tv_type);
        // Only type 2 shows the count label, and it holds the card's image count.
        if (card.getType() == 2) {
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(card.getImg_num()+"");
        }else{
            tv_type.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(card.getTitle())) {
            title.setVisibility(View.VISIBLE);
            title.setText(card.getTitle());
        } else {
            title.setVisibility(View.GONE);
        }

        live_cap.setLayoutParams(coverParams);

        // The addon label appears only when the card has addon text.
        if (!TextUtils.isEmpty(card.addon_text)) {
            tv_express.setVisibility(View.VISIBLE);
            tv_express.setText(card.addon_text);
        } else {
            tv_express.setVisibility(View.GONE);
        }
        tv_tag.setText(card.pub_time);
        tv_tag.setTextColor(Color.parseColor(""));

        if (card.getType() == 116 || card.getType() == 6) {
            tv_tag.setTextColor(Color.parseColor(""));
            tv_tag.setText(card.getViews() + "");

            live_tag_1.setVisibility(View.VISIBLE);
            txCloudVideoView.setVisibility(View.GONE);
            live_cap.setVisibility(View.VISIBLE);

            // Status 1, 2 and 3 each pick a badge background. Only status 2 adds the live icon at
            // the start, and the other two clear any start icon left from a recycled row.
            if (card.status == 1) {
                live_tag_1.setText("");
                live_tag_1.setBackgroundResource(R.drawable.shape_tag_1);
                live_tag_1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else if (card.status == 2) {
                live_tag_1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.living_icon, 0, 0, 0);
                live_tag_1.setText("");
                live_tag_1.setBackgroundResource(R.drawable.shape_primary_round);
            } else if (card.status == 3) {
                live_tag_1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                live_tag_1.setText("");
                live_tag_1.setBackgroundResource(R.drawable.shape_tag_2);
            }
            live_player_cover.setVisibility(View.VISIBLE);
            live_player_cover.setImageResource(R.mipmap.live);

            //直播封面
            imageLoader.loadPlaceholderImage(card.getImage(), live_cap);
        } else if (card.getType() == 4) {
            // The video view gets the same shared cover size as the cover image.
            txCloudVideoView.setLayoutParams(coverParams);
            live_tag_1.setVisibility(View.GONE);
            live_player_cover.setVisibility(View.VISIBLE);
            txCloudVideoView.setVisibility(View.VISIBLE);
            live_cap.setVisibility(View.VISIBLE);

            live_player_cover.setImageResource(R.mipmap.ic_play);
            //视频封面
            imageLoader.loadPlaceholderImage(card.getImage(), live_cap);
        } else if (card.getType() == 19) {
            Log.e("tag", "----------------" + card.getTitle() + "  " + card.getTags());
            txCloudVideoView.setLayoutParams(coverParams);
            live_tag_1.setVisibility(View.GONE);
            live_player_cover.setVisibility(View.VISIBLE);
            txCloudVideoView.setVisibility(View.VISIBLE);
            live_cap.setVisibility(View.VISIBLE);

            live_player_cover.setImageResource(R.mipmap.ic_play);
            //视频封面
            imageLoader.loadPlaceholderImage(card.video_image, live_cap);
        } else {
            live_player_cover.setVisibility(View.GONE);
            live_tag_1.setVisibility(View.GONE);
            txCloudVideoView.setVisibility(View.GONE);
            live_cap.setVisibility(View.VISIBLE);
            //图片加载
            imageLoader.loadPlaceholderImage(card.getImage(), live_cap);
        }

        // The summary stays hidden in both branches; without tags it still receives show_txt as
        // its text.
        if (card.getTags() != null && card.getTags().size() != 0) {
            live_summary.setVisibility(View.GONE);
            bindTags(live_tag__1, live_tag__2, live_tag__3, card.getTags());
        } else {
            live_tag__1.setVisibility(View.GONE);
            live_tag__2.setVisibility(View.GONE);
            live_tag__3.setVisibility(View.GONE);
            live_summary.setVisibility(View.GONE);
            live_summary.setText(card.show_txt);
        }
    }

    /**
     * Binds the horizontal items of a list card. Type 1, used for posts, hides the like count; any
     * other value shows the item's views.
     */
    private class CardAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

        private int type;

        public CardAdapter(int type) {
            super(R.layout.home_card_list_item_card_layout);
            this.type = type;
        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, VideoItem item) {
            ImageView head = baseViewHolder.getView(R.id.head);
            ImageView imageView = baseViewHolder.getView(R.id.cover);
            // This local TextView shadows the type field, which is why the field is read as
            // this.type below.
            TextView type = baseViewHolder.getView(R.id.tv_express);

            baseViewHolder.setText(R.id.tv_content, item.content);
            imageLoader.loadCircleImage(item.user_image, head);
            baseViewHolder.setText(R.id.name, item.author);
            imageLoader.loadDefaultImage(item.cover, imageView);
            if (this.type == 1) {
                baseViewHolder.setVisible(R.id.likes, false);
            } else {
                baseViewHolder.setText(R.id.likes, "" + item.views);
            }
            View divider = baseViewHolder.getView(R.id.divider);
            ImageView gender = baseViewHolder.getView(R.id.gender);
            if ("".equals(item.gender)) {
                gender.setVisibility(View.VISIBLE);
                gender.setImageResource(R.mipmap.ic_famale);
            } else if ("".equals(item.gender)) {
                gender.setVisibility(View.VISIBLE);
                gender.setImageResource(R.mipmap.ic_man);
            } else {
                gender.setVisibility(View.INVISIBLE);
            }

            // Only the item at position 0 gets the divider margins of 20dp left and 8dp right.
            if (baseViewHolder.getLayoutPosition() == 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider.getLayoutParams();
                params.leftMargin = ScreenUtils.dp2px(20);
                params.rightMargin = ScreenUtils.dp2px(8);
                divider.setLayoutParams(params);
            }


        }
    }

    /**
     * Builds a new horizontal post list each time the row binds. More opens the recommended posts
     * screen, and tapping an item opens the post page with its id as a string and its share url.
     */
    private void bindPostListCard(BaseViewHolder holder, BaseCard card) {
        holder.setText(R.id.title, card.getTitle());
        TextView more = holder.getView(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                mContext.startActivity(new Intent(mContext, RecommendPostActivity.class));
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // Type 1 makes the inner adapter hide like counts.
        CardAdapter cardAdapter = new CardAdapter(1);
        cardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is read from the inner adapter by position, not from the outer
                // card.
                VideoItem item = cardAdapter.getItem(position);
                PostWebActivity.launch(mContext,(item.id)+"",item.share_url);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(cardAdapter);
        cardAdapter.setNewData(card.data);
    }

    /**
     * Fills a type 0 card with title, publish time and tags; the separate tv_tag label is always
     * hidden.
     */
    private void bindTimeTagCard(BaseViewHolder holder, BaseCard card) {
        holder.setText(R.id.title, card.getTitle());

        TextView tv_time_news = holder.getView(R.id.tv_time);
        TextView tv_tag = holder.getView(R.id.tv_tag);

        TextView tv_time = holder.getView(R.id.live_tag_2);
        TextView tv_tag1 = holder.getView(R.id.tv_tag1);
        TextView tv_tag2 = holder.getView(R.id.tv_tag2);
        TextView tv_tag3 = holder.getView(R.id.tv_tag3);

        tv_tag.setVisibility(View.GONE);
        card.getType();
        tv_time_news.setText(card.pub_time);

        // Logs the tag count, or 0 when the tag list is null.
        timber.log.Timber.e("" + (card.getTags() != null ? card.getTags().size() : 0));
        if (card.getTags() != null && card.getTags().size() != 0) {
            bindTags(tv_tag1, tv_tag2, tv_tag3, card.getTags());
        } else {
            tv_tag1.setVisibility(View.GONE);
            tv_tag2.setVisibility(View.GONE);
            tv_tag3.setVisibility(View.GONE);
        }

    }

    /**
     * Same shape as the post list, but the inner adapter shows view counts. More posts an event on
     * the event bus, and tapping an item opens the video detail for that item's id.
     */
    private void bindVideoListCard(BaseViewHolder holder, BaseCard card) {
        holder.setText(R.id.title, card.getTitle());
        TextView more = holder.getView(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                EventBusManager.getInstance().post("", "");
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        CardAdapter cardAdapter = new CardAdapter(0);
        cardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoItem item = cardAdapter.getItem(position);
                VideoDetailActivity.startVideo(mContext,item.id,1,-1);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(cardAdapter);
        cardAdapter.setNewData(card.data);
    }

    /**
     * Fills a type 1 card with a background image, the publish time, a play marker for type 4
     * only, and tags. The header is sized to fit two lines of title.
     */
    private void bindVideoSummaryCard(BaseViewHolder holder, BaseCard card) {

        ImageView bg = holder.getView(R.id.bg);
        holder.setText(R.id.title, card.getTitle());

        View head = holder.getView(R.id.head_layout);
        TextView title = holder.getView(R.id.title);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) head.getLayoutParams();
        Paint.FontMetrics fontMetrics = title.getPaint().getFontMetrics();
        // One line's height is descent minus ascent, rounded up. With an ascent of -28 and a
        // descent of 7 that is 35, so two lines plus dp2px(36) at 108 give a header of 178px.
        int height = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        // 两行标题高度加上下边距
        params.height = height * 2 + ScreenUtils.dp2px(36);

        TextView tv_tag = holder.getView(R.id.tv_time);
        View player_cover = holder.getView(R.id.player_cover);
        TextView tv_summary = holder.getView(R.id.summary);
        TextView tv_tag1 = holder.getView(R.id.tv_tag1);
        TextView tv_tag2 = holder.getView(R.id.tv_tag2);
        TextView tv_tag3 = holder.getView(R.id.tv_tag3);

        TextView tv_type = holder.getView(R.id.tv_type);
        if (card.getType() == 2) {
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(card.getImg_num()+"");
        }else{
            tv_type.setVisibility(View.GONE);
        }

        //图片加载
        imageLoader.loadPlaceholderImage(card.getImage(), bg);
        tv_tag.setText(card.pub_time);
        if (card.getType() == 4) {
            player_cover.setVisibility(View.VISIBLE);
        } else {
            player_cover.setVisibility(View.GONE);
        }

        if (card.getTags() != null && card.getTags().size() != 0) {
            bindTags(tv_tag1, tv_tag2, tv_tag3, card.getTags());
        } else {
            tv_tag1.setVisibility(View.GONE);
            tv_tag2.setVisibility(View.GONE);
            tv_tag3.setVisibility(View.GONE);
        }

    }

    /**
     * Shows one label per tag, up to three, and hides the spare labels. With three or more tags,
     * only the first three are shown. An empty list would reach the last branch and read index 0,
     * which is why every caller checks for empty first.
     */
    private void bindTags(TextView tv_tag1, TextView tv_tag2, TextView tv_tag3, ArrayList<Tag> tags) {
        if (tags.size() == 1) {
            tv_tag1.setVisibility(View.VISIBLE);
            tv_tag2.setVisibility(View.GONE);
            tv_tag3.setVisibility(View.GONE);
            bindTag(tv_tag1, tags.get(0));
        } else if (tags.size() == 2) {
            tv_tag1.setVisibility(View.VISIBLE);
            tv_tag2.setVisibility(View.VISIBLE);
            tv_tag3.setVisibility(View.GONE);
            bindTag(tv_tag1, tags.get(0));
            bindTag(tv_tag2, tags.get(1));
        } else {
            tv_tag1.setVisibility(View.VISIBLE);
            tv_tag2.setVisibility(View.VISIBLE);
            tv_tag3.setVisibility(View.VISIBLE);
            bindTag(tv_tag1, tags.get(0));
            bindTag(tv_tag2, tags.get(1));
            bindTag(tv_tag3, tags.get(2));
        }
    }

    /**
     * Fills a type 3 card with up to three pictures, each given the shared third-width size, plus
     * the time and tags.
     */
    private void bindThreeImageCard(BaseViewHolder holder, BaseCard card) {
        holder.setText(R.id.title, card.getTitle());
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView abstractView = holder.getView(R.id.summary);
        TextView tv_tag1 = holder.getView(R.id.tv_tag1);
        TextView tv_tag2 = holder.getView(R.id.tv_tag2);
        TextView tv_tag3 = holder.getView(R.id.tv_tag3);

        ImageView imageView1 = holder.getView(R.id.pic1);
        ImageView imageView2 = holder.getView(R.id.pic2);
        ImageView imageView3 = holder.getView(R.id.pic3);

        tv_time.setText(card.pub_time);

        imageView1.setLayoutParams(threeImageParams);

        TextView tv_type = holder.getView(R.id.tv_type);
        if (card.getType() == 2) {
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(card.getImg_num()+"");
        }else{
            tv_type.setVisibility(View.GONE);
        }

        // All three pictures are cleared first, so a recycled row shows no picture from its
        // previous card when this card has fewer than three.
        imageView1.setImageDrawable(null);
        imageView2.setImageDrawable(null);
        imageView3.setImageDrawable(null);
        if (card.getImages() != null && !card.getImages().isEmpty()) {
            // The first and last pictures use their own left and right placeholders; the middle
            // one uses the default.
            imageLoader.loadImageWithResource(card.getImages().get(0),imageView1,R.drawable.img_default_left);
            if (card.getImages().size() >= 2) {
                imageView2.setLayoutParams(threeImageParams);
                imageLoader.loadDefaultImage(card.getImages().get(1),imageView2);
            }

            if (card.getImages().size() >= 3) {
                imageView3.setLayoutParams(threeImageParams);
                imageLoader.loadImageWithResource(card.getImages().get(2),imageView3,R.drawable.img_default_right);
            }
        }


        if (card.getTags() != null && card.getTags().size() != 0) {
            bindTags(tv_tag1, tv_tag2, tv_tag3, card.getTags());
        } else {
            tv_tag1.setVisibility(View.GONE);
            tv_tag2.setVisibility(View.GONE);
            tv_tag3.setVisibility(View.GONE);
        }

    }

    /**
     * Styles one label from a tag. The fill and a 1px stroke both take border_color, corners are
     * 2dp, and the text is 9sp with padding and font_color. The label's background must be a
     * GradientDrawable or the cast throws, and Color.parseColor throws on a color string it cannot
     * parse.
     */
    private void bindTag(TextView tv_tag, Tag t) {
        GradientDrawable drawable = (GradientDrawable) tv_tag.getBackground();
        int color = Color.parseColor(t.border_color);
        drawable.setColor(color);
        drawable.setStroke(1, color);
        drawable.setCornerRadius(ScreenUtils.dp2px(2));
        tv_tag.setTextSize(9);
        tv_tag.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(2), ScreenUtils.dp2px(3), ScreenUtils.dp2px(2));
        String color1 = t.getFont_color();
        tv_tag.setTextColor(Color.parseColor(color1));
        tv_tag.setText(t.name);
    }

    /**
     * Dispatches on the holder's view type, which decided the layout, while some bind methods
     * branch again on card.getType(). Every registered view type has a case; type 8 shares a
     * layout with 6 and 7 but binds as a text card. The API 17 target covers the relative
     * compound-drawable calls in bindVideoCard.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void convert(BaseViewHolder baseViewHolder, BaseCard item) {
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                bindTimeTagCard(baseViewHolder, item);
                break;
            case 1:
                bindVideoSummaryCard(baseViewHolder, item);
                break;
            case 2:
            case 9:
                bindVideoCard(baseViewHolder, item);
                break;
            case 3:
                bindThreeImageCard(baseViewHolder, item);
                break;
            case 100:
                bindVideoListCard(baseViewHolder, item);
                break;
            case 200:
                bindPostListCard(baseViewHolder, item);
                break;
            case 6:
            case 7:
                bindSingleImageCard(baseViewHolder, item);
                break;
            case 8:
                bindTextCard(baseViewHolder, item);
                break;
        }
    }
}
