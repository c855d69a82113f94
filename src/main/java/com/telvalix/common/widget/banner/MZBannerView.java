/*
 * Wraps a ViewPager whose inner adapter builds each page from a fresh holder, and advances it with
 * a runnable that reposts itself on a main-thread handler. setPages copies the data and swaps in a
 * new adapter. start and pause set the mRunning flag and add or remove the pending post, and
 * detaching from the window pauses. Page clicks go to a single listener along with the page
 * position.
 */
package com.telvalix.common.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvalix.common.widget.banner.holder.XHolderCreator;
import com.telvalix.common.widget.banner.holder.XViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager of pages made by view holders, which turns to the next page every
 * {@link #DELAY_MILLIS} while started and reports clicks on its pages.
 */
public class MZBannerView<T> extends FrameLayout {
    public static final int DELAY_MILLIS = 3000;

    /**
     * Gets the clicks on the banner's pages.
     */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager mViewPager;
    /**
     * The handler is bound to the main looper, so page turns run on the UI thread whichever thread
     * calls start.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<T> mData = new ArrayList<>();
    private XHolderCreator<? extends XViewHolder<T>> mHolderCreator;
    private BannerPageClickListener mPageClickListener;
    private boolean mRunning;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            int count = mData.size();
            // Returning here ends the chain, because nothing is reposted. With fewer than two
            // pages there is nothing to turn, and only start posts again.
            if (!mRunning || count < 2) {
                return;
            }
            // Wraps around: with 3 pages and page 2 showing, (2 + 1) % 3 gives page 0.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            mHandler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.mPageClickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    /**
     * Shows the data as pages, each made by a holder from the creator.
     */
    public void setPages(List<T> data, XHolderCreator<? extends XViewHolder<T>> creator) {
        // The data is copied into the banner's own list, so later changes to the caller's list do
        // not reach the adapter; null data gives no pages.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mHolderCreator = creator;
        // A new adapter rebuilds every page; whether the pages turn is left as it was.
        mViewPager.setAdapter(new BannerAdapter());
    }

    /**
     * Starts turning the pages.
     */
    public void start() {
        // Pausing first removes any pending post, so calling start twice does not run two turning
        // chains at once.
        pause();
        mRunning = true;
        mHandler.postDelayed(mNextPage, DELAY_MILLIS);
    }

    /**
     * Stops turning the pages.
     */
    public void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mNextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting, so the handler keeps no pending turn for a view that has left the
        // window.
        pause();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // The creator from setPages must be set by this point; a new holder is made for every
            // page instantiated, and none is reused.
            XViewHolder<T> holder = mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mData.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPageClickListener != null) {
                        mPageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
