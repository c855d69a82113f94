/*
 * Plays the selected live TV channel above a tabbed pager and posts a MAIN_ADD_INTEGRAL event
 * after each minute-long stretch of watching. When a channel arrives in
 * singleLiveEventSelectedChannel, the observer loads its image and stream into the player and
 * starts playback. Each playback preparation calls addIntegral, which starts a 60-second timer.
 * onPause cancels a running timer and marks it pending, and onResume starts a fresh timer for it.
 * Pause and resume are also passed on to the player and to the TVProgramFragment found among the
 * tabs.
 */
package com.telvalix.shrmt.android.ui.tv;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.android.ui.tv.bean.TvData;
import com.telvalix.shrmt.android.ui.tv.viewmodel.TvViewModel;
import com.telvalix.shrmt.android.ui.widget.video.GSYVideoManage;
import com.telvalix.shrmt.databinding.FragmentTvBinding;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class TVFragment extends BaseFragment<FragmentTvBinding, TvViewModel> implements IAutoRefresh {
    /**
     * Looked up once in initRequest from the tab fragments. It stays null if no tab holds a
     * TVProgramFragment, and then nothing is forwarded.
     */
    private TVProgramFragment mTvProgramFragment;
    /**
     * The running one-minute timer. It is replaced on each addIntegral and disposed on pause or
     * once it fires.
     */
    private Disposable mDisposable;
    /**
     * Set only when onPause cuts off a timer that had not fired yet. onResume clears it and starts
     * a new timer.
     */
    private boolean mIntegralPending;

    public static TVFragment newInstance() {
        return new TVFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManage.pausePlayback(getActivity(), mBinding.tvVideo);
        // A timer that already fired has disposed itself, so a finished minute is not marked
        // pending again.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mIntegralPending = true;
        }

        if (mTvProgramFragment != null) {
            // The program fragment is told of pause and resume by hand, in step with this
            // fragment.
            mTvProgramFragment.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManage.resumePlayback(getActivity(), mBinding.tvVideo);
        if (mIntegralPending) {
            mIntegralPending = false;
            // The timer restarts from zero. For example, pausing 40 s in means another full 60 s
            // after resuming.
            addIntegral();
        }
        if (mTvProgramFragment != null) {
            mTvProgramFragment.onResume();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tv;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }

    @Override
    public TvViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(TvViewModel.class);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBinding.tvVideo.setVideoAllCallBack(mXVideoAllCallBack);
    }

    private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack(){
        @Override
        public void onStartPrepared(String url, Object... objects) {
            // Every preparation, such as a channel switch, restarts the one-minute count.
            addIntegral();
        }
    };

    @Override
    public void initRequest() {
        super.initRequest();
        // The tabs must be built first, because getTVProgramFragment searches the list this fills.
        mBinding.tabLayout.addTabLayout(this,null,mBinding.viewPager);
        mTvProgramFragment =getTVProgramFragment();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.singleLiveEventSelectedChannel.observe(this, new Observer<TvData>() {
            @Override
            public void onChanged(TvData tvData) {
                mBinding.tvVideo.setParameter(tvData.getVideoImgUrl(),tvData.getVideoUrl(),"");
                mBinding.tvVideo.startPlayLogic();
                LogUtils.i("insen","当前选择的频道");
            }
        });
    }

    /**
     * Returns the first TVProgramFragment in the tab list, or null when the list is empty or holds
     * none.
     */
    public TVProgramFragment getTVProgramFragment(){
        if(CollectionUtils.isNotEmpty(mBinding.tabLayout.getListFragment())){
             for(Fragment fragment : mBinding.tabLayout.getListFragment()){
                  if(fragment instanceof TVProgramFragment){
                      return  (TVProgramFragment)fragment;
                  }
             }
        }
        return null;
    }

    /**
     * 直播开始播放一分钟后添加积分
     */
    protected void addIntegral() {
        // Cancels the previous timer, so at most one minute count runs at a time.
        if(mDisposable!=null){
            mDisposable.dispose();
        }
        mDisposable = RxjavaUtis.timer(60000L, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                LiveEventBusUtils.postLiveEventBus("MAIN_ADD_INTEGRAL", new LiveEventBusData.Builder().setObject("3").build());
                // Disposing here makes isDisposed true, so onPause does not flag an integral that
                // was already posted.
                mDisposable.dispose();
            }
        });
    }

    @Override
    public void autoRefresh() {
        // The pager's current index is used directly as a position in the tab fragment list, so
        // both must keep the same order. For example, page 1 refreshes the fragment at list index
        // 1 if it implements IAutoRefresh.
        int index = mBinding.viewPager.getCurrentItem();
        List<Fragment> listFragment = mBinding.tabLayout.getListFragment();
        if(CollectionUtils.isNotEmpty(listFragment)){
            Fragment fragment = listFragment.get(index);
            if(fragment instanceof  IAutoRefresh){
                ((IAutoRefresh) fragment).autoRefresh();
            }
        }
    }
}
