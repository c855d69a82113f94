/*
 * Binds short-video items into cells of fixed width whose cover height follows the cover's aspect
 * ratio. Each cover's height is cached by URL. It is computed from cover_w and cover_h when both
 * are positive, or from the decoded bitmap otherwise, and capped at 1.5 × the cell width. A cached
 * height sizes the view and its container before a normal load. An uncached cover loads into a
 * detached bitmap target and is applied only if the view still carries that URL in its tag.
 * onCreateViewHolder gives each new cover view the capped height up front.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.video.Tag;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.HashMap;

import me.jessyan.art.base.BaseApplication;

public class VideoAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {
    /**
     * Maps a cover URL to its display height in pixels. Both the dimension path and the bitmap
     * callback fill it.
     */
    private HashMap<String, Integer> heightCache = new HashMap<>();

    ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    /**
     * Cell width. For example, a 1080px screen at density 3 gives (1080 - 180) / 2 = 450.
     */
    int imageWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(60)) / 2;

    public VideoAdapter() {
        super(R.layout.small_video_grid_item);
    }

    /**
     * Options for covers whose height is already known: center-crop into the pre-sized view, skip
     * the memory cache, and use the default image as placeholder and error drawable.
     */
    public RequestOptions createCoverOptions() {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)
                .centerCrop()
                .placeholder(R.drawable.home_item_default_img)
                .error(R.drawable.home_item_default_img);
        return options;
    }

    @Override
    protected void convert(final BaseViewHolder helper, VideoItem item) {
        // Positions are counted after the header rows, so the first two data items get 12dp top
        // padding and all others get none. With one header, adapter positions 1 and 2 are padded.
        if (helper.getAdapterPosition() - getHeaderLayoutCount() <= 1) {
            helper.getView(R.id.container).setPadding(0, ScreenUtils.dp2px(12), 0, 0);
        } else {
            helper.getView(R.id.container).setPadding(0, ScreenUtils.dp2px(0), 0, 0);
        }
        ImageView avatar = (ImageView) helper.getView(R.id.avatar);
        ImageView videoImage = (ImageView) helper.getView(R.id.video_image);
        // Caps the image at five widths. The heights set below are limited to 1.5 widths in any
        // case.
        videoImage.setMaxHeight(imageWidth * 5);
        TextView tagTextView = (TextView) helper.getView(R.id.card_type_tag);
        View tagContainer = helper.getView(R.id.tag_container);


        helper.setText(R.id.video_content_text_view, item.content);
        VideoItem.VideoUser user = item.user;
        // A missing user hides the avatar and blanks the author name, so a recycled cell does not
        // show another item's author.
        if (user != null) {
            avatar.setVisibility(View.VISIBLE);
            imageLoader.loadCircleImage(user.image, avatar);
            helper.setText(R.id.author_text_view, item.user.nickname);
        } else {
            avatar.setVisibility(View.GONE);
            helper.setText(R.id.author_text_view, "");
        }

        // The bitmap callback compares against this URL tag to find out whether the view has been
        // rebound.
        videoImage.setTag(R.id.home_item_url_key, item.cover);
        if (heightCache.get(item.cover) == null && item.cover_h > 0 && item.cover_w > 0) {
            // For example, a 720×1280 cover at width 450 gives 800; that exceeds 675, so it is
            // capped to 675.
            int h = (int) (item.cover_h * 1.0f * imageWidth / item.cover_w);
            if (h * 2 > imageWidth * 3) {
                h = (int) (imageWidth * 3.0f / 2);
            }
            heightCache.put(item.cover, h);
        }
        if (heightCache.get(item.cover) != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoImage.getLayoutParams();
            params.width = imageWidth;
            int h = heightCache.get(item.cover);
            params.height = h;
            videoImage.setLayoutParams(params);
            Glide.with(mContext).load(item.cover).apply(createCoverOptions()).into(videoImage);
            videoImage.requestLayout();
            // let the enclosing container wrap the resized image
            ViewParent parent = videoImage.getParent();
            // Walks up to the ancestor whose id is container. If there is none, parent ends as
            // null and nothing is changed.
            while (parent != null) {
                if (((View) parent).getId() == R.id.container) break;
                parent = parent.getParent();
            }
            if (parent != null) {
                View v = (View) parent;
                ViewGroup.LayoutParams pp = v.getLayoutParams();
                pp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                v.setLayoutParams(pp);
            }
            Log.d("VideoAdapterNew", "load directly,url=" + item.cover + ",width=" + imageWidth + ",height=" + params.height);
        } else {
            // Clearing cancels any earlier load bound to this view. The placeholder then covers
            // the cell until the target below finishes; that target is not tied to the view, so
            // reusing the view does not cancel it.
            Glide.with(mContext).clear(videoImage);
            videoImage.setImageResource(R.drawable.home_item_default_img);
            Glide.with(mContext).asBitmap()
                    .load(item.cover)
                    .apply(createSizedOptions())
                    .into(new SimpleTarget<Bitmap>(imageWidth, (int) (imageWidth * 3.0f / 2)) {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int h = resource.getHeight();
                            int heightTemp;
                            // Rescales the decoded bitmap's height to the cell width and rounds
                            // up, then caps and caches it as on the other path.
                            heightTemp = (int) Math.ceil(h * (imageWidth * 1.0f) / resource.getWidth());
                            h = heightTemp;
                            if (h * 2 > imageWidth * 3) {
                                h = (int) (imageWidth * 3.0f / 2);
                            }
                            final int height = h;
                            heightCache.put(item.cover, height);
                            String taggedUrl = item.cover;
                            // Only a view still tagged with this cover gets the new size and
                            // bitmap. A view rebound to another item is left alone, but the cache
                            // entry is kept.
                            final boolean isLastImage = taggedUrl != null && taggedUrl.equals(videoImage.getTag(R.id.home_item_url_key));
                            Log.d("VideoAdapterNew", "onResourceReady,url=" + item.cover + ",isLastImage=" + isLastImage + ",width=" + imageWidth + ",height=" + height);
                            if (isLastImage) {
                                int measuredHeight = videoImage.getHeight();
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoImage.getLayoutParams();
                                params.width = imageWidth;
                                params.height = height;
                                videoImage.setLayoutParams(params);
                                videoImage.requestLayout();
                                videoImage.setImageBitmap(resource);
                                // let the enclosing container wrap the resized image
                                ViewParent parent = videoImage.getParent();
                                while (parent != null) {
                                    if (((View) parent).getId() == R.id.container) break;
                                    parent = parent.getParent();
                                }
                                if (parent != null) {
                                    View v = (View) parent;
                                    ViewGroup.LayoutParams pp = v.getLayoutParams();
                                    pp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    v.setLayoutParams(pp);
                                }
                            }
                        }
                    });
        }

        // tag
        Tag tag = item.tag;
        // The tag container is hidden when there is no tag or its title is empty.
        if (tag == null || TextUtils.isEmpty(tag.title)) {
            tagContainer.setVisibility(View.GONE);
        } else {
            tagContainer.setVisibility(View.VISIBLE);
            tagTextView.setText(item.tag.title);
        }

        helper.addOnClickListener(R.id.tv_ask);
    }

    /**
     * Options for the uncached path. The width is fixed to the cell and the height stays at the
     * source size, so the bitmap's proportions give the real height; no crop is applied.
     */
    public RequestOptions createSizedOptions() {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .override(imageWidth, Target.SIZE_ORIGINAL)
                .skipMemoryCache(true)
                .placeholder(R.drawable.home_item_default_img)
                .error(R.drawable.home_item_default_img);
        return options;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Gives each new cover view the capped height of 1.5 × width, the same bound that convert
        // uses, before any item is bound.
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        ImageView videoImage = (ImageView) viewHolder.getView(R.id.video_image);
        // The null check lets a layout without video_image pass through unchanged.
        if (videoImage != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoImage.getLayoutParams();
            params.width = imageWidth;
            params.height = (int) (imageWidth * 3.0f / 2);
            videoImage.setLayoutParams(params);
        }
        return viewHolder;
    }
}
