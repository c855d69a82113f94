/*
 * Presenter-based activity whose content sits inside a swipe-back layout. onCreate creates and
 * sets up the helper after the parent's setup. onPostCreate attaches the layout and rebinds views
 * against it, replacing mUnbinder. getSwipeBackLayout and the methods that use it need onCreate to
 * have run first.
 */
package com.nordetra.fsapplication.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.nordetra.fsapplication.util.swipe.SwipeBackLayout;
import com.nordetra.fsapplication.util.swipe.SwipeBackUtils;
import com.nordetra.fsapplication.util.swipe.app.SwipeBackHelper;

import me.jessyan.art.mvp.IPresenter;

public abstract class SwipeBackBaseActivity<P extends IPresenter> extends BaseActivity<P> {
    private SwipeBackHelper mHelper;


    /**
     * Get SwipeBackLayout
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeLayout();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHelper = new SwipeBackHelper(this);
        mHelper.setupSwipeLayout();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.attachSwipeLayout();
        // The content now lives under the swipe layout, so views are bound through that layout.
        mUnbinder = ButterKnife.bind(getSwipeBackLayout(),this);
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    /**
     * 滑动返回至Activity
     */
    public void scrollToFinishActivity() {
        // Prepares the activity for the swipe finish before the layout scrolls it away.
        SwipeBackUtils.prepareForSwipeFinish(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public abstract P obtainPresenter() ;
}
