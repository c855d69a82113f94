/*
 * Extends the library's classic load-more footer so that, when there is no more data, a centred
 * image replaces the title text and arrow. The title text and arrow come back when more data is
 * possible. init prepares the image once, and setNoMoreData switches between the two looks.
 */
package com.telvalix.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.telvalix.common.R;
import com.telvalix.common.config.Config;

public class XClassicsFooter extends ClassicsFooter {

    private ImageView mImageView;
    /**
     * Drawable shown in the no-more-data state; a change only shows at the next switch into that
     * state, because setNoMoreData reads it there.
     */
    public int mTextNothingResId = Config.getDefaultmNothingResId();

    public XClassicsFooter(Context context) {
        super(context);
        init();
    }

    public XClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        mImageView = findViewById(R.id.view_hint);
        mImageView.setVisibility(GONE);
        // The cast requires the hint image's parent in the footer layout to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mImageView.setLayoutParams(lp);
    }
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // A repeated call with the current value changes nothing, yet the method still returns
        // true.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                mImageView.setImageResource(mTextNothingResId);
                mImageView.setVisibility(VISIBLE);
                mTitleText.setText("");
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                mTitleText.setText(mTextPulling);
                arrowView.setVisibility(VISIBLE);
                mImageView.setVisibility(GONE);
            }
        }
        return true;
    }

}
