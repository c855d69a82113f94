// Stand-in for the Transferee image viewer (com.hitomi.tilibrary, the parts not in the tree), written from this project's callers.
package com.hitomi.tilibrary.transfer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hitomi.tilibrary.TransfereeDialog;
import com.hitomi.tilibrary.style.IProgressIndicator;

import uk.co.senab.photoview.PhotoView;

/**
 * A full-screen viewer: one zoomable page per source image, starting at the configured index,
 * with the index and progress indicators; a tap closes it.
 */
public class Transferee {
    private final Context mContext;
    private TransferConfig mConfig;

    private Transferee(Context context) {
        mContext = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        mConfig = config;
        return this;
    }

    public void show() {
        if (mConfig == null || mConfig.sourceImageList.isEmpty()) {
            return;
        }
        // Transferee opens with a transition from the thumbnail. This stub never reads the bound
        // RecyclerView, ImageView or thumbnail list, so the pages appear without one.
        final TransferConfig config = mConfig;
        FrameLayout root = new FrameLayout(mContext);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(mContext);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (config.indexIndicator != null) {
            config.indexIndicator.attach(root);
        }
        final TransfereeDialog dialog = new TransfereeDialog(mContext,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen, root);
        pager.setOffscreenPageLimit(config.justLoadHitImage ? 1 : 2);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.sourceImageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(container.getContext());
                PhotoView photoView = new PhotoView(container.getContext());
                page.addView(photoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                photoView.setOnViewTapListener((view, x, y) -> dialog.dismiss());
                // Transferee feeds download progress to its indicator. This stub attaches the
                // indicator only to the starting page and never calls onProgress; it calls only
                // onFinish, when the load ends.
                IProgressIndicator progress = position == config.nowThumbnailIndex ? config.progressIndicator : null;
                if (progress != null) {
                    progress.attach(page);
                }
                Glide.with(container.getContext())
                        .load(config.sourceImageList.get(position))
                        .placeholder(config.missPlaceHolder)
                        .error(config.errorPlaceHolder)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (progress != null) {
                                    progress.onFinish();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (progress != null) {
                                    progress.onFinish();
                                }
                                return false;
                            }
                        })
                        .into(photoView);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (config.indexIndicator != null) {
                    config.indexIndicator.onShow(position, config.sourceImageList.size());
                }
            }
        });
        int start = Math.max(0, Math.min(config.nowThumbnailIndex, config.sourceImageList.size() - 1));
        pager.setCurrentItem(start, false);
        if (config.indexIndicator != null) {
            config.indexIndicator.onShow(start, config.sourceImageList.size());
        }
        dialog.show();
    }
}
