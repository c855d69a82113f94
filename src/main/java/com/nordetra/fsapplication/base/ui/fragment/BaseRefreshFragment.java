/*
 * Adds pull-to-refresh to BaseNewFragment. initParent finds the refresh layout with id refresh,
 * registers this fragment as its listener and disables load-more. Both the pull gesture and
 * autoRefresh() end in the subclass's onRefresh(), which should call refreshComplete() to stop the
 * animation.
 */
package com.nordetra.fsapplication.base.ui.fragment;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.jessyan.art.mvp.IPresenter;

public abstract class BaseRefreshFragment<P extends IPresenter> extends BaseNewFragment<P> implements OnRefreshListener {
    protected SmartRefreshLayout smartRefreshLayout;

    public void autoRefresh() {
        // Delayed by 100 ms; it plays only the refresh animation and calls onRefresh() directly
        // rather than through the listener.
        smartRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                smartRefreshLayout.autoRefreshAnimationOnly();
                onRefresh();
            }
        }, 100);
    }

    @Override
    public void initParent() {
        super.initParent();
        smartRefreshLayout = getView(R.id.refresh);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public abstract P obtainPresenter();

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void onRefresh();

    /**
     * 下刷新完成
     */
    protected void refreshComplete() {
        smartRefreshLayout.finishRefresh();
    }

}
