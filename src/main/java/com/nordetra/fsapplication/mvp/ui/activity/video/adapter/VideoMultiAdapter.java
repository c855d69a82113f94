/*
 * Binds a feed that mixes video rows (type 1) and coloured tag tiles (type 2), shown either in one
 * column or in a two-column staggered grid. Cover heights come from one shared column width and
 * the cover's aspect ratio, capped at one and a half widths. They are cached by cover URL, so a
 * row gets the same height when bound again. When the height is unknown, a Glide bitmap load
 * measures it and applies it only if the view still shows that URL. In the grid mode, attach and
 * detach add and remove a layout listener that sets mirrored side margins by the row's span.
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
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.modle.video.VideoItemWrapper;
import com.nordetra.fsapplication.mvp.modle.video.VideoListTag;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.HashMap;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class VideoMultiAdapter extends BaseMultiItemQuickAdapter<VideoItemWrapper, BaseViewHolder> {

    /**
     * True for the one-column mode. The column margin handling on attach and detach is skipped,
     * and the first two item rows get extra top padding instead.
     */
    private boolean singleColumn;

    public VideoMultiAdapter(boolean singleColumn) {
        super(null);
        this.singleColumn = singleColumn;
        addItemType(1, R.layout.item_new_video_list);
        addItemType(2, R.layout.video_item_tag_layout);
        coverHeights = new HashMap<>();
        imageLoader = new ImageLoaderHelper();
        // Half the screen width after subtracting dp2px(9 + 12 + 8). For example, a 1080-pixel
        // screen with dp2px(29) returning 87 gives (1080 - 87) / 2 = 496 by integer division.
        columnWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(9 + 12 + 8)) / 2;
    }

    int columnWidth;
    ImageLoaderHelper imageLoader;
    /**
     * Cover height in pixels, keyed by cover URL. It is filled from the item's own size or from a
     * measured bitmap. Entries are never removed, so later binds of the same URL reuse them.
     */
    private HashMap<String, Integer> coverHeights;

    /**
     * Type 1 reads videoItem from the wrapper; every other type reads tag. This matches the two
     * layouts registered in the constructor.
     */
    @Override
    protected void convert(BaseViewHolder helper, VideoItemWrapper item) {
        if (item.getItemType() == 1) {
            bindVideoItem(helper, item.videoItem);
        } else {
            bindTagItem(helper, item.tag);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Same guard as on attach, so removal is only tried where a listener could have been
        // added; a removed row reports no position and still has its listener removed.
        if (singleColumn || (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < getHeaderLayoutCount())) {
            return;
        }
        // Rows whose layout has advert_layout keep the listener there and others on itemRoot. This
        // picks the same view attach stored it on.
        boolean advertLayout = holder.getView(R.id.advert_layout) != null;
        ViewGroup root = null;
        if (advertLayout) {
            root = holder.getView(R.id.advert_layout);
        } else {
            root = holder.getView(R.id.itemRoot);
        }
        if (root != null) {
            // The tag holds the listener instance that attach created, which
            // removeOnLayoutChangeListener needs in order to match it.
            View.OnLayoutChangeListener listener = (View.OnLayoutChangeListener) root.getTag(R.id.id_tag);
            if (listener != null) {
                root.removeOnLayoutChangeListener(listener);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fixes the cover slot of each new row to one column wide and one and a half times as
        // tall, e.g. 496 by 744, which is the largest height bindVideoItem allows. Views without
        // fullVideoCover are left as created.
        BaseViewHolder vh = super.onCreateViewHolder(parent, viewType);
        ImageView imageView = vh.getView(R.id.fullVideoCover);
        if (imageView != null) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            frameLayoutParams.width = columnWidth;
            frameLayoutParams.height = (int) (frameLayoutParams.width * 3 / 2.0f);
            imageView.setLayoutParams(frameLayoutParams);
        }
        return vh;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Header rows and the one-column list need no column margins.
        if (singleColumn || holder.getAdapterPosition() < getHeaderLayoutCount()) {
            return;
        }
        boolean advertLayout = holder.getView(R.id.advert_layout) != null;
        ViewGroup root;
        if (advertLayout) {
            root = holder.getView(R.id.advert_layout);
        } else {
            root = holder.getView(R.id.itemRoot);
        }
        if (root == null) {
            return;
        }
        // Recomputes the margins on every layout of the root, reading the grid params afresh each
        // time. A row that moves to the other column after it attached therefore gets the mirrored
        // margins.
        View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) root.getLayoutParams();
                View content = advertLayout ? holder.getView(R.id.itemRoot) : holder.getView(R.id.contentLayout);
                if (content == null) {
                    return;
                }
                // Span 0 is the left column: the wider dp2px(8 + 12) margin on the left and
                // dp2pxFloat(3 + 4.5f) on the right. Any other span index mirrors them.
                if (params.getSpanIndex() == 0) {
                    ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
                    contentParams.leftMargin = ScreenUtils.dp2px(8 + 12);
                    contentParams.rightMargin = ScreenUtils.dp2pxFloat(3 + 4.5f);
                    content.setLayoutParams(contentParams);
                    root.invalidate();
                } else {
                    ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
                    contentParams.leftMargin = ScreenUtils.dp2pxFloat(3 + 4.5f);
                    contentParams.rightMargin = ScreenUtils.dp2px(8 + 12);
                    content.setLayoutParams(contentParams);
                    root.invalidate();
                }
            }
        };
        // Stored on the root so onViewDetachedFromWindow can find and remove this exact listener.
        // A later attach replaces the tag with its own listener.
        root.setTag(R.id.id_tag, listener);
        root.addOnLayoutChangeListener(listener);
        // Applies the same margins right away from the params as they stand at attach, rather than
        // waiting for a layout change. Without grid params or a content view, nothing more is
        // done.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) root.getLayoutParams();
        if (params == null) {
            return;
        }
        Log.d("stagger", "span=" + params.getSpanIndex());
        View content = advertLayout ? holder.getView(R.id.itemRoot) : holder.getView(R.id.contentLayout);
        if (content == null) {
            return;
        }
        if (params.getSpanIndex() == 0) {
            ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
            contentParams.leftMargin = ScreenUtils.dp2px(8 + 12);
            contentParams.rightMargin = ScreenUtils.dp2pxFloat(3 + 4.5f);
            content.setLayoutParams(contentParams);
            root.invalidate();
        } else {
            ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
            contentParams.leftMargin = ScreenUtils.dp2pxFloat(3 + 4.5f);
            contentParams.rightMargin = ScreenUtils.dp2px(8 + 12);
            content.setLayoutParams(contentParams);
            root.invalidate();
        }
    }

    /**
     * Fills a tag tile: title and description, a square itemRoot with sides of columnWidth, and a
     * diagonal gradient built from bean.bg.
     */
    private void bindTagItem(BaseViewHolder helper, VideoListTag bean) {
        // Views are recycled, so padding is set in both branches. The first two rows after the
        // headers (offset 0 or 1) get 12 dp of top padding, and later rows have it cleared.
        if (singleColumn) {
            if ((helper.getAdapterPosition() - getHeaderLayoutCount() <= 1)) {
                helper.getView(R.id.advert_layout).setPadding(0, ScreenUtils.dp2px(12), 0, 0);
            } else {
                helper.getView(R.id.advert_layout).setPadding(0, ScreenUtils.dp2px(0), 0, 0);
            }
        }

        TextView typeText = helper.getView(R.id.type_text);
        TextView tipText = helper.getView(R.id.tip_text);
        helper.getView(R.id.icon);
        View contentLayout = helper.getView(R.id.itemRoot);
        ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) (contentLayout.getLayoutParams());
        if (contentLayoutParams != null) {
            contentLayoutParams.height = columnWidth;
            contentLayoutParams.width = columnWidth;
            contentLayout.setLayoutParams(contentLayoutParams);
        }

        typeText.setText(bean.title);
        tipText.setText(bean.desc);

        // Both colours come from bean.bg entries prefixed with '#'. endColor is assigned only when
        // the second parse succeeds, and then nothing can throw. So any failure (a null list,
        // fewer than two entries, or an unparsable value) leaves both colours at their defaults.
        int startColor;
        int endColor = 0xFFFF1544;
        try {
            startColor = Color.parseColor("#"+bean.bg.get(0));
            endColor = Color.parseColor("#"+bean.bg.get(1));
        }catch (Exception e){
            startColor = 0xFFFF7B9A;
        }
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {startColor,endColor});
        gradientDrawable.setCornerRadius(ScreenUtils.dp2px(6));
        contentLayout.setBackground(gradientDrawable);

    }

    /**
     * Fills a video row: texts, the advert or user section, the cover at a height fitted to the
     * column, and the optional tag label.
     */
    private void bindVideoItem(BaseViewHolder helper, VideoItem item) {
        helper.getView(R.id.itemRoot);
        if (singleColumn) {
            if ((helper.getAdapterPosition() - getHeaderLayoutCount() <= 1)) {
                helper.getView(R.id.itemRoot).setPadding(0, ScreenUtils.dp2px(12), 0, 0);
            } else {
                helper.getView(R.id.itemRoot).setPadding(0, ScreenUtils.dp2px(0), 0, 0);
            }
        }
        ImageView avatar = helper.getView(R.id.avatar);
        ImageView cover = helper.getView(R.id.fullVideoCover);
        TextView tagText = helper.getView(R.id.tagText);
        View tagLayout = helper.getView(R.id.tag_layout);
        View advertLayout = helper.getView(R.id.tagLayout);

        helper.setText(R.id.name_item, item.content);
        helper.setText(R.id.browse, item.views + "");

        TextView advert_tag1 = helper.getView(R.id.advert_tag1);
        TextView advert_tag2 = helper.getView(R.id.advert_tag2);
        TextView advert_tag3 = helper.getView(R.id.advert_tag3);


        // Rows with adv_type above zero show the advert tag strip, replace content with title, and
        // hide the user section. Other rows show the user section with avatar and nickname. When
        // user is null, the avatar is hidden and the name left empty.
        if (item.adv_type > 0) {
            advertLayout.setVisibility(View.VISIBLE);
            bindTagViews(advert_tag1,advert_tag2,advert_tag3,item.tags);
            helper.setText(R.id.name_item, item.title);
            helper.setVisible(R.id.userLayout, false);
        } else {
            advertLayout.setVisibility(View.GONE);
            helper.setVisible(R.id.userLayout, true);
            if( item.user != null){
                avatar.setVisibility(View.VISIBLE);
                imageLoader.loadCircleImage(item.user.image, avatar);
                helper.setText(R.id.userName, item.user.nickname);
            }else {
                avatar.setVisibility(View.GONE);
                helper.setText(R.id.userName, "");
            }
        }
        // Records which cover this view should show, so the asynchronous load below can tell
        // whether the view has since been bound to another item.
        cover.setTag(R.id.cover_url_key, item.cover);
        // Uses the item's own size when both dimensions are positive. With columnWidth 496, a 720
        // by 1280 cover gives 1280 * 496 / 720 = 881; that is over 1.5 widths, so it is capped at
        // 744. A 1280 by 720 cover gives 279 and is kept.
        if (coverHeights.get(item.cover) == null && item.cover_h > 0 && item.cover_w > 0) {
            int height = (int) (item.cover_h * 1f * columnWidth / item.cover_w);
            if (height * 2 > columnWidth * 3) {
                height = (int) (columnWidth * 3f / 2);
            }
            coverHeights.put(item.cover, height);
        }
        // Known height: the view is sized exactly and the image is centre-cropped into it.
        if (coverHeights.get(item.cover) != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) (cover.getLayoutParams());
            params.width = columnWidth;
            params.height = coverHeights.get(item.cover);
            cover.setLayoutParams(params);
            Glide.with(mContext).load(item.cover).apply(buildCenterCropOptions()).into(cover);
            cover.requestLayout();
            // Walks up from the cover to the nearest ancestor with id itemRoot and sets it to wrap
            // its content, so the row follows the cover height. If no such ancestor exists, the
            // loop ends at null and nothing changes.
            ViewParent viewParent = cover.getParent();
            while (viewParent != null && ((View) viewParent).getId() != R.id.itemRoot) {
                viewParent = viewParent.getParent();
            }
            if (viewParent != null) {
                ViewGroup.LayoutParams viewParams = ((View) viewParent).getLayoutParams();
                viewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ((View) viewParent).setLayoutParams(viewParams);
            }
            Log.d("VideoAdapterNew", "load directly,url=" + item.cover + ",width=" + columnWidth + ",height=" + params.height);
        } else {
            // Unknown height: the view's request is cleared and the default cover is shown while a
            // bitmap fitted within one column by 1.5 columns is fetched to measure the real ratio.
            Glide.with(mContext).clear(cover);
            cover.setImageResource(R.drawable.shape_default_live_cover);
            // The bitmap is delivered to a SimpleTarget, not to the ImageView's own request. The
            // height is cached in every case, but it is applied only while the cover_url_key tag
            // still equals this item's cover.
            Glide.with(mContext).asBitmap().load(item.cover).apply(buildFitCenterOptions()).into(new SimpleTarget<Bitmap>(columnWidth, (int) (columnWidth * 3f / 2)) {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // Scales the bitmap's ratio to the column width, rounding up, with the same
                    // 1.5-width cap. A fitted 496 by 279 bitmap gives ceil(279 * 496 / 496) = 279.
                    int height = (int) Math.ceil((bitmap.getHeight() * 1f * columnWidth) / bitmap.getWidth());
                    if (height * 2 > columnWidth*3) {
                        height = (int) (columnWidth * 3f / 2);
                    }
                    coverHeights.put(item.cover, height);
                    Object currentUrl = cover.getTag(R.id.cover_url_key);
                    boolean isLastImage = false;
                    if (item.cover != null && item.cover.equals(currentUrl)) {
                        isLastImage = true;
                    }
                    Log.d("VideoAdapterNew", "onResourceReady,url=" + item.cover + ",isLastImage=" + isLastImage + ",width=" + columnWidth + ",height=" + height);
                    if (isLastImage) {
                        cover.getHeight();
                        cover.setImageBitmap(bitmap);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cover.getLayoutParams();
                        layoutParams.width = columnWidth;
                        layoutParams.height = height;
                        cover.setLayoutParams(layoutParams);
                        ViewParent view = cover.getParent();
                        while (view != null && ((View) view).getId() != R.id.itemRoot) {
                            view = view.getParent();
                        }
                        if (view != null) {
                            ViewGroup.LayoutParams params = ((View) view).getLayoutParams();
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            ((View) view).setLayoutParams(params);
                        }
                    }
                }
            });
        }
        // The label shows only for a non-null tag with a non-empty title. Otherwise it is hidden,
        // so a recycled row does not keep an old label.
        if (item.tag != null && !TextUtils.isEmpty(item.tag.title)) {
            tagLayout.setVisibility(View.VISIBLE);
            tagText.setText(item.tag.title);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows as many of the three tag views as there are tags, hides the rest, and styles each
     * shown view from the tag at its index.
     */
    private void bindTagViews(TextView tag1, TextView tag2, TextView tag3, List<Tag> tags) {
        // Any count above two takes the three-tag branch, which reads three entries;
        // extra tags are not shown.
        if (tags.isEmpty()) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        } else if (tags.size() == 1) {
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
     * Turns the view's background into a transparent box with a 1-pixel border in the tag's border
     * colour and 2 dp corners. mutate keeps this change off other views sharing the same drawable.
     * The background must be a GradientDrawable for the cast to work. Both colour strings go
     * straight to Color.parseColor with no fallback, so they must be in a form it accepts.
     */
    private void styleTag(TextView tagView, Tag tag) {
        GradientDrawable background = ((GradientDrawable) tagView.getBackground().mutate());
        int borderColor = Color.parseColor(tag.border_color);
        background.setColor(Color.parseColor("#00000000"));
        background.setStroke(1, borderColor);
        background.setCornerRadius(ScreenUtils.dp2px(2));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        tagView.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(2), ScreenUtils.dp2px(3), ScreenUtils.dp2px(2));
        tagView.setTextColor(Color.parseColor(tag.getFont_color()));
        tagView.setText(tag.name);

    }

    /**
     * Used for the measuring load. fitCenter keeps the bitmap's aspect ratio inside the target
     * bounds, which the height calculation relies on. The memory cache is skipped, and the default
     * cover serves as both placeholder and error image.
     */
    public RequestOptions buildFitCenterOptions() {
        return new RequestOptions().dontAnimate().skipMemoryCache(true).fitCenter().placeholder(R.drawable.shape_default_live_cover).error(R.drawable.shape_default_live_cover);
    }

    /**
     * Used when the view's size is already set: centerCrop fills that exact size. Caching,
     * animation and fallback images are the same as in buildFitCenterOptions.
     */
    public RequestOptions buildCenterCropOptions() {
        return new RequestOptions().dontAnimate().skipMemoryCache(true).centerCrop().placeholder(R.drawable.shape_default_live_cover).error(R.drawable.shape_default_live_cover);
    }

}
