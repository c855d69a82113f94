/*
 * Shows a post's media in one of several arrangements that all live in a single inflated layout:
 * one image, two side by side, four fixed slots, a scrolling grid, a full-width expanded list, or
 * a video cover. Callers first set state through setModel, setVideo, setImages and setExpandImage,
 * then call refresh, which picks the arrangement from the model, display mode, expand flag and
 * image count. Each show method hides the other containers before showing its own and loading
 * images through ImageLoaderHelper or Glide. Taps on images are passed to a single item-click
 * listener along with the tapped image's index.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.markmjw.platform.util.ImageUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.group.MultipleImage;
import com.nordetra.fsapplication.mvp.modle.group.VideoBean;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareContentImagesView extends LinearLayout {
    /**
     * Kept from init to measure the screen width and to inflate grid item views in the adapters.
     */
    private Context context;
    @BindView(R.id.moment_single_layout)
    RelativeLayout mSingleLayout;
    @BindView(R.id.iv_moment_single_image)
    ImageView mSingleImage;
    @BindView(R.id.moment_two_images)
    LinearLayout mTwoImagesLayout;
    @BindView(R.id.iv_moment_image1)
    ImageView mImage1;
    @BindView(R.id.iv_moment_image2)
    ImageView mImage2;
    @BindView(R.id.moment_four_images)
    LinearLayout mFourImagesLayout;
    @BindView(R.id.iv_moment_image41)
    ImageView mImage41;
    @BindView(R.id.iv_moment_image42)
    ImageView mImage42;
    @BindView(R.id.iv_moment_image43)
    ImageView mImage43;
    @BindView(R.id.iv_moment_image44)
    ImageView mImage44;
    @BindView(R.id.moment_scroll_image)
    LinearLayoutGridView mScrollGridView;
    @BindView(R.id.view_moment_expand)
    LinearLayoutGridView mExpandView;
    @BindView(R.id.video_player_layout)
    View mVideoPlayer;
    @BindView(R.id.video_player_icon)
    ImageView mPlayIcon;
    @BindView(R.id.video_player_image)
    ImageView mVideoImage;
    @BindView(R.id.video_player_vertical_layout)
    RelativeLayout mVerticalLayout;

    ImageLoaderHelper imageLoader;
    /**
     * Horizontal space in pixels taken off the screen width before it is split between the two
     * images in showTwoImages.
     */
    int spacing = ScreenUtils.dp2px(45);
    /**
     * Shared by the show methods and copied by each adapter when it is built, so replacing it has
     * no effect until the next refresh.
     */
    List<MultipleImage> images;
    /**
     * Read only when model is 2; the value 2 selects showVideo and any other value selects
     * showSingleLayout.
     */
    private int displayMode;
    /**
     * When true, any non-empty image list uses the expanded grid, whatever its size.
     */
    private boolean expandImage;
    private VideoBean video;
    /**
     * The value 2 sends refresh down the video path; any other value, including the default 0,
     * goes down the image path.
     */
    private int model;


    public ShareContentImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareContentImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this view; binding has to
     * happen here because every show method uses the bound fields.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_moment_images, this, true);
        ButterKnife.bind(this, view);
        imageLoader = new ImageLoaderHelper(context);
    }

    private void showExpandGrid() {
        mSingleLayout.setVisibility(GONE);
        mSingleImage.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(GONE);
        mExpandView.setVisibility(VISIBLE);
        mFourImagesLayout.setVisibility(GONE);
        mVideoPlayer.setVisibility(GONE);
        mVerticalLayout.setVisibility(GONE);
        // A new adapter is built on each call and takes its own copy of images at that moment.
        ExpandImageAdapter adapter = new ExpandImageAdapter();
        mExpandView.setAdapter(adapter);
    }

    /**
     * Reads indexes 0 to 3, so it needs at least four images; refresh calls it only when the size
     * is exactly 4.
     */
    private void showFourImages() {
        mSingleLayout.setVisibility(GONE);
        mSingleImage.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(GONE);
        mExpandView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(VISIBLE);
        mVideoPlayer.setVisibility(GONE);
        mVerticalLayout.setVisibility(GONE);
        imageLoader.loadImageWithPlaceholder(images.get(0).image, 4, mImage41);
        imageLoader.loadImageWithPlaceholder(images.get(1).image, 4, mImage42);
        imageLoader.loadImageWithPlaceholder(images.get(2).image, 4, mImage43);
        imageLoader.loadImageWithPlaceholder(images.get(3).image, 4, mImage44);
        // Click callbacks pass null for the parent and view and only the slot index (0 to 3), so a
        // listener must rely on the position alone.
        mImage41.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // The listener field is read when the click happens, so a listener set after
                // refresh still receives these clicks.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, null, 0);
                }
            }
        });
        mImage42.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, null, 1);
                }
            }
        });
        mImage43.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, null, 2);
                }
            }
        });
        mImage44.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, null, 3);
                }
            }
        });
    }

    /**
     * Reached for counts of 3 or 5 and more, since refresh sends only 1, 2 and 4 to the fixed
     * layouts.
     */
    private void showScrollGrid() {
        mSingleLayout.setVisibility(GONE);
        mSingleImage.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(VISIBLE);
        mExpandView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(GONE);
        mVideoPlayer.setVisibility(GONE);
        mVerticalLayout.setVisibility(GONE);
        ScrollImageAdapter adapter = new ScrollImageAdapter();
        mScrollGridView.setAdapter(adapter);
    }

    private void showSingleImage() {
        mSingleLayout.setVisibility(VISIBLE);
        mSingleImage.setVisibility(VISIBLE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(GONE);
        mExpandView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(GONE);
        mVideoPlayer.setVisibility(GONE);
        mVerticalLayout.setVisibility(GONE);
        // Needs at least one image; refresh ensures the list is not empty before it gets here.
        imageLoader.loadImageWithPlaceholder(images.get(0).image, 4, mSingleImage);
    }

    private void showTwoImages() {
        mSingleLayout.setVisibility(GONE);
        mSingleImage.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(VISIBLE);
        mScrollGridView.setVisibility(GONE);
        mExpandView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(GONE);
        mVideoPlayer.setVisibility(GONE);
        mVerticalLayout.setVisibility(GONE);
        // Two square images fill the width minus spacing; for example, a 1080 px screen at 3x
        // density gives spacing 135, so each image is (1080 - 135) / 2 = 472 px after integer
        // division.
        int width = (ScreenUtils.getScreenWidth(context) - spacing) / 2;
        // A single params object is shared by both image views, so both always end up the same
        // size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        mImage1.setLayoutParams(params);
        mImage2.setLayoutParams(params);
        imageLoader.loadImageWithPlaceholder(images.get(0).image, 4, mImage1);
        imageLoader.loadImageWithPlaceholder(images.get(1).image, 4, mImage2);

        mImage1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, null, 0);
                }
            }
        });

        mImage2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, null, 1);
                }
            }
        });
    }

    private void showVideo() {
        mSingleLayout.setVisibility(GONE);
        mSingleImage.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(GONE);
        mExpandView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(GONE);
        // The vertical container is shown before the null check, so with no video it stays visible
        // without a cover image.
        mVerticalLayout.setVisibility(VISIBLE);
        if (video == null) {
            return;
        }
        imageLoader.loadDefaultImage(video.image, mVideoImage);
        // The listener only passes the view to Tracker.onClick; it does not call the item-click
        // listener.
        mVideoImage.setOnClickListener(v -> com.bytedance.applog.tracker.Tracker.onClick(v));
    }

    /**
     * Shows the single-image container but keeps its image view hidden; used when model is 2 and
     * displayMode is not 2.
     */
    private void showSingleLayout() {
        mSingleLayout.setVisibility(VISIBLE);
        mSingleImage.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(GONE);
        mExpandView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(GONE);
        mVerticalLayout.setVisibility(GONE);
        if (video == null) {
            return;
        }
    }

    /**
     * 设置视频数据及展示模式
     *
     * @param displayMode 视频展示模式，为 2 时显示竖版视频布局
     */
    public void setVideo(VideoBean video, int displayMode) {
        this.video = video;
        this.displayMode = displayMode;
    }

    /**
     * None of the setters redraw anything, so refresh must be called after them for a change to
     * appear.
     */
    public void refresh() {
        // The model check comes before the image check, so the video path runs even when images is
        // null.
        if (model == 2) {
            if (displayMode == 2) {
                showVideo();
            } else {
                showSingleLayout();
            }
            return;
        }

        // With a null or empty list nothing changes, and whatever arrangement was shown before
        // stays visible.
        if (images == null || images.size() == 0) {
            return;
        }
        int size = images.size();
        if (expandImage) {
            showExpandGrid();
        } else {
            // Example: three images fall through to default and use the scroll grid, while exactly
            // four use the fixed four-image layout.
            switch (size) {
                case 1:
                    showSingleImage();
                    break;
                case 2:
                    showTwoImages();
                    break;
                case 4:
                    showFourImages();
                    break;
                default:
                    showScrollGrid();
                    break;
            }
        }
    }

    public void setExpandImage(boolean expandImage) {
        this.expandImage = expandImage;
    }

    public void setImages(List<MultipleImage> images) {
        this.images = images;
    }

    public void setModel(int model) {
        this.model = model;
    }

    /**
     * Only the single image view receives the listener; the container itself and the other
     * arrangements do not.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mSingleImage.setOnClickListener(l);
    }

    LinearLayoutGridView.OnItemClickListener itemClickListener;

    /**
     * The same listener is given to both grids and also kept for the click handlers that the two-
     * and four-image layouts set up.
     */
    public void setOnItemClickListener(LinearLayoutGridView.OnItemClickListener listener) {
        mScrollGridView.setOnItemClickListener(listener);
        mExpandView.setOnItemClickListener(listener);
        itemClickListener = listener;
    }

    /**
     * Only the scroll grid is switched; the expanded grid and the fixed image views are left as
     * they are.
     */
    public void setTouchEnable(boolean enable) {
        mScrollGridView.setEnabled(enable);

    }

    /**
     * Lists every image at full screen width minus a margin, with each height scaled to keep the
     * bitmap's aspect ratio.
     */
    class ExpandImageAdapter extends BaseAdapter {
        List<MultipleImage> images;

        public ExpandImageAdapter() {
            images = new ArrayList<>();
            images.addAll(ShareContentImagesView.this.images);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public MultipleImage getItem(int position) {
            // Positions past the end return null instead of throwing.
            if (position < images.size()) {
                return images.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ExpandViewHolder holder;
            // A recycled view is reused only if its tag is this adapter's holder; any other view
            // gets a fresh inflate.
            if (convertView == null || !(convertView.getTag() instanceof ExpandViewHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_expand_image, parent, false);
                holder = new ExpandViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ExpandViewHolder) convertView.getTag();
            }
            // Loading is asynchronous, so the size is set only once the image arrives; for
            // example, a 1080 px screen at 3x gives width 1080 - 120 = 960, and an 800x600 bitmap
            // gives height 600 * 960 / 800 = 720.
            Glide.with(context).load(images.get(position).image).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(40);
                    int height = bitmapHeight * width / bitmapWidth;
                    // The view's existing params object is changed in place instead of being
                    // replaced.
                    ViewGroup.LayoutParams params = holder.image.getLayoutParams();
                    params.height = height;
                    params.width = width;
                    holder.image.setImageBitmap(bitmap);
                }
            });
            return convertView;
        }

        class ExpandViewHolder {
            ImageView image;

            public ExpandViewHolder(View view) {
                image = (ImageView) view.findViewById(R.id.iv_expand_image);
            }
        }
    }

    /**
     * Supplies the scroll grid with one placeholder-backed image per item, using the same
     * copy-on-build list as the expanded adapter.
     */
    class ScrollImageAdapter extends BaseAdapter {

        List<MultipleImage> images;

        public ScrollImageAdapter() {
            images = new ArrayList<>();
            images.addAll(ShareContentImagesView.this.images);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public MultipleImage getItem(int position) {
            if (position < images.size()) {
                return images.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ScrollViewHolder holder;
            // Same reuse rule as the expanded adapter: only views tagged with a ScrollViewHolder
            // are recycled.
            if (convertView == null || !(convertView.getTag() instanceof ScrollViewHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_scroll_horizontal, parent, false);
                holder = new ScrollViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ScrollViewHolder) convertView.getTag();
            }
            // Each bind starts a load for the item's image into the holder's view, so a recycled
            // view is given its new image.
            imageLoader.loadImageWithPlaceholder(images.get(position).image, 4, holder.image);
            return convertView;
        }

        class ScrollViewHolder {
            ImageView image;

            public ScrollViewHolder(View view) {
                image = (ImageView) view.findViewById(R.id.iv_scroll_image);
            }
        }
    }
}
