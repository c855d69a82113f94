/*
 * Shows one anchor's live page. The page reads an "_id" extra and asks the view model for that
 * live's detail. When the detail arrives it is kept in data, and the keep state and reviews for it
 * are requested. View-model events open web pages, jump to the live detail screen and close the
 * refresh layout's header and footer. Click commands bound through ClickViewModel close the page,
 * subscribe (login required) or return to live detail. Commands that need data do nothing until
 * the detail has loaded.
 */
package com.telvalix.shrmt.android.ui.live;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.android.api.protocol.LivePageVo;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.live.adapter.LiveAnchorAdapter;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveAnchorViewModel;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.databinding.ActivityLiveAnchorBinding;

public class LiveAnchorActivity extends BaseActivity<ActivityLiveAnchorBinding, LiveAnchorViewModel> {

    /**
     * Live id taken from the launching intent's "_id" extra. It stays 0 when the extra is absent,
     * and that 0 is still sent to requestDetail.
     */
    private int _id;
    /**
     * Detail record delivered by singleLiveDetailEvent. It is null until the first detail arrives,
     * so every handler that reads it returns early while it is null.
     */
    private LivePageVo.RecordsBean data;

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public LiveAnchorViewModel initViewModel() {
        // The view model is scoped to this activity through the app factory, so a configuration
        // change gets the same instance back instead of a new one.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(LiveAnchorViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.setAdapter(new LiveAnchorAdapter());
        mBinding.setClickViewModel(new ClickViewModel());
        _id = getIntent().getIntExtra("_id", 0);
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        // Starts the loading chain: the detail response comes back through singleLiveDetailEvent,
        // and that observer sends the follow-up requests.
        mViewModel.requestDetail(_id);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Reloads the reviews for the current record. The Boolean value is ignored, and nothing is
        // sent before data has been loaded.
        mViewModel.uc.onClickFollowRefreshLoad.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (data == null) {
                    return;
                }
                mViewModel.requestReview(data.getId(), data.getColumn());
            }
        });
        mViewModel.uc.startWebView.observe(this, new Observer<WebBundleData>() {
            @Override
            public void onChanged(WebBundleData liveDetailDataEntity) {
                WebViewActivityUtils.startWebViewActivity(thisActivity, liveDetailDataEntity, false);
            }
        });
        // Stores the record first so that later clicks and review reloads can use it. It then
        // requests the record's keep state and its reviews, using the record's id and column.
        mViewModel.singleLiveDetailEvent.observe(LiveAnchorActivity.this, new Observer<LivePageVo.RecordsBean>() {
            @Override
            public void onChanged(LivePageVo.RecordsBean recordsBean) {
                data = recordsBean;
                mViewModel.requestLiveIsKeep(recordsBean.getId());
                mViewModel.requestReview(recordsBean.getId(), recordsBean.getColumn());
            }
        });
        // The event carries a plain Object that is cast to a record. The handler opens that
        // record's detail screen with _isHidden false and finishes this activity, so back
        // navigation does not return here.
        mViewModel.uc.onClickLiveDetail.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                LivePageVo.RecordsBean recordsBean = (LivePageVo.RecordsBean) object;
                Intent intent = new Intent(LiveAnchorActivity.this, LiveDetailActivity.class);
                intent.putExtra("_id", recordsBean.getId());
                intent.putExtra("_isHidden", false);
                startActivity(intent);
                finish();
            }
        });
        // When the view model reports no more data, the footer shows the no-more-data state;
        // otherwise it ends as a normal load-more. The refresh header is closed in both cases.
        mViewModel.uc.refreshFinish.observe(thisActivity, new Observer<Void>() {
            @Override
            public void onChanged(Void avoid) {
                if (mViewModel.isShowNoMoreData()) {
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_anchor;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Commands bound to layout views through setClickViewModel. Being an inner class, they read
     * the activity's data and view model directly.
     */
    public class ClickViewModel {
        public BindingCommand onClickFinish = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                finish();
            }
        });

        public BindingCommand onClickSub = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                if (CacheUtils.isNotLogin()) {
                    ActivityUtils.startActivity(thisActivity, LoginActivity.class);
                    return;
                }
                if (data == null) {
                    return;
                }
                // Sends the access token, the record id as a string, the record's recordId, the
                // fixed values "4" and "直播", and the anchor's name and image.
                mViewModel.requestSub(CacheUtils.getAccessToken(), String.valueOf(data.getId()), data.getRecordId(), "4", data.getAnchor().getName(), "直播", data.getAnchor().getImage());
            }
        });

        public BindingCommand onClickBackLive = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // If a live detail screen is already in the back stack, finishing is enough to
                // return to it. Otherwise a new one is opened for the loaded record and this
                // screen closes; before data loads, nothing happens.
                if(com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(LiveDetailActivity.class)){
                    finish();
                }else{
                    if (data == null) {
                        return;
                    }
                    Intent intent = new Intent(LiveAnchorActivity.this, LiveDetailActivity.class);
                    intent.putExtra("_id", data.getId());
                    intent.putExtra("_isHidden", false);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
