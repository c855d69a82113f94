/*
 * Shows a list of BannerEntity items as a carousel on top of XBannerView. setPages stores the
 * list, installs a click listener that reads the entity from the clicked view's tag, hands the
 * list and a holder factory to the base class, and then starts or pauses rotation. init registers
 * the view as a lifecycle observer of its activity, so activity pause and destroy stop rotation
 * and resume restarts it only when auto play is off. Each BannerViewHolder inflates one page in
 * createView and fills it in onBind, which also sets the tag that the click listener reads.
 */
package com.telvalix.shrmt.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.noober.background.drawable.DrawableCreator;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.widget.banner.MZBannerView;
import com.telvalix.common.widget.banner.XBannerView;
import com.telvalix.common.widget.banner.holder.XHolderCreator;
import com.telvalix.common.widget.banner.holder.XViewHolder;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.BannerEntity;

import java.util.List;

/**
 * 公共banner
 */
public class CommonBannerView extends XBannerView<BannerEntity> implements LifecycleObserver {

    /**
     * Holds the list last passed to setPages and stays null until then; isCanLoop reads it to
     * decide whether rotation makes sense.
     */
    private List<BannerEntity> mListData;

    public CommonBannerView(Context context) {
        super(context);
    }

    public CommonBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        // When the context does not resolve to an AppCompatActivity, no observer is registered and
        // the lifecycle methods below are never called automatically.
        AppCompatActivity activity = findActivity(context);
        if (activity != null) {
            activity.getLifecycle().addObserver(this);
        }
    }

    /**
     * Example: a one-item list makes isCanLoop false, so startCarousel calls pause(); a three-item
     * list calls start(), but only when the inherited mIsCanLoop flag is true.
     */
    public void setPages(List<BannerEntity> listData) {
        this.mListData = listData;
        setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                Object tag = view.getTag();
                // onBind stores the entity as the page view's tag; any other tag, or none, gives
                // the listener a null entity.
                BannerEntity bannerEntity = tag instanceof BannerEntity ? ((BannerEntity) tag) : null;
                // mOnBannerListener is inherited; when none is set, page clicks are ignored.
                if (CommonBannerView.this.mOnBannerListener != null) {
                    CommonBannerView.this.mOnBannerListener.OnBannerClick(view, bannerEntity, position);
                }
            }
        });
        // The factory returns a new holder each time, so every page keeps its own view references.
        setPages(listData, new XHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Runs after mListData is assigned above, because isCanLoop reads that field.
        startCarousel();
    }

    private void startCarousel() {
        // When the inherited mIsCanLoop flag is false, neither start() nor pause() is called and
        // the current state is kept.
        if (mIsCanLoop) {
            if (isCanLoop()) {
                start();
            } else {
                pause();
            }
        }
    }

    private boolean isCanLoop() {
        // A null, empty or single-item list gives false.
        return mListData != null && mListData.size() > 1;
    }

    /**
     * 绑定生命周期，退出停止轮播
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        pause();
    }

    /**
     * 绑定生命周期，退出停止轮播
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        pause();
    }

    /**
     * 绑定生命周期，非自动轮播时恢复轮播
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        //自动轮播时不处理
        if (mIsAutoPlay) {
            // With auto play on, resume does nothing here; only manual carousels are restarted.
            return;
        }
        //手动轮播
        startCarousel();
    }

    /**
     * createView writes mView, mImageView and mTvTitle, and onBind reads them, so createView must
     * run first on each holder.
     */
    private class BannerViewHolder implements XViewHolder<BannerEntity> {

        private View mView;
        private ImageView mImageView;
        private TextView mTvTitle;

        @Override
        public View createView(Context context) {
            // Inflated with no parent; any margins are applied to the root further down.
            mView = LayoutInflater.from(context).inflate(R.layout.common_widget_banner_item, null);
            mImageView = mView.findViewById(R.id.iv_picture);
            mTvTitle = mView.findViewById(R.id.tv_title);
            mImageView.setScaleType(mScaleType);

            if (mXBannerIsShowTitle) {
                mTvTitle.setVisibility(VISIBLE);
                if (mXBannerIsFillet) {
                    // The title background gets rounded top corners of mxBannerFilletSize and
                    // square bottom corners, with a 90-degree gradient between two parsed colours.
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(mxBannerFilletSize, mxBannerFilletSize, 0, 0)
                            .setGradientAngle(90)
                            .setUseLevel(true)
                            .setGradientColor(Color.parseColor("#99000000"), Color.parseColor("#00000000"))
                            .build();
                    mTvTitle.setBackground(drawable);
                } else {
                    mTvTitle.setBackground(UIHelper.getDrawable(R.drawable.shape_banner_gradient_bg));
                }
            }
            // A margin of 0 leaves the inflated layout params as they are.
            if (mXBannerImgMargin != 0) {
                View viewById = mView.findViewById(R.id.rl_click_item);
                // The params of rl_click_item are cast to FrameLayout.LayoutParams, given left and
                // right margins, and then set on the root mView.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewById.getLayoutParams();
                params.setMargins(mXBannerImgMargin, 0, mXBannerImgMargin, 0);
                mView.setLayoutParams(params);
            }


            return mView;
        }

        @Override
        public void onBind(Context context, int position, BannerEntity data) {
            if (mXBannerIsShowTitle) {
                // Titles are only read when titles are shown; a null or empty title becomes an
                // empty string.
                String title = data.getTitle();
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }
                mTvTitle.setText(title);
            }
            // With fillet on, the image is loaded with the same corner size as the title
            // background; otherwise it loads with only the placeholder.
            if (mXBannerIsFillet) {
                GlideUtils.loadImageInRoundCircle(data.getImageUrl(), mImageView, mPlaceholderId, mxBannerFilletSize);
            } else {
                GlideUtils.loadImageWithPlaceholder(data.getImageUrl(), mPlaceholderId, mImageView);
            }
            // This tag is what the click listener in setPages hands to mOnBannerListener.
            mView.setTag(data);
        }
    }

}
