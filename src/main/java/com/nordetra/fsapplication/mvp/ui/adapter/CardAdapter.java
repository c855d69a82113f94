/*
 * Binds a mixed feed of BaseCard items to a RecyclerView, picking a row layout by item view type
 * and filling in titles, images, tags, publish times and subscriber details. The constructor
 * registers each view type with its layout, and several types share one layout. It also computes
 * two sets of layout params from the screen width once, and every row reuses them. convert sends
 * each view type to one bind method, and most of those share highlightKeyword for titles,
 * bindTags/applyTagStyle for up to three tags, and a block that switches between the tag layout
 * and the subscriber layout. List-style cards hold a horizontal RecyclerView backed by
 * VideoAdapter, whose item clicks start an activity or post on the event bus; keyword, the cached
 * maxCharsPerLine and actionListener are shared by all rows.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.modle.card.VideoItem;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.integration.EventBusManager;

public class CardAdapter extends BaseMultiItemQuickAdapter<BaseCard, BaseViewHolder> {

    /**
     * Built from the application instance, not a row's context, and used by every bind method and
     * by the nested VideoAdapter rows.
     */
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());

    public CardAdapter() {
        // No initial data is passed, so the card list is supplied later through the base adapter's
        // data methods.
        super(null);
        // item view types and their layouts
        addItemType(1, R.layout.item_card_type_1);
        addItemType(0, R.layout.item_card_type_0);
        addItemType(2, R.layout.item_card_type_2);
        // Types 2 and 9 share one layout, and convert binds both through bindVideoItem, passing
        // myFollow false for 2 and true for 9.
        addItemType(9, R.layout.item_card_type_2);
        addItemType(3, R.layout.item_card_type_3);
        // Types 6, 7 and 8 share one layout: 6 and 7 bind as small-image rows with the download
        // text hidden, and 8 binds as an image row with that text shown.
        addItemType(6, R.layout.item_card_type_6);
        addItemType(7, R.layout.item_card_type_6);
        addItemType(8, R.layout.item_card_type_6);
        addItemType(100, R.layout.item_card_type_100);
        // Types 100 and 200 share a layout but bind their nested list with VideoAdapter mode 0 and
        // mode 1, so only type 100 shows view counts and the two open different screens on click.
        addItemType(200, R.layout.item_card_type_100);
        addItemType(300, R.layout.item_card_type_300);

        // Each of the three thumbnails gets a third of the screen width after 44dp of margins and
        // gaps; for example, a 1080px screen at density 3 gives (1080 - 132) / 3 = 316px.
        int itemWidth = (int) ((ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44)) * 1f / 3f);
        // Height is two thirds of the width, rounded up: 316 * 2 / 3 = 210.67, which becomes
        // 211px.
        int itemHeight = (int) Math.ceil(itemWidth * 2 * 1f / 3f);
        // One params instance is shared by every three-image row, so changing its fields would
        // resize all of them.
        squareParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);

        // Banner height is 0.56 of the screen width minus 40dp, rounded up; 1080px at density 3
        // gives (1080 - 120) * 0.56 = 537.6, which becomes 538px.
        int bannerHeight = (int) Math.ceil((ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(40)) * 0.56f);
        // These are RelativeLayout params, so every view they are applied to must sit in a parent
        // that accepts them; the same instance is shared by all rows.
        bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
    }


    LinearLayout.LayoutParams squareParams;
    RelativeLayout.LayoutParams bannerParams;


    /**
     * 获取可显示的文字的长度
     */
    public static int measureMaxChars(Context context, String text, TextView textView) {
        // Estimates how many characters fit on one line from the average glyph width of this text,
        // measured against the full screen width, not the view's own width. The text must not be
        // empty, because an empty string makes textLength zero and the division throws.
        int textLength = text.length();
        int realTextPixel = (int) textView.getPaint().measureText(text);
        // Integer division drops the fraction; for example, 10 characters measuring 425px give an
        // average of 42px.
        int avgTextPixel = realTextPixel / textLength;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        // Only the TextView's own padding is subtracted, so margins around the view are not
        // counted; a 1080px screen with 60px of padding and a 42px average gives 1020 / 42 = 24
        // characters.
        int maxCharCount = ((int) (widthPixels - (textView.getTotalPaddingLeft() + textView.getTotalPaddingRight())) / avgTextPixel);

        return maxCharCount;
    }

    /**
     * Zero means "not measured yet". bindLargeTitleItem fills it from the first title it binds,
     * and the value is then reused for every later row whatever its text.
     */
    private int maxCharsPerLine;

    /**
     * Only the first occurrence of keyword is coloured; for example, keyword "cat" in "my cat cat"
     * spans indices 3 to 6. A null or empty keyword returns the text unstyled.
     */
    private SpannableString highlightKeyword(String text) {
        SpannableString spannableString = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword) && text.contains(keyword)) {
            int stringStart = text.indexOf(keyword);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_highlight)), stringStart, stringStart + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;

    }

    /**
     * Binds type-8 rows. The image keeps the params from its layout, unlike the small-image
     * binder, and the download text is shown.
     */
    private void bindImageTagsItem(BaseViewHolder holder, BaseCard card) {

        holder.setText(R.id.card_tv_title, highlightKeyword(card.getTitle()));

        ImageView imageView = holder.getView(R.id.audImg);
        imageLoader.loadPlaceholderImage(card.getImage(), imageView);
        TextView addonText = holder.getView(R.id.downLoadTv);
        addonText.setVisibility(View.VISIBLE);

        TextView tagText1 = holder.getView(R.id.card_tag1);
        TextView tagText2 = holder.getView(R.id.card_tag2);
        TextView tagText3 = holder.getView(R.id.card_tag3);

        // The listener is set again on every bind so that a recycled view never keeps an older
        // one; its only action is to report the click to the tracker.
        addonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
            }
        });
        // The same tag rule appears in every binder: a null or empty tag list hides all three tag
        // views, and otherwise bindTags decides how many to show.
        if (card.getTags() != null && card.getTags().size() != 0) {
            bindTags(tagText1, tagText2, tagText3, card.getTags());
        } else {
            tagText1.setVisibility(View.GONE);
            tagText2.setVisibility(View.GONE);
            tagText3.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(card.url)) {

        }
    }

    /**
     * Binds type-6 and type-7 rows. The download text is hidden, the image is given banner height,
     * and the image collapses when the card has no image URL.
     */
    private void bindSmallImageItem(BaseViewHolder holder, BaseCard card) {

        holder.setText(R.id.card_tv_title, highlightKeyword(card.getTitle()));

        ImageView imageView = holder.getView(R.id.audImg);
        TextView addonText = holder.getView(R.id.downLoadTv);
        addonText.setVisibility(View.GONE);

        TextView tagText1 = holder.getView(R.id.card_tag1);
        TextView tagText2 = holder.getView(R.id.card_tag2);
        TextView tagText3 = holder.getView(R.id.card_tag3);

        // Banner params are applied before the visibility check, so a hidden image still carries
        // the banner size when a later card shows it again.
        imageView.setLayoutParams(bannerParams);
        if (!TextUtils.isEmpty(card.getImage())) {
            imageView.setVisibility(View.VISIBLE);
            imageLoader.loadPlaceholderImage(card.getImage(), imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }


        if (card.getTags() != null && card.getTags().size() != 0) {
            bindTags(tagText1, tagText2, tagText3, card.getTags());
        } else {
            tagText1.setVisibility(View.GONE);
            tagText2.setVisibility(View.GONE);
            tagText3.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(card.url)) {

        }
    }

    /**
     * 视频卡片
     *
     * @param holder
     * @param card
     */
    private void bindVideoItem(BaseViewHolder holder, BaseCard card, boolean myFollow) {
        // Binds types 2 and 9. One of four branches is chosen from myFollow, type, modelid and
        // adv_type, and it decides whether the video view, the status badge and the play icon
        // appear and which cover URL is loaded.
        ImageView imageView = holder.getView(R.id.big_img);
        TextView text = holder.getView(R.id.iv_status);
        TXCloudVideoView textureView = holder.getView(R.id.jz_video);
        TextView time = holder.getView(R.id.card_tv_author);
        TextView extraText = holder.getView(R.id.card_tv_duration);
        ImageView imagePlayVideo = holder.getView(R.id.playIcon);
        // The play icon starts hidden on every bind, so it stays hidden unless a branch below
        // turns it on, including a status card whose status is not 1, 2 or 3.
        imagePlayVideo.setVisibility(View.GONE);
        TextView showTxt = holder.getView(R.id.card_read_num);
        TextView tag1 = holder.getView(R.id.card_tag1);
        TextView tag2 = holder.getView(R.id.card_tag2);
        TextView tag3 = holder.getView(R.id.card_tag3);
        TextView titleText = holder.getView(R.id.card_tv_title);
        TextView addonText = holder.getView(R.id.tagTv);
        TextView iconVideoPic = holder.getView(R.id.imgSizeTv);
        View markView = holder.getView(R.id.load_progress);
        // Registers the big image for child-click dispatch through the base adapter.
        holder.addOnClickListener(R.id.big_img);
        // Only touched when the row's layout actually provides this view.
        if (markView != null) {
            markView.setVisibility(View.GONE);
        }
        // A type-2 card shows its picture count as a badge, and any other type hides the badge
        // left over from a recycled row.
        if (card.getType() == 2) {
            iconVideoPic.setVisibility(View.VISIBLE);
            iconVideoPic.setText(card.getImg_num() + "");
        } else {
            iconVideoPic.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(card.getTitle())) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(highlightKeyword(card.getTitle()));
        } else {
            titleText.setVisibility(View.GONE);
        }

        imageView.setLayoutParams(bannerParams);

        if (!TextUtils.isEmpty(card.addon_text)) {
            addonText.setVisibility(View.VISIBLE);
            addonText.setText(card.addon_text);
        } else {
            addonText.setVisibility(View.GONE);
        }


        time.setTextColor(Color.parseColor(""));
        time.setText(card.pub_time);
        // The status-badge branch runs only for the feed variant (myFollow false). For example, a
        // type-9 row holding a type-6 card skips it, and if the card is not type 4 or 19 and
        // adv_type is not 3, it falls to the plain-image branch.
        if (!myFollow && (card.getType() == 116 || card.getType() == 6 || card.modelid == 4)) {
            text.setVisibility(View.VISIBLE);
            textureView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Status picks the badge background and the play icon. Statuses 1 and 3 show the
            // publish time and fall back to show_txt when it is empty, while status 2 adds a small
            // leading icon and a different play icon.
            if (card.status == 1) {
                time.setTextColor(Color.parseColor(""));
                if (!TextUtils.isEmpty(card.pub_time)) {
                    time.setText(card.pub_time);
                } else {
                    time.setText(card.show_txt);

                }
                text.setText("");
                text.setBackgroundResource(R.drawable.bg_card_tag_red);
                text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                imagePlayVideo.setImageResource(R.mipmap.icon_video_big_play);
                imagePlayVideo.setVisibility(View.VISIBLE);
            } else if (card.status == 2) {
                text.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_small_live, 0, 0, 0);
                text.setText("");
                time.setTextColor(Color.parseColor(""));
                if (!("").equals(card.getViews())) {
                    time.setText("" + card.getViews());
                }

                text.setBackgroundResource(R.drawable.bg_card_tag_blue);
                imagePlayVideo.setImageResource(R.mipmap.icon_liveshow);
                imagePlayVideo.setVisibility(View.VISIBLE);
            } else if (card.status == 3) {
                if (!TextUtils.isEmpty(card.pub_time)) {
                    time.setText(card.pub_time);
                } else {
                    time.setText(card.show_txt);
                }
                text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                text.setText("");
                text.setBackgroundResource(R.drawable.bg_card_tag_orange);
                imagePlayVideo.setImageResource(R.mipmap.icon_video_big_play);
                imagePlayVideo.setVisibility(View.VISIBLE);
            }
            // The cover is loaded for every status, including values with no matching badge.
            imageLoader.loadPlaceholderImage(card.getImage(), imageView);
        } else if (card.getType() == 4) {
            // Type-4 cards show the video view sized like the banner, with the cover image and
            // play icon on top.
            textureView.setLayoutParams(bannerParams);
            text.setVisibility(View.GONE);
            imagePlayVideo.setVisibility(View.VISIBLE);
            textureView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            imagePlayVideo.setImageResource(R.mipmap.icon_video_big_play);
            imageLoader.loadPlaceholderImage(card.getImage(), imageView);

            // A play click passes the row's itemView to actionListener, so the listener can find
            // that row's video view. When no listener is set, the click is only tracked.
            imagePlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    if (actionListener != null) {
                        actionListener.onAction(holder.itemView);
                    }
                }
            });
            // The mute button starts hidden but is still registered for child clicks, so it works
            // once something else makes it visible.
            holder.setVisible(R.id.img_mute, false);

            holder.addOnClickListener(R.id.img_mute);
        } else if (card.getType() != 19 && card.adv_type != 3) {
            // Plain-image branch: the badge, the video view and the play icon are hidden, and the
            // cover comes from the card image.
            imagePlayVideo.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            textureView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            if (card.adv_type == 3) {
                imagePlayVideo.setVisibility(View.VISIBLE);
                imageLoader.loadPlaceholderImage(card.video_image, imageView);
            } else {
                imageLoader.loadPlaceholderImage(card.getImage(), imageView);
            }
        } else {
            // Reached when the type is 19 or adv_type is 3. It shows the video view and play icon,
            // and it loads video_image as the cover instead of the card image.
            textureView.setLayoutParams(bannerParams);
            text.setVisibility(View.GONE);
            imagePlayVideo.setVisibility(View.VISIBLE);
            textureView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            imagePlayVideo.setImageResource(R.mipmap.icon_video_big_play);
            imageLoader.loadPlaceholderImage(card.video_image, imageView);
        }

        // showTxt ends up hidden in both branches, and its text is filled only when there are no
        // tags.
        if (card.getTags() != null && card.getTags().size() != 0) {
            showTxt.setVisibility(View.GONE);
            bindTags(tag1, tag2, tag3, card.getTags());
        } else {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            showTxt.setVisibility(View.GONE);
            showTxt.setText(card.show_txt);
        }

        // The subscriber block appears in four binders. A subscriber with an image replaces the
        // tag layout with its name and a round avatar; otherwise the tag layout returns. Layouts
        // that lack either view skip this step.
        View subscribeView = holder.getView(R.id.tagLayout);
        View subscribedView = holder.getView(R.id.subscribe_user_info);

        if (subscribeView != null && subscribedView != null) {
            if (card.subscribe != null && !TextUtils.isEmpty(card.subscribe.image)) {
                subscribeView.setVisibility(View.GONE);
                subscribedView.setVisibility(View.VISIBLE);
                holder.setText(R.id.card_tv_name, card.subscribe.name);
                ImageView subscribedImage = holder.getView(R.id.headImg);
                imageLoader.loadCircleImage(card.subscribe.image, subscribedImage);
            } else {
                subscribeView.setVisibility(View.VISIBLE);
                subscribedView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds type-200 rows: a horizontal list of VideoAdapter items in mode 1, where a click opens
     * the item's web page by id and share URL.
     */
    private void bindVideoListItem(BaseViewHolder holder, BaseCard card) {
        holder.setText(R.id.card_tv_title, highlightKeyword(card.getTitle()));

        // The "more" button posts an event on the shared EventBusManager and does not open
        // anything itself.
        holder.getView(R.id.moreTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                EventBusManager.getInstance().post("", "");
            }
        });
        RecyclerView recyclerView = holder.getView(R.id.imgRv);
        // A new adapter is built on every bind, replacing whatever the recycled row held;
        // bindHorizontalList instead reuses the adapter it finds.
        VideoAdapter adapter = new VideoAdapter(1);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The listener reads from the adapter created in this bind, so position indexes
                // this card's own data.
                VideoItem item = adapter.getItem(position);
                PostWebActivity.launch(mContext, item.id + "", item.share_url);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(card.data);
    }

    /**
     * Binds type-0 text rows. The description is hidden, and the row shows the title, publish
     * time, tags and the subscriber block.
     */
    private void bindTextItem(BaseViewHolder holder, BaseCard card) {
        holder.setText(R.id.card_tv_title, highlightKeyword(card.getTitle()));
        TextView timeText = holder.getView(R.id.card_tv_author);
        TextView timeCanDo = holder.getView(R.id.card_tv_duration);
        TextView addonText = holder.getView(R.id.card_tv_desc);
        TextView tag1 = holder.getView(R.id.card_tag1);
        TextView tag2 = holder.getView(R.id.card_tag2);
        TextView tag3 = holder.getView(R.id.card_tag3);
        addonText.setVisibility(View.GONE);

        if (card.getType() == 0) {

        }
        timeText.setText(card.pub_time);
        if (card.getTags() != null) {
            // Writes the tag count to the log at error level whenever the list is present.
            timber.log.Timber.e("" + card.getTags().size());
        }

        if (card.getTags() != null && card.getTags().size() != 0) {
            bindTags(tag1, tag2, tag3, card.getTags());
        } else {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        }

        View subscribeView = holder.getView(R.id.tagLayout);
        View subscribedView = holder.getView(R.id.subscribe_user_info);

        if (subscribeView != null && subscribedView != null) {
            if (card.subscribe != null && !TextUtils.isEmpty(card.subscribe.image)) {
                subscribeView.setVisibility(View.GONE);
                subscribedView.setVisibility(View.VISIBLE);
                holder.setText(R.id.card_tv_name, card.subscribe.name);
                ImageView subscribedImage = holder.getView(R.id.headImg);
                imageLoader.loadCircleImage(card.subscribe.image, subscribedImage);
            } else {
                subscribeView.setVisibility(View.VISIBLE);
                subscribedView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds type-300 rows. The nested adapter is reused when the recycled row already has one, and
     * only its data is replaced.
     */
    private void bindHorizontalList(BaseViewHolder holder, BaseCard card) {
        RecyclerView recyclerView = holder.getView(R.id.rc_content);
        // A new layout manager is set on every bind, so the nested row does not keep its scroll
        // position when it is rebound.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        HorizontalListAdapter adapter;
        if (recyclerView.getAdapter() != null) {
            // The cast assumes this RecyclerView only ever holds a HorizontalListAdapter, which is
            // the only adapter this method installs.
            adapter = (HorizontalListAdapter) recyclerView.getAdapter();
        } else {
            adapter = new HorizontalListAdapter();
        }
        recyclerView.setAdapter(adapter);
        adapter.setNewData(card.data);
        // A separate variable is needed because adapter is assigned in two branches, so the
        // anonymous listener cannot capture it directly.
        HorizontalListAdapter currentAdapter = adapter;
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The clicked VideoItem object itself is posted on the event bus, and subscribers
                // decide what to do with it.
                EventBusManager.getInstance().post(currentAdapter.getData().get(position));
            }
        });
    }

    /**
     * Binds type-100 rows. VideoAdapter runs in mode 0 so view counts are shown, and a click
     * starts VideoDetailActivity with the item id and the fixed arguments 1 and -1.
     */
    private void bindVideoDetailList(BaseViewHolder holder, BaseCard card) {
        holder.setText(R.id.card_tv_title, highlightKeyword(card.getTitle()));

        holder.getView(R.id.moreTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                EventBusManager.getInstance().post("", "");
            }
        });
        RecyclerView recyclerView = holder.getView(R.id.imgRv);
        VideoAdapter adapter = new VideoAdapter(0);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                VideoItem item = adapter.getItem(position);
                VideoDetailActivity.startVideo(mContext, item.id,1,-1);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(card.data);
    }

    /**
     * Nested adapter for the horizontal video rows, with one item layout. Mode 1 hides the view
     * count and mode 0 shows it.
     */
    private class VideoAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

        /**
         * Fixed when the adapter is built, so one instance never mixes rows with and without the
         * view count.
         */
        private int mode;

        public VideoAdapter(int mode) {
            super(R.layout.item_card);
            this.mode = mode;
        }

        @Override
        protected void convert(BaseViewHolder holder, VideoItem item) {
            // Fills the text, round author avatar and cover, then sets the item's margins from its
            // position.
            ImageView avatar = holder.getView(R.id.headImg);
            ImageView image = holder.getView(R.id.image_item);
            TextView time = holder.getView(R.id.tagTv);

            holder.setText(R.id.name_item, item.content);

            imageLoader.loadCircleImage(item.user_image, avatar);
            holder.setText(R.id.nameTv, item.author);
            imageLoader.loadDefaultImage(item.cover, image);

            if (mode == 1) {
                // Mode 1 only hides the view count and mode 0 only sets its text, which is enough
                // because an adapter instance never changes mode.
                holder.setVisible(R.id.viewsTv, false);
            } else {
                holder.setText(R.id.viewsTv, item.views + "");
            }

            View layoutContent = holder.getView(R.id.rootView);
            ImageView genderIcon = holder.getView(R.id.sexImg);
            if ("".equals(item.gender)) {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.mipmap.icon_gender_woman);
            } else if ("".equals(item.gender)) {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.mipmap.icon_gender_man);
            }else{
                // Any other gender value keeps the icon's space with INVISIBLE rather than
                // removing it with GONE.
                genderIcon.setVisibility(View.INVISIBLE);
            }

            // The cast requires rootView's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
            // The layout's original margins are stored in the view's tag the first time it is
            // bound, so recycled views can get them back after being first in the row.
            if (layoutContent.getTag(R.id.rootView) == null) {
                layoutContent.setTag(R.id.rootView, new int[]{layoutParams.leftMargin, layoutParams.rightMargin});
            }
            int[] defaultMargins = (int[]) layoutContent.getTag(R.id.rootView);
            // The first item gets 20dp on the left and 8dp on the right (60px and 24px at density
            // 3), and every other position restores the stored margins.
            if (holder.getLayoutPosition() == 0) {
                layoutParams.leftMargin = ScreenUtils.dp2px(20);
                layoutParams.rightMargin = ScreenUtils.dp2px(8);
            } else {
                layoutParams.leftMargin = defaultMargins[0];
                layoutParams.rightMargin = defaultMargins[1];
            }
            layoutContent.setLayoutParams(layoutParams);
        }
    }


    /** The type-300 card's horizontal row: the video list with its view counts shown. */
    private class HorizontalListAdapter extends VideoAdapter {
        HorizontalListAdapter() {
            super(0);
        }
    }

    /**
     * The annotation covers the relative compound-drawable calls reached through bindVideoItem,
     * which need API level 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void convert(BaseViewHolder holder, BaseCard card) {
        // A view type with no case here does nothing, so its row keeps whatever the recycled view
        // last showed.
        switch (holder.getItemViewType()) {
            case 0:
                bindTextItem(holder, card);
                break;
            case 1:
                bindLargeTitleItem(holder, card);
                break;
            case 2:
                bindVideoItem(holder, card, false);
                break;
            case 3:
                bindThreeImages(holder, card);
                break;
            case 6:
            case 7:
                bindSmallImageItem(holder, card);
                break;
            case 8:
                bindImageTagsItem(holder, card);
                break;
            case 9:
                bindVideoItem(holder, card, true);
                break;
            case 100:
                bindVideoDetailList(holder, card);
                break;
            case 200:
                bindVideoListItem(holder, card);
                break;
            case 300:
                bindHorizontalList(holder, card);
                break;
        }
    }


    /**
     * Binds type-1 rows. The container height is set to fit two or three title lines, and the time
     * moves between the left and right fields with it.
     */
    private void bindLargeTitleItem(BaseViewHolder holder, BaseCard card) {
        View mContainer = holder.getView(R.id.contentLayout);
        TextView titleText = holder.getView(R.id.card_tv_title);
        TextView timeLeft = holder.getView(R.id.card_tv_author);
        TextView timeRight = holder.getView(R.id.card_read_num);
        titleText.setText(highlightKeyword(card.getTitle()));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
        // Measured once from the first bound title and reused for every row, so the threshold
        // depends on that first title's glyph widths.
        if (maxCharsPerLine == 0) {
            maxCharsPerLine = measureMaxChars(holder.itemView.getContext(), card.getTitle(), titleText);
        }

        Paint.FontMetrics fontMetrics = titleText.getPaint().getFontMetrics();
        // Line height is descent minus ascent, rounded up; for example, ascent -40.3 and descent
        // 10.6 give 51px.
        int perLineHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

        // A title longer than the per-line estimate gets three lines and 49dp of extra space: at
        // density 3 with 51px lines, that is 147 + 153 = 300px. Otherwise it gets two lines and
        // 36dp: 108 + 102 = 210px.
        if (card.getTitle().length() > maxCharsPerLine) {
            titleText.setMaxLines(3);
            params.height = ScreenUtils.dp2px(49) + perLineHeight * 3;
            timeLeft.setVisibility(View.GONE);
            timeRight.setVisibility(View.VISIBLE);
        } else {
            titleText.setMaxLines(2);
            params.height = ScreenUtils.dp2px(36) + perLineHeight * 2;
            timeLeft.setVisibility(View.VISIBLE);
            timeRight.setVisibility(View.GONE);
        }
        mContainer.setLayoutParams(params);

        ImageView image = holder.getView(R.id.small_image);
        View playView = holder.getView(R.id.iv_video_icon);
        TextView tagText1 = holder.getView(R.id.card_tag1);
        TextView tagText2 = holder.getView(R.id.card_tag2);
        TextView tagText3 = holder.getView(R.id.card_tag3);
        //套图数量
        TextView iconVideoPic = holder.getView(R.id.imgSizeTv);


        if (card.getType() == 2) {
            iconVideoPic.setVisibility(View.VISIBLE);
            iconVideoPic.setText(card.getImg_num() + "");
        } else {
            iconVideoPic.setVisibility(View.GONE);
        }

        imageLoader.loadPlaceholderImage(card.getImage(), image);
        // Both time fields get the same text, and only the visibility set above decides which one
        // is seen.
        timeRight.setText(card.pub_time);
        timeLeft.setText(card.pub_time);

        // Only type-4 cards show the play overlay on the thumbnail.
        if (card.getType() == 4) {
            playView.setVisibility(View.VISIBLE);
        } else {
            playView.setVisibility(View.GONE);
        }
        if (card.getTags() != null && card.getTags().size() != 0) {
            bindTags(tagText1, tagText2, tagText3, card.getTags());
        } else {
            tagText1.setVisibility(View.GONE);
            tagText2.setVisibility(View.GONE);
            tagText3.setVisibility(View.GONE);
        }


        View subscribeView = holder.getView(R.id.tagLayout);
        View subscribedView = holder.getView(R.id.subscribe_user_info);

        if (subscribeView != null && subscribedView != null) {
            if (card.subscribe != null && !TextUtils.isEmpty(card.subscribe.image)) {
                subscribeView.setVisibility(View.GONE);
                subscribedView.setVisibility(View.VISIBLE);
                holder.setText(R.id.card_tv_name, card.subscribe.name);
                ImageView subscribedImage = holder.getView(R.id.headImg);
                imageLoader.loadCircleImage(card.subscribe.image, subscribedImage);
            } else {
                subscribeView.setVisibility(View.VISIBLE);
                subscribedView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows as many tag views as there are tags, up to three, and ignores any tags beyond the
     * third. The list must not be empty, because size 0 falls into the last branch and get(0)
     * throws; every caller checks this first.
     */
    private void bindTags(TextView tagText1, TextView tagText2, TextView tagText3, ArrayList<Tag> tags) {
        if (tags.size() == 1) {
            tagText1.setVisibility(View.VISIBLE);
            tagText2.setVisibility(View.GONE);
            tagText3.setVisibility(View.GONE);

            applyTagStyle(tagText1, tags.get(0));
        } else if (tags.size() == 2) {
            tagText1.setVisibility(View.VISIBLE);
            tagText2.setVisibility(View.VISIBLE);
            tagText3.setVisibility(View.GONE);

            applyTagStyle(tagText1, tags.get(0));
            applyTagStyle(tagText2, tags.get(1));

        } else {
            tagText1.setVisibility(View.VISIBLE);
            tagText2.setVisibility(View.VISIBLE);
            tagText3.setVisibility(View.VISIBLE);

            applyTagStyle(tagText1, tags.get(0));
            applyTagStyle(tagText2, tags.get(1));
            applyTagStyle(tagText3, tags.get(2));
        }
    }

    /**
     * Binds type-3 rows with up to three thumbnails that share squareParams. The first and third
     * use their own placeholder drawables, and the second uses the default one.
     */
    private void bindThreeImages(BaseViewHolder holder, BaseCard card) {
        holder.setText(R.id.card_tv_title, highlightKeyword(card.getTitle()));
        TextView time = holder.getView(R.id.card_tv_author);
        TextView tagText = holder.getView(R.id.card_read_num);
        TextView tagText1 = holder.getView(R.id.card_tag1);
        TextView tagText2 = holder.getView(R.id.card_tag2);
        TextView tagText3 = holder.getView(R.id.card_tag3);

        ImageView image1 = holder.getView(R.id.small_image1);
        ImageView image2 = holder.getView(R.id.small_image2);
        ImageView image3 = holder.getView(R.id.small_image3);

        time.setText(card.pub_time);
        image1.setLayoutParams(squareParams);
        //套图数量
        TextView iconVideoPic = holder.getView(R.id.imgSizeTv);
        if (card.getType() == 2) {
            iconVideoPic.setVisibility(View.VISIBLE);
            iconVideoPic.setText(card.getImg_num() + "");
        } else {
            iconVideoPic.setVisibility(View.GONE);
        }
        // When the image list is null or empty, none of the three image views is changed.
        if (card.getImages() != null && !card.getImages().isEmpty()) {
            imageLoader.loadImageWithResource(card.getImages().get(0), image1, R.drawable.card_image_placeholder_1);
            if (card.getImages().size() >= 2) {
                image2.setLayoutParams(squareParams);

                imageLoader.loadDefaultImage(card.getImages().get(1), image2);
            } else {
                // A missing second or third image clears that slot, so a recycled row does not
                // keep an older picture there.
                image2.setImageDrawable(null);
            }
            if (card.getImages().size() >= 3) {
                image3.setLayoutParams(squareParams);

                imageLoader.loadImageWithResource(card.getImages().get(2), image3, R.drawable.card_image_placeholder_3);
            } else {
                image3.setImageDrawable(null);
            }
        }
        if (card.getTags() != null && card.getTags().size() != 0) {
            bindTags(tagText1, tagText2, tagText3, card.getTags());
        } else {
            tagText1.setVisibility(View.GONE);
            tagText2.setVisibility(View.GONE);
            tagText3.setVisibility(View.GONE);
        }

        View subscribeView = holder.getView(R.id.tagLayout);
        View subscribedView = holder.getView(R.id.subscribe_user_info);

        if (subscribeView != null && subscribedView != null) {
            if (card.subscribe != null && !TextUtils.isEmpty(card.subscribe.image)) {
                subscribeView.setVisibility(View.GONE);
                subscribedView.setVisibility(View.VISIBLE);
                holder.setText(R.id.card_tv_name, card.subscribe.name);
                ImageView subscribedImage = holder.getView(R.id.headImg);
                imageLoader.loadCircleImage(card.subscribe.image, subscribedImage);
            } else {
                subscribeView.setVisibility(View.VISIBLE);
                subscribedView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * mutate() gives this view its own copy of the background drawable, so recolouring one tag
     * does not recolour other views that share the resource. The background must be a
     * GradientDrawable, and both colour strings must parse, or these calls throw.
     */
    private void applyTagStyle(TextView tagText, Tag tag) {
        GradientDrawable background = (GradientDrawable) tagText.getBackground().mutate();
        int borderColor = Color.parseColor(tag.border_color);
        // Fill and 1px stroke both use border_color, so the tag appears as a solid chip with 2dp
        // corners.
        background.setColor(borderColor);
        background.setStroke(1, borderColor);
        background.setCornerRadius(ScreenUtils.dp2px(2));
        tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        tagText.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(2), ScreenUtils.dp2px(3), ScreenUtils.dp2px(2));
        tagText.setTextColor(Color.parseColor(tag.getFont_color()));
        tagText.setText(tag.name);
    }


    /**
     * Read by highlightKeyword for every title; null or empty turns highlighting off.
     */
    private String keyword;
    /**
     * Called with the row's itemView when a type-4 play icon is clicked; when it is null, the
     * click is only tracked.
     */
    private OnCardActionListener actionListener;

    public interface OnCardActionListener {
        void onAction(View view);
    }

}
