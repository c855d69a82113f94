/*
 * Shows a stream of like images inside a frame. addLikeImage fills a list of drawable ids. Each
 * addFavor call picks one id at random, adds a new ImageView at the bottom centre, then runs a
 * two-second rise, sideways drift and fade together before removing that view.
 */
package com.telvalix.shrmt.android.ui.widget.heart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The floating hearts of a live show: each like sends one of the added images up from the bottom
 * of the view, fading out as it rises.
 */
public class KsgLikeView extends FrameLayout {
    private static final long DURATION_MILLIS = 2000;

    /**
     * Picks are uniform over entries, so an id added twice is drawn twice as often: with [a, a,
     * b], a comes up two times in three.
     */
    private final List<Integer> mLikeImages = new ArrayList<>();
    private final Random mRandom = new Random();

    public KsgLikeView(Context context) {
        super(context);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addLikeImage(int drawableRes) {
        mLikeImages.add(drawableRes);
    }

    /**
     * Sends one heart up; nothing without images.
     */
    public void addFavor() {
        // Needed because nextInt(0) would throw.
        if (mLikeImages.isEmpty()) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(mLikeImages.get(mRandom.nextInt(mLikeImages.size())));
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Before layout the height is 0, so the heart rises a fixed 600 px instead.
        float rise = getHeight() > 0 ? getHeight() : 600f;
        // Drift lies in [-width/4, width/4). On an 800 px view, nextFloat 0.9 gives 0.4 × 400 =
        // 160 px to the right; a width of 0 gives no drift.
        float drift = (mRandom.nextFloat() - 0.5f) * getWidth() / 2f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0f, -rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(DURATION_MILLIS);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs when the set is cancelled, so each heart leaves the layout either way.
                removeView(heart);
            }
        });
        set.start();
    }
}
