/*
 * Binds VideoItem entries into cover cards, each half the screen width after margins, with an
 * avatar, a name, a gender icon, a topic tag and an optional reject button. Cover height follows
 * the image's aspect ratio, capped at 1.5 times the width, and is cached per cover URL in
 * coverHeights. When the item's metadata or an earlier load gives that height, the view is sized
 * first and then loaded with center-crop. Otherwise a placeholder shows while the bitmap is
 * fetched and measured; the result is cached and applied only if the view still carries that cover
 * URL as its tag.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.HashMap;

import me.jessyan.art.base.BaseApplication;

@SuppressLint("SetTextI18n")
public class VideoAdapter2 extends BaseQuickAdapter<VideoItem, BaseViewHolder> {


    /**
     * Maps a cover URL to a display height in pixels. It is filled from item metadata or from a
     * loaded bitmap, and it is read on every bind, so a later bind of the same cover skips
     * measuring.
     */
    private HashMap<String, Integer> coverHeights = new HashMap<>();
    ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    /**
     * Card width in pixels: the screen width minus 29dp, halved with integer division. On a 1080px
     * screen where 29dp comes to 87px, this gives (1080 - 87) / 2 = 496.
     */
    int itemWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(29)) / 2;

    public VideoAdapter2() {
        super(R.layout.layout_new_video_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoItem item) {
        // Subtracting the header count makes the position relative to the data, so only data items
        // 0 and 1 get the 12dp top gap. Every other item resets the gap to zero because holders
        // are reused.
        if (helper.getAdapterPosition() - getHeaderLayoutCount() <= 1) {
            helper.getView(R.id.list_root).setPadding(0, ScreenUtils.dp2px(12), 0, 0);
        } else {
            helper.getView(R.id.list_root).setPadding(0, ScreenUtils.dp2px(0), 0, 0);

        }
        final ImageView avatarImageView = helper.getView(R.id.avatar_imageview);
        final ImageView coverImageView = helper.getView(R.id.cover_imageview);
        coverImageView.setMaxHeight(itemWidth * 5);
        final TextView topicview = helper.getView(R.id.topic_tip);
        View topicBg = helper.getView(R.id.topic_layout);
        helper.setText(R.id.content_textview, item.content);
        helper.setText(R.id.duration_textview, "" + item.duration);

        VideoItem.VideoUser user = item.user;
        if (user != null) {
            avatarImageView.setVisibility(View.VISIBLE);
            imageLoader.loadCircleImage(user.image, avatarImageView);
            helper.setText(R.id.name_textview, item.user.nickname);
            ImageView genderView = helper.getView(R.id.gender_view);
            // Comparing from the literal side keeps a null gender from throwing. Any value other
            // than f or m hides the icon, and INVISIBLE keeps its space in the row.
            if ("f".equals(item.user.gender)) {
                genderView.setVisibility(View.VISIBLE);
                genderView.setImageResource(R.mipmap.ic_gender_f
                );
            } else if ("m".equals(item.user.gender)) {
                genderView.setVisibility(View.VISIBLE);
                genderView.setImageResource(R.mipmap.ic_gender_m);
            } else {
                genderView.setVisibility(View.INVISIBLE);

            }

        } else {
            avatarImageView.setVisibility(View.GONE);
            helper.setText(R.id.name_textview, "");


        }
        // The asynchronous callback below compares against this tag to tell whether the view still
        // shows this item.
        coverImageView.setTag(R.id.tag_first, item.cover);
        // Height derived from the cover's own size, capped at 3:2
        if (coverHeights.get(item.cover) == null) {
            int coverHeight;
            // Both sides must be positive, which also rules out dividing by zero; otherwise
            // nothing is cached and the bitmap path measures the image. With itemWidth 496, a
            // 720x1280 cover gives 1280*496/720 = 881, which is over 744, so it becomes 744. A
            // 1280x720 cover gives 279, which is kept.
            if (item.cover_h > 0 && item.cover_w > 0) {
                coverHeight = item.cover_h;
                int coverWidth = item.cover_w;
                int displayHeight = (int) (coverHeight * 1f * itemWidth / coverWidth);
                if (displayHeight * 2 > itemWidth * 3) {
                    displayHeight = (int) (itemWidth * 3f / 2);
                }
                coverHeights.put(item.cover, displayHeight);
            }

        }


        if (coverHeights.get(item.cover) != null) {
            // The cover's parent must be a FrameLayout, or this cast throws.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) coverImageView.getLayoutParams();
            // Width and cached height are set before loading, so center-crop fills exactly this
            // box and the card already has its final size when the image arrives.
            lp.width = itemWidth;
            lp.height = coverHeights.get(item.cover);
            int height = lp.height;
            coverImageView.setLayoutParams(lp);
            Glide.with(mContext)
                    .load(item.cover)
                    .apply(centerCropOptions())
                    .into(coverImageView);

            coverImageView.requestLayout();
            // Walks up to the ancestor with id list_root and resets its height to wrap content, so
            // the card measures around the new cover height. If no ancestor has that id, the loop
            // ends at null and nothing changes.
            android.view.ViewParent parent = coverImageView.getParent();
            while (parent != null && ((View) parent).getId() != R.id.list_root)
                parent = parent.getParent();
            if (parent != null) {
                View c = ((View) parent);
                ViewGroup.LayoutParams lp_ = c.getLayoutParams();
                lp_.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                c.setLayoutParams(lp_);
            }

            Log.d("VideoAdapterNew", "load directly,url=" + item.cover + ",width=" + itemWidth + ",height=" + height);
        } else {
            // Clearing drops any Glide request tied to this view, such as a center-crop load from
            // an earlier bind, before the placeholder fills the preset box.
            Glide.with(mContext).clear(coverImageView);
            coverImageView.setImageResource(R.mipmap.ic_img_placeholder);
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.cover)
                    .apply(fixedWidthOptions())
                    .into(new SimpleTarget<Bitmap>(itemWidth, (int) (((itemWidth * 3) / 2f))) {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // This applies the same cap as the metadata path but rounds up. A
                            // 600x800 bitmap at width 496 gives ceil(800*496/600) = ceil(661.3) =
                            // 662, which is under 744, so it is kept.
                            int height = (int) Math.ceil((resource.getHeight() * 1f * itemWidth) / resource.getWidth());
                            if (height * 2 > itemWidth * 3) {
                                height = (int) (itemWidth * 3f / 2);
                            }
                            // The height is cached before the tag check, so even when the view has
                            // moved on to another item, the next bind of this item takes the
                            // direct path.
                            coverHeights.put(item.cover, height);
                            // The view may have been recycled for another item meanwhile
                            boolean isLastImage = item.cover != null && item.cover.equals(coverImageView.getTag(R.id.tag_first));
                            Log.d("VideoAdapterNew", "onResourceReady,url=" + item.cover + ",isLastImage=" + isLastImage + ",width=" + itemWidth + ",height=" + height);
                            if (isLastImage) {
                                int height1 = coverImageView.getHeight();
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coverImageView.getLayoutParams();
                                layoutParams.width = (int) itemWidth;
                                layoutParams.height = (int) height;
                                coverImageView.setLayoutParams(layoutParams);
                                coverImageView.requestLayout();
                                // The bitmap must be set by hand because this custom target is not
                                // a view target.
                                coverImageView.setImageBitmap(resource);
                                android.view.ViewParent parent = coverImageView.getParent();
                                while (parent != null && ((View) parent).getId() != R.id.list_root)
                                    parent = parent.getParent();
                                if (parent != null) {
                                    View c = ((View) parent);
                                    ViewGroup.LayoutParams lp = c.getLayoutParams();
                                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    c.setLayoutParams(lp);
                                }
                            }
                        }


                    });
        }

        View rejectBtn = helper.getView(R.id.reject_btn);
        // The topic row shows only when a tag exists with a non-empty title; otherwise it is GONE
        // and takes no space.
        if (item.tag != null && !TextUtils.isEmpty(item.tag.title)) {
            topicBg.setVisibility(View.VISIBLE);
            topicview.setText(item.tag.title);
        } else {
            topicBg.setVisibility(View.GONE);
        }

        // The click hook is registered only for items that can be rejected; for other items the
        // button is simply hidden.
        if (item.reject) {
            rejectBtn.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.reject_btn);
        } else {
            rejectBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Used when the box size is already known: center-crop fills the box, there is no fade, and
     * the memory cache is skipped. The placeholder also serves as the error image.
     */
    public RequestOptions centerCropOptions() {
        return new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)
                .centerCrop()
                .placeholder(R.mipmap.ic_img_placeholder)
                .error(R.mipmap.ic_img_placeholder);

    }

    /**
     * Used for measuring: it requests the card width with the height left unconstrained, so the
     * aspect ratio can be read from the decoded bitmap.
     */
    public RequestOptions fixedWidthOptions() {
        return new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)
                .override(itemWidth, Target.SIZE_ORIGINAL)
                .placeholder(R.mipmap.ic_img_placeholder)
                .error(R.mipmap.ic_img_placeholder);
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        // Each new holder starts at the capped 2:3 box, so a card has full height before its cover
        // is known. The null check allows layouts that have no cover view.
        ImageView coverImageView = helper.getView(R.id.cover_imageview);
        if (coverImageView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) coverImageView.getLayoutParams();
            lp.width = itemWidth;
            lp.height = (int) (itemWidth * 3f / 2);
            coverImageView.setLayoutParams(lp);
        }

        return helper;
    }

}
