package com.nordetra.fsapplication.base.ui.activity;

import android.os.Bundle;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.d.d_2;

import me.jessyan.art.mvp.IPresenter;

public abstract class BaseRefreshActivity<P extends IPresenter> extends BaseSwipeBackActivity<P> implements d_2 {
    protected SmartRefreshLayout smartRefreshLayout;
    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // The layout must contain R.id.smartLayout; otherwise getView returns null and the next
        // line throws.
        smartRefreshLayout=getView(R.id.smartLayout);
        smartRefreshLayout.E(this);
        smartRefreshLayout.A(false);
    }

    public void autoRefresh() {
        // Runs after a 100 ms delay. Both this path and the layout callback funnel into
        // onRefresh(), so subclasses implement only that.
        smartRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                smartRefreshLayout.n();
                onRefresh();
            }
        }, 100);
    }

    @Override
    public void onRefresh(j_2 refreshLayout) {
        onRefresh();
    }

    protected abstract void onRefresh();

    protected void refreshComplete() {
        smartRefreshLayout.c();
    }

    @Override
    public abstract P obtainPresenter();

}
