package com.telvalix.common.widget.banner;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's banner: the settings its pages are drawn with (set up in {@link #init}), and a
 * listener of clicks on the banners.
 */
public class XBannerView<T> extends MZBannerView<T> {

    /**
     * Gets the banner that was clicked.
     */
    public interface OnBannerListener<T> {
        void OnBannerClick(View view, T data, int position);
    }

    /** Whether the banner turns by itself, with no carousel to restart on resume. */
    protected boolean mIsAutoPlay;
    /** Whether the carousel may run. */
    protected boolean mIsCanLoop;
    protected ImageView.ScaleType mScaleType;
    protected boolean mXBannerIsShowTitle;
    protected boolean mXBannerIsFillet;
    /** Corner radius of rounded banners, px. */
    protected int mxBannerFilletSize;
    /** Side margin of each banner image, px. */
    protected int mXBannerImgMargin;
    protected int mPlaceholderId;
    protected OnBannerListener<T> mOnBannerListener;

    public XBannerView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public XBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public XBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Sets the defaults: a looping carousel of full-bleed images without titles.
     */
    public void init(Context context, AttributeSet attrs) {
        mIsAutoPlay = false;
        mIsCanLoop = true;
        mScaleType = ImageView.ScaleType.CENTER_CROP;
    }

    public void setOnBannerListener(OnBannerListener<T> listener) {
        this.mOnBannerListener = listener;
    }

    /**
     * The activity the context belongs to, or null.
     */
    public AppCompatActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
