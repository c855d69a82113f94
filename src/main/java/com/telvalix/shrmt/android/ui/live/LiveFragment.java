/*
 * Shows the live screen: initRequest asks LiveViewModel for the column list and the rank list,
 * then observes both results. The columns become tabs bound to the view pager, and the rank list
 * becomes up to three round avatars. An event-bus message named LIVE_UI_SWITCH moves the pager to
 * the page index it carries. autoRefresh passes a refresh down to whichever page is current.
 * Tapping the loading layout reruns initRequest, and the rank command opens LiveRankActivity.
 */
package com.telvalix.shrmt.android.ui.live;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.android.api.protocol.LivePageVo;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.net.entity.LiveColumsEntity;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel;
import com.telvalix.shrmt.android.ui.live.widget.LiveTabLayout;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.databinding.FragmentLiveBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 直播视图
 */
public class LiveFragment extends BaseFragment<FragmentLiveBinding, LiveViewModel> implements IAutoRefresh {

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    public BaseFragment.StatusBarType getStatusBarType() {
        return BaseFragment.StatusBarType.TRANSPARENT;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LiveViewModel initViewModel() {
        // The view model comes from the app-wide factory and is scoped to this fragment, so
        // LiveRankActivity, which asks for the same class from its own store, gets a separate
        // instance.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(LiveViewModel.class);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBinding.setClickViewModel(new ClickViewModel());
        // Tapping the loading layout calls initRequest again, which sends both requests again.
        mBinding.xLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRequest();
            }
        });
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // Both requests are sent before the observers below are attached, and their results reach
        // the view only through those two events.
        mViewModel.postLiveColums();
        mViewModel.postLivePageRank();

        // 设置菜单数据
        mViewModel.singleLiveColumsEvent.observe(this, new Observer<List<LiveColumsEntity>>() {
            // Each column list goes to the tab layout together with this fragment as host and the
            // pager, and autoRefresh later reads the resulting pages back through getListFragment.
            // The loading animation is cleared only in this callback.
            @Override
            public void onChanged(List<LiveColumsEntity> liveColumsEntities) {
                // 添加TabLayout
                mBinding.tabLayout.addTabLayout(LiveFragment.this, liveColumsEntities, mBinding.viewPager);
                // 取消加载动画
                mBinding.xLoadingLayout.rfreshFinish(mBinding.viewRoot);
            }
        });

        mViewModel.singleLiveRankEvent.observe(this, new Observer<List<LivePageVo.RecordsBean>>() {
            @Override
            public void onChanged(List<LivePageVo.RecordsBean> recordsBeanList) {

                // Only the first three rank entries are shown. With fewer entries the remaining
                // slots are hidden.
                if(recordsBeanList.size() > 0){
                    // Example: two records show avatars 1 and 2 and hide avatar 3, and an empty
                    // list hides all three. Each shown record must carry an anchor, since its
                    // image is read directly.
                    mBinding.liveFgtRankIv1.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageInCircle(recordsBeanList.get(0).getAnchor().getImage(), mBinding.liveFgtRankIv1);
                } else {
                    mBinding.liveFgtRankIv1.setVisibility(View.GONE);
                }

                if(recordsBeanList.size() > 1){
                    mBinding.liveFgtRankIv2.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageInCircle(recordsBeanList.get(1).getAnchor().getImage(), mBinding.liveFgtRankIv2);
                } else {
                    mBinding.liveFgtRankIv2.setVisibility(View.GONE);
                }

                if(recordsBeanList.size() > 2){
                    mBinding.liveFgtRankIv3.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageInCircle(recordsBeanList.get(2).getAnchor().getImage(), mBinding.liveFgtRankIv3);
                } else {
                    mBinding.liveFgtRankIv3.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initLiveEventBus() {
        super.initLiveEventBus();
        // 注册EventBus
        LiveEventBusUtils.registerLiveEventBus("LIVE_UI_SWITCH", this, new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData liveEventBusData) {
                // The payload must be an Integer page index, because the cast fails for any other
                // type.
                mBinding.viewPager.setCurrentItem((Integer) liveEventBusData.getObject());
            }
        });
    }

    /**
     * 直播榜单
     */
    public class ClickViewModel {
        /**
         * Bound from the layout, this command opens the rank screen from the hosting activity.
         */
        public BindingCommand onClickStartRank = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                LiveRankActivity.startLiveRankActivity(getActivity());
            }
        });
    }

    @Override
    public void autoRefresh() {
        // The pager index is used directly as an index into the tab layout's fragment list, so the
        // two must stay in step. Example: with the pager on item 1 and three pages, the second
        // page is refreshed only if it implements IAutoRefresh, and an empty list does nothing.
        int currentItem = mBinding.viewPager.getCurrentItem();
        List<Fragment> listFragment = mBinding.tabLayout.getListFragment();
        if (CollectionUtils.isNotEmpty(listFragment) && listFragment.get(currentItem) instanceof IAutoRefresh) {
            IAutoRefresh autoRefresh = (IAutoRefresh) listFragment.get(currentItem);
            autoRefresh.autoRefresh();
        }
    }
}
