package com.nordetra.fsapplication.widget.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * The home header above a second floor: while a second-floor ad is there, pulling down tells
 * the user that the second floor lies further down.
 */
public class HClassicsHeader extends ClassicsHeader {

    private boolean hasAd;

    public HClassicsHeader(Context context) {
        super(context);
    }

    public HClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        if (hasAd && (newState == RefreshState.PullDownToRefresh || newState == RefreshState.ReleaseToRefresh)) {
            mTitleText.setText(mTextSecondary);
        }
    }
}
