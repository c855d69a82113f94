/*
 * Fills a two-column video feed, where each card has a cover, title, play count, author row, a
 * category label and up to three colored tags. Ads (adv_type > 0) show their title and hide the
 * author row, and adv_type 2 hides the cover. Cover heights are cached by cover URL. A height
 * comes from the server's dimensions when they are present, or else from a bitmap loaded through a
 * SimpleTarget. A URL tag on the ImageView lets late bitmaps for a recycled view be dropped. New
 * holders start with a 3:2 cover so cards have a size before any height is known.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.HashMap;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class VideoAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

    /**
     * Keyed by cover URL, so a height follows its image even when items move.
     */
    private HashMap<String, Integer> heightCache = new HashMap<>();

    ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    int itemWidth;

    public VideoAdapter(int layoutResId) {
        super(R.layout.item_video);

        // Example: 1080 px screen with 29 dp = 87 px gives (1080 - 87) / 2 = 496 in integer
        // division.
        itemWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(29)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItem item) {
        // The first two items after the headers, one in each column, get 12 dp of top padding;
        // with one header, adapter positions 1 and 2 map to 0 and 1.
        if (helper.getAdapterPosition() - getHeaderLayoutCount() <= 1){
            helper.getView(R.id.rl_root).setPadding(0, ScreenUtils.dp2px(12), 0, 0);
        } else {
            helper.getView(R.id.rl_root).setPadding(0, ScreenUtils.dp2px(0), 0, 0);
        }

        ImageView image = helper.getView(R.id.user_icon);
        ImageView coverImage = helper.getView(R.id.image_cover);
        coverImage.setMaxHeight(itemWidth * 5);
        TextView itemClassTextView = helper.getView(R.id.tag_txt);
        View imageLabel = helper.getView(R.id.label);

        // Content is the default title; ads replace it with item.title.
        helper.setText(R.id.video_title, item.content);
        if (item.adv_type > 0) {//广告
            helper.setText(R.id.video_title, item.title);
            helper.setVisible(R.id.user_layout, false);
        } else {
            helper.setVisible(R.id.user_layout, true);
            VideoItem.VideoUser user = item.user;
            if (user != null) {
                image.setVisibility(View.VISIBLE);
                imageLoader.loadCircleImage(item.user.image, image);
                helper.setText(R.id.name, item.user.nickname);
            } else {
                image.setVisibility(View.GONE);
                helper.setText(R.id.name, "");
            }
        }

        helper.setText(R.id.play_count, item.views + "");

        // adv_type 2 hides the cover entirely; every other value shows one.
        if (item.adv_type == 2) {
            coverImage.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
            // Records which URL this view currently wants, for the async callback to check.
            coverImage.setTag(R.id.tag_key, item.cover);
            int height = 0;
            if (heightCache.get(item.cover) == null) {
                if (item.cover_h > 0 && item.cover_w > 0) {
                    // Example with itemWidth 496 and a 1080x1920 cover: 1920 * 496 / 1080 = 881,
                    // above 744, so it is capped to 744.
                    height = (int) (item.cover_h * 1.0f * itemWidth / item.cover_w);
                    if (height * 2 > itemWidth * 3) {//处理特别长的处以2的长度为3：2
                        height = (int) (itemWidth * 3.0f / 2);
                    }
                    heightCache.put(item.cover, height);
                }
            }

            if(heightCache.get(item.cover) != null){
                FrameLayout.LayoutParams margin = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
                margin.width = itemWidth;
                // The cached height is assigned to both the layout params and the local, which is
                // only used for the log line.
                height = margin.height = heightCache.get(item.cover);
                coverImage.setLayoutParams(margin);
                Glide.with(mContext).load(item.cover).apply(buildCenterCropOptions()).into(coverImage);
                coverImage.requestLayout();

                // Walks up the ancestors to rl_root; when none has that id the walk ends at null
                // and nothing is changed.
                View parent = (View)coverImage.getParent();
                while (parent != null && parent.getId() != R.id.rl_root){
                    parent = (View) parent.getParent();
                }

                if(parent != null){
                    ViewGroup.LayoutParams parentLayoutParams = parent.getLayoutParams();
                    // Setting the card root back to WRAP_CONTENT makes it measure again around the
                    // new cover height.
                    parentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    parent.setLayoutParams(parentLayoutParams);
                }

                Log.d("VideoAdapterNew", "load directly,url=" + item.cover + ",width=" + itemWidth + ",height=" + height);

            } else {
                // Cancels any Glide load still aimed at this view and shows the placeholder while
                // the size is measured.
                Glide.with(mContext).clear(coverImage);
                coverImage.setImageResource(R.drawable.ic_placeholder);
                Glide.with(mContext)
                        .asBitmap()
                        .load(item.cover)
                        .apply(buildFitCenterOptions())
                        .into(new SimpleTarget<Bitmap>(itemWidth, (int) (itemWidth * 3.0f / 2)) {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                //处理获取到图片信息
                                int heightTemp = (int) Math.ceil(itemWidth * 1.0f * resource.getHeight() / resource.getWidth());
                                int height = Math.min(heightTemp, (int) (itemWidth * 3.0f / 2));
                                height = Math.max(itemWidth / 2, height);

                                // Cached even when the view has moved on, so the next bind of this
                                // URL takes the direct path.
                                heightCache.put(item.cover, height);

                                String tag = item.cover;

                                // True only when the view still holds this URL in its tag;
                                // otherwise the view was rebound to another item and the bitmap is
                                // not shown.
                                final boolean isLastImage = tag != null && tag.equals(coverImage.getTag(R.id.tag_key));

                                Log.d("VideoAdapterNew", "onResourceReady,url=" + item.cover + ",isLastImage=" + isLastImage+ ",width=" + itemWidth + ",height=" + height);

                                if(isLastImage) {

                                    int nowHeight = coverImage.getHeight();

                                    FrameLayout.LayoutParams margin = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
                                    margin.width = itemWidth;
                                    margin.height = height;
                                    coverImage.setLayoutParams(margin);
                                    coverImage.requestLayout();
                                    // A SimpleTarget does not set the view itself, so the bitmap
                                    // is applied here after the resize.
                                    coverImage.setImageBitmap(resource);


                                    View parent = (View)coverImage.getParent();
                                    while (parent != null && parent.getId() != R.id.rl_root){
                                        parent = (View) parent.getParent();
                                    }

                                    if(parent != null){
                                        ViewGroup.LayoutParams parentLayoutParams = parent.getLayoutParams();
                                        parentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        parent.setLayoutParams(parentLayoutParams);
                                    }


                                }
                            }

                        });
            }
        }

        // Fully qualified because the imported Tag is a different class, used for the tag list
        // below.
        com.nordetra.fsapplication.mvp.modle.video.Tag tag = item.tag;
        if (tag != null && !TextUtils.isEmpty(tag.title)) {
            imageLabel.setVisibility(View.VISIBLE);
            itemClassTextView.setText(item.tag.title);
        } else {
            imageLabel.setVisibility(View.GONE);
        }

        TextView tagTxt1 = helper.getView(R.id.tag_txt1);
        TextView tagTxt2 = helper.getView(R.id.tag_txt2);
        TextView tagTxt3 = helper.getView(R.id.tag_txt3);
        List<Tag> tags = item.tags;
        // The three slots are shown only when the list is non-empty, which bindTags relies on.
        if (tags != null && tags.size() > 0) {
            helper.setVisible(R.id.tag_layout, true);
            bindTags(tagTxt1, tagTxt2, tagTxt3, item.tags);

        } else {
            helper.setVisible(R.id.tag_layout, false);
        }
    }

    /**
     * One or two tags hide the unused slots; three or more fill all three and ignore the rest. An
     * empty list would fail at tags.get(1) in the last branch.
     */
    private void bindTags(TextView tagTxt1, TextView tagTxt2, TextView tagTxt3, List<Tag> tags) {
        if (tags.size() == 1) {//1个
            tagTxt1.setVisibility(View.VISIBLE);
            tagTxt2.setVisibility(View.GONE);
            tagTxt3.setVisibility(View.GONE);

            bindTag(tagTxt1, tags.get(0));
        } else if (tags.size() == 2) {
            tagTxt1.setVisibility(View.VISIBLE);
            tagTxt2.setVisibility(View.VISIBLE);
            tagTxt3.setVisibility(View.GONE);

            bindTag(tagTxt1, tags.get(0));
            bindTag(tagTxt2, tags.get(1));
        } else {
            tagTxt1.setVisibility(View.VISIBLE);
            tagTxt2.setVisibility(View.VISIBLE);
            tagTxt3.setVisibility(View.VISIBLE);
            bindTag(tagTxt1, tags.get(0));
            bindTag(tagTxt2, tags.get(1));
            bindTag(tagTxt3, tags.get(2));
        }

    }

    private void bindTag(TextView tagTxt, Tag tag) {
        // mutate() gives this view its own drawable, so recoloring one tag does not change other
        // views sharing that background.
        GradientDrawable background = (GradientDrawable) tagTxt.getBackground().mutate();
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        int borderColor = Color.parseColor(tag.border_color);
        background.setColor(Color.parseColor("#00000000"));
        background.setStroke(1, borderColor);
        background.setCornerRadius(ScreenUtils.dp2px(2));
        tagTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        tagTxt.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(2),
                ScreenUtils.dp2px(3), ScreenUtils.dp2px(2));
        tagTxt.setTextColor(Color.parseColor(tag.getFont_color()));
        tagTxt.setText(tag.name);
    }

    /**
     * Used for the measuring load, with width fixed to the card and height at the source ratio,
     * since Integer.MIN_VALUE is Glide's SIZE_ORIGINAL.
     */
    public RequestOptions buildFitCenterOptions() {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)
                .fitCenter()
                .override(itemWidth, Integer.MIN_VALUE)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder);

        return options;
    }

    /**
     * Used once the view's size is fixed, so the image is cropped to fill it.
     */
    public RequestOptions buildCenterCropOptions() {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder);
        return options;
    }

    /**
     * A fresh holder gets a 3:2 cover size before any bind; layouts without image_cover are left
     * as they are.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        ImageView coverImage = baseViewHolder.getView(R.id.image_cover);
        if(coverImage != null) {
            FrameLayout.LayoutParams margin = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
            margin.width = itemWidth;
            margin.height = (int) (itemWidth * 3.0f / 2);
            coverImage.setLayoutParams(margin);
        }
        return baseViewHolder;
    }
}
