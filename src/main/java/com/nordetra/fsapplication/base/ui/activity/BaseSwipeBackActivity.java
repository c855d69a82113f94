package com.nordetra.fsapplication.base.ui.activity;

import android.os.Bundle;

import com.nordetra.fsapplication.util.swipe.SwipeBackLayout;
import com.nordetra.fsapplication.util.swipe.SwipeBackUtils;
import com.nordetra.fsapplication.util.swipe.app.SwipeBackHelper;

import me.jessyan.art.mvp.IPresenter;

/**
 * BaseNewActivity whose page sits in a SwipeBackLayout, so a swipe from the left edge closes it.
 * After the header is set up it calls initHeaderView(savedInstanceState), where subclasses find
 * their own views.
 */
public abstract class BaseSwipeBackActivity<P extends IPresenter> extends BaseNewActivity<P> {

    private SwipeBackHelper mHelper;
    private Bundle savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        mHelper = new SwipeBackHelper(this);
        // Set up first: a page's initHeaderView (run by super.onCreate) may ask for the swipe layout.
        mHelper.setupSwipeLayout();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.attachSwipeLayout();
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        initHeaderView(savedState);
    }

    /** Runs after the header is set up and before initData. */
    protected void initHeaderView(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /** The presenter, built by obtainPresenter() when none was handed over. */
    public P getPresenter() {
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        return mPresenter;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeLayout();
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    public void scrollToFinishActivity() {
        SwipeBackUtils.prepareForSwipeFinish(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
