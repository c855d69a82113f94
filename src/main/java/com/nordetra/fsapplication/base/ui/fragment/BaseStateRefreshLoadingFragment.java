package com.nordetra.fsapplication.base.ui.fragment;

import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.view.StateLayout;
import com.nordetra.fsapplication.base.ui.view.emptyprovider.FadeViewAnimProvider;

import me.jessyan.art.mvp.IPresenter;

/**
 * Paged list fragment with a StateLayout (R.id.stateLayout): it shows progress until the first
 * page answers, then the list, the empty view (first page with no rows) or the error view (first
 * page failed); a tap on the empty or error view loads again. The Java twin of the Kotlin
 * base.ktui.activities.BaseStateRefreshingLoadingActivity.
 */
public abstract class BaseStateRefreshLoadingFragment<T, P extends IPresenter> extends BaseRefreshLoadingFragment<T, P> {

    protected StateLayout stateLayout;

    @Override
    public void initParent() {
        super.initParent();
        stateLayout = getView(R.id.stateLayout);
        initStateLayout();
    }

    protected void initStateLayout() {
        if (stateLayout == null) {
            return;
        }
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        stateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoLoading();
            }
        });
        stateLayout.showProgressView(getString(R.string.loading));
    }

    public void autoLoading() {
        if (stateLayout != null) {
            stateLayout.showProgressView(getString(R.string.loading));
        }
        onRefresh();
    }

    protected String getEmptyTip() {
        return getString(R.string.empty);
    }

    /** Only a first-page answer decides the whole screen; a failed later page changes nothing. */
    protected void initState(boolean loadSuccess) {
        if (stateLayout == null) {
            return;
        }
        if (loadSuccess) {
            if (mCurrPage == FIRST_PAGE && mItems.isEmpty()) {
                stateLayout.showEmptyView(getEmptyTip());
            } else {
                stateLayout.showContentView();
            }
        } else if (mCurrPage == FIRST_PAGE) {
            stateLayout.showErrorView(getString(R.string.error));
        }
    }

    protected void loadingComplete(boolean loadSuccess) {
        loadingComplete(loadSuccess, false);
    }

    protected void loadingComplete(boolean loadSuccess, boolean morePage) {
        initState(loadSuccess);
        refreshComplete(loadSuccess, morePage);
    }

    @Override
    protected void refreshComplete(boolean isSuccess) {
        initState(isSuccess);
        super.refreshComplete(isSuccess);
    }
}
