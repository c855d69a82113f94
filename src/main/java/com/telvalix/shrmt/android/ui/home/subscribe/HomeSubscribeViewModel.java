/*
 * Assembles the subscription tab's feed in mMultiItemViewModelList. initData must run first to
 * create four fixed cells: a hint, the subscribed-channels row and two recommendation rows.
 * requestSubscriptionList then asks the user dashboard whether any channel is followed and
 * branches: followed users get their channels, an article feed and itemRecommendSubscription1,
 * while others get the hint and itemRecommendSubscription2. Each loader observes a one-shot
 * SingleLiveEvent, fills a row or appends article cells, calls refreshCompleted and then detaches
 * itself. startPage decides whether the fixed rows are added (page 1) or only more content is
 * loaded.
 */
package com.telvalix.shrmt.android.ui.home.subscribe;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.android.api.protocol.SubscribeContentVo;
import com.telvalix.common.android.api.protocol.UserDashboardVo;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.SubscriptionContentEntity;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSubscribeViewModel extends BaseHomeViewModel {

    /**
     * Whether the last dashboard check found followed channels; refreshSubscriptionContentList
     * reads it to choose a partial or a full reload.
     */
    public SingleLiveEvent<Boolean> isSubscription = new SingleLiveEvent<>();
    private HomeSubscribeItemViewModel itemHint;
    private HomeSubscribeRecyclerViewItemViewModel itemMineSubscription;
    private HomeSubscribeRecyclerViewItemViewModel itemRecommendSubscription1;
    private HomeSubscribeRecyclerViewItemViewModel itemRecommendSubscription2;

    public HomeSubscribeViewModel(Application application, RepositoryModel model) {
        super(application, model);
        initData();
    }

    /**
     * Each fixed cell is tagged with its layout type once; the same instances are re-added on
     * later page-1 loads.
     */
    public void initData() {
        itemHint = new HomeSubscribeItemViewModel(this);
        itemHint.multiItemType("content_subscribe_hint");
        itemMineSubscription = new HomeSubscribeRecyclerViewItemViewModel(this);
        itemMineSubscription.multiItemType("recyclerview_SUBSCRIBE_1");
        itemRecommendSubscription1 = new HomeSubscribeRecyclerViewItemViewModel(this);
        itemRecommendSubscription1.multiItemType("recyclerview_SUBSCRIBE_2");
        itemRecommendSubscription2 = new HomeSubscribeRecyclerViewItemViewModel(this);
        itemRecommendSubscription2.multiItemType("recyclerview_SUBSCRIBE_3");
    }

    /**
     * 判断是否订阅
     */
    public void requestSubscriptionList() {
        // 判断是否登录
        if (CacheUtils.isLogin()) {
            // A signed-in user counts as subscribed only when the request succeeds and focusCount
            // parses to more than 0. An unparsable count falls back to 0, which is treated as not
            // subscribed.
            model.postUserDashboard(CacheUtils.getAccessToken()).observe(getLifecycleProvider(), new Observer<ResponseResult<UserDashboardVo>>() {
                @Override
                public void onChanged(ResponseResult<UserDashboardVo> userDashboardVoResponseResult) {
                    // 已订阅
                    if (userDashboardVoResponseResult.isSuccess() && StringUtils.parseInteger(userDashboardVoResponseResult.getData().getFocusCount(), 0) > 0) {
                        // On page 1 the subscribed-channels row is added before the article
                        // requests start, so it sits at the top; later pages only load more
                        // articles.
                        if (startPage == 1) {
                            addData(itemMineSubscription, true);
                            getSubscribedContentList();
                            getSubscriptionManuscriptContent();
                        } else {
                            getSubscriptionManuscriptContent();
                        }
                        isSubscription.setValue(true);
                    } else {
                        // 未订阅
                        notSubscribe();
                    }
                }
            });
        } else {
            notSubscribe();
        }
    }

    /**
     * Used both for signed-out users and for signed-in users who follow no channels.
     */
    private void notSubscribe() {
        isSubscription.setValue(false);
        if (startPage == 1) {
            addData(itemHint, false);
            addData(itemRecommendSubscription2, true);
        }
        // Runs on every page, so itemRecommendSubscription2 is refilled even when the page is
        // greater than 1.
        getNotSubscribeContentList(itemRecommendSubscription2, "content_subscribe_3");
    }

    /**
     * 我的订阅
     */
    public void getSubscribedContentList() {
        // A page size of 1000 fetches the followed channels in one request. An empty or failed
        // result leaves the row's earlier content in place.
        SingleLiveEvent<ResponseResult<SubscribeContentVo>> singleLiveEvent = model.getSubscribeContentList(model.getAccessToken(), "", startPage, 1000);
        // observeForever is not tied to a lifecycle, so removing the observer after the first
        // result is what detaches it.
        singleLiveEvent.observeForever(new Observer<ResponseResult<SubscribeContentVo>>() {
            @Override
            public void onChanged(ResponseResult<SubscribeContentVo> subscribeContentVoResponseResult) {
                if (subscribeContentVoResponseResult.isSuccess()) {
                    SubscribeContentVo subscribeContentVo = subscribeContentVoResponseResult.getData();
                    List<SubscribeContentVo.RecordsBean> recordsBeanList = null;
                    if (subscribeContentVo != null) {
                        recordsBeanList = subscribeContentVo.getRecords();
                    }
                    if (isNotNullList(recordsBeanList)) {
                        List<SubscriptionContentEntity> subscriptionContentEntityList = CollectionUtils.mapList(recordsBeanList, SubscriptionContentEntity::create);
                        List<MultiItemViewModel> subscriptionContentViewModelList = new ArrayList<>();
                        for (SubscriptionContentEntity contentEntity : subscriptionContentEntityList) {
                            HomeSubscribeItemViewModel itemViewModel = new HomeSubscribeItemViewModel(HomeSubscribeViewModel.this, contentEntity);
                            itemViewModel.multiItemType("content_subscribe_1");
                            subscriptionContentViewModelList.add(itemViewModel);
                        }
                        itemMineSubscription.setObservableContentList(subscriptionContentViewModelList);
                    }
                }
                // 关闭刷新控件
                refreshCompleted();
                singleLiveEvent.removeObserver(this);
            }
        });
    }

    /**
     * 订阅号文章
     */
    public void getSubscriptionManuscriptContent() {
        // Loads one page of articles from followed channels and appends them as cells on every
        // page.
        SingleLiveEvent<ResponseResult<List<ContentVo>>> singleLiveEvent = model.getSubscriptionManuscriptContentList(model.getAccessToken(), "", startPage);
        singleLiveEvent.observeForever(new Observer<ResponseResult<List<ContentVo>>>() {
            @Override
            public void onChanged(ResponseResult<List<ContentVo>> listResponseResult) {
                List<ContentVo> contentVoList = listResponseResult.getData();
                if (listResponseResult.isSuccess() && isNotNullList(contentVoList)) {
                    contentBreakingNewsList(contentVoList);
                }
                // On page 1, itemRecommendSubscription1 follows the articles. With more than three
                // cells, e.g. the channels row plus three articles, it is passed position 3;
                // otherwise it is appended.
                if (startPage == 1) {
                    if (mMultiItemViewModelList.size() > 3) {
                        addData(3, itemRecommendSubscription1, true);
                    } else {
                        addData(itemRecommendSubscription1, true);
                    }
                    // Runs even when the article request fails, so page 1 still gets the filled
                    // recommendation row.
                    getNotSubscribeContentList(itemRecommendSubscription1, "content_subscribe_2");
                }
                // 关闭刷新控件
                refreshCompleted();
                singleLiveEvent.removeObserver(this);
            }
        });
    }

    /**
     * Turns each article into a cell whose layout follows displayType 0 to 4; any other value
     * leaves the layout type unset. Cells are added one by one, and updateData is called once
     * after the loop.
     */
    private void contentBreakingNewsList(List<ContentVo> contentVoList) {
        List<ContentEntity> contentEntityList = CollectionUtils.mapList(contentVoList, ContentEntity::create);
        // The index restarts at 0 for every batch, so VideoEntity positions count within the page,
        // not within the whole feed.
        int i = 0;
        for (ContentEntity contentEntity : contentEntityList) {
            HomeSubscribeItemViewModel viewModel = new HomeSubscribeItemViewModel(this, contentEntity, i);
            if (contentEntity.getDisplayType() == 0) {
                // 无图
                viewModel.multiItemType("content_subscribe_wu_tu");
            } else if (contentEntity.getDisplayType() == 1) {
                // 小图
                viewModel.multiItemType("content_subscribe_xiao_tu");
            } else if (contentEntity.getDisplayType() == 2) {
                // 大图
                viewModel.multiItemType("content_subscribe_da_tu");
            } else if (contentEntity.getDisplayType() == 3) {
                // 多图
                viewModel.multiItemType("content_subscribe_duotu");
            } else if (contentEntity.getDisplayType() == 4) {
                // 视频
                viewModel.multiItemType("content_subscribe_video");
            }
            addData(viewModel, false);
            i++;
        }
        updateData();
    }

    /**
     * 为你推荐
     */
    public void getNotSubscribeContentList(HomeSubscribeRecyclerViewItemViewModel recyclerViewModel, String cellStyle) {
        // The same request fills whichever row is passed in. cellStyle only decides the child
        // layout, so both recommendation rows can show the same channels in different layouts.
        SingleLiveEvent<ResponseResult<SubscribeContentVo>> singleLiveEvent = model.getNotSubscribeContentList("2", startPage, -1);
        singleLiveEvent.observeForever(new Observer<ResponseResult<SubscribeContentVo>>() {
            @Override
            public void onChanged(ResponseResult<SubscribeContentVo> subscribeContentVoResponseResult) {
                // getData is read before isSuccess is checked; a null body is caught by the null
                // check below.
                SubscribeContentVo subscribeContentVo = subscribeContentVoResponseResult.getData();
                List<SubscribeContentVo.RecordsBean> recordsBeanList = null;
                if (subscribeContentVo != null) {
                    recordsBeanList = subscribeContentVo.getRecords();
                }
                if (subscribeContentVoResponseResult.isSuccess() && isNotNullList(recordsBeanList)) {
                    List<SubscriptionContentEntity> subscriptionContentEntityList = CollectionUtils.mapList(recordsBeanList, SubscriptionContentEntity::create);
                    List<MultiItemViewModel> subscriptionContentViewModelList = new ArrayList<>();
                    for (SubscriptionContentEntity contentEntity : subscriptionContentEntityList) {
                        HomeSubscribeItemViewModel itemViewModel = new HomeSubscribeItemViewModel(HomeSubscribeViewModel.this, contentEntity);
                        itemViewModel.multiItemType(cellStyle);
                        subscriptionContentViewModelList.add(itemViewModel);
                    }
                    recyclerViewModel.setObservableContentList(subscriptionContentViewModelList);
                }
                // 关闭刷新控件
                refreshCompleted();
                singleLiveEvent.removeObserver(this);
            }
        });
    }

    /**
     * 刷新订阅列表
     */
    public void refreshSubscriptionContentList() {
        // Does nothing for a signed-out user. When subscribed, it reloads the channels row and
        // itemRecommendSubscription1 in place. Otherwise it clears the feed and reruns the full
        // flow from page 1, because the followed state may have changed.
        if (CacheUtils.isLogin()) {
            if (Boolean.TRUE.equals(isSubscription.getValue())) {
                getSubscribedContentList();
                getNotSubscribeContentList(itemRecommendSubscription1, "content_subscribe_2");
            } else {
                startPage = 1;
                mMultiItemViewModelList.clear();
                requestSubscriptionList();
            }
        }
    }

}
