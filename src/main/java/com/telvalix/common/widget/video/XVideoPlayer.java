package com.telvalix.common.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.telvalix.common.utils.GlideUtils;

/**
 * The app's video player: a GSY standard player with a cover picture shown until it plays, and
 * start-button icons that subclasses choose.
 */
public class XVideoPlayer extends StandardGSYVideoPlayer {
    /** The start button's icons while paused and while playing; 0 keeps the player's own. */
    protected int videoPlayIcon;
    protected int videoPauseIcon;
    /** The cover shown while the picture loads or when there is none. */
    protected int placeholderDrawableId;
    /** The address of the cover picture last loaded. */
    protected String mVideoImgUrl;
    /** The cover's container, behind the controls, shown until the video plays. */
    protected FrameLayout mRlVideoBg;
    private ImageView mCoverImage;

    public XVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public XVideoPlayer(Context context) {
        super(context);
    }

    public XVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mRlVideoBg != null) {
            return;
        }
        mRlVideoBg = new FrameLayout(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mRlVideoBg.addView(mCoverImage, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mRlVideoBg, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the picture as the cover, the placeholder until it has loaded.
     */
    public void loadCoverImage(String url) {
        mVideoImgUrl = url;
        if (mCoverImage != null) {
            GlideUtils.loadImageWithPlaceholder(url, placeholderDrawableId, mCoverImage);
        }
    }

    /**
     * Redraws the controls for the look given (0 for the list look).
     */
    public void resolveTypeUI(int type) {
        onStateChanged();
    }

    @Override
    protected void onStateChanged() {
        super.onStateChanged();
        boolean started = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
        if (mRlVideoBg != null) {
            mRlVideoBg.setVisibility(started ? GONE : VISIBLE);
        }
        if (mStartButton instanceof ImageView && videoPlayIcon != 0 && videoPauseIcon != 0) {
            ((ImageView) mStartButton).setImageResource(
                    mCurrentState == CURRENT_STATE_PLAYING ? videoPauseIcon : videoPlayIcon);
        }
    }
}
