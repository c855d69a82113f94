/*
 * A screen that lists the user's published content, using the same refresh-list layout and
 * MineViewModel as the messages screen. initRequest loads the first page, and each
 * refreshLoadingMore signal from the view model asks for the next one. On refreshFinish, the view
 * model's isShowNoMoreData flag picks whether the footer shows the end of the list or can load
 * again. Pull-to-refresh is also finished.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter;
import com.telvalix.shrmt.android.ui.mine.viewmodel.MineViewModel;
import com.telvalix.shrmt.databinding.ActivityMineRefreshListBinding;

public class MineReleaseActivity extends BaseMineActivity<ActivityMineRefreshListBinding, MineViewModel> {

    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return BaseActivity.StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeTitleBar.includeStatusBar.viewStatusBar;
    }

    @Override
    public MineViewModel initViewModel() {
        // The provider keeps one instance per activity, made by the shared app factory, so state
        // lasts across configuration changes.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(MineViewModel.class);
    }

    @Override
    public void initView(Bundle bundle) {
        mBinding.includeTitleBar.tvTitle.setText("我的发布");
        mBinding.setAdapter(new MineAdapter());
        mBinding.includeTitleBar.setOnClickBack(onClickBack);
    }

    @Override
    protected void initRequest() {
        // The base class's request setup runs before the first page of published content is asked
        // for.
        super.initRequest();
        mViewModel.getReleaseContentList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The view model starts the load-more cycle, and this activity sends the request
                // back; the Boolean value is not read.
                mViewModel.getReleaseContentList();
            }
        });

        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only when the view model reports no more data is the footer put into its end
                // state; otherwise load-more stays possible for the next page.
                if(mViewModel.isShowNoMoreData()) {
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                // Finishing refresh as well covers a pull-down refresh, which also ends with this
                // same signal.
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_refresh_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
