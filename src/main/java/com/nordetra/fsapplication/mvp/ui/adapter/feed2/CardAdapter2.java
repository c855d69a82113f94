/*
 * Binds a feed of BaseCard items into a multi-type RecyclerView list, picking a row layout and a
 * bind method from each row's view type. The constructor maps view types to layouts, and convert
 * sends each row to one bind method. That method fills the title, time, user name, images and tags
 * from the card. Inside a bind method the card's own getType() value then sets visibility and
 * labels, so one layout can show a live card, a video card or a plain card. The type 100 row nests
 * a horizontal list run by the inner VideoAdapter, which uses the same image loader as the outer
 * adapter.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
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

public class CardAdapter2 extends BaseMultiItemQuickAdapter<BaseCard, BaseViewHolder> {
    /**
     * Built from the application instance rather than a screen's context. The inner VideoAdapter
     * can use it directly because it is a non-static inner class.
     */
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());

    public CardAdapter2() {
        // Starts with no data. Each addItemType call maps a view type to a row layout: types 6, 7
        // and 8 share item_card_type_6, and type 9 uses item_card_type_2.
        super(null);
        addItemType(1, R.layout.item_card_adapter2_type_1);
        addItemType(0, R.layout.item_card_adapter2_type_0);
        addItemType(2, R.layout.item_card_adapter2_type_2);
        addItemType(9, R.layout.item_card_type_2);
        addItemType(3, R.layout.item_card_adapter2_type_3);
        addItemType(6, R.layout.item_card_type_6);
        addItemType(7, R.layout.item_card_type_6);
        addItemType(8, R.layout.item_card_type_6);
        addItemType(8, R.layout.item_card_type_6);
        addItemType(100, R.layout.item_card_type_100);
    }

    /**
     * Binds the type 8 row: title, image, a visible like text and up to three tags. The image load
     * is requested whether or not the card has an image URL.
     */
    private void bindTagCard(BaseViewHolder helper, BaseCard item) {
        helper.setText(R.id.card_tv_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.audImg);
        imageLoader.loadDefaultImage(item.getImage(), imageView);
        TextView like = helper.getView(R.id.downLoadTv);
        like.setVisibility(View.VISIBLE);
        TextView tag1 = helper.getView(R.id.card_tag1);
        TextView tag2 = helper.getView(R.id.card_tag2);
        TextView tag3 = helper.getView(R.id.card_tag3);
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // A null or empty tag list hides all three tag views. As a result bindTags is only reached
        // with at least one tag, which keeps its index reads in range.
        if (item.getTags() == null || item.getTags().size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        } else {
            bindTags(tag1, tag2,tag3,item.getTags());
        }
        if (TextUtils.isEmpty(item.url)){

        }else {

        }
    }

    /**
     * Binds types 6 and 7 on the shared layout. Unlike the tag card, it hides the like text, and
     * it hides the image view when the card has no image URL.
     */
    private void bindImageCard(BaseViewHolder helper, BaseCard item) {
        helper.setText(R.id.card_tv_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.audImg);
        TextView readNumView = helper.getView(R.id.downLoadTv);
        readNumView.setVisibility(View.GONE);
        TextView tag1 = helper.getView(R.id.card_tag1);
        TextView tag2 = helper.getView(R.id.card_tag2);
        TextView tag3 = helper.getView(R.id.card_tag3);
        if (TextUtils.isEmpty(item.getImage())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            if (item.getImage().endsWith(".gif")) {
                imageLoader.loadDefaultImage(item.getImage(), imageView);
            } else {
                imageLoader.loadDefaultImage(item.getImage(), imageView);
            }
        }
        if (item.getTags() == null || item.getTags().size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        } else {
            bindTags(tag1, tag2,tag3,item.getTags());
        }
        if (TextUtils.isEmpty(item.url)){

        }else {

        }
    }

    /**
     * Binds the type 2 layout, which holds a cover image, a video player view, a status label and
     * a play icon. The card's own getType() decides which of these are shown.
     */
    private void bindVideoCard(BaseViewHolder helper, BaseCard item) {

        ImageView imageView = helper.getView(R.id.big_img);
        TextView tagView = helper.getView(R.id.iv_status);
        TXCloudVideoView playerView = helper.getView(R.id.jz_video);
        TextView timeView = helper.getView(R.id.card_tv_author);
        ImageView typeImg = helper.getView(R.id.playIcon);
        TextView title = helper.getView(R.id.card_tv_title);
        TextView summary = helper.getView(R.id.tagTv);
        TextView numCount = helper.getView(R.id.imgSizeTv);

        // Only cards whose getType() is 2 show the picture count, built by appending a suffix to
        // getImg_num(). Every other card hides the count.
        if (item.getType()==2){
            numCount.setVisibility(View.VISIBLE);
            numCount.setText(item.getImg_num()+"图");
        }else {
            numCount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.addon_text)){
            summary.setVisibility(View.VISIBLE);
            summary.setText(item.addon_text);
        }else {
            summary.setVisibility(View.GONE);
        }
        // A null or empty title hides the title view instead of leaving blank space.
        if (item.getTitle() ==null||"".equals(item.getTitle())){
            title.setVisibility(View.GONE);
        }else {
            title.setVisibility(View.VISIBLE);
            title.setText(item.getTitle());
        }
        timeView.setText(item.pub_time);
        // The grey colour is set on every bind because rows are recycled. Without it, a row once
        // used for a live card would keep the dark text colour.
        timeView.setTextColor(Color.parseColor("#A7A7A7"));
        // getType() 116 or 6 is shown as a live card. The participant count replaces the time, the
        // player is hidden, and status 1, 2 or 3 picks the label text and background. Status 2
        // also adds a leading icon.
        if (item.getType() == 116 || item.getType() == 6) {
            timeView.setTextColor(Color.parseColor("#222222"));
            timeView.setText("参与人数：" + item.getViews());
            tagView.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            if (item.status == 1) {
                tagView.setText("预告");
                tagView.setBackgroundResource(R.drawable.bg_card_tag_red);
                // Passing 0 for all four sides clears any icon that a recycled status 2 row left
                // on the label.
                tagView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else if (item.status == 2) {
                tagView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_small_live, 0, 0, 0);
                tagView.setText("直播");
                tagView.setBackgroundResource(R.drawable.bg_card_tag_blue);
            } else if (item.status == 3) {
                tagView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                tagView.setText("回顾");
                tagView.setBackgroundResource(R.drawable.bg_card_tag_orange);
            }
            typeImg.setVisibility(View.VISIBLE);
            typeImg.setImageResource(R.mipmap.icon_liveshow);
            if (!(item.getImage() == null || TextUtils.isEmpty(item.getImage()))) {
                imageLoader.loadDefaultImage(item.getImage(), imageView);
            }
        } else {
            // getType() 4 shows the cover with a large play icon over a visible player view.
            // getType() 19 shows only the player. Any other type shows just the cover.
            if (item.getType() == 4) {
                tagView.setVisibility(View.GONE);
                typeImg.setVisibility(View.VISIBLE);
                playerView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                typeImg.setImageResource(R.mipmap.icon_video_big_play);
                imageLoader.loadDefaultImage(item.getImage(), imageView);
            } else if (item.getType() == 19) {

                tagView.setVisibility(View.GONE);
                typeImg.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            } else {
                typeImg.setVisibility(View.GONE);
                tagView.setVisibility(View.GONE);
                playerView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                if (!(item.getImage() == null || TextUtils.isEmpty(item.getImage()))) {
                    imageLoader.loadDefaultImage(item.getImage(), imageView);
                }
            }
        }
        // Runs after every branch, so the user name is refreshed for every card.
        helper.setText(R.id.tv_user_name, item.user_name);
    }

    /**
     * Binds type 0 and any view type not matched in convert: title, time and user name. The
     * description view is always hidden.
     */
    private void bindTextCard(BaseViewHolder helper, BaseCard item) {
        helper.setText(R.id.card_tv_title, item.getTitle());
        TextView timeView = helper.getView(R.id.card_tv_author);
        TextView like = helper.getView(R.id.card_tv_desc);
        like.setVisibility(View.GONE);
        timeView.setText(item.pub_time);
        ((TextView) helper.getView(R.id.tv_user_name)).setText(item.user_name);
    }

    /**
     * Each bind builds a new VideoAdapter and horizontal layout manager for the nested list, then
     * hands the adapter item.data. The inner list therefore starts from this card's data only.
     */
    private void bindHorizontalVideos(BaseViewHolder helper, BaseCard item) {
        helper.setText(R.id.card_tv_title, item.getTitle());
        RecyclerView rvVideo = helper.getView(R.id.imgRv);
        BaseQuickAdapter adapter = new VideoAdapter();
        rvVideo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvVideo.setAdapter(adapter);
        adapter.setNewData(item.data);
    }

    /**
     * Binds type 1: one small image, time and user name. It also shows a picture count for
     * getType() 2 and a video icon only for getType() 4.
     */
    private void bindSingleImageCard(BaseViewHolder helper, BaseCard item) {
        ImageView imageView = helper.getView(R.id.small_image);
        helper.setText(R.id.card_tv_title, item.getTitle());
        TextView like = helper.getView(R.id.card_tv_author);
        View tag = helper.getView(R.id.iv_video_icon);
        TextView numCount = helper.getView(R.id.imgSizeTv);
        if (item.getType()==2){
            numCount.setVisibility(View.VISIBLE);
            numCount.setText(item.getImg_num()+"图");
        }else {
            numCount.setVisibility(View.GONE);
        }
        // The image is requested only when the URL is non-null and non-empty.
        if (item.getImage() == null || item.getImage().isEmpty()) {

        } else {
            imageLoader.loadDefaultImage(item.getImage(), imageView);
        }
        like.setText(item.pub_time);
        if (item.getType() == 4) {
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_user_name)).setText(item.user_name);
    }

    /**
     * Fills the tag views from the first tags in order. One tag shows only tag1, two show tag1 and
     * tag2, and three or more show all three, skipping any tag past the third. Callers must pass a
     * non-empty list.
     */
    private void bindTags(TextView tag1,TextView tag2,TextView tag3,ArrayList<Tag> tags) {
        if (tags.size()==1){
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            bindTag(tag1, tags.get(0));
        }else if (tags.size()==2){
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.GONE);
            bindTag(tag1, tags.get(0));
            bindTag(tag2, tags.get(1));
        }else {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.VISIBLE);
            bindTag(tag1, tags.get(0));
            bindTag(tag2, tags.get(1));
            bindTag(tag3, tags.get(2));
        }

    }

    /**
     * Binds type 3: three small images, time and user name, plus a picture count for getType() 2.
     */
    private void bindThreeImages(BaseViewHolder helper, BaseCard item) {
        helper.setText(R.id.card_tv_title, item.getTitle());
        TextView readNumView = helper.getView(R.id.card_tv_author);
        ImageView imageView = helper.getView(R.id.small_image1);
        ImageView imageView2 = helper.getView(R.id.small_image2);
        ImageView imageView3 = helper.getView(R.id.small_image3);
        readNumView.setText(item.pub_time);
        TextView numCount = helper.getView(R.id.imgSizeTv);
        if (item.getType()==2){
            numCount.setVisibility(View.VISIBLE);
            numCount.setText(item.getImg_num()+"图");
        }else {
            numCount.setVisibility(View.GONE);
        }
        // Up to three images are loaded in order; slots with no URL are cleared.
        imageView.setImageDrawable(null);
        imageView2.setImageDrawable(null);
        imageView3.setImageDrawable(null);
        if (item.getImages() == null || item.getImages().isEmpty()) {

        } else {
            imageLoader.loadDefaultImage(item.getImages().get(0), imageView);
            // For a list of two URLs, slots 1 and 2 load and slot 3 stays cleared. A list of five
            // URLs still loads only the first three.
            if (item.getImages().size() >= 2) {
                imageLoader.loadDefaultImage(item.getImages().get(1), imageView2);
            }
            if (item.getImages().size() >= 3) {
                imageLoader.loadDefaultImage(item.getImages().get(2), imageView3);
            }
        }
        helper.setText(R.id.tv_user_name, item.user_name);
    }

    /**
     * Applies a tag's colours and name. Color.parseColor throws IllegalArgumentException on a
     * malformed string. A bad border colour then falls back to a dark background, while a bad font
     * colour leaves the current text colour unchanged.
     */
    private void bindTag(TextView tag1, Tag tag) {
        if (!TextUtils.isEmpty(tag.border_color)) {
            try {
                tag1.setBackgroundColor(Color.parseColor(tag.border_color));
            } catch (IllegalArgumentException e) {
                tag1.setBackgroundColor(Color.parseColor("#222222"));
            }
        }
        if (!TextUtils.isEmpty(tag.getFont_color())) {
            try {
                tag1.setTextColor(Color.parseColor(tag.getFont_color()));
            } catch (IllegalArgumentException e) {
            }
        }
        tag1.setText(tag.name);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void convert(BaseViewHolder helper, BaseCard item) {
        // Dispatches on the holder's view type, not on the card's getType(). Types 6 and 7 share
        // one binder, and any unmatched type falls back to the text card.
        int type = helper.getItemViewType();
        switch (type) {
            case 0:
                bindTextCard(helper, item);
                break;
            case 1:
                bindSingleImageCard(helper, item);
                break;
            case 2:
                bindVideoCard(helper, item);
                break;
            case 3:
                bindThreeImages(helper, item);
                break;
            case 6:
            case 7:
                bindImageCard(helper, item);
                break;
            case 8:
                bindTagCard(helper, item);
                break;
            case 9:
                // nothing to bind for this type
                break;
            case 100:
                bindHorizontalVideos(helper, item);
                break;
            default:
                bindTextCard(helper, item);
                break;
        }
    }

    /**
     * Binds each VideoItem row of the nested horizontal list: caption, view count, round author
     * avatar, author name, cover and a gender icon.
     */
    private class VideoAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

        public VideoAdapter() {
            super(R.layout.item_card);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoItem item) {
            ImageView imgHead = helper.getView(R.id.headImg);
            ImageView img = helper.getView(R.id.image_item);
            TextView tvNum = helper.getView(R.id.tagTv);
            helper.setText(R.id.name_item, item.content);
            // Concatenating with an empty string turns the count into text.
            helper.setText(R.id.viewsTv, item.views + "");
            imageLoader.loadCircleImage(item.user_image, imgHead);
            helper.setText(R.id.nameTv, item.author);
            imageLoader.loadDefaultImage(item.cover, img);
            View divider = helper.getView(R.id.rootView);
            ImageView ivGender = helper.getView(R.id.sexImg);
            // Only "f" and "m" show an icon. Anything else, including null, makes the icon
            // INVISIBLE, so it still takes up its space.
            if ("f".equals(item.gender)) {
                ivGender.setVisibility(View.VISIBLE);
                ivGender.setImageResource(R.mipmap.icon_gender_woman);
            } else if ("m".equals(item.gender)) {
                ivGender.setVisibility(View.VISIBLE);
                ivGender.setImageResource(R.mipmap.icon_gender_man);

            } else {
                ivGender.setVisibility(View.INVISIBLE);
            }
            // Only the first row gets a 20dp leading margin and an 8dp trailing margin, converted
            // to pixels. The cast needs rootView's parent to be a LinearLayout, or it throws
            // ClassCastException.
            if (helper.getLayoutPosition() == 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
                layoutParams.leftMargin = ScreenUtils.dp2px(20);
                layoutParams.rightMargin = ScreenUtils.dp2px(8);
                divider.setLayoutParams(layoutParams);
            }
        }
    }
}
