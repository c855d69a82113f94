/*
 * Shows a score as five star images from the inflated five_yellow_star layout. setScore stores the
 * score and picks images by range: whole points give stars ic_star_yellow, a fractional remainder
 * gives the next star ic_star_yellow_1, and the stars above get ic_star_yellow_0. setSize sets the
 * same width and height on all five stars. The default score of 5 is not drawn until setScore
 * runs, so the layout's own images show first.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;

public class YellowRateView extends FrameLayout {
    /**
     * Read only by updateStars; assigning it directly does not refresh the images.
     */
    private float score = 5;
    private ImageView star5;
    private ImageView star4;
    private ImageView star1;
    private ImageView star3;
    private ImageView star2;

    public YellowRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public YellowRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
    }

    /**
     * Inflates into this FrameLayout itself, so the five stars are found as its own descendants.
     */
    private void inflateViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.five_yellow_star, this);
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);
    }

    /**
     * 设置更新界面上的星级
     */
    private void updateStars() {
        // Branches run from high to low, so, for example, 3.5 matches the "> 3" branch: stars 1 to
        // 3 full, star 4 ic_star_yellow_1 and star 5 ic_star_yellow_0. Any fraction in a range
        // looks the same; 4.01 and 4.9 both give star 5 ic_star_yellow_1. Scores above 5 show all
        // stars full, and negative scores match no branch, so the images stay unchanged.
        if (score >= 5) {
            star5.setImageResource(R.mipmap.ic_star_yellow);
            setStarImages(R.mipmap.ic_star_yellow, star4, star3, star2, star1);
        } else if (score > 4) {
            star5.setImageResource(R.mipmap.ic_star_yellow_1);
            star4.setImageResource(R.mipmap.ic_star_yellow);
            setStarImages(R.mipmap.ic_star_yellow, star3, star2, star1);
        } else if (score == 4) {
            star5.setImageResource(R.mipmap.ic_star_yellow_0);
            star4.setImageResource(R.mipmap.ic_star_yellow);
            setStarImages(R.mipmap.ic_star_yellow, star3, star2, star1);
        } else if (score > 3) {
            star4.setImageResource(R.mipmap.ic_star_yellow_1);
            star3.setImageResource(R.mipmap.ic_star_yellow);
            setStarImages(R.mipmap.ic_star_yellow, star2, star1);
            setStarImages(R.mipmap.ic_star_yellow_0, star5);
        } else if (score == 3) {
            star4.setImageResource(R.mipmap.ic_star_yellow_0);
            star3.setImageResource(R.mipmap.ic_star_yellow);
            setStarImages(R.mipmap.ic_star_yellow, star2, star1);
            setStarImages(R.mipmap.ic_star_yellow_0, star5);
        } else if (score > 2) {
            star3.setImageResource(R.mipmap.ic_star_yellow_1);
            star2.setImageResource(R.mipmap.ic_star_yellow);
            setStarImages(R.mipmap.ic_star_yellow, star1);
            setStarImages(R.mipmap.ic_star_yellow_0, star5, star4);
        } else if (score == 2) {
            star3.setImageResource(R.mipmap.ic_star_yellow_0);
            star2.setImageResource(R.mipmap.ic_star_yellow);
            setStarImages(R.mipmap.ic_star_yellow, star1);
            setStarImages(R.mipmap.ic_star_yellow_0, star5, star4);
        } else if (score > 1) {
            star2.setImageResource(R.mipmap.ic_star_yellow_1);
            star1.setImageResource(R.mipmap.ic_star_yellow);
            setStarImages(R.mipmap.ic_star_yellow_0, star5, star4, star3);
        } else if (score == 1) {
            star2.setImageResource(R.mipmap.ic_star_yellow_0);
            star1.setImageResource(R.mipmap.ic_star_yellow);
            setStarImages(R.mipmap.ic_star_yellow_0, star5, star4, star3);
        } else if (score > 0) {
            star1.setImageResource(R.mipmap.ic_star_yellow_1);
            setStarImages(R.mipmap.ic_star_yellow_0, star5, star4, star3, star2);
        } else if (score == 0) {
            star1.setImageResource(R.mipmap.ic_star_yellow_0);
            setStarImages(R.mipmap.ic_star_yellow_0, star5, star4, star3, star2);
        }
    }

    private void setStarImages(int drawableId, ImageView... stars) {
        // An empty varargs call does nothing.
        if (stars == null || stars.length <= 0) {
            return;
        }
        for (ImageView image : stars) {
            image.setImageResource(drawableId);
        }
    }

    //重定义图片大小
    private void resizeStar(ImageView image, int size) {
        // Changes the star's existing layout params; calling setLayoutParams again makes the new
        // size take effect.
        ViewGroup.LayoutParams star5Layout = image.getLayoutParams();
        star5Layout.width = size;
        star5Layout.height = size;
        image.setLayoutParams(star5Layout);
    }


    public void setScore(float score) {
        this.score = score;
        updateStars();
    }

    /**
     * Size is in pixels and is applied to all five stars.
     */
    public void setSize(int size) {
        resizeStar(star1, size);
        resizeStar(star2, size);
        resizeStar(star3, size);
        resizeStar(star4, size);
        resizeStar(star5, size);
    }
}
