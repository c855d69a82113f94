// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this project's callers.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** The classic pull-down header: an arrow and a text that follow the refresh state. */
public class ClassicsHeader extends InternalClassics implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";

    protected String mTextPulling = REFRESH_HEADER_PULLING;
    protected String mTextRelease = REFRESH_HEADER_RELEASE;
    protected String mTextRefreshing = REFRESH_HEADER_REFRESHING;
    protected String mTextFinish = REFRESH_HEADER_FINISH;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a title is shown in this stub; the library's classic header also shows a
        // last-update time and animates the turns of its arrow, which here happen at once.
        mTitleText.setText(mTextPulling);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                showProgress(false);
                mArrowView.setRotation(0);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                mArrowView.setRotation(180);
                break;
            case Refreshing:
                mTitleText.setText(mTextRefreshing);
                showProgress(true);
                break;
            case RefreshFinish:
                mTitleText.setText(mTextFinish);
                showProgress(false);
                mArrowView.setRotation(0);
                break;
            default:
                break;
        }
    }
}
