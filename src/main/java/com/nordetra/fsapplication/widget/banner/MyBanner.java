/*
 * A self-built picture carousel: a ViewPager fills the frame and a translucent title bar with two
 * text lines sits over its bottom edge. Callers fill the image and title lists with the chained
 * setters, then call start(), which builds a fresh adapter over those lists and starts a
 * main-thread loop. The loop advances one page every three seconds and wraps to the first. Each
 * page change refreshes the title bar from the title lists by position, and each page's click
 * hands its position to the listener.
 */
package com.nordetra.fsapplication.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture carousel: one page per image, loaded by the ImageLoader given, with the page's title
 * (and second title line) at the bottom. After start() it moves on by itself every DELAY_MS and
 * wraps around; a tap on a page reports its position.
 */
public class MyBanner extends FrameLayout {

    /** A tap on the banner's page at position. */
    public interface OnBannerListener {
        void OnBannerClick(int position);
    }

    /**
     * Time between automatic page turns, in milliseconds.
     */
    private static final long DELAY_MS = 3000;

    private final ViewPager mViewPager;
    private final TextView mTitleView;
    private final TextView mTitleTwoView;
    private final LinearLayout mTitleBar;
    /**
     * Main-looper handler that runs the auto-play loop, so page changes happen on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Pictures in page order; its size is the page count the adapter reports.
     */
    private final List<Object> mImages = new ArrayList<>();
    /**
     * Titles by page position; a list shorter than mImages leaves the later pages without a title.
     */
    private final List<String> mTitles = new ArrayList<>();
    private final List<String> mTitlesTwo = new ArrayList<>();
    private GlideImageLoader mImageLoader = new GlideImageLoader();
    private OnBannerListener mListener;
    /**
     * Read only in showTitles, so a style change shows on the next page change or start().
     */
    private boolean mShowTitle = true;

    /**
     * Turns one page and posts itself again; e.g. with 3 images and page 2 showing, (2 + 1) % 3 =
     * 0 wraps to the first page.
     */
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            int count = mImages.size();
            // With zero or one image it neither moves nor reposts, so the loop ends by itself.
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                mHandler.postDelayed(this, DELAY_MS);
            }
        }
    };

    public MyBanner(Context context) {
        this(context, null);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleBar = new LinearLayout(context);
        mTitleBar.setOrientation(LinearLayout.VERTICAL);
        mTitleBar.setBackgroundColor(0x66000000);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setSingleLine(true);
        mTitleTwoView = new TextView(context);
        mTitleTwoView.setTextColor(Color.WHITE);
        mTitleTwoView.setSingleLine(true);
        mTitleBar.addView(mTitleView);
        mTitleBar.addView(mTitleTwoView);
        // Added after the pager so it draws on top of the pictures.
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Keeps the title bar in step with whichever page is selected, by swipe or by auto-play.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitles(position);
            }
        });
    }

    public MyBanner setImageLoader(GlideImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /** 0 shows the pictures alone; any other style shows the title bar over them. */
    public MyBanner updateBannerStyle(int bannerStyle) {
        mShowTitle = bannerStyle != 0;
        return this;
    }

    public MyBanner setImages(List<?> images) {
        mImages.clear();
        mImages.addAll(images);
        return this;
    }

    public MyBanner setBannerTitles(List<String> titles) {
        mTitles.clear();
        mTitles.addAll(titles);
        return this;
    }

    public MyBanner setBannerTitlesTwo(List<String> titles) {
        mTitlesTwo.clear();
        mTitlesTwo.addAll(titles);
        return this;
    }

    public MyBanner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Shows the pages set so far from the first one, and starts moving on by itself. */
    public MyBanner start() {
        // Drops any loop already queued, so calling start() twice doesn't run two loops and turn
        // pages twice as fast.
        mHandler.removeCallbacks(mAutoPlay);
        // A new adapter makes the pager read the current lists again.
        mViewPager.setAdapter(new BannerAdapter());
        mViewPager.setCurrentItem(0, false);
        // Sets page 0's titles directly instead of waiting for a page-change callback, so they
        // show at once.
        showTitles(0);
        mHandler.postDelayed(mAutoPlay, DELAY_MS);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop; otherwise the main looper's queue would keep posting the runnable, which
        // holds this banner.
        mHandler.removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    /**
     * Looks up both titles by position and treats a missing entry as null; e.g. with 3 images and
     * 2 titles, page 2 hides the whole bar.
     */
    private void showTitles(int position) {
        String title = position < mTitles.size() ? mTitles.get(position) : null;
        String titleTwo = position < mTitlesTwo.size() ? mTitlesTwo.get(position) : null;
        mTitleView.setText(title);
        mTitleTwoView.setText(titleTwo);
        // The second line takes no room when it has no text.
        mTitleTwoView.setVisibility(titleTwo == null || titleTwo.isEmpty() ? GONE : VISIBLE);
        // The bar shows only when the style allows titles and this page has a first title.
        mTitleBar.setVisibility(mShowTitle && title != null ? VISIBLE : GONE);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page's ImageView itself as its key, so identity
            // comparison suffices.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageLoader.displayImage(container.getContext(), mImages.get(position), imageView);
            // The listener is read at click time, so one set after start() still receives clicks.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem added, once the pager no longer keeps it.
            container.removeView((View) object);
        }
    }
}
