/*
 * Shows the member's point balance and point history. On the request phase it loads points for the
 * stored access token, sets total and today values, and appends one item view model per detail row
 * to the list bound through MineAdapter. It also reacts to step strings on the base view model's
 * startActivity event. Step "10" opens the recommend-follow screen and keeps this one. Every other
 * step closes all activities, and most of them first post a MAIN_UI_SWITCH event.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.android.base.AppManager;
import com.telvalix.common.entity.MemberPointDetailsEntity;
import com.telvalix.common.entity.MemberPointEntity;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.ui.home.follow.HomeRecommendFollowActivity;
import com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter;
import com.telvalix.shrmt.android.ui.mine.viewmodel.BaseMineViewModel;
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineItemIntegralViewModel;
import com.telvalix.shrmt.databinding.ActivityMineUserIntegralBinding;

import java.util.List;

public class MineUserIntegralActivity extends BaseActivity<ActivityMineUserIntegralBinding, MineUserIntegralActivity.MineUserIntegralModel> {
    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return BaseActivity.StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeTitleBar.includeStatusBar.viewStatusBar;
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        // The points request starts from the request phase, after the base class's own setup.
        mViewModel.getMemberPoint();
    }

    @Override
    public MineUserIntegralModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(MineUserIntegralModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.includeTitleBar.tvTitle.setText("我的积分");
        mBinding.includeTitleBar.tvTitle.setTextColor(UIHelper.getColor(R.color.color_text_4));
        mBinding.includeTitleBar.tvClickRight.setText("积分说明");
        mBinding.includeTitleBar.setOnClickBack(onClickBack);
        // The right-hand title text is filled and coloured but hidden.
        mBinding.includeTitleBar.tvClickRight.setVisibility(View.GONE);
        mBinding.includeTitleBar.tvClickRight.setTextColor(UIHelper.getColor(R.color.color_text_4));
        mBinding.includeTitleBar.ivClickBack.setImageResource(R.drawable.icon_black_white);
        // Items added to the view model's observableContentList are rendered through this adapter.
        mBinding.setAdapter(new MineAdapter());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Steps "2", "3", "6", "8" and "9" post value 0 with type 0, and "11" posts value 2 with
        // type 1. Any other step posts nothing but still closes all activities.
        mViewModel.uc.startActivity.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String step) {
                if ("2".equals(step)) {
                    liveEvent("MAIN_UI_SWITCH", 0, 0);
                } else if ("3".equals(step)) {
                    liveEvent("MAIN_UI_SWITCH", 0, 0);
                }

                if ("6".equals(step)) {
                    liveEvent("MAIN_UI_SWITCH", 0, 0);
                } else if ("8".equals(step)) {
                    liveEvent("MAIN_UI_SWITCH", 0, 0);
                } else if ("9".equals(step)) {
                    liveEvent("MAIN_UI_SWITCH", 0, 0);
                } else if ("10".equals(step)) {
                    HomeRecommendFollowActivity.startHomeRecommendFollowActivity(thisActivity);
                    return;
                } else if ("11".equals(step)) {
                    liveEvent("MAIN_UI_SWITCH", 2, 1);
                }
                // Closes every activity tracked by AppManager, then this one.
                AppManager.getAppManager().finishAllActivity();
                finish();
            }
        });
    }

    /**
     * Wraps the value and type in a LiveEventBusData and posts it under the given key.
     */
    private void liveEvent(String key, Object value, int type) {
        LiveEventBusUtils.postLiveEventBus(key,
                new LiveEventBusData.Builder()
                        .setObject(value)
                        .setType(type).build());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_user_integral;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    public static class MineUserIntegralModel extends BaseMineViewModel {
        public ObservableField<String> valueTotalIntegral = new ObservableField<>(); //总积分
        public ObservableField<String> valueTodayIntegral = new ObservableField<>(); //今日积分

        public MineUserIntegralModel(Application application, RepositoryModel model) {
            super(application, model);
        }

        public void getMemberPoint() {
            // The observer is not removed, so every emission of the returned data is handled.
            model.getMemberPoint(model.getAccessToken()).observe(getLifecycleProvider(), new Observer<ResponseResult<MemberPointEntity>>() {
                @Override
                public void onChanged(ResponseResult<MemberPointEntity> result) {
                    // A failed result changes nothing on screen.
                    if (result.isSuccess()) {
                        MemberPointEntity entity = result.getData();
                        List<MemberPointDetailsEntity> pointDetails = entity != null ? entity.getDetails() : null;
                        // Totals are set only when the entity and its detail list are both
                        // present; a null detail list leaves the totals empty too.
                        if (entity != null && pointDetails != null) {
                            valueTotalIntegral.set(String.valueOf(entity.getTotalPoint()));
                            valueTodayIntegral.set(String.valueOf(entity.getTodayPoint()));
                            // Rows are appended without clearing observableContentList, so each
                            // successful emission adds its rows after any existing ones.
                            for (int i = 0; i < pointDetails.size(); i++) {
                                MemberPointDetailsEntity pointDetailsEntity = pointDetails.get(i);
                                MineItemIntegralViewModel viewModelIntegral = new MineItemIntegralViewModel(MineUserIntegralModel.this, pointDetailsEntity);
                                // Each row is tagged with the "content_mine_integral" multi-item
                                // type key.
                                viewModelIntegral.multiItemType("content_mine_integral");
                                observableContentList.add(viewModelIntegral);
                            }
                        }
                    }
                }
            });
        }
    }
}
