/*
 * Shows the live ranking screen, which has its own LiveViewModel and is opened through
 * startLiveRankActivity. initView builds four title-only tabs, binds a LiveRankAdapter and
 * observes the rank list. The observer copies the name, like count and avatar of the first three
 * records into three cards. initRequest sends the first rank request. initViewObservable reruns
 * that request on every refresh or load-more signal, then closes the refresh layout, using
 * startPage and the list size to decide whether more data remains.
 */
package com.telvalix.shrmt.android.ui.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telvalix.common.android.api.protocol.LivePageVo;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.live.adapter.LiveRankAdapter;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel;
import com.telvalix.shrmt.databinding.ActivityLiveRankBinding;

import java.util.ArrayList;
import java.util.List;

public class LiveRankActivity extends BaseActivity<ActivityLiveRankBinding, LiveViewModel> {

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_rank;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LiveViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(LiveViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        // Each title is captured by its own anonymous CustomTabEntity, and the array order sets
        // the tab positions 0 to 3.
        for (String item : new String[]{"总榜", "月榜", "周榜", "日榜",}) {
            customTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return item;
                }

                @Override
                public int getTabSelectedIcon() {
                    // Both icon ids are 0, so these entities supply titles only.
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        mBinding.liveRankTl.setTabData(customTabEntities);
        mBinding.liveRankTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // 绑定Adapter
        mBinding.setAdapter(new LiveRankAdapter());

        // 监听点击
        mBinding.setClickViewModel(new ClickViewModel());

        // Cards are only made visible here, never hidden, so a list of two records fills cards 1
        // and 2 and leaves card 3 as the layout set it. Each shown record needs an anchor, because
        // its name and image are read directly.
        mViewModel.singleLiveRankEvent.observe(this, new Observer<List<LivePageVo.RecordsBean>>() {
            @Override
            public void onChanged(List<LivePageVo.RecordsBean> recordsBeanList) {
                if(recordsBeanList.size() > 0){
                    mBinding.liveRankCl1.setVisibility(View.VISIBLE);
                    LivePageVo.RecordsBean bean1 = recordsBeanList.get(0);
                    mBinding.liveRankTvLogo1.setText(bean1.getAnchor().getName());
                    // The like count is turned into a String before it is passed to setText.
                    mBinding.liveRankTvCount1.setText(bean1.getLikeNumber()+"");
                    // This loader overload also receives the default user drawable along with the
                    // avatar URL.
                    GlideUtils.loadImageInCircle(bean1.getAnchor().getImage(), R.drawable.icon_mine_user, mBinding.liveRankIvLogo1);
                }

                if(recordsBeanList.size() > 1){
                    mBinding.liveRankCl2.setVisibility(View.VISIBLE);
                    LivePageVo.RecordsBean bean2 = recordsBeanList.get(1);
                    mBinding.liveRankTvLogo2.setText(bean2.getAnchor().getName());
                    mBinding.liveRankTvCount2.setText(bean2.getLikeNumber()+"");
                    GlideUtils.loadImageInCircle(bean2.getAnchor().getImage(), R.drawable.icon_mine_user, mBinding.liveRankIvLogo2);
                }

                if(recordsBeanList.size() > 2){
                    mBinding.liveRankCl3.setVisibility(View.VISIBLE);
                    LivePageVo.RecordsBean bean3 = recordsBeanList.get(2);
                    mBinding.liveRankTvLogo3.setText(bean3.getAnchor().getName());
                    mBinding.liveRankTvCount3.setText(bean3.getLikeNumber()+"");
                    GlideUtils.loadImageInCircle(bean3.getAnchor().getImage(), R.drawable.icon_mine_user, mBinding.liveRankIvLogo3);
                }
            }
        });
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        // Sends the rank request from the base class's request hook, and later requests come from
        // the refresh observer below.
        mViewModel.postLivePageRank();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 刷新请求
        mViewModel.uc.onClickFollowRefreshLoad.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoadMore) {
                // The isLoadMore flag is not read here, so refresh and load-more both send the
                // same request.
                mViewModel.postLivePageRank();
            }
        });

        // 关闭动画
        mViewModel.uc.refreshFinish.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Each page is counted as 10 records and compared with the list size plus 3.
                // Example: startPage 2 gives 20. With 15 items, 20 > 18 marks all data as loaded.
                // With 17 items, 20 > 20 is false, so more can still load.
                if (mViewModel.startPage * 10 > mViewModel.observableContentList.size() + 3) {
                    // 已加载全部数据
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // 未加载全部数据
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                // The refresh state is closed after either branch.
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 点击事件定义
     */
    public class ClickViewModel {
        public BindingCommand onClickFinish = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Closes this screen and returns to the screen that opened it.
                finish();
            }
        });
    }

    /**
     * 跳转直播排位
     */
    public static void startLiveRankActivity(Activity activity) {
        // Entry point used by LiveFragment's rank command, and the launch carries no extras.
        ActivityUtils.startActivity(activity, LiveRankActivity.class);
    }
}
