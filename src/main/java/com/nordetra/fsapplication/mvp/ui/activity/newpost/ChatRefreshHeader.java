/*
 * A pull-to-refresh header for SmartRefreshLayout whose only content is a tinted indeterminate
 * progress bar. The constructor inflates the bar's layout, hides the bar, adds it, then tints it
 * from the MyHeader styleable attributes. After that the layout's callbacks drive it: the bar is
 * shown on entering the Refreshing state and hidden again on release and on finish.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.nordetra.fsapplication.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class ChatRefreshHeader extends SimpleComponent {

    private ProgressBar progressBar;

    public ChatRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with a null parent and attached by addView, so the inflated layout does not
        // pick up this header's layout params at inflate time.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_header,null);
        progressBar = view.findViewById(R.id.progressBar);
        // Starts hidden; only a switch to the Refreshing state makes it visible.
        progressBar.setVisibility(GONE);
        addView(view);

        // 从自定义属性获取样式
        applyStyledAttributes(attrs, defStyleAttr);
    }

    private void applyStyledAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray myHeader = getContext().obtainStyledAttributes(attrs, R.styleable.MyHeader, defStyleAttr, 0);
        // 默认颜色为 #a7a7a7
        int progressTintColor = myHeader.getColor(R.styleable.MyHeader_progressTint, Color.parseColor("#a7a7a7"));
        // mutate() gives this bar its own drawable state, so the color filter does not tint other
        // bars that share the same drawable resource.
        progressBar.getIndeterminateDrawable().mutate().setColorFilter(progressTintColor, PorterDuff.Mode.SRC_IN);

        // The TypedArray is recycled once the single color has been read.
        myHeader.recycle();
    }


    /**
     * Hides the bar when the refresh finishes, whether or not it succeeded.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        progressBar.setVisibility(GONE);
        // The return value is the delay in milliseconds the layout waits before collapsing the
        // header, here 500 ms after the bar is hidden.
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, com.scwang.smart.refresh.layout.constant.RefreshState refreshState, com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        // super runs first so SimpleComponent keeps its own state handling before the bar is
        // shown.
        super.onStateChanged(layout, refreshState, newState);
        if(newState == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing){
            progressBar.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
        super.onReleased(refreshLayout, headerHeight, extendHeight);
        progressBar.setVisibility(GONE);
    }
}
