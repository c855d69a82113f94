/*
 * Builds a ready-made refresh layout in code from an XClassicsHeader, an inflated list layout and
 * an XClassicsFooter, styled from XML attributes. The list layout holds an EmptyRecyclerView with
 * a tips view. init makes the tips view the list's empty view and applies the hint text, colour,
 * icon, header and footer colours. autoRefreshs scrolls the list to the top before starting a
 * refresh.
 */
package com.telvalix.common.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.common.R;
import com.telvalix.common.widget.EmptyRecyclerView;

public class XSmartRefreshLayout extends SmartRefreshLayout {
    private ImageView mIv_icon;
    private TextView mTv_value_hint;
    private EmptyRecyclerView mEmptyRecyclerView;
    private View mRl_tips;
    private String mHint;
    private int mDrawableId = R.drawable.common_icon_hint;
    private int mHintColor = Color.parseColor("#666666");
    private int mRefreshHeaderColor;
    private int mRefreshFooterColor;
    private String mTextNothing;

    public XSmartRefreshLayout(Context context) {
        super(context);
        init(context, null);
    }

    public XSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        XClassicsHeader classicsHeader = new XClassicsHeader(getContext());
        XClassicsFooter classicsFooter = new XClassicsFooter(getContext());
        setDisableContentWhenLoading(true);
        setDisableContentWhenRefresh(true);
        setEnableFooterFollowWhenNoMoreData(true);
        // Inflated without a parent and added between header and footer, so the children go in as
        // header, content, footer.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_layout_recyclerview_1, null, false);
        addView(classicsHeader);
        addView(view);
        addView(classicsFooter);
        // These lookups run after addView so findViewById can reach the inflated list layout.
        mRl_tips = findViewById(R.id.rl_tips);
        mEmptyRecyclerView = findViewById(R.id.emptyRecyclerView);
        mIv_icon = findViewById(R.id.iv_icon);
        mTv_value_hint = findViewById(R.id.tv_value_hint);
        mEmptyRecyclerView.setEmptyView(mRl_tips);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XSmartRefreshLayout, 0, 0);
            mHint = typedArray.getString(R.styleable.XSmartRefreshLayout_refresh_hint);
            // Absent attributes fall back to common_icon_hint and #666666, the values the fields
            // start with, so the one-argument constructor ends with the same defaults.
            mDrawableId = typedArray.getResourceId(R.styleable.XSmartRefreshLayout_refresh_hint_img, R.drawable.common_icon_hint);
            mHintColor = typedArray.getColor(R.styleable.XSmartRefreshLayout_refresh_hint_color, Color.parseColor("#666666"));
            // A colour resolving to 0 is treated like an absent one, so the accent colour below is
            // then left as the library sets it.
            mRefreshHeaderColor = typedArray.getColor(R.styleable.XSmartRefreshLayout_refresh_header_color, 0);
            mRefreshFooterColor = typedArray.getColor(R.styleable.XSmartRefreshLayout_refresh_footer_color, 0);
            mTextNothing = typedArray.getString(R.styleable.XSmartRefreshLayout_refresh_footer_text_nothing);
            typedArray.recycle();
        }
        if (mTextNothing == null) {
            // REFRESH_FOOTER_NOTHING is assigned through the class, so it is shared by all footers
            // and the layout initialized last decides its value.
            XClassicsFooter.REFRESH_FOOTER_NOTHING = "我是有底线的";
        } else {
            XClassicsFooter.REFRESH_FOOTER_NOTHING = mTextNothing;
        }
        //刷新尾部颜色
        if (mRefreshFooterColor != 0) {
            classicsFooter.setAccentColor(mRefreshFooterColor);
        }
        //刷新头部颜色
        if (mRefreshHeaderColor != 0) {
            classicsHeader.setAccentColor(mRefreshHeaderColor);
        }
        // The hint text replaces the layout's text only when the attribute is non-empty, while
        // colour and icon are always applied.
        if (!TextUtils.isEmpty(mHint)) {
            mTv_value_hint.setText(mHint);
        }
        mTv_value_hint.setTextColor(mHintColor);
        mIv_icon.setImageResource(mDrawableId);
    }

    public EmptyRecyclerView getEmptyRecyclerView() {
        return mEmptyRecyclerView;
    }

    /**
     * Only swaps the reference returned by getEmptyRecyclerView; the empty view set in init is not
     * attached to the replacement.
     */
    public void setEmptyRecyclerView(EmptyRecyclerView emptyRecyclerView) {
        mEmptyRecyclerView = emptyRecyclerView;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof SmartRefreshLayout.LayoutParams;
    }

    @Override
    protected SmartRefreshLayout.LayoutParams generateDefaultLayoutParams() {
        return new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected SmartRefreshLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height are copied, so any margins on the passed parameters are dropped.
        return new SmartRefreshLayout.LayoutParams(p.width, p.height);
    }

    /**
     * 回到顶部并刷新
     */
    public void autoRefreshs() {
        getEmptyRecyclerView().scrollToPosition(0);
        // Posting lets the scroll to position 0 go through before autoRefresh runs on a later turn
        // of the main thread's queue.
        getEmptyRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
    }
}
