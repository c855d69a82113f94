/*
 * Shows a list of image URLs in a layout picked by how many there are. One image shows as a single
 * picture, or as a cover with a play icon in video mode. Two appear side by side as squares, four
 * fill a fixed block, and any other count goes to a scrolling grid. Callers set data with
 * setImages and setVideo, then call refresh, because nothing on screen changes until refresh runs.
 * Each show method makes its own container visible and hides the others, then loads URLs through
 * ImageLoaderHelper. Taps on the two- and four-image cells report their index to the same listener
 * the grid uses, passing null for the parent and the view.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.text.TextUtils;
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

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class ZhiboContentImagesView extends LinearLayout {

    @BindView(R.id.singleLayout)
    RelativeLayout mSingleLayout;
    @BindView(R.id.singleImage)
    ImageView mSingleImage;
    @BindView(R.id.playIcon)
    ImageView mPlayIcon;
    @BindView(R.id.twoImagesLayout)
    LinearLayout mTwoImagesLayout;
    @BindView(R.id.image1)
    ImageView mImage1;
    @BindView(R.id.image2)
    ImageView mImage2;
    @BindView(R.id.fourImagesLayout)
    LinearLayout mFourImagesLayout;
    @BindView(R.id.image41)
    ImageView mImage41;
    @BindView(R.id.image42)
    ImageView mImage42;
    @BindView(R.id.image43)
    ImageView mImage43;
    @BindView(R.id.image44)
    ImageView mImage44;
    @BindView(R.id.scrollGridView)
    LinearLayoutGridView mScrollGridView;
    /**
     * Holds a copy of the last list given to setImages. The grid adapter takes its own snapshot of
     * it.
     */
    ArrayList<String> images;
    ImageLoaderHelper imageLoader;
    private Context context;
    /**
     * Pixels taken off the screen width before showTwoImages halves it.
     */
    int margin = ScreenUtils.dp2px(45);
    /**
     * Read only when exactly one image is present.
     */
    public boolean video;
    /**
     * Kept here as well as on the grid so the fixed two- and four-image cells can report their
     * taps too.
     */
    LinearLayoutGridView.OnItemClickListener itemClickListener;

    public ZhiboContentImagesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ZhiboContentImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    /**
     * Both constructors run this, so the bound views and the images list exist once construction
     * ends. Passing true attaches the inflated layout to this view, and then ButterKnife fills the
     * annotated fields from it.
     */
    private void init(Context context) {
        this.context = context;
        imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View layout = inflater.inflate(R.layout.layout_zhibo_content_images, this, true);
        ButterKnife.bind(this, layout);
        images = new ArrayList<>();
    }

    /**
     * Needs at least four entries, and refresh calls it only when there are exactly four. Each
     * cell reports its own position, 0 to 3, matching the list order. Every refresh attaches new
     * listeners that replace the old ones.
     */
    private void showFourImages() {
        mSingleLayout.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(VISIBLE);
        imageLoader.loadImageWithPlaceholder(images.get(0),4,mImage41);
        imageLoader.loadImageWithPlaceholder(images.get(1),4,mImage42);
        imageLoader.loadImageWithPlaceholder(images.get(2),4,mImage43);
        imageLoader.loadImageWithPlaceholder(images.get(3),4,mImage44);
        mImage41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, null, 0);
                }
            }
        });
        mImage42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, null, 1);
                }
            }
        });
        mImage43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, null, 2);
                }
            }
        });
        mImage44.setOnClickListener(new View.OnClickListener() {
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
     * A new adapter is built on each call from a snapshot of images. A later setImages leaves the
     * grid as it is until refresh runs again.
     */
    private void showGridImages() {
        mSingleLayout.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(VISIBLE);
        mFourImagesLayout.setVisibility(GONE);
        ImageGridAdapter adapter = new ImageGridAdapter();
        mScrollGridView.setAdapter(adapter);
    }

    /**
     * An empty or null URL shows a black color resource instead of starting a load.
     */
    private void showSingleImage() {
        mSingleLayout.setVisibility(VISIBLE);
        mPlayIcon.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(GONE);
        if (TextUtils.isEmpty(images.get(0))){
            mSingleImage.setImageResource(com.luck.picture.lib.R.color.black);
        }else {
            imageLoader.loadImageWithPlaceholder(images.get(0),4,mSingleImage);
        }
    }

    /**
     * Each cell is a square of half the width that remains after the margin. With a 1080-pixel
     * screen and a margin of 135 pixels, that gives (1080 - 135) / 2 = 472 pixels per side.
     */
    private void showTwoImages() {
        mSingleLayout.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(VISIBLE);
        mScrollGridView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(GONE);

        int width = (ScreenUtils.getScreenWidth(this.context) - margin) / 2;

        // Inside this LinearLayout subclass, LayoutParams resolves to LinearLayout.LayoutParams,
        // and both images share this one instance.
        LinearLayout.LayoutParams params = new LayoutParams(width, width);
        mImage1.setLayoutParams(params);
        mImage2.setLayoutParams(params);

        imageLoader.loadImageWithPlaceholder(images.get(0),4,mImage1);
        imageLoader.loadImageWithPlaceholder(images.get(1),4,mImage2);

        mImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, null, 0);
                }
            }
        });
        mImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, null, 1);
                }
            }
        });

    }

    /**
     * Loads the cover with a single-image placeholder drawable. Unlike showSingleImage, it has no
     * empty-URL check, and it sets no item listener.
     */
    private void showSingleVideo() {
        mSingleLayout.setVisibility(VISIBLE);
        mPlayIcon.setVisibility(VISIBLE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(GONE);
        imageLoader.loadImageWithResource(images.get(0),mSingleImage,R.drawable.image_placeholder_single);
    }

    /**
     * An empty list returns at once, so the layout from the previous refresh stays on screen. A
     * count of 3, or of 5 or more, falls to the default and uses the grid.
     */
    public void refresh() {
        if (images == null || images.size() == 0) {
            return;
        }
        // The layout used depends on how many images there are
        int imageCount = images.size();
        switch (imageCount) {
            case 1:
                if (!video) {
                    showSingleImage();
                } else {
                    showSingleVideo();
                }
                break;
            case 2:
                showTwoImages();
                break;
            case 4:
                showFourImages();
                break;
            default:
                showGridImages();
                break;
        }
    }

    /**
     * The list is cleared first, so a null or empty argument leaves no images and the next refresh
     * does nothing.
     */
    public void setImages(List<String> list) {
        images.clear();
        if (list != null && list.size() > 0) {
            images.addAll(list);
        }
    }

    /**
     * The listener goes to the single image view, not to this layout. It therefore fires only in
     * the one-image layouts.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mSingleImage.setOnClickListener(l);
    }

    /**
     * The grid gets the listener directly. It is also stored for the click handlers that the two-
     * and four-image layouts attach.
     */
    public void setOnItemClickListener(LinearLayoutGridView.OnItemClickListener listener) {
        mScrollGridView.setOnItemClickListener(listener);
        itemClickListener = listener;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }


    /**
     * An inner class so that it can copy the outer images list and use the shared loader and
     * context.
     */
    class ImageGridAdapter extends BaseAdapter {
        List<String> items;

        public ImageGridAdapter() {
            items = new ArrayList<>();
            items.addAll(images);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            // A position past the end gives null instead of throwing.
            if (position < items.size()) {
                return items.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since items have no other identity.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled view is reused only if its tag is one of this adapter's holders. Any
            // other view is inflated fresh and tagged.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                LayoutInflater inflater = LayoutInflater.from(ZhiboContentImagesView.this.context);
                convertView = inflater.inflate(R.layout.item_zhibo_content_image, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // This reads items directly, so a position outside the list throws here even though
            // getItem would return null.
            imageLoader.loadImageWithPlaceholder(items.get(position),4,viewHolder.imageView);
            return convertView;
        }

        class ViewHolder {
            ImageView imageView;

            public ViewHolder(View view) {
                imageView = (ImageView) view.findViewById(R.id.image);
            }
        }

    }

    /**
     * Only the grid is enabled or disabled. Clicks in the single, two- and four-image layouts are
     * not affected.
     */
    public void setTouchEnable(boolean enable) {
        mScrollGridView.setEnabled(enable);
    }


}
