/*
 * Wraps an inner refresh header and drives the refresh layout's second-floor states from the pull
 * distance. The inner header is the first RefreshHeader child from XML, or a ClassicsHeader if
 * there is none. onInitialized binds the RefreshKernel, pushes the drag rate and floor settings to
 * it and forwards to the inner header. onMoving offsets the inner header and switches states as
 * the pull percent crosses the thresholds. onStateChanged forwards each state, fades the inner
 * header in and out around the second floor and starts it through the kernel. The nested-scroll
 * callbacks accept every scroll, consume nothing and only record the axes.
 */
package com.nordetra.fsapplication.widget.header.smart2.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.NestedScrollingParent2;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class TwoLevelHeadere extends SimpleComponent implements RefreshHeader, NestedScrollingParent2 {

    /**
     * Set in onInitialized; onMoving uses it while dragging without a null check, so
     * initialization must come first.
     */
    protected RefreshKernel refreshKernel;
    protected int headerHeight;
    /**
     * Last offset applied by translateHeader, used to skip repeated work when the offset is
     * unchanged.
     */
    protected int headerOffset;

    /*****************************************
     * Header配置
     ****************************************/
    protected float lastPullPercent = 0;
    /**
     * Pushed to the layout in onInitialized when the layout's current ratio differs from it.
     */
    protected float maxDragRate = 2.5F;
    /**
     * Pull percent at or above which dragging enters ReleaseToTwoLevel.
     */
    protected float twoLevelTriggerRate = 1.9f;
    /**
     * After being past the trigger, dropping below this percent goes straight back to
     * PullDownToRefresh.
     */
    protected float floatPullDownRate = 1f;
    /**
     * Read only in onInitialized, where it is sent to the kernel as the pull-up-to-close rate.
     */
    protected float floorRate = 1f / 6;
    /**
     * When false, ReleaseToRefresh is reported as PullDownToRefresh, so releasing never starts a
     * normal refresh.
     */
    protected boolean enableRefresh = true;
    protected boolean enableTwoLevel = true;
    /**
     * Negated and sent to requestNeedTouchEventFor in onInitialized.
     */
    protected boolean enablePullToCloseTwoLevel = true;
    /**
     * Sent to the kernel as the floor duration; half of it is the inner header's fade time.
     */
    protected int floorDuration = 1000;
    /**
     * When null, startTwoLevel is passed true.
     */
    protected TwoLevelFinishChecker finishChecker;
    protected com.scwang.smart.refresh.layout.api.RefreshComponent refreshHeader;

    public TwoLevelHeadere(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // FixedBehind until attached; onAttachedToWindow switches to MatchLayout and detaching
        // switches back.
        mSpinnerStyle = SpinnerStyle.FixedBehind;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TwoLevelHeadere);
        maxDragRate = ta.getFloat(R.styleable.TwoLevelHeadere_srlTwoRefreshMaxDragRate, maxDragRate);
        twoLevelTriggerRate = ta.getFloat(R.styleable.TwoLevelHeadere_srlTwoEndRate, twoLevelTriggerRate);
        floatPullDownRate = ta.getFloat(R.styleable.TwoLevelHeadere_srlTwoFloorPullDownRate, floatPullDownRate);
        floorDuration = ta.getInt(R.styleable.TwoLevelHeadere_srlTwoFloorDuration, floorDuration);
        enableRefresh = ta.getBoolean(R.styleable.TwoLevelHeadere_srlHeaderPullToExpand, enableRefresh);
        enableTwoLevel = ta.getBoolean(R.styleable.TwoLevelHeadere_srlHeaderEnableTwoLevel, enableTwoLevel);
        floorRate = ta.getFloat(R.styleable.TwoLevelHeadere_srlTwoEndFloorRate, floorRate);
        enablePullToCloseTwoLevel = ta.getBoolean(R.styleable.TwoLevelHeadere_srlHeaderPullToCloseTwoLevel, enablePullToCloseTwoLevel);
        ta.recycle();
    }
    /**
     * 内容跟随正在移动
     *
     * @param isDragging 是否正在被拖动
     * @param percent    下拉的百分比
     * @param offset     下拉的像素偏移量
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // The inner header is moved before its own onMoving runs, so it sees its new position.
        translateHeader(offset);
        com.scwang.smart.refresh.layout.api.RefreshComponent refreshHeader = this.refreshHeader;
        RefreshKernel refreshKernel = this.refreshKernel;
        if (refreshHeader != null) {
            refreshHeader.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
        if (isDragging) {
            // With the defaults, going from 1.5 to 2.0 crosses 1.9 and gives ReleaseToTwoLevel;
            // moving back from 2.0 to 1.5 gives ReleaseToRefresh, and from 2.0 to 0.8 gives
            // PullDownToRefresh.
            if (lastPullPercent < twoLevelTriggerRate && percent >= twoLevelTriggerRate && enableTwoLevel) {
                refreshKernel.setState(com.scwang.smart.refresh.layout.constant.RefreshState.ReleaseToTwoLevel);
            } else if (lastPullPercent >= twoLevelTriggerRate && percent < floatPullDownRate) {
                refreshKernel.setState(com.scwang.smart.refresh.layout.constant.RefreshState.PullDownToRefresh);
            } else if (lastPullPercent >= twoLevelTriggerRate && percent < twoLevelTriggerRate && enableRefresh) {
                refreshKernel.setState(com.scwang.smart.refresh.layout.constant.RefreshState.ReleaseToRefresh);
            } else if (!enableRefresh && refreshKernel.getRefreshLayout().getState() != com.scwang.smart.refresh.layout.constant.RefreshState.ReleaseToTwoLevel) {
                refreshKernel.setState(com.scwang.smart.refresh.layout.constant.RefreshState.PullDownToRefresh);
            }
            // Updated only while dragging, so automatic spinner moves never count as a crossing.
            lastPullPercent = percent;
        }
    }
    /**
     * 关闭二楼
     */
    public TwoLevelHeadere finishTwoLevel() {
        // Does nothing until onInitialized has bound a kernel.
        RefreshKernel refreshKernel = this.refreshKernel;
        if (refreshKernel != null) {
            refreshKernel.finishTwoLevel();
        }
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        com.scwang.smart.refresh.layout.api.RefreshComponent refreshHeader = this.refreshHeader;
        // The wrapper also compares equal to its inner header, so lookups that use the wrapped
        // header still match it.
        return (refreshHeader != null && refreshHeader.equals(obj)) || super.equals(obj);
    }

    protected void translateHeader(int offset) {
        com.scwang.smart.refresh.layout.api.RefreshComponent refreshHeader = this.refreshHeader;
        // headerOffset is only updated while an inner header exists.
        if (this.headerOffset != offset && refreshHeader != null) {
            this.headerOffset = offset;
            SpinnerStyle style = refreshHeader.getSpinnerStyle();
            if (style == SpinnerStyle.Translate) {
                refreshHeader.getView().setTranslationY(offset);
            } else if (style.scale) {
                View headerView = refreshHeader.getView();
                headerView.layout(headerView.getLeft(), headerView.getTop(), headerView.getRight(), headerView.getTop() + Math.max(0, offset));
            }
        }
    }

    /**
     * 设置二楼的拉动阈值
     * @param percent 0,1...
     */
    public TwoLevelHeadere setFloorRate(float percent) {
        // Takes effect at the next onInitialized, the only place floorRate reaches the kernel.
        floorRate = percent;
        return this;
    }

    @Override
    public int getNestedScrollAxes() {
        // Returns the axes stored by the latest onNestedScrollAccepted, or 0 before any.
        return nestedScrollAxes;
    }

    /**
     * 是否允许二楼
     */
    public TwoLevelHeadere setEnableTwoLevel(boolean enabled) {
        // Read on every drag frame in onMoving, so it applies at once.
        enableTwoLevel = enabled;
        return this;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        com.scwang.smart.refresh.layout.api.RefreshComponent refreshHeader = this.refreshHeader;
        // Without an inner header the kernel is never bound and no settings are sent.
        if (refreshHeader == null) {
            return;
        }
        // Height 100 with maxDragHeight 150 gives (150 + 100) / 100 = 2.5, equal to the default,
        // so nothing is pushed; with maxDragHeight 100 it gives 2.0, so the layout gets 2.5, but
        // only while headerHeight is still 0.
        if (((maxDragHeight + height) * 1f / height) != maxDragRate && headerHeight == 0) {
            headerHeight = height;
            // While the field is null, a re-entrant call into onInitialized returns at the null check above.
            this.refreshHeader = null;
            kernel.getRefreshLayout().setHeaderMaxDragRate(maxDragRate);
            this.refreshHeader = refreshHeader;
        }
        // Done only on the first initialization: a Translate header of height 100 has its top
        // margin reduced by 100, so it starts above the view. Layout previews are excluded.
        if (refreshKernel == null && refreshHeader.getSpinnerStyle() == SpinnerStyle.Translate && !isInEditMode()) {
            MarginLayoutParams lp = (MarginLayoutParams) refreshHeader.getView().getLayoutParams();
            lp.topMargin -= height;
            refreshHeader.getView().setLayoutParams(lp);
        }
        // Kernel settings are sent on every initialization, so changed fields reach the kernel
        // here.
        headerHeight = height;
        refreshKernel = kernel;
        kernel.requestFloorDuration(floorDuration);
        kernel.requestFloorBottomPullUpToCloseRate(floorRate);
        // With pull-to-close disabled, this header asks the kernel for touch events.
        kernel.requestNeedTouchEventFor(this, !enablePullToCloseTwoLevel);
        refreshHeader.onInitialized(kernel, height, maxDragHeight);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStateChanged(RefreshLayout layout, com.scwang.smart.refresh.layout.constant.RefreshState oldState, com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        com.scwang.smart.refresh.layout.api.RefreshComponent refreshHeader = this.refreshHeader;
        if (refreshHeader != null) {
            // The inner header and the switch below both see the mapped state, not the original
            // one.
            if (newState == com.scwang.smart.refresh.layout.constant.RefreshState.ReleaseToRefresh && !enableRefresh) {
                newState = com.scwang.smart.refresh.layout.constant.RefreshState.PullDownToRefresh;
            }
            refreshHeader.onStateChanged(layout, oldState, newState);
            switch (newState) {
                case TwoLevelReleased:
                    if (refreshHeader.getView() != this) {
                        // With the default 1000 ms, the fade takes 500 ms; the view is skipped
                        // when the inner header is this view itself.
                        refreshHeader.getView().animate().alpha(0).setDuration(floorDuration / 2);
                    }
                    if (refreshKernel != null) {
                        // Without a kernel, the fade still runs but the second floor is not
                        // started.
                        refreshKernel.startTwoLevel((finishChecker == null || finishChecker.canFinish(layout)));
                    }
                    break;
                case TwoLevelFinish:
                    if (refreshHeader.getView() != this) {
                        // Restores the header hidden on release, over the same half duration.
                        refreshHeader.getView().animate().alpha(1).setDuration(floorDuration / 2);
                    }
                    break;
                case PullDownToRefresh:
                    //重新显示被隐藏的头部,从二楼返回
                    if (refreshHeader.getView().getAlpha() == 0 && refreshHeader.getView() != this) {
                        refreshHeader.getView().setAlpha(1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If no header was set by inflation, a ClassicsHeader is added here, through
        // setRefreshHeader.
        mSpinnerStyle = SpinnerStyle.MatchLayout;
        if (this.refreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Returns to the style set in the constructor, so a reattach starts from the same state.
        mSpinnerStyle = SpinnerStyle.FixedBehind;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final int childCount = getChildCount();
        // Only the first child implementing RefreshHeader is taken and brought to the front; later children
        // are left as they are.
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof RefreshHeader) {
                refreshHeader = (RefreshHeader) view;
                // Stored in both fields, as setRefreshHeaderWithParams also does.
                mWrappedInternal = (com.scwang.smart.refresh.layout.api.RefreshComponent) view;
                bringChildToFront(view);
                break;
            }
        }
        // Falls back to a ClassicsHeader when no child implements RefreshHeader.
        if (refreshHeader == null){
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        com.scwang.smart.refresh.layout.api.RefreshComponent headerView = refreshHeader;
        if (headerView != null) {
            // For a wrap_content height, the inner header is measured with the same specs and its
            // height becomes this view's height; the width resolves the suggested minimum against
            // the spec.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                headerView.getView().measure(widthMeasureSpec, heightMeasureSpec);
                int height = headerView.getView().getMeasuredHeight();
                super.setMeasuredDimension(resolveSize(super.getSuggestedMinimumWidth(), widthMeasureSpec), height);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        // Both overloads of onNestedScrollAccepted only record the axes for getNestedScrollAxes.
        this.nestedScrollAxes = nestedScrollAxes;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Every nested scroll is accepted, whatever its axes; the scroll callbacks below do
        // nothing, so no distance is consumed.
        return true;
    }

    @Override
    public void onStopNestedScroll(View target) {

    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Flings are never consumed here, in either fling callback.
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes, int type) {
        this.nestedScrollAxes = nestedScrollAxes;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type) {
        return true;
    }

    @Override
    public void onStopNestedScroll(View target, int type) {

    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {

    }

    /**
     * 设置头部
     */
    public TwoLevelHeadere setRefreshHeader(RefreshHeader header) {
        // Zero width and height mean the defaults chosen in setRefreshHeaderWithParams.
        return this.setRefreshHeaderWithParams(header, 0, 0);
    }
    /**
     * 设置头部
     */
    public TwoLevelHeadere setRefreshHeaderWithParams(RefreshHeader header, int width, int height) {
        if (header == null) return this;
        // 0 becomes -1 (MATCH_PARENT) and 0 height becomes -2 (WRAP_CONTENT); nonzero values pass
        // through.
        width = width == 0 ? -1 : width;
        height = height == 0 ? -2 : height;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        ViewGroup.LayoutParams lpOld = header.getView().getLayoutParams();
        // Existing RelativeLayout params on the header's view win, and the width and height
        // arguments are then ignored.
        if (lpOld instanceof RelativeLayout.LayoutParams) {
            params = (RelativeLayout.LayoutParams) lpOld;
        }
        com.scwang.smart.refresh.layout.api.RefreshComponent refreshHeader = this.refreshHeader;
        if (refreshHeader != null) {
            // The previous inner header is removed before the new one is added, so only one is
            // present.
            removeView(refreshHeader.getView());
        }
        // Headers of style SpinnerStyle.FixedBehind go beneath all other children; any other style goes on top.
        if (header.getSpinnerStyle() == SpinnerStyle.FixedBehind) {
            addView(header.getView(), 0, params);
        } else {
            addView(header.getView(), getChildCount(), params);
        }
        // Stored in both fields, so later calls address the new header.
        this.refreshHeader = header;
        mWrappedInternal = header;
        return this;
    }

    /**
     * Written by both onNestedScrollAccepted overloads.
     */
    private int nestedScrollAxes = 0;//辅助嵌套滚动的标记
}
