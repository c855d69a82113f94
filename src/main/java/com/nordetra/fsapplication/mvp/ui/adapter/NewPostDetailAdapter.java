/*
 * Binds a two-column grid of post cards whose cover heights follow each image's aspect ratio.
 * Heights are cached by layout position: when the item carries its own width and height, the
 * height is computed before loading; otherwise it is measured from the loaded drawable in a Glide
 * listener and stored. Cached rows reuse the stored height, so they do not change size when bound
 * again. The cache is cleared when a new list is set, and the keyword set through setKeyword
 * highlights matching words in each post's text.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.modle.group.PostUser;
import com.nordetra.fsapplication.tcvideo.corner.RoundedBitmapTransform;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.TextHighlighter;

import java.util.HashMap;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class NewPostDetailAdapter extends BaseQuickAdapter<NewPostDetail, BaseViewHolder> {

    /**
     * Word to highlight in post text; null or empty turns highlighting off.
     */
    private String keyword;

    /**
     * Column width: the screen width minus 55dp, halved and truncated. For example (1080 - 165) /
     * 2 = 457.5 gives 457px; note that ceil is applied before the division, not after it.
     */
    int imageWidth = (int) (Math.ceil(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(55)) * 1.0 / 2);


    ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    public NewPostDetailAdapter() {
        super(R.layout.app_item_post_index);
    }

    /**
     * Cover height in pixels for each layout position, so a card keeps the same size when it is
     * bound again; cleared in setNewData.
     */
    private HashMap<Integer, Integer> imageHeights = new HashMap<>();


    /**
     * Shows one, two or three tag views to match the list size; it reads indices without checking,
     * so the caller must pass a non-empty list.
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
     * Unlike the feed adapter's version, the fill is transparent and only the outline uses the
     * border color, which gives an outlined tag.
     */
    private void styleTag(TextView tag, Tag t) {
        GradientDrawable tagDrawable = (GradientDrawable) tag.getBackground().mutate();
        int color = Color.parseColor(t.border_color);
        tagDrawable.setColor(Color.parseColor("#00000000"));
        tagDrawable.setStroke(1, color);
        tagDrawable.setCornerRadius(ScreenUtils.dp2px(2));
        // The size is given in dp rather than the default scaled pixels, so it does not follow the
        // user's font scale setting.
        tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        tag.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(2), ScreenUtils.dp2px(3), ScreenUtils.dp2px(2));
        tag.setTextColor(Color.parseColor(t.getFont_color()));
        tag.setText(t.name);
    }



    @Override
    protected void convert(BaseViewHolder holder, NewPostDetail item) {
        final ImageView mCoverImage = holder.getView(R.id.iv_post_cover);
        // Computes the height only once per position, and only when the item supplies both
        // dimensions; the positive checks also keep the division from dividing by zero.
        if (item.image_width > 0 && item.image_height > 0 && imageHeights.get(holder.getLayoutPosition()) == null) {
            // Scales the item's height to the column width; for example 800x1200 with a width of
            // 457 gives 457 / 800 * 1200 = 685.5, truncated to 685px.
            int height = (int) (imageWidth * 1.0f / item.image_width * item.image_height);
            // Caps very tall covers at 540dp.
            if (height > ScreenUtils.dp2px(540))
                height = ScreenUtils.dp2px(540);
            imageHeights.put(holder.getLayoutPosition(), height);
        }
        // Known heights are applied before the load starts, so the card has its final size while
        // the placeholder shows.
        if (imageHeights.get(holder.getLayoutPosition()) != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCoverImage.getLayoutParams();
            lp.height = imageHeights.get(holder.getLayoutPosition());
            lp.width = imageWidth;
            mCoverImage.setLayoutParams(lp);
            Glide.with(mContext)
                    .load(item.image_cover)
                    .apply(buildRequestOptions())
                    .into(mCoverImage);
        } else {
            Glide.with(mContext)
                    .load(item.image_cover)
                    .apply(buildRequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // On the first load without a known height, the height is measured
                            // from the decoded drawable and then stored for later binds.
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCoverImage.getLayoutParams();
                            lp.width = imageWidth;
                            int imageHeight = resource.getIntrinsicHeight();
                            // Images narrower than the column are scaled up in proportion; for
                            // example 300x400 with a width of 457 gives ceil(400 * 457 / 300) =
                            // ceil(609.33) = 610px. Wider images keep their intrinsic height.
                            if (resource.getIntrinsicWidth() < imageWidth) {
                                imageHeight = (int) Math.ceil((resource.getIntrinsicHeight() * (imageWidth * 1.0f)) / resource.getIntrinsicWidth());
                            }
                            if (imageHeight > ScreenUtils.dp2px(540))
                                imageHeight = ScreenUtils.dp2px(540);
                            lp.height = imageHeight;
                            imageHeights.put(holder.getLayoutPosition(), imageHeight);
                            mCoverImage.setLayoutParams(lp);
                            // Returning false lets Glide still put the drawable into the view.
                            return false;
                        }
                    })
                    .into(mCoverImage);
        }

        final ImageView imgAvatar = holder.getView(R.id.iv_avatar);
        // An adv_type of zero or less shows the author row, counts and post text; a positive value
        // hides them and shows the item's title instead.
        if (item.adv_type <= 0) {
            imgAvatar.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.tv_count, true);
            holder.setVisible(R.id.tv_like, true);
            holder.setVisible(R.id.tv_nickname, true);
            PostUser user = item.user;
            // With no user, the nickname is cleared so a recycled card does not show a previous
            // author's name.
            if (user != null) {
                imageLoader.loadCircleImage(user.image, imgAvatar);
                holder.setText(R.id.tv_nickname, item.user.nickname);
            } else {
                holder.setText(R.id.tv_nickname, "");
            }
            holder.setText(R.id.tv_count, item.comment_num + "");
            holder.setText(R.id.tv_like, item.like + "");
            if (!TextUtils.isEmpty(this.keyword)) {
                // Highlights the keyword in the post text using the given color.
                holder.setText(R.id.tv_desc, TextHighlighter.highlightKeyword(item.content, this.keyword, "#ff4f53"));
            } else {
                holder.setText(R.id.tv_desc, item.content);
            }

        } else {
            imgAvatar.setVisibility(View.GONE);
            holder.setVisible(R.id.tv_count, false);
            holder.setVisible(R.id.tv_like, false);
            holder.setVisible(R.id.tv_nickname, false);
            holder.setText(R.id.tv_desc, item.title);
        }

        TextView tag1 = holder.getView(R.id.tv_tag_1);
        TextView tag2 = holder.getView(R.id.tv_tag_2);
        TextView tag3 = holder.getView(R.id.tv_tag_3);
        List<Tag> tags = item.tags;
        // With no tags, the whole tag row is hidden; otherwise bindTags receives a list known to
        // be non-empty.
        if(tags != null && tags.size() > 0) {
            holder.setVisible(R.id.rl_tags, true);
            bindTags(tag1, tag2, tag3, item.tags);
        } else {
            holder.setVisible(R.id.rl_tags, false);
        }
    }

    public RequestOptions buildRequestOptions() {
        // Builds a new transform and options object on every call, rounding corners by 6dp with
        // the corner flags set below.
        RoundedBitmapTransform transformation = new RoundedBitmapTransform(mContext, ScreenUtils.dp2px(6));
        transformation.setSquareCorners(true, true, false, false);
        // skipMemoryCache makes Glide skip its memory cache for these loads, and override fixes
        // the width to the column while keeping the original height.
        RequestOptions options = new RequestOptions()
                .dontAnimate() //去掉转圈动画效果
                .override(imageWidth, Target.SIZE_ORIGINAL)
                .skipMemoryCache(true)
                .fitCenter()
                .transform(transformation)
                .placeholder(R.mipmap.login_logo)
                .error(R.mipmap.login_logo);
        return options;
    }

    /**
     * Only stores the keyword; rows already bound show the new highlight only after they are bound
     * again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void setNewData(List<NewPostDetail> data) {
        super.setNewData(data);
        // Cached heights are keyed by position, so they are cleared here to keep them from being
        // applied to different items in the new list.
        this.imageHeights.clear();
    }
}
