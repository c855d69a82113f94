// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this project's callers.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** The classic pull-up footer: an arrow and a text that follow the load state, or "no more data". */
public class ClassicsFooter extends InternalClassics implements RefreshFooter {
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    protected String mTextPulling = REFRESH_FOOTER_PULLING;
    protected String mTextRelease = REFRESH_FOOTER_RELEASE;
    protected String mTextLoading = REFRESH_FOOTER_LOADING;
    protected String mTextFinish = REFRESH_FOOTER_FINISH;
    protected boolean mNoMoreData = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArrowView.setRotation(180);
        mTitleText.setText(mTextPulling);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText(mTextPulling);
                showProgress(false);
                mArrowView.setRotation(180);
                break;
            case ReleaseToLoad:
                mTitleText.setText(mTextRelease);
                mArrowView.setRotation(0);
                break;
            case Loading:
                mTitleText.setText(mTextLoading);
                showProgress(true);
                break;
            case LoadFinish:
                mTitleText.setText(mTextFinish);
                showProgress(false);
                break;
            default:
                break;
        }
    }

    public boolean isNoMoreData() {
        return mNoMoreData;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            showProgress(false);
            mArrowView.setVisibility(noMoreData ? GONE : VISIBLE);
            mTitleText.setText(noMoreData ? REFRESH_FOOTER_NOTHING : mTextPulling);
        }
        return true;
    }
}
