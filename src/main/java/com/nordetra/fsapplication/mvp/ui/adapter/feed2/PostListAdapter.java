/*
 * Binds post items into cells that are half the screen width less 55dp. Each cover image is given
 * that width and a height that keeps the picture's aspect ratio, capped at 1.5 times the width.
 * Heights are cached per thumbnail URL in imageHeights. They come from the item's own width and
 * height when both are positive. Otherwise they come from the loaded drawable in a Glide listener,
 * so the first bind of such an item keeps the view's current size and later binds use the cache.
 * The URL stored as the view's tag keeps a late load from resizing a recycled view. The adapter
 * also sets the texts, gender icon, avatar and reject marker.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.HashMap;

import me.jessyan.art.base.BaseApplication;

public class PostListAdapter extends BaseQuickAdapter<NewPostDetail, BaseViewHolder> {
    int itemWidth;
    ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    public PostListAdapter() {
        super(R.layout.header_item_live_layout);
        // The ceil is applied before halving and the cast truncates. For example, 1080 px minus
        // 165 px is 915, and 915/2 = 457.5 becomes 457.
        itemWidth = (int) (Math.ceil(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(55)) * 1.0 / 2);
    }

    /**
     * Keyed by thumbnail URL and never cleared here; items that share a URL share one height.
     */
    HashMap<String, Integer> imageHeights = new HashMap<>();

    @Override
    protected void convert(BaseViewHolder holder, NewPostDetail item) {
        ImageView img_cap = holder.getView(R.id.iv_pic);
        img_cap.setTag(R.id.image_url, item.thumb);
        // Computed only on the first bind of a URL; a later item with the same URL but other
        // dimensions reuses the stored height.
        if (item.image_width > 0 && item.image_height > 0) {
            if (imageHeights.get(item.thumb) == null) {
                // With itemWidth 457 and a 600x1200 image, rate is about 0.762 and height 914;
                // 914*2 = 1828 exceeds 457*3 = 1371, so height becomes 685.
                float rate = itemWidth * 1.0f / item.image_width;
                int height = (int) (item.image_height * rate);
                // Integer products test height/width > 3/2 without a division.
                if (height * 2 > itemWidth * 3) {
                    height = (int) (itemWidth * 3.0f / 2);
                }
                imageHeights.put(item.thumb,height);
            }
        }

        if (imageHeights.get(item.thumb) != null) {
            // The cast requires the image's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) img_cap.getLayoutParams();
            coverParams.width = itemWidth;
            int height = imageHeights.get(item.thumb);
            if (height * 2 > itemWidth * 3) {
                height = (int) (itemWidth * 3.0f / 2);
            }
            coverParams.height = height;
            img_cap.setLayoutParams(coverParams);
            Glide.with(mContext)
                    .load(item.thumb)
                    .apply(buildRequestOptions())
                    .into(img_cap);
        } else {
            // Dimensions unknown: the size is applied once the drawable has loaded.
            Glide.with(mContext)
                    .load(item.thumb)
                    .apply(buildRequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide show the error drawable as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            int height = resource.getIntrinsicHeight();
                            height = (int) Math.ceil(resource.getIntrinsicHeight() * (itemWidth * 1.0f) / resource.getIntrinsicWidth());
                            if (height * 2 > itemWidth * 3) {
                                height = (int) (itemWidth * 3.0f / 2);
                            }
                            // Cached even if the view has since been rebound, so the next bind of
                            // this item takes the sized path.
                            imageHeights.put(item.thumb,height);
                            // The tag is reset on every bind, so a view recycled for another URL
                            // keeps its own size.
                            String tag = (String) img_cap.getTag(R.id.image_url);
                            if (item.thumb.equals(tag)) {
                                RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) img_cap.getLayoutParams();
                                coverParams.width = itemWidth;
                                coverParams.height = height;
                                img_cap.setLayoutParams(coverParams);
                            }
                            // Returning false lets Glide set the drawable into the view itself.
                            return false;
                        }
                    })
                    .into(img_cap);
        }

        holder.setText(R.id.name, item.user.nickname);
        holder.setText(R.id.tv_pic_title, item.content);

        // Concatenating with an empty string turns the counts into text.
        holder.setText(R.id.tv_reply_num, item.comment_num + "");
        holder.setText(R.id.tv_like_num, item.like + "");

        ImageView gender = holder.getView(R.id.iv_gender);
        if ("".equals(item.user.gender)) {
            gender.setVisibility(View.VISIBLE);
            gender.setImageResource(R.mipmap.ic_famale);
        } else if ("".equals(item.user.gender)) {
            gender.setVisibility(View.VISIBLE);
            gender.setImageResource(R.mipmap.ic_man);
        } else {
            gender.setVisibility(View.INVISIBLE);
        }

        ImageView imageView = holder.getView(R.id.head);
        imageLoader.loadDefaultImage(item.user.image,imageView);
        View rightMark = holder.getView(R.id.rightMark);
        // The marker is registered as a clickable child only for rejected posts.
        if (item.reject) {
            rightMark.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.rightMark);
        } else {
            rightMark.setVisibility(View.GONE);
        }
    }

    /**
     * Builds new options on each call. override asks for a resource itemWidth wide with the height
     * unconstrained, and skipMemoryCache keeps these bitmaps out of the memory cache. One drawable
     * serves as both placeholder and error image.
     */
    public RequestOptions buildRequestOptions() {
        RoundedBitmapTransform roundedCornersTransform = new RoundedBitmapTransform(mContext, ScreenUtils.dp2px(6));
        roundedCornersTransform.setSquareCorners(true, true, false, false);

        return new RequestOptions()
                .dontAnimate()
                .override(itemWidth, Target.SIZE_ORIGINAL)
                .skipMemoryCache(true)//skipMemoryCache跳过内存缓存。设置此标志将防止资源被放入内存缓存。不影响从内存中提供资源的加载。需要注意的是，只要有可能，就使用磁盘或内存缓存。谨慎使用。
                .fitCenter()
                .placeholder(R.drawable.img_little_default)
                .error(R.drawable.img_little_default);
    }
}
