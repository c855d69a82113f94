/*
 * Binds feed cards to the rows of a list that has several view types. The constructor maps each
 * numeric view type to a layout. convert picks one bind method per row from the holder's view type
 * and uses the text-card binder for any type it does not list. Each binder reads the title,
 * images, time, tags and card type from the card, then shows or hides child views to match,
 * loading every URL through the shared image loader. Type-100 cards hold a nested horizontal list,
 * which is filled by a private adapter that reuses the same loader.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.nordetra.fsapplication.util.ScreenUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

import me.jessyan.art.base.BaseApplication;

public class CardAdapter extends BaseMultiItemQuickAdapter<BaseCard, BaseViewHolder> {

    /**
     * One loader built from the application instance, used by the outer binders and by the nested
     * horizontal adapter.
     */
    private ImageLoaderHelper imageLoader;

    public CardAdapter() {
        super(null);
        imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());
        // Each call maps a view type to a layout. Types 2 and 9 share the video layout, and 6, 7
        // and 8 share the single-image layout, so the binder that convert picks for a type must
        // match the views of the layout registered here.
        addItemType(1, R.layout.home_item_news_type);
        addItemType(0, R.layout.home_item_text_type);
        addItemType(2, R.layout.home_item_video_type2);
        addItemType(9, R.layout.home_item_video_type2);
        addItemType(3, R.layout.home_item_three_image_type);
        addItemType(6, R.layout.card_item_single_image);
        addItemType(7, R.layout.card_item_single_image);
        addItemType(8, R.layout.card_item_single_image);
        addItemType(8, R.layout.card_item_single_image);
        addItemType(100, R.layout.card_item_recyclerview);
    }

    /**
     * Fills the single-image layout for view type 8. Unlike bindSingleImageCard, it always shows
     * the live tag and loads the image without checking for an empty URL.
     */
    private void bindTaggedCard(BaseViewHolder helper, BaseCard item) {
        helper.setText(R.id.title_text_view, item.getTitle());
        ImageView imageView = (ImageView) helper.getView(R.id.card_image_view);
        imageLoader.loadDefaultImage(item.getImage(), imageView);
        TextView live_tag = (TextView) helper.getView(R.id.card_live_tag);
        live_tag.setVisibility(View.VISIBLE);
        TextView tag1 = (TextView) helper.getView(R.id.type_text_view1);
        TextView tag2 = (TextView) helper.getView(R.id.type_text_view2);
        TextView tag3 = (TextView) helper.getView(R.id.type_text_view3);
        // The listener only forwards the click to the analytics tracker and starts nothing else.
        live_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
            }
        });
        // bindTags needs a non-empty list, so a null or empty list hides all three tag views here
        // instead. Hiding them also removes tags left over from a recycled row.
        if (item.getTags() != null && item.getTags().size() != 0) {
            bindTags(tag1, tag2, tag3, item.getTags());
        } else {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.url)) {
        }
    }

    /**
     * Binds view types 6 and 7. The live tag is always hidden, and the image view collapses to
     * GONE when the card has no image URL.
     */
    private void bindSingleImageCard(BaseViewHolder helper, BaseCard item) {
        helper.setText(R.id.title_text_view, item.getTitle());
        ImageView imageView = (ImageView) helper.getView(R.id.card_image_view);
        TextView live_tag = (TextView) helper.getView(R.id.card_live_tag);
        live_tag.setVisibility(View.GONE);
        TextView tag1 = (TextView) helper.getView(R.id.type_text_view1);
        TextView tag2 = (TextView) helper.getView(R.id.type_text_view2);
        TextView tag3 = (TextView) helper.getView(R.id.type_text_view3);
        if (!TextUtils.isEmpty(item.getImage())) {
            imageView.setVisibility(View.VISIBLE);
            if (item.getImage().endsWith(".gif")) {
                imageLoader.loadDefaultImage(item.getImage(), imageView);
            } else {
                imageLoader.loadDefaultImage(item.getImage(), imageView);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (item.getTags() != null && item.getTags().size() != 0) {
            bindTags(tag1, tag2, tag3, item.getTags());
        } else {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.url)) {
        }
    }

    /**
     * Used for view types 2 and 9. The card's own type, not the view type, picks one of four
     * modes: live (116 or 6) with cover, status badge and participant count; 4 with cover, play
     * icon and video layout; 19 with only the video layout; any other type as a plain cover image.
     */
    private void bindVideoCard(BaseViewHolder helper, BaseCard item) {
        ImageView imageView = (ImageView) helper.getView(R.id.cover_image_view);
        TextView live_tag = (TextView) helper.getView(R.id.live_tag);
        FrameLayout videoLayout = (TXCloudVideoView) helper.getView(R.id.video_layout);
        TextView timeTextView = (TextView) helper.getView(R.id.time_text_View);

        ImageView playIcon = (ImageView) helper.getView(R.id.play_icon);
        TextView cardTitle = (TextView) helper.getView(R.id.title_text_view);
        TextView typeTag = (TextView) helper.getView(R.id.card_type_tag);
        TextView imgNum = (TextView) helper.getView(R.id.img_number);
        // Card type 2 shows an image count made of getImg_num plus the suffix, e.g. 5 shows as 5图.
        if (item.getType() == 2) {
            imgNum.setVisibility(View.VISIBLE);
            imgNum.setText(item.getImg_num() + "图");
        } else {
            imgNum.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.addon_text)) {
            typeTag.setVisibility(View.VISIBLE);
            typeTag.setText(item.addon_text);
        } else {
            typeTag.setVisibility(View.GONE);
        }

        // A null or empty title hides the view, so no stale text from a recycled row stays
        // visible.
        if (item.getTitle() != null && !"".equals(item.getTitle())) {
            cardTitle.setVisibility(View.VISIBLE);
            cardTitle.setText(item.getTitle());
        } else {
            cardTitle.setVisibility(View.GONE);
        }

        //时间
        timeTextView.setText(item.pub_time);
        // The grey colour is set again on every bind because the live branch below switches it to
        // dark. Without this reset, a recycled live row would leave dark time text on other cards.
        timeTextView.setTextColor(Color.parseColor("#A7A7A7"));

        //直播
        if (item.getType() == 116 || item.getType() == 6) {
            timeTextView.setTextColor(Color.parseColor("#222222"));
            // Live cards show the view count in place of the publish time.
            timeTextView.setText("参与人数：" + item.getViews());
            live_tag.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Status 1, 2 and 3 each set the badge text, background and leading icon together.
            // Only status 2 has the live icon, so the other two clear it by passing zeros.
            switch (item.status) {
                case 1:
                    live_tag.setText("预告");
                    live_tag.setBackgroundResource(R.drawable.can_substract_enable_bg);
                    live_tag.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case 2:
                    live_tag.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.live_icon, 0, 0, 0);
                    live_tag.setText("直播");
                    live_tag.setBackgroundResource(R.drawable.home_live_bg);
                    break;
                case 3:
                    live_tag.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    live_tag.setText("回顾");
                    live_tag.setBackgroundResource(R.drawable.shape_live_display);
                    break;
            }
            playIcon.setVisibility(View.VISIBLE);
            playIcon.setImageResource(R.mipmap.video_logo);
            if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                imageLoader.loadDefaultImage(item.getImage(), imageView);
            }
        } else if (item.getType() == 4) {
            live_tag.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            playIcon.setImageResource(R.mipmap.video_play_icon);
            imageLoader.loadDefaultImage(item.getImage(), imageView);
        } else if (item.getType() == 19) {
            live_tag.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            playIcon.setVisibility(View.GONE);
            live_tag.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                imageLoader.loadDefaultImage(item.getImage(), imageView);
            }
        }

        // Registers the tv_ask child for child-click callbacks. The text, news, video, three-image
        // and recycler binders do this; the single-image and tagged binders do not.
        helper.addOnClickListener(R.id.tv_ask);
    }

    /**
     * Binds view type 0 and any view type that convert does not list. It sets only the title and
     * the publish time and always hides the image-count view.
     */
    private void bindTextCard(BaseViewHolder helper, BaseCard item) {
        helper.setText(R.id.title_text_view, item.getTitle());
        TextView typeTextView = (TextView) helper.getView(R.id.time_text_View);
        TextView imgNumber = (TextView) helper.getView(R.id.img_count_text_view);
        imgNumber.setVisibility(View.GONE);
        typeTextView.setText(item.pub_time);

        helper.addOnClickListener(R.id.tv_ask);
    }

    /**
     * A new horizontal layout manager and HorizontalVideoAdapter are created on every bind, so the
     * nested list shows only this card's item.data, even in a recycled row.
     */
    private void bindRecyclerCard(BaseViewHolder helper, BaseCard item) {
        helper.setText(R.id.title_text_view, item.getTitle());
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view);

        BaseQuickAdapter adapter = new HorizontalVideoAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.data);

        helper.addOnClickListener(R.id.tv_ask);
    }

    /**
     * Binds view type 1: one thumbnail with the publish time. Card type 2 adds the image count,
     * and card type 4 adds the play overlay.
     */
    private void bindNewsCard(BaseViewHolder helper, BaseCard item) {
        ImageView imageView = (ImageView) helper.getView(R.id.image_view);
        helper.setText(R.id.title_text_view, item.getTitle());
        TextView typeTextView = (TextView) helper.getView(R.id.time_text_View);
        View playIcon = helper.getView(R.id.image_view_play);
        TextView shareNews = (TextView) helper.getView(R.id.share_news);
        TextView imgNumber = (TextView) helper.getView(R.id.img_number);
        if (item.getType() == 2) {
            imgNumber.setVisibility(View.VISIBLE);
            imgNumber.setText(item.getImg_num() + "图");
        } else {
            imgNumber.setVisibility(View.GONE);
        }
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            imageLoader.loadDefaultImage(item.getImage(), imageView);
        } else {
            // Clearing the drawable stops a recycled row from showing the previous card's
            // thumbnail when this card has none.
            imageView.setImageDrawable(null);
        }
        typeTextView.setText(item.pub_time);
        if (item.getType() == 4) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_ask);
    }

    /**
     * Shows one tag view per tag, up to three. One tag fills tag1, two fill tag1 and tag2, and
     * three or more fill all three views from the first three entries, so a list of five drops the
     * last two. Precondition: at least one tag. Both callers check this, and the last branch reads
     * indexes 0 to 2.
     */
    private void bindTags(TextView tag1, TextView tag2, TextView tag3, ArrayList<Tag> tags) {
        if (tags.size() == 1) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            bindTag(tag1, tags.get(0));
        } else if (tags.size() == 2) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.GONE);
            bindTag(tag1, tags.get(0));
            bindTag(tag2, tags.get(1));
        } else {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.VISIBLE);
            bindTag(tag1, tags.get(0));
            bindTag(tag2, tags.get(1));
            bindTag(tag3, tags.get(2));
        }
    }

    /**
     * Loads images in list order into up to three views. Two URLs fill image_view1 and image_view2
     * and clear image_view3.
     */
    private void bindThreeImageCard(BaseViewHolder helper, BaseCard item) {
        helper.setText(R.id.title_text_view, item.getTitle());
        TextView typeTextView = (TextView) helper.getView(R.id.time_text_View);
        ImageView imageView1 = (ImageView) helper.getView(R.id.image_view1);
        ImageView imageView2 = (ImageView) helper.getView(R.id.image_view2);
        ImageView imageView3 = (ImageView) helper.getView(R.id.image_view3);

        typeTextView.setText(item.pub_time);
        TextView imgNum = (TextView) helper.getView(R.id.img_number);
        if (item.getType() == 2) {
            imgNum.setVisibility(View.VISIBLE);
            imgNum.setText(item.getImg_num() + "图");
        } else {
            imgNum.setVisibility(View.GONE);
        }
        // Each slot beyond the list's size is cleared so a recycled row keeps no image from an
        // earlier card. For example, a list with one URL loads image_view1 and clears the other
        // two.
        if (item.getImages() != null && !item.getImages().isEmpty()) {
            imageLoader.loadDefaultImage(item.getImages().get(0), imageView1);
            if (item.getImages().size() >= 2) {
                imageLoader.loadDefaultImage(item.getImages().get(1), imageView2);
            } else {
                imageView2.setImageDrawable(null);
            }
            if (item.getImages().size() >= 3) {
                imageLoader.loadDefaultImage(item.getImages().get(2), imageView3);
            } else {
                imageView3.setImageDrawable(null);
            }
        }
        helper.addOnClickListener(R.id.tv_ask);
    }

    /**
     * Applies one tag's colours and name. A non-empty border_color becomes the view's background
     * colour, and #222222 is used instead if Color.parseColor rejects it. An empty value leaves
     * the background as it was.
     */
    private void bindTag(TextView textView, Tag tag) {
        if (!TextUtils.isEmpty(tag.border_color)) {
            try {
                textView.setBackgroundColor(Color.parseColor(tag.border_color));
            } catch (IllegalArgumentException e) {
                textView.setBackgroundColor(Color.parseColor("#222222"));
            }
        }
        if (!TextUtils.isEmpty(tag.getFont_color())) {
            try {
                textView.setTextColor(Color.parseColor(tag.getFont_color()));
            } catch (IllegalArgumentException e) {
                // An unparsable font colour leaves the text colour as it was.
            }
        }
        textView.setText(tag.name);
    }

    /**
     * Dispatches on the holder's view type. 6 and 7 share a binder, 2 and 9 both go to
     * bindVideoCard, and any unlisted type goes to bindTextCard. The API 17 target covers the
     * relative compound drawables that bindVideoCard sets.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void convert(BaseViewHolder helper, BaseCard item) {
        switch (helper.getItemViewType()) {
            case 0:
                bindTextCard(helper, item);
                break;
            case 1:
                bindNewsCard(helper, item);
                break;
            case 2:
                bindVideoCard(helper, item);
                break;
            case 3:
                bindThreeImageCard(helper, item);
                break;
            case 6:
            case 7:
                bindSingleImageCard(helper, item);
                break;
            case 8:
                bindTaggedCard(helper, item);
                break;
            case 9:
                bindVideoCard(helper, item);
                break;
            case 100:
                bindRecyclerCard(helper, item);
                break;
            default:
                bindTextCard(helper, item);
        }
    }

    /**
     * Binds VideoItem entries into small_video_item rows inside a type-100 card. As an inner
     * class, it uses the outer adapter's image loader.
     */
    private class HorizontalVideoAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

        public HorizontalVideoAdapter() {
            super(R.layout.small_video_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoItem item) {
            ImageView avatar = (ImageView) helper.getView(R.id.avatar);
            ImageView videoImage = (ImageView) helper.getView(R.id.video_image);
            TextView tagTextView = (TextView) helper.getView(R.id.card_type_tag);

            helper.setText(R.id.video_content_text_view, item.content);
            helper.setText(R.id.play_count_text_view, item.views + "");
            imageLoader.loadCircleImage(item.user_image, avatar);
            helper.setText(R.id.author_text_view, item.author);
            imageLoader.loadDefaultImage(item.cover, videoImage);

            View authorContainer = helper.getView(R.id.author_container);
            ImageView genderImageView = (ImageView) helper.getView(R.id.sex_image_view);
            // Only the exact strings f and m show an icon. Any other value, null included, makes
            // the icon INVISIBLE, which keeps its space in the row.
            if ("f".equals(item.gender)) {
                genderImageView.setVisibility(View.VISIBLE);
                genderImageView.setImageResource(R.mipmap.famale);
            } else if ("m".equals(item.gender)) {
                genderImageView.setVisibility(View.VISIBLE);
                genderImageView.setImageResource(R.mipmap.male);
            } else {
                genderImageView.setVisibility(View.INVISIBLE);
            }

            // The container's original margins are stored once per view, in a tag keyed by the
            // container's own id. A recycled view that was first used at position 0 can then still
            // restore them.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) authorContainer.getLayoutParams();
            if (authorContainer.getTag(R.id.author_container) == null) {
                authorContainer.setTag(R.id.author_container, new int[]{params.leftMargin, params.rightMargin});
            }
            int[] defaultMargins = (int[]) authorContainer.getTag(R.id.author_container);
            // Position 0 gets a 20dp left margin and an 8dp right margin. Every other position
            // gets the stored defaults back.
            if (helper.getLayoutPosition() == 0) {
                params.leftMargin = ScreenUtils.dp2px(20);
                params.rightMargin = ScreenUtils.dp2px(8);
            } else {
                params.leftMargin = defaultMargins[0];
                params.rightMargin = defaultMargins[1];
            }
            authorContainer.setLayoutParams(params);
        }

    }

}
