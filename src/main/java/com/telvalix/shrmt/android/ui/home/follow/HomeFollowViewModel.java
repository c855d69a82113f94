/*
 * Loads subscription channels into the inherited item list for two lists: the user's own, which
 * needs login, and recommended ones, which does not. Each request observes a SingleLiveEvent. On a
 * successful, non-empty result it maps the records to SubscriptionContentEntity and wraps each one
 * in a HomeFollowItemViewModel with this view model as parent. It appends every row before calling
 * updateData once. After that it calls refreshCompleted and detaches itself. The page comes from
 * the inherited startPage.
 */
package com.telvalix.shrmt.android.ui.home.follow;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.telvalix.common.android.api.protocol.SubscribeContentVo;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.SubscriptionContentEntity;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

import java.util.List;

public class HomeFollowViewModel extends BaseHomeViewModel {
    public HomeFollowViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    /**
     * Rows from this list start followed. When the user is not logged in, the method returns
     * before any request or list update.
     */
    public void requestMineFollow(String type) {
        if (CacheUtils.isNotLogin()) return;
        SingleLiveEvent<ResponseResult<SubscribeContentVo>> singleLiveEvent = model.getSubscribeContentList(
                model.getAccessToken(),
                type,
                startPage,
                -1
        );
        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<SubscribeContentVo>>() {
            @Override
            public void onChanged(ResponseResult<SubscribeContentVo> responseResult) {
                // records stays null when the response has no data, and the check below then
                // treats it like an empty page.
                List records = null;
                if (responseResult.getData() != null) {
                    records = responseResult.getData().getRecords();
                }
                // A failed or empty result adds no rows, but the code still falls through to
                // updateData and refreshCompleted so the finishing steps run either way.
                if (responseResult.isSuccess() && isNotNullList(records)) {
                    List<SubscriptionContentEntity> subscriptionContentEntityList = CollectionUtils.mapList(records, SubscriptionContentEntity::create);
                    for (SubscriptionContentEntity entity : subscriptionContentEntityList) {
                        //已关注状态：1 未关注；2 已关注
                        HomeFollowItemViewModel itemViewModel = new HomeFollowItemViewModel(
                                HomeFollowViewModel.this,
                                "content_follow_mine",
                                type,
                                "2",
                                entity
                        );
                        addData(itemViewModel, false);
                    }
                }
                // Called once per response after all rows are added, not once per row.
                updateData();
                refreshCompleted();
                // Detaching after the single response keeps repeated page loads from stacking
                // observers.
                singleLiveEvent.removeObserver(this);
            }
        });
    }

    /**
     * No login check and no access token here. Rows start unfollowed ("1") and are tagged
     * "content_follow_recommend".
     */
    public void requestRecommendFollow(String type) {
        SingleLiveEvent<ResponseResult<SubscribeContentVo>> singleLiveEvent = model.getNotSubscribeContentList(
                type,
                startPage,
                -1
        );
        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<SubscribeContentVo>>() {
            @Override
            public void onChanged(ResponseResult<SubscribeContentVo> responseResult) {
                List records = null;
                if (responseResult.getData() != null) {
                    records = responseResult.getData().getRecords();
                }
                if (responseResult.isSuccess() && isNotNullList(records)) {
                    List<SubscriptionContentEntity> subscriptionContentEntityList = CollectionUtils.mapList(records, SubscriptionContentEntity::create);
                    for (SubscriptionContentEntity entity : subscriptionContentEntityList) {
                        //已关注状态：1 未关注；2 已关注
                        HomeFollowItemViewModel itemViewModel = new HomeFollowItemViewModel(
                                HomeFollowViewModel.this, "content_follow_recommend",
                                type,
                                "1",
                                entity
                        );
                        addData(itemViewModel, false);
                    }
                }
                updateData();
                refreshCompleted();
                singleLiveEvent.removeObserver(this);
            }
        });
    }
}
