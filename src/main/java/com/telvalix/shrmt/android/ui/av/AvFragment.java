/*
 * Shows the module content in a refreshable layout driven by AvViewModel, which comes from the
 * shared AppViewModelFactory. Content is requested once in initRequest and again on every
 * onClickFollowRefreshLoad event. A channel click arrives as startAvVideoListActivity and opens
 * that channel's playback list. refreshFinish closes the layout's refresh and load-more states.
 * autoRefresh is the IAutoRefresh entry point that starts a refresh from outside the fragment.
 */
package com.telvalix.shrmt.android.ui.av;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.AvBundleData;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.ui.av.adapter.AvAdapter;
import com.telvalix.shrmt.android.ui.av.viewmodel.AvViewModel;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.databinding.FragmentAvBinding;

public class AvFragment extends BaseFragment<FragmentAvBinding, AvViewModel> implements IAutoRefresh {

    public static AvFragment newInstance() {
        return new AvFragment();
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeStatusBar.viewStatusBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_av;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AvViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(AvViewModel.class);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBinding.setAdapter(new AvAdapter());
    }

    @Override
    public void initRequest() {
        super.initRequest();
        mViewModel.requestModuleContent();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Any onClickFollowRefreshLoad event re-requests the whole module content, and its Boolean
        // value is ignored.
        mViewModel.uc.onClickFollowRefreshLoad.observe(thisfragment, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                mViewModel.requestModuleContent();
            }
        });
        mViewModel.uc.startAvVideoListActivity.observe(this,new Observer<Object>() {
            @Override
            public void onChanged(Object clicked) {
                //跳转回放
                if(clicked instanceof ChannelEntity){
                    ChannelEntity channelEntity = (ChannelEntity) clicked;
                    AvBundleData data = new AvBundleData();
                    data.setId(channelEntity.getId());
                    data.setTitle(channelEntity.getName());
                    data.setChannelType(channelEntity.getType());
                    AvVideoListActivity.startAvVideoListActivity(mActivity,data);
                }
            }
        });
        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Load-more is always closed as having no more data, unlike AvVideoListActivity,
                // which asks isShowNoMoreData first, so further loading is not offered here. The
                // refresh spinner is then stopped.
                mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void autoRefresh() {
        mBinding.xSmartRefreshLayout.autoRefreshs();
    }
}
