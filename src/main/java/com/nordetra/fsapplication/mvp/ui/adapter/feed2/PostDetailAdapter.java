/*
 * Binds post rows that show an image sized to a fixed column width, with a height taken from the
 * image's proportions. Heights are cached per thumbnail URL. They come from the post's image_width
 * and image_height when both are positive, and otherwise from the decoded drawable once it loads;
 * later binds of the same URL size the view before loading. Every height is capped at 1.5 × the
 * width. The image view is tagged with its URL, so an async load resizes the view only if the view
 * still shows that post.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.tcvideo.corner.RoundedBitmapTransform;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.HashMap;

import me.jessyan.art.base.BaseApplication;

public class PostDetailAdapter extends BaseQuickAdapter<NewPostDetail, BaseViewHolder> {
    ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    /**
     * Half of the screen width minus 55dp. For example, a 1080px screen at density 3 gives (1080 -
     * 165) / 2 = 457.5, truncated to 457.
     */
    int imageWidth = (int) (Math.ceil(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(55)) * 1.0 / 2.0);
    /**
     * Maps a thumbnail URL to its display height in pixels. This class adds entries and never
     * removes them.
     */
    HashMap<String, Integer> heightCache = new HashMap<>();

    public PostDetailAdapter() {
        super(R.layout.self_media_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewPostDetail item) {
        final ImageView imageView = (ImageView) helper.getView(R.id.post_image_view);
        Activity activity = ContextUtils.findActivity(mContext);
        // skip image loading once the hosting activity is finishing
        if (activity == null || !activity.isFinishing()) {
            // The URL tag lets the load listener below check, before resizing, that this view has
            // not been rebound to another post.
            imageView.setTag(R.id.home_item_url_key, item.thumb);
            if (item.image_width > 0 && item.image_height > 0 && heightCache.get(item.thumb) == null) {
                // Scales the server dimensions to the column width, then caps the result at 1.5 ×
                // width. With width 457, a 1000×2000 image gives 914; because 914 × 2 > 457 × 3,
                // it becomes 685.
                int h = (int) (((imageWidth * 1.0f) / item.image_width) * item.image_height);
                if (h * 2 > imageWidth * 3) {
                    h = (int) (imageWidth * 3.0f / 2);
                }
                heightCache.put(item.thumb, h);
            }
            if (heightCache.get(item.thumb) != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                params.width = imageWidth;
                int h = heightCache.get(item.thumb);
                if (h * 2 > imageWidth * 3) {
                    h = (int) (imageWidth * 3.0f / 2);
                }
                params.height = h;
                imageView.setLayoutParams(params);
                // With the height already known, the view is sized before the request, so the row
                // keeps its size when the image arrives.
                Glide.with(mContext).load(item.thumb).apply(createPostOptions()).into(imageView);
            } else {
                Glide.with(mContext).load(item.thumb).apply(createPostOptions())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Without server dimensions, the height comes from the drawable's
                                // intrinsic size: scaled to the width, rounded up and capped. It
                                // is then cached for the next bind of the same URL.
                                int h = resource.getIntrinsicHeight();
                                int heightTemp;
                                heightTemp = (int) Math.ceil(resource.getIntrinsicHeight() * (imageWidth * 1.0f) / resource.getIntrinsicWidth());
                                h = heightTemp;
                                if (h * 2 > imageWidth * 3) {
                                    h = (int) (imageWidth * 3.0f / 2);
                                }
                                final int height = h;
                                heightCache.put(item.thumb, height);
                                if (item.thumb.equals(imageView.getTag(R.id.home_item_url_key))) {
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                    params.width = imageWidth;
                                    params.height = height;
                                    imageView.setLayoutParams(params);
                                }
                                // Returning false lets Glide still put the drawable into the image
                                // view.
                                return false;
                            }
                        }).into(imageView);
            }
        }
        // The text, comment count and avatar are bound even when image loading was skipped.
        // item.user must not be null.
        helper.setText(R.id.author_text_view, item.user.nickname);
        helper.setText(R.id.content_text_view, item.content);
        helper.setText(R.id.app_count_text_view, item.comment_num + "");
        helper.addOnClickListener(R.id.tv_ask);

        ImageView avatar = (ImageView) helper.getView(R.id.avatar);
        imageLoader.loadDefaultImage(item.user.image, avatar);
    }

    /**
     * Builds the request options for post images. The width is fixed to the column and the height
     * stays at the source size, the memory cache is skipped, scaling is fit-center, and the
     * default image serves as both placeholder and error drawable.
     */
    public RequestOptions createPostOptions() {
        RoundedBitmapTransform transform = new RoundedBitmapTransform(mContext, ScreenUtils.dp2px(6));
        transform.setSquareCorners(true, true, false, false);
        return new RequestOptions()
                .dontAnimate()
                .override(imageWidth, Target.SIZE_ORIGINAL)
                .skipMemoryCache(true)
                .fitCenter()
                .placeholder(R.drawable.home_item_default_img)
                .error(R.drawable.home_item_default_img);
    }
}
