/*
 * Base for screens whose content sits in a SmartRefreshLayout with pull-to-refresh only and
 * load-more turned off. Both a pull and autoRefresh end in the abstract onRefresh, and subclasses
 * call refreshComplete to stop the header.
 */
package com.nordetra.fsapplication.base.ui.activity;

import android.os.Bundle;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.jessyan.art.mvp.IPresenter;

public abstract class BaseRefreshActivity<P extends IPresenter> extends BaseSwipeBackActivity<P> implements OnRefreshListener {
    protected SmartRefreshLayout smartRefreshLayout;
    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        smartRefreshLayout=getView(R.id.smartLayout);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    public void autoRefresh() {
        // Waits 100 ms, then plays only the refresh animation and calls onRefresh itself, so the
        // reload runs once without a pull.
        smartRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                smartRefreshLayout.autoRefreshAnimationOnly();
                onRefresh();
            }
        }, 100);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    protected abstract void onRefresh();

    protected void refreshComplete() {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public abstract P obtainPresenter();

}
