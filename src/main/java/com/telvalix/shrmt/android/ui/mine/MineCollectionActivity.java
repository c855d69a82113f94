/*
 * Screen listing the user's collected content with pull-to-refresh and load-more. The first
 * request and every load-more ask MineViewModel for the collection list with startPage. The view
 * model's refreshFinish signal ends both refresh and load-more on the layout, and web page
 * requests from the view model open in the X5 web view.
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
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebX5ViewActivity;
import com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter;
import com.telvalix.shrmt.android.ui.mine.viewmodel.MineViewModel;
import com.telvalix.shrmt.databinding.ActivityMineRefreshListBinding;

public class MineCollectionActivity extends BaseMineActivity<ActivityMineRefreshListBinding, MineViewModel> {


    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return BaseActivity.StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        // The status bar view sits inside the included title bar rather than at the top level of
        // the binding.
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
        mBinding.includeTitleBar.tvTitle.setText("我的收藏");
        mBinding.setAdapter(new MineAdapter());
        mBinding.includeTitleBar.setOnClickBack(onClickBack);
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        mViewModel.getCollectionContentList(startPage);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Load-more passes startPage again, and nothing in this class advances it.
                mViewModel.getCollectionContentList(startPage);
            }
        });

        mViewModel.uc.startWebActivity.observe(this, new Observer<WebBundleData>() {
            @Override
            public void onChanged(WebBundleData webBundleData) {
                WebX5ViewActivity.startWebViewActivity(thisActivity,webBundleData);
            }
        });

        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // When the view model reports no more data, load-more is closed for good so
                // further pulls stop asking. finishRefresh runs in both branches so a
                // pull-to-refresh also stops spinning.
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
