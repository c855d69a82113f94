/*
 * Renders search results as a list with several view types. The constructor maps each view type to
 * a layout and computes, once, the size of image-grid cells and video posters from the screen
 * width. convert dispatches on the holder's view type to one bind method per row kind. Each bind
 * method sets the title, highlighted with the keyword from setKeyword when that keyword is not
 * empty, and then fills its own views. At the end it either hides all three tag views or hands
 * them to bindTags, which styles each shown tag through styleTag.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.SearchDetail;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.TextHighlighter;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class SearchDetailAdapter extends BaseMultiItemQuickAdapter<SearchDetail, BaseViewHolder> {
    /**
     * Built from the application instance, so the constructor needs no context argument.
     */
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());
    /**
     * Grid cell size for the multi-image row, computed once in the constructor. The same instance
     * is assigned to every image slot that gets an image.
     */
    LinearLayout.LayoutParams gridLayoutParams;
    /**
     * Poster size for video rows: full width, with a height derived from the screen width. It is
     * shared by every video row.
     */
    RelativeLayout.LayoutParams bannerLayoutParams;
    /**
     * Search term used to highlight titles; when it is null or empty, titles are shown plain.
     */
    private String keyword;

    public SearchDetailAdapter() {
        super(null);

        // Each addItemType call ties a view type to the layout inflated for it. Some types share a
        // layout, and convert can still bind them differently.
        addItemType(1, R.layout.activity_search_list_item_header_image);
        addItemType(0, R.layout.activity_search_list_item_base);
        addItemType(2, R.layout.activity_search_list_item_single_image);
        addItemType(9, R.layout.activity_search_list_item_single_image);
        addItemType(3, R.layout.activity_search_list_item_multi_image);
        addItemType(6, R.layout.activity_search_list_item_coulicip);
        addItemType(7, R.layout.activity_search_list_item_coulicip);
        addItemType(8, R.layout.activity_search_list_item_coulicip);
        addItemType(8, R.layout.activity_search_list_item_coulicip);
        addItemType(1013, R.layout.activity_search_list_item_livehome);

        // Cell width is one third of the screen width minus 44dp, and the height is two thirds of
        // that width, rounded up. Example: on a 1080px screen where 44dp is 132px, the width is
        // 316 and the height is ceil(632/3) = 211.
        int width = (int) ((ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils
                .dp2px(44)) * 1f / 3);
        int h = (int) Math.ceil(width * 2 * 1f / 3);
        gridLayoutParams = new LinearLayout.LayoutParams(width, h);

        // Height is 0.56 of the screen width minus 40dp, rounded up. Example: 1080px with 40dp as
        // 120px gives ceil(960*0.56) = ceil(537.6) = 538px. The width stays MATCH_PARENT.
        int bannerHeight = (int) Math.ceil((ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(
                40)) * 0.56f);
        bannerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
    }

    /**
     * Binds view type 8: the title, one image, a visible play button and the tags.
     */
    private void convertImageWithTags(BaseViewHolder holder, SearchDetail item) {
        if (!TextUtils.isEmpty(keyword)) {
            holder.setText(R.id.title, TextHighlighter.highlight(item.getTitle(), keyword, "#ff4f53"));
        } else {
            holder.setText(R.id.title, item.getTitle());
        }

        ImageView image = holder.getView(R.id.image);
        imageLoader.loadDefaultImage(item.getImage(), image);

        TextView playBtn = holder.getView(R.id.btn_play);
        playBtn.setVisibility(View.VISIBLE);

        final TextView tag1 = holder.getView(R.id.tag1);
        final TextView tag2 = holder.getView(R.id.tag2);
        final TextView tag3 = holder.getView(R.id.tag3);


        // A new listener is set on every bind and replaces the one from the holder's previous
        // item. It only passes the click on to the app-log tracker.
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
            }
        });

        if (item.getTags() == null || item.getTags()
                .size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        } else {
            List<Tag> tags = item.getTags();
            bindTags(tag1, tag2, tag3, tags);
        }

        TextUtils.isEmpty(item.url);
    }

    /**
     * Binds view types 6 and 7: like the tagged image row, but the play button is hidden, and the
     * image view is hidden entirely when the item has no image URL.
     */
    private void convertSingleImage(final BaseViewHolder holder, final SearchDetail item) {
        if (!TextUtils.isEmpty(keyword)) {
            holder.setText(R.id.title, TextHighlighter.highlight(item.getTitle(), keyword, "#ff4f53"));
        } else {
            holder.setText(R.id.title, item.getTitle());
        }

        ImageView image = holder.getView(R.id.image);

        TextView playBtn = holder.getView(R.id.btn_play);
        playBtn.setVisibility(View.GONE);

        final TextView tag1 = holder.getView(R.id.tag1);
        final TextView tag2 = holder.getView(R.id.tag2);
        final TextView tag3 = holder.getView(R.id.tag3);

        // The image view is made visible again here because a recycled holder may have hidden it
        // for an earlier item that had no image.
        if (!TextUtils.isEmpty(item.getImage())) {
            image.setVisibility(View.VISIBLE);
            if (item.getImage()
                    .endsWith(".gif")) {
                imageLoader.loadDefaultImage(item.getImage(), image);
            } else {
                imageLoader.loadDefaultImage(item.getImage(), image);
            }
        } else {
            image.setVisibility(View.GONE);
        }

        if (item.getTags() == null || item.getTags()
                .size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        } else {
            List<Tag> tags = item.getTags();
            bindTags(tag1, tag2, tag3, tags);
        }

        TextUtils.isEmpty(item.url);
    }


    /**
     * The relative compound-drawable setter used for the live states needs API 17, which this
     * annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void convertVideo(BaseViewHolder helper, final SearchDetail item) {
        if (!TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.title, TextHighlighter.highlight(item.getTitle(), keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.title, item.getTitle());
        }

        ImageView poster = helper.getView(R.id.thumb);
        TextView txtState = helper.getView(R.id.videoState);
        TXCloudVideoView videoView = helper.getView(R.id.video_view);
        TextView time = helper.getView(R.id.time);
        TextView comments = helper.getView(R.id.comment);
        ImageView state = helper.getView(R.id.state);

        TextView txtTip = helper.getView(R.id.txtTip);

        final TextView tag1 = helper.getView(R.id.tag1);
        final TextView tag2 = helper.getView(R.id.tag2);
        final TextView tag3 = helper.getView(R.id.tag3);

        TextView txtFlag = helper.getView(R.id.txtFlag);
        // Every poster gets the shared banner size from the constructor.
        poster.setLayoutParams(bannerLayoutParams);

        if (!TextUtils.isEmpty(item.addon_text)) {
            txtFlag.setVisibility(View.VISIBLE);
            txtFlag.setText(item.addon_text);
        } else {
            txtFlag.setVisibility(View.GONE);
        }
        TextView multiImage = helper.getView(R.id.multiImage);
        // Only item type 2 shows the image-count label; for example, img_num 5 becomes the label
        // 5图.
        if (item.getType() == 2) {
            multiImage.setVisibility(View.VISIBLE);
            multiImage.setText(item.img_num + "图");
        } else {
            multiImage.setVisibility(View.GONE);
        }

        time.setText(item.create_time);
        // The default time color is set first, so a recycled row loses the darker color that the
        // live types get below.
        time.setTextColor(Color.parseColor("#A7A7A7"));
        if (item.getType() == 116 || item.getType() == 6) {
            time.setTextColor(Color.parseColor("#222222"));
            txtState.setVisibility(View.VISIBLE);
            poster.setVisibility(View.VISIBLE);

            videoView.setVisibility(View.GONE);


            // Status 1, 2 and 3 each set a label text and a background. Only status 2 adds the
            // live icon on the left, so status 1 and 3 clear it to undo an earlier status-2 bind
            // on the same holder. Other status values change neither the label nor the play icon.
            if (item.status == 1) {
                txtState.setText("预告");
                txtState.setBackgroundResource(R.drawable.bg_corner8dp_ffc040);
                txtState.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                state.setVisibility(View.VISIBLE);
                state.setImageResource(R.drawable.ic_video_play);
            } else if (item.status == 2) {
                txtState.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_live_little, 0, 0, 0);
                txtState.setText("直播中");
                txtState.setBackgroundResource(R.drawable.bg_corner8dp_ff9b77);
                state.setVisibility(View.VISIBLE);
                state.setImageResource(R.drawable.ic_video_play);
            } else if (item.status == 3) {
                txtState.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                txtState.setText("回顾");
                txtState.setBackgroundResource(R.drawable.bg_corner8dp_7f6cf9);
                state.setVisibility(View.VISIBLE);
                state.setImageResource(R.drawable.ic_video_play);
            }

            // Live-type posters load through the placeholder variant of the image loader; the
            // other types use loadDefaultImage.
            imageLoader.loadPlaceholderImage(item.getImage(), poster);
        } else if (item.getType() == 4) {
            txtState.setVisibility(View.GONE);
            state.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            poster.setVisibility(View.VISIBLE);
            state.setImageResource(R.mipmap.icon_video_big_play);
            imageLoader.loadDefaultImage(item.getImage(), poster);
        } else if (item.getType() == 19) {
            txtState.setVisibility(View.GONE);
            state.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            poster.setVisibility(View.GONE);
        } else {
            state.setVisibility(View.GONE);
            txtState.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            poster.setVisibility(View.VISIBLE);
            if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                imageLoader.loadDefaultImage(item.getImage(), poster);
            }
        }

        if (item.getTags() == null || item.getTags()
                .size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            txtTip.setVisibility(View.GONE);
            txtTip.setText(item.show_txt);

        } else {
            txtTip.setVisibility(View.GONE);
            List<Tag> tags = item.getTags();
            bindTags(tag1, tag2, tag3, tags);
        }
    }

    /**
     * Binds view type 1013: the description rendered from HTML, the highlighted title, the
     * creation time and the tags.
     */
    private void convertRichText(BaseViewHolder helper, final SearchDetail item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView description = helper.getView(R.id.description);
        TextView time = helper.getView(R.id.time);
        final TextView tag1 = helper.getView(R.id.tag1);
        final TextView tag2 = helper.getView(R.id.tag2);
        final TextView tag3 = helper.getView(R.id.tag3);

        // Html.fromHtml turns the description's markup into styled text.
        description.setText(Html.fromHtml(item.description));
        if (!TextUtils.isEmpty(keyword)) {
            title.setText(TextHighlighter.highlight(item.getTitle(), keyword, "#ff4f53"));
        } else {
            title.setText(item.getTitle());
        }
        time.setText(item.create_time);
        // The time is made visible before the tag check because a recycled row may have hidden it.
        time.setVisibility(View.VISIBLE);

        if (item.getTags() == null || item.getTags()
                .size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        } else {
            List<Tag> tags = item.getTags();
            // With three or more tags the time is hidden; with one or two it stays visible.
            if (tags.size() > 2) {
                time.setVisibility(View.GONE);
            }
            bindTags(tag1, tag2, tag3, tags);
        }

    }


    /**
     * Binds view type 0 and any view type that convert does not list: the highlighted title, an
     * optional description, the creation time and the tags.
     */
    private void convertBasic(BaseViewHolder helper, final SearchDetail item) {
        if (!TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.title, TextHighlighter.highlight(item.getTitle(), keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.title, item.getTitle());
        }

        TextView time = helper.getView(R.id.time);

        TextView comments = helper.getView(R.id.comment);

        TextView description = helper.getView(R.id.card_tv_desc);

        final TextView tag1 = helper.getView(R.id.tag1);
        final TextView tag2 = helper.getView(R.id.tag2);
        final TextView tag3 = helper.getView(R.id.tag3);

        // Items of type 2 skip this block, so the description view keeps the visibility and text
        // from the holder's last bind.
        if (item.getType() != 2) {
            if (item.getDesc() != null && !TextUtils.isEmpty(item.getDesc())) {
                description.setVisibility(View.VISIBLE);
                description.setText(item.getDesc());
            } else {
                description.setVisibility(View.GONE);
            }
        }
        time.setText(item.create_time);

        if (item.getTags() == null || item.getTags()
                .size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        } else {
            List<Tag> tags = item.getTags();
            bindTags(tag1, tag2, tag3, tags);
        }
    }

    /**
     * Binds view type 1: a title of at most two lines, a thumbnail, an image-count label for item
     * type 2, a video icon for item type 4, the time and the tags. The header height is computed
     * again from the title font on every bind.
     */
    private void convertHeaderImage(final BaseViewHolder helper, final SearchDetail item) {
        TextView title = helper.getView(R.id.title);

        if (!TextUtils.isEmpty(keyword)) {
            title.setText(TextHighlighter.highlight(item.getTitle(), keyword, "#ff4f53"));
        } else {
            title.setText(item.getTitle());
        }

        ImageView thumb = helper.getView(R.id.small_image);
        TextView time = helper.getView(R.id.time);
        View state = helper.getView(R.id.iv_video_icon);

        TextView txtTip = helper.getView(R.id.txtTip);

        final TextView tag1 = helper.getView(R.id.tag1);
        final TextView tag2 = helper.getView(R.id.tag2);
        final TextView tag3 = helper.getView(R.id.tag3);

        TextView multiImage = helper.getView(R.id.multiImage);

        View header = helper.getView(R.id.headerImage);

        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) header.getLayoutParams();

        // One line's height is the title paint's descent minus its ascent, rounded up. Example: an
        // ascent of -14.2 and a descent of 3.8 give ceil(18.0) = 18, so the header height becomes
        // 36px plus 36dp.
        TextPaint paint = title.getPaint();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int singleLineHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

        // The two-line limit matches the two lines used in the header height below.
        title.setMaxLines(2);

        // header is tall enough for two title lines plus padding
        rlp.height = singleLineHeight * 2 + ScreenUtils.dp2px(36);

        if (item.getType() == 2) {
            multiImage.setVisibility(View.VISIBLE);
            multiImage.setText(item.img_num + "图");
        } else {
            multiImage.setVisibility(View.GONE);
        }

        // A missing image clears the thumbnail, so a recycled holder does not show the previous
        // item's picture.
        if (item.getImage() != null && !item.getImage()
                .isEmpty()) {
            imageLoader.loadDefaultImage(item.getImage(), thumb);
        } else {
            thumb.setImageDrawable(null);
        }

        time.setText(item.create_time);
        time.setVisibility(View.VISIBLE);

        // The video icon shows only for item type 4.
        if (item.getType() == 4) {
            state.setVisibility(View.VISIBLE);
        } else {
            state.setVisibility(View.GONE);
        }

        if (item.getTags() == null || item.getTags()
                .size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        } else {
            List<Tag> tags = item.getTags();

            // As in the rich-text row, three or more tags hide the time.
            if (tags.size() > 2) {
                time.setVisibility(View.GONE);
            }
            bindTags(tag1, tag2, tag3, tags);
        }

    }

    /**
     * Shows and styles the first one, two or three tags and hides the unused views; a list with
     * more than three tags shows only the first three. Every caller checks the list for null or
     * empty first, so it holds at least one tag here.
     */
    private void bindTags(TextView tag1, TextView tag2, TextView tag3, List<Tag> tags) {
        if (tags.size() == 1) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);

            styleTag(tag1, tags.get(0));
        } else if (tags.size() == 2) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.GONE);

            styleTag(tag1, tags.get(0));
            styleTag(tag2, tags.get(1));

        } else {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.VISIBLE);

            styleTag(tag1, tags.get(0));
            styleTag(tag2, tags.get(1));
            styleTag(tag3, tags.get(2));
        }
    }

    /**
     * Binds view type 3: the highlighted title, the time, an image-count label for item type 2, up
     * to three grid images and the tags.
     */
    private void convertMultiImage(BaseViewHolder helper, final SearchDetail item) {
        if (!TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.title, TextHighlighter.highlight(item.getTitle(), keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.title, item.getTitle());
        }

        TextView time = helper.getView(R.id.time);

        TextView txtTip = helper.getView(R.id.txtTip);

        TextView tag1 = helper.getView(R.id.tag1);
        TextView tag2 = helper.getView(R.id.tag2);
        TextView tag3 = helper.getView(R.id.tag3);

        ImageView image1 = helper.getView(R.id.image1);
        ImageView image2 = helper.getView(R.id.image2);
        ImageView image3 = helper.getView(R.id.image3);

        time.setText(item.create_time);

        TextView multiImage = helper.getView(R.id.multiImage);
        if (item.getType() == 2) {
            multiImage.setVisibility(View.VISIBLE);
            multiImage.setText(item.img_num + "图");
        } else {
            multiImage.setVisibility(View.GONE);
        }

        // Images past the third are ignored. Slots 2 and 3 are set only when the list is long
        // enough, and are otherwise cleared; with no images all three are cleared.
        if (item.getImages() != null && !item.getImages()
                .isEmpty()) {
            // Each filled slot gets the shared cell size from the constructor before its image is
            // loaded.
            image1.setLayoutParams(gridLayoutParams);
            imageLoader.loadDefaultImage(item.getImages()
                    .get(0), image1);

            if (item.getImages()
                    .size() >= 2) {
                image2.setLayoutParams(gridLayoutParams);
                imageLoader.loadDefaultImage(item.getImages()
                        .get(1), image2);
            } else {
                image2.setImageDrawable(null);
            }

            if (item.getImages()
                    .size() >= 3) {
                image3.setLayoutParams(gridLayoutParams);
                imageLoader.loadDefaultImage(item.getImages()
                        .get(2), image3);
            } else {
                image3.setImageDrawable(null);
            }
        } else {
            image1.setImageDrawable(null);
            image2.setImageDrawable(null);
            image3.setImageDrawable(null);
        }


        if (item.getTags() == null || item.getTags()
                .size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        } else {
            List<Tag> tags = item.getTags();
            bindTags(tag1, tag2, tag3, tags);
        }


    }

    /**
     * Sets the tag's background fill and its 1px stroke to border_color, rounds the corners to
     * 2dp, and sets 9sp text, 3dp by 2dp padding, the font color and the name. Color.parseColor
     * throws for a color string it cannot parse.
     */
    private void styleTag(TextView tag, Tag t) {
        // mutate gives this view its own drawable state, so recoloring one tag does not recolor
        // other views that share the same background resource. The cast succeeds only if the
        // background is a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) tag.getBackground().mutate();
        int color = Color.parseColor(t.border_color);
        drawable.setColor(color);
        drawable.setStroke(1, color);

        drawable.setCornerRadius(ScreenUtils.dp2px(2));

        tag.setTextSize(9f);
        tag.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(2), ScreenUtils.dp2px(3), ScreenUtils.dp2px(2));
        tag.setTextColor(Color.parseColor(t.getFont_color()));
        tag.setText(t.name);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchDetail item) {
        // The switch uses the holder's view type, not the item's type field, which the bind
        // methods check separately. View types 6 and 7 share convertSingleImage, and view type 0
        // and any unlisted type fall through to convertBasic.
        switch (holder.getItemViewType()) {
            case 1:
                convertHeaderImage(holder, item);
                break;
            case 1013:
                convertRichText(holder, item);
                break;
            case 6:
            case 7:
                convertSingleImage(holder, item);
                break;
            case 3:
                convertMultiImage(holder, item);
                break;
            case 2:
                convertVideo(holder, item);
                break;
            case 9:
                break;
            case 8:
                convertImageWithTags(holder, item);
                break;
            case 0:
            default:
                convertBasic(holder, item);
                break;
        }
    }

    /**
     * Only stores the search term; it is read during each bind, so rows already on screen keep
     * their old highlighting until they are bound again.
     */
    public void setKeyword(String s) {
        this.keyword = s;
    }
}
