/*
 * Touch-driven five-star picker that maps each touch position to a score from 1 to 5. It compares
 * the touch x with the left edges of the five level layouts from rate_star_view_layout. Stars up
 * to the chosen one get star_filled and the rest get star_half. The chosen value is kept in score
 * and read through getScore; it stays 0 until the first touch.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordetra.fsapplication.R;

/**
 * 类别描述:　政务报料星级统计视图-评分视图
 */

public class RateStarView extends FrameLayout {

    private ImageView starFirst,starSecond,starThird,starFourth,starFifth;

    private LinearLayout levelFirst,levelSecond,levelThird,levelFourth,levelFifth;

    private int score = 0;

    public RateStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.rate_star_view_layout,this);
        starFirst = (ImageView) findViewById(R.id.star_first);
        starSecond = (ImageView) findViewById(R.id.star_second);
        starThird = (ImageView) findViewById(R.id.star_third);
        starFourth = (ImageView) findViewById(R.id.star_fourth);
        starFifth = (ImageView) findViewById(R.id.star_fifth);
        levelFirst = (LinearLayout) findViewById(R.id.layout_first);
        levelSecond = (LinearLayout) findViewById(R.id.layout_second);
        levelThird = (LinearLayout) findViewById(R.id.layout_third);
        levelFourth = (LinearLayout) findViewById(R.id.layout_fourth);
        levelFifth = (LinearLayout) findViewById(R.id.layout_fifth);

    }

    private void setStarImages(int resIds, ImageView ... images) {
        // Calling with no images does nothing.
        if (images == null || images.length == 0) return;
        for (ImageView imageView:images) {
            imageView.setImageResource(resIds);
        }
    }

    public int getScore() {
        return score;
    }

    /**
     * Thresholds are tested in order: x left of levelSecond's left edge means 1 star, left of
     * levelThird's means 2, and so on. Anything at or past levelFifth's left edge, including
     * points beyond the view, gives 5.
     */
    private void updateStars(float x) {
        if (x < levelSecond.getLeft()) {
            //选择1颗星
            setStarImages(R.mipmap.star_half, starSecond, starThird, starFourth, starFifth);
            setStarImages(R.mipmap.star_filled, starFirst);
            score = 1;
        }else if (x < levelThird.getLeft()) {
            //选择2颗星
            setStarImages(R.mipmap.star_half, starThird, starFourth, starFifth);
            setStarImages(R.mipmap.star_filled, starFirst, starSecond);
            score = 2;
        }else if (x < levelFourth.getLeft()) {
            //选择3颗星
            setStarImages(R.mipmap.star_half, starFourth, starFifth);
            setStarImages(R.mipmap.star_filled, starFirst, starSecond, starThird);
            score = 3;
        }else if (x < levelFifth.getLeft()) {
            //选择4颗星
            setStarImages(R.mipmap.star_half, starFifth);
            setStarImages(R.mipmap.star_filled, starFirst, starSecond, starThird, starFourth);
            score = 4;
        }else {
            setStarImages(R.mipmap.star_filled, starFirst, starSecond, starThird, starFourth, starFifth);
            score = 5;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down, move, up and cancel all update the score, so dragging across the stars changes it
        // live and lifting the finger keeps the last position.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateStars(event.getX());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            updateStars(event.getX());
        }else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            updateStars(event.getX());
        }
        // Returning true for every event, including ACTION_DOWN, makes this view receive the rest
        // of the gesture.
        return true;
    }

    public RateStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
