// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this project's callers.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/** The classic header/footer look: an arrow or a spinner beside a one-line title, centred. */
public abstract class InternalClassics extends RelativeLayout {
    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ProgressBar mProgressView;

    protected InternalClassics(Context context) {
        this(context, null);
    }

    protected InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.HORIZONTAL);
        center.setGravity(Gravity.CENTER_VERTICAL);
        int size = DensityUtil.dp2px(20);
        mArrowView = new ImageView(context);
        mArrowView.setImageResource(android.R.drawable.arrow_down_float);
        center.addView(mArrowView, new LinearLayout.LayoutParams(size, size));
        mProgressView = new ProgressBar(context);
        mProgressView.setIndeterminate(true);
        mProgressView.setVisibility(GONE);
        center.addView(mProgressView, new LinearLayout.LayoutParams(size, size));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTitleText.setTextColor(0xff666666);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = DensityUtil.dp2px(10);
        center.addView(mTitleText, titleParams);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(center, lp);
    }

    /** Colours the title and the arrow. */
    public InternalClassics setAccentColor(int accentColor) {
        mTitleText.setTextColor(accentColor);
        mArrowView.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        return this;
    }

    protected void showProgress(boolean progress) {
        mProgressView.setVisibility(progress ? VISIBLE : GONE);
        mArrowView.setVisibility(progress ? GONE : VISIBLE);
    }
}
