/*
 * Screen listing the user's comments, sharing the refresh-list layout and MineViewModel with the
 * other personal-center lists. The first request shows a loading dialog and fetches the comment
 * list, and load-more fetches it again. refreshFinish ends refresh and load-more, marking no more
 * data when the view model says so.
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

public class MineCommentActivity extends BaseMineActivity<ActivityMineRefreshListBinding, MineViewModel> {

    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return BaseActivity.StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeTitleBar.includeStatusBar.viewStatusBar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_refresh_list;
    }

    @Override
    public MineViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(MineViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.includeTitleBar.tvTitle.setText("我的评论");
        mBinding.setAdapter(new MineAdapter());
        mBinding.includeTitleBar.setOnClickBack(onClickBack);
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        // The loading dialog is shown only for the first request, not for load-more.
        showLoadingDialog();
        // Unlike the collection list, no page number is passed, so this class keeps no paging of
        // its own.
        mViewModel.getCommentContentList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mViewModel.getCommentContentList();
            }
        });

        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // No-more-data stops any further load-more, and finishRefresh always runs so
                // pull-to-refresh ends too.
                if(mViewModel.isShowNoMoreData()){
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });
    }
}
