/*
 * A screen that lists the user's messages in the shared refresh-list layout, backed by
 * MineViewModel. initRequest asks for the first list. After that, the view model drives paging:
 * each refreshLoadingMore signal requests the list again, and each refreshFinish signal stops the
 * refresh layout's loading. The adapter is set in initView, before any data arrives.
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

public class MineMsgActivity extends BaseMineActivity<ActivityMineRefreshListBinding, MineViewModel>
{

    @Override
    public BaseActivity.StatusBarType getStatusBarType()
    {
        return BaseActivity.StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView()
    {
        return mBinding.includeTitleBar.includeStatusBar.viewStatusBar;
    }

    @Override
    public MineViewModel initViewModel()
    {
        // ViewModelProviders keys the instance to this activity, so it lasts across configuration
        // changes and is built by the shared app factory.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(MineViewModel.class);
    }

    @Override
    public void initView(Bundle bundle) {
        mBinding.includeTitleBar.tvTitle.setText("我的消息");
        mBinding.includeTitleBar.setOnClickBack(onClickBack);
        mBinding.setAdapter(new MineAdapter());
    }

    @Override
    protected void initRequest() {
        // This is the first load; later loads come from the refreshLoadingMore observer below.
        mViewModel.requestMineMsgContentList();
    }

    @Override
    public void initViewObservable()
    {
        super.initViewObservable();
        // The view model signals load-more, and this screen sends the request back to it; the
        // Boolean value is ignored.
        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mViewModel.requestMineMsgContentList();
            }
        });

        // Every finish marks the footer as having no more data, whatever the response held. Once
        // the first response arrives, the user cannot load further pages.
        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                mBinding.xSmartRefreshLayout.closeHeaderOrFooter();
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_mine_refresh_list;
    }

    @Override
    public int initVariableId()
    {
        return BR.viewModel;
    }
}
