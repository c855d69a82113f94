/*
 * Shows search results as two-column cards with a rounded cover, play count, author, gender badge,
 * optional tag and content, where the search keyword is highlighted in the content. Each cover's
 * height is fixed from the server's cover_w and cover_h when both are positive, or else from the
 * loaded drawable. Either way it is capped at 3:2 height to width and cached by layout position,
 * so later binds of that position size the view before loading. setNewData clears the cache
 * because positions then refer to new items.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.tcvideo.corner.RoundedBitmapTransform;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.TextHighlighter;

import java.util.HashMap;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class SearchVideoAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

    /**
     * Card width in pixels, fixed once in the constructor.
     */
    int itemWidth;
    ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    //缓存<position,height>
    private HashMap<Integer, Integer> heightCache = new HashMap<>();
    private String keyword;

    public SearchVideoAdapter() {
        super(R.layout.item_search_video);
        int totalPadding = ScreenUtils.dp2px(55);
        BaseApplication application = BaseApplication.getInstance();
        int screenWidth = ScreenUtils.getScreenWidth(application);
        // Example: a 1080 px screen where 55 dp is 165 px gives (1080 - 165) / 2 = 457.5,
        // truncated to 457.
        itemWidth = (int) (Math.ceil(screenWidth - totalPadding) * 1.0f / 2);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoItem item) {
        ImageView imageView = helper.getView(R.id.cover_image);

        int height;
        // Computes a height only when this position has none cached; without positive server sizes
        // the cache stays empty and the listener path below takes over.
        if (heightCache.get(helper.getLayoutPosition()) == null) {
            if (item.cover_h > 0 && item.cover_w > 0) {
                // Example with itemWidth 457 and a 720x1280 cover: 1280 * 457 / 720 = 812; 812 * 2
                // > 457 * 3, so the height is capped to 685.
                height = (int) (item.cover_h * 1.0f * itemWidth / item.cover_w);
                if (height * 2 > itemWidth * 3) {//处理特别长的处以2的长度为3：2
                    height = (int) (itemWidth * 3.0f / 2);
                }
                heightCache.put(helper.getLayoutPosition(), height);
            }
        }

        // With a known height the view is sized first, so the card keeps its height while the
        // image loads.
        if (heightCache.get(helper.getLayoutPosition()) != null) {
            RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            margin.width = itemWidth;
            margin.height = heightCache.get(helper.getLayoutPosition());
            imageView.setLayoutParams(margin);
            Glide.with(mContext).load(item.cover).apply(buildOptions()).into(imageView);

        } else {
            // With no known size, the view is resized from the drawable's intrinsic size once
            // Glide delivers it.
            Glide.with(mContext)
                    .load(item.cover)
                    .apply(buildOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to show the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                            margin.width = itemWidth;
                            // Rounded up, then capped at 3:2 as in the server-size path.
                            int height = (int) Math.ceil(itemWidth * 1.0f * resource.getIntrinsicHeight() / resource.getIntrinsicWidth());
                            if (height * 2 > itemWidth * 3) {//处理特别长的处以2的长度为3：2
                                height = (int) (itemWidth * 3.0f / 2);
                            }
                            margin.height = height;
                            // Caching it lets the next bind of this position take the direct path.
                            heightCache.put(helper.getLayoutPosition(), height);
                            imageView.setLayoutParams(margin);

                            // Returning false lets Glide still set the drawable into imageView
                            // after the resize.
                            return false;
                        }
                    })
                    .into(imageView);

        }

        helper.setText(R.id.play_count, item.views);
        helper.setText(R.id.name, item.user.nickname);
        // Without a keyword the content is set as plain text.
        if (!TextUtils.isEmpty(keyword)) {//高亮关键字
            helper.setText(R.id.content, TextHighlighter.highlightKeyword(item.content, keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.content, item.content);
        }

        if (item.tag != null) {
            helper.setVisible(R.id.tag_txt, true);
            helper.setText(R.id.tag_txt, item.tag.title);
        } else {
            helper.setVisible(R.id.tag_txt, false);
        }

        ImageView gender = helper.getView(R.id.gender);
        if ("f".equals(item.user.gender)) {
            gender.setVisibility(View.VISIBLE);
            gender.setImageResource(R.drawable.t_other3_s);
        } else if ("m".equals(item.user.gender)) {
            gender.setVisibility(View.VISIBLE);
            gender.setImageResource(R.drawable.t_other2_s);
        } else {
            gender.setVisibility(View.INVISIBLE);
        }

        ImageView userIcon = helper.getView(R.id.user_icon);
        imageLoader.loadCircleImage(item.user.image, userIcon);
    }

    /**
     * Each call builds a new options object with its own rounded-corner transform.
     */
    public RequestOptions buildOptions() {
        RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(mContext, ScreenUtils.dp2px(6));
        roundedBitmapTransform.setSquareCorners(true, true, false, false);

        // An override height of Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the width is fixed
        // to the card and the height keeps the source ratio; skipping the memory cache means each
        // bind decodes the image again.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .override(itemWidth, Integer.MIN_VALUE)
                .skipMemoryCache(true)
                .fitCenter()
                .transform(new FitCenter(), roundedBitmapTransform)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder);

        return options;
    }

    /**
     * Rows are not refreshed here; the keyword applies from the next bind.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Cached heights are tied to positions, so they are dropped whenever the whole list is
     * replaced.
     */
    @Override
    public void setNewData(List<VideoItem> data) {
        super.setNewData(data);
        heightCache.clear();
    }
}
