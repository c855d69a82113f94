/*
 * Shows TV channels and their program content, loading the channel list in initRequest and the
 * content for each channel the layout reports as switched. Its TvViewModel comes from the parent
 * fragment's scope, so a channel posted to singleLiveEventSelectedChannel reaches observers of
 * that same view model, such as TVFragment's player when TVFragment is the parent. Pause and
 * resume are passed on to tVProgramLayout whenever the binding exists.
 */
package com.telvalix.shrmt.android.ui.tv;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.BundleCreate;
import com.telvalix.shrmt.android.bundle.TvBundleData;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.android.ui.tv.bean.TvData;
import com.telvalix.shrmt.android.ui.tv.viewmodel.TvViewModel;
import com.telvalix.shrmt.databinding.FragmentTvProgramBinding;

import java.util.List;

public class TVProgramFragment extends BaseFragment<FragmentTvProgramBinding, TvViewModel>
        implements IAutoRefresh {

    /**
     * The arguments bundle is built from a fresh, unfilled TvBundleData.
     */
    public static TVProgramFragment newInstance() {
        TvBundleData data = new TvBundleData();
        TVProgramFragment fragment = new TVProgramFragment();
        fragment.setArguments(BundleCreate.create(data));
        return fragment;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The binding may not exist yet, since a parent can call onPause or onResume directly
        // before the view is created.
        if (mBinding != null) {
            mBinding.tVProgramLayout.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBinding != null) {
            mBinding.tVProgramLayout.onResume();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tv_program;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }

    @Override
    public TvViewModel initViewModel() {
        // This fragment must be hosted as a child fragment. The view model then belongs to the
        // parent, not to this fragment.
        return ViewModelProviders.of(getParentFragment(), AppViewModelFactory.getInstance()).get(TvViewModel.class);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initRequest() {
        super.initRequest();
        if(mViewModel!=null){
            mViewModel.requestTvChannelList();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A refresh event reloads the channel list through initRequest.
        mViewModel.uc.onClickFollowRefreshLoad.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                initRequest();
            }
        });
        mViewModel.singleLiveEventChannleTvData.observe(this, new Observer<List<TvData>>() {
            @Override
            public void onChanged(List<TvData> tvData) {
                // Each channel list from the view model is handed to the layout to display.
                mBinding.tVProgramLayout.addChannel(tvData);
            }
        });

        mViewModel.singleLiveEventContentTvData.observe(this, new Observer<List<TvData>>() {
            @Override
            public void onChanged(List<TvData> tvData) {
                mBinding.tVProgramLayout.addContent(tvData);
            }
        });

        mBinding.tVProgramLayout.listeningChannelSwitching.observe(this, new Observer<TvData>() {
            @Override
            public void onChanged(TvData tvData) {
                // The selection is posted for other observers first, and the content for that same
                // channel is requested next.
                mViewModel.singleLiveEventSelectedChannel.postValue(tvData);
                mViewModel.requestTvContentList(tvData);
            }
        });

    }

    @Override
    public void autoRefresh() {
        // Starts a pull-down refresh on this fragment's refresh layout when a parent asks for it.
        mBinding.smartRefreshLayout.autoRefresh();
    }
}
