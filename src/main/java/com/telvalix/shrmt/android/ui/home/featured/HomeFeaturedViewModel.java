/*
 * Builds the featured home feed in pages of modules. requestModuleContent fetches the module list
 * once, creates an item view model for each module according to its style code, and stores the
 * module and its item under the same position key in two ordered maps. It then calls
 * pagingRequest. pagingRequest adds the items whose key falls in the current startPage window to
 * the feed and starts one content request per item; each observer fills its item and then calls
 * update(). update() counts these completions against total and, once the page is complete,
 * publishes the data and ends the refresh, so count and total form shared state that pagingRequest
 * resets for every page.
 */
package com.telvalix.shrmt.android.ui.home.featured;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.Observer;

import com.telvalix.common.android.api.protocol.CommunityContentVo;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.android.api.protocol.SubscribeContentVo;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.BannerEntity;
import com.telvalix.shrmt.android.net.entity.ButtonEntity;
import com.telvalix.shrmt.android.net.entity.CommunityContentEntity;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.LiveContentEntity;
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.net.entity.SubscriptionContentEntity;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeFlipperItemViewModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 精选
 */
public class HomeFeaturedViewModel extends BaseHomeViewModel {

    /**
     * Number of modules in the current page that have finished, whether their request succeeded,
     * failed or needed none; reset to 0 by pagingRequest and advanced only by update().
     */
    private int count;
    /**
     * How many completions the current page needs before update() publishes it: 5 for a full page,
     * or the remainder on a short last page. The 5 mirrors the pageSize set in
     * requestModuleContent, so the two values must change together.
     */
    public int total;

    /**
     * Style codes compared with getModuleStyle(). Each code picks the item view model and layout
     * type in requestModuleContent, and later the request and filler method; a style matching none
     * of them gets no item.
     */
    private String MODULE_STYLE_BANNER = "3.00";
    private String MODULE_STYLE_GNG_GAO = "3.10";
    private String MODULE_STYLE_RE_MEN_TUI_JIAN = "3.01";

    /**
     * Both live styles use the same live list request; 5.00 shows only the first entry, while 7.01
     * turns every entry into its own child item.
     */
    private String MODULE_STYLE_LIVE_LIST_1 = "5.00";
    private String MODULE_STYLE_LIVE_LIST_2 = "7.01";
    private String MODULE_STYLE_NEWS_LIST = "5.01";
    private String MODULE_STYLE_SUBSCRIPTION_PLATFORM = "8.00";
    private String MODULE_STYLE_VIDEO_LIST = "5.05";
    private String MODULE_STYLE_TOPIC_LIST = "6.00";
    private String MODULE_STYLE_HUO_DONG = "5.06";
    private String MODULE_STYLE_COMMON_LIST_1 = "5.03";
    private String MODULE_STYLE_COMMON_LIST_2 = "5.04";
    /**
     * Item view model per module, keyed by the module's position in the server list. LinkedHashMap
     * keeps that order, so items reach addData in server order. The value is null for a module
     * with an unknown style.
     */
    private Map<Integer, MultiItemViewModel> mMultiItemViewModelMap = new LinkedHashMap<>();
    /**
     * Module entity for each key of mMultiItemViewModelMap. Both maps are filled together with the
     * same keys, which pagingRequest relies on when it looks up the entity by key.
     */
    private Map<Integer, ModulesEntity> mIntegerModulesEntityMap = new LinkedHashMap<>();


    public HomeFeaturedViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    /**
     * Starts a full reload: fetches the module list for moduleType and rebuilds both maps before
     * paging begins. pagingRequest only reads the maps, so this must run first.
     */
    public void requestModuleContent(String moduleType) {

        // Five modules per page; the page window in pagingRequest and its default total of 5 both
        // assume this value.
        pageSize = 5;
        // Clearing first keeps keys from an earlier load from surviving when the new list is
        // shorter.
        mMultiItemViewModelMap.clear();
        mIntegerModulesEntityMap.clear();

        SingleLiveEvent<ResponseResult<List<ModulesEntity>>> moduleContent = model.getModuleContent(moduleType);
        moduleContent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<ModulesEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<ModulesEntity>> result) {
                // On failure or an empty list the maps stay empty, so pagingRequest finds no
                // modules to show.
                if (result.isSuccess()) {
                    List<ModulesEntity> data = result.getData();
                    // 模块
                    if (isNotNullList(data)) {
                        // i is the module's position in the response and becomes its key in both
                        // maps, so it advances for every module, including those with an unknown
                        // style.
                        int i = 0;
                        for (ModulesEntity entity : data) {
                            // Stays null when no style matches; the null is still stored so the
                            // module keeps its position.
                            MultiItemViewModel multiItemViewModel = null;
                            if (MODULE_STYLE_BANNER.equals(entity.getModuleStyle())) {
                                multiItemViewModel = new HomeBannerItemViewModel(HomeFeaturedViewModel.this);
                                multiItemViewModel.multiItemType("banner");
                            } else if (MODULE_STYLE_GNG_GAO.equals(entity.getModuleStyle())) {
                                multiItemViewModel = new HomeFlipperItemViewModel(HomeFeaturedViewModel.this);
                                multiItemViewModel.multiItemType("content_view_flipper");
                            } else if (MODULE_STYLE_RE_MEN_TUI_JIAN.equals(entity.getModuleStyle())) {
                                multiItemViewModel = new HomeFeaturedRecyclerViewItemViewModel(HomeFeaturedViewModel.this);
                                multiItemViewModel.multiItemType("recyclerview_shortcut");
                                // The shortcut module is filled here from the buttons already
                                // present in the module entity, so it needs no later content
                                // request.
                                contentReMenTuiJian(entity.getDeployButtonList(), (HomeFeaturedRecyclerViewItemViewModel) multiItemViewModel);
                            } else if (MODULE_STYLE_LIVE_LIST_1.equals(entity.getModuleStyle())) {
                                multiItemViewModel = new HomeFeaturedItemViewModel(HomeFeaturedViewModel.this, entity);
                                multiItemViewModel.multiItemType("content_9");
                            } else if (MODULE_STYLE_LIVE_LIST_2.equals(entity.getModuleStyle())) {
                                multiItemViewModel = new HomeFeaturedRecyclerViewItemViewModel(HomeFeaturedViewModel.this, entity);
                                multiItemViewModel.multiItemType("recyclerview_3");
                            } else if (MODULE_STYLE_NEWS_LIST.equals(entity.getModuleStyle())) {
                                multiItemViewModel = new HomeFeaturedRecyclerViewItemViewModel(HomeFeaturedViewModel.this);
                                multiItemViewModel.multiItemType("recyclerview_common_1");
                            } else if (MODULE_STYLE_SUBSCRIPTION_PLATFORM.equals(entity.getModuleStyle())) {
                                multiItemViewModel = new HomeFeaturedRecyclerViewItemViewModel(HomeFeaturedViewModel.this, entity);
                                multiItemViewModel.multiItemType("recyclerview_2");
                            } else if (MODULE_STYLE_VIDEO_LIST.equals(entity.getModuleStyle())) {
                                multiItemViewModel = new HomeFeaturedRecyclerViewItemViewModel(HomeFeaturedViewModel.this, entity);
                                multiItemViewModel.multiItemType("recyclerview_1");
                            } else if (MODULE_STYLE_TOPIC_LIST.equals(entity.getModuleStyle())) {
                                multiItemViewModel = new HomeFeaturedRecyclerViewItemViewModel(HomeFeaturedViewModel.this, entity);
                                multiItemViewModel.multiItemType("recyclerview_5");
                            } else if (MODULE_STYLE_HUO_DONG.equals(entity.getModuleStyle())) {
                                multiItemViewModel = new HomeFeaturedRecyclerViewItemViewModel(HomeFeaturedViewModel.this, entity);
                                multiItemViewModel.multiItemType("recyclerview_4");
                            } else if (MODULE_STYLE_COMMON_LIST_1.equals(entity.getModuleStyle())) {
                                multiItemViewModel = new HomeFeaturedItemViewModel(HomeFeaturedViewModel.this, entity);
                                multiItemViewModel.multiItemType("content_7");
                            } else if (MODULE_STYLE_COMMON_LIST_2.equals(entity.getModuleStyle())) {
                                multiItemViewModel = new HomeFeaturedItemViewModel(HomeFeaturedViewModel.this, entity);
                                multiItemViewModel.multiItemType("content_6");
                            }
                            mIntegerModulesEntityMap.put(i, entity);
                            mMultiItemViewModelMap.put(i, multiItemViewModel);
                            i += 1;
                        }
                    }
                }

                // Runs after failed responses as well, so pagingRequest settles the refresh state
                // in both cases.
                pagingRequest();
                // Detaches after the first delivery so that a later emission on this event cannot
                // rebuild the maps a second time.
                moduleContent.removeObserver(this);
            }
        });
    }

    /**
     * 分页请求
     */
    public void pagingRequest() {

        // Each page starts a fresh completion count; total starts at a full page and is reduced
        // below when the last page is short.
        count = 0;
        total = 5;

        // Ceiling division: 12 modules with pageSize 5 give 12 / 5 = 2 with remainder 2, so
        // totalPage becomes 3.
        int totalPage = mMultiItemViewModelMap.size() / pageSize;
        if (mMultiItemViewModelMap.size() % pageSize > 0) {
            totalPage += 1;
        }

        // No module falls in this page's window, so no update() will come to end the refresh.
        if (startPage > totalPage) {
            // With no modules at all, totalPage is 0, so any page number above 0 ends here.
            refreshCompleted();
            return;
        }

        // The last page only holds the remaining modules, unless they fill it exactly
        if (startPage == totalPage && mIntegerModulesEntityMap.size() % pageSize > 0) {
            // For 12 modules on page 3 this is 12 % 5 = 2, matching the two keys 10 and 11 in that
            // page's window.
            total = mIntegerModulesEntityMap.size() % pageSize;
        }

        // Scans every module but acts only on those inside the window. Each module it acts on
        // leads to exactly one update() call, either directly or from its request's observer, and
        // that is what lets count reach total.
        for (Map.Entry<Integer, MultiItemViewModel> entry : mMultiItemViewModelMap.entrySet()) {
            Integer key = entry.getKey();
            ModulesEntity entity = mIntegerModulesEntityMap.get(key);
            MultiItemViewModel value = entry.getValue();
            String moduleStyle = entity.getModuleStyle();
            // The window for page startPage covers keys from pageSize*(startPage-1) up to, but not
            // including, pageSize*startPage; for example, page 2 takes keys 5 to 9.
            if (startPage * pageSize > key && key >= pageSize * (startPage - 1)) {
                if (MODULE_STYLE_BANNER.equals(moduleStyle)) {     // 轮播图
                    // The item enters the feed before its content arrives; the observer later
                    // fills this same item instance.
                    addData(value, false);
                    requestFeaturedContent(entity, value);
                } else if (MODULE_STYLE_GNG_GAO.equals(moduleStyle)) {
                    addData(value, false);
                    requestFeaturedContent(entity, value);
                } else if (MODULE_STYLE_RE_MEN_TUI_JIAN.equals(moduleStyle)) {
                    addData(value, false);
                    // Shortcut content was filled when the module list arrived, so this module
                    // completes immediately.
                    update();
                } else if (MODULE_STYLE_LIVE_LIST_1.equals(moduleStyle)) {      // 直播列表
                    addData(value, false);
                    requestFeaturedContent(entity, value);
                } else if (MODULE_STYLE_LIVE_LIST_2.equals(moduleStyle)) {
                    addData(value, false);
                    requestFeaturedContent(entity, value);
                } else if (MODULE_STYLE_NEWS_LIST.equals(moduleStyle)) {        // 滚动新闻
                    addData(value, false);
                    requestFeaturedContent(entity, value);
                } else if (MODULE_STYLE_SUBSCRIPTION_PLATFORM.equals(moduleStyle)) {    // 订阅中心
                    addData(value, false);
                    requestFeaturedContent(entity, value);
                } else if (MODULE_STYLE_VIDEO_LIST.equals(moduleStyle)) {       // 视频
                    addData(value, false);
                    requestFeaturedContent(entity, value);
                } else if (MODULE_STYLE_TOPIC_LIST.equals(moduleStyle)) {
                    addData(value, false);
                    requestFeaturedContent(entity, value);
                } else if (MODULE_STYLE_HUO_DONG.equals(moduleStyle)) {
                    addData(value, false);
                    requestFeaturedContent(entity, value);
                } else if (MODULE_STYLE_COMMON_LIST_1.equals(moduleStyle)) {
                    addData(value, false);
                    requestFeaturedContent(entity, value);
                } else if (MODULE_STYLE_COMMON_LIST_2.equals(moduleStyle)) {
                    addData(value, false);
                    requestFeaturedContent(entity, value);
                } else {
                    // An unknown style shows nothing but still counts toward the page total.
                    update();
                }
            }
        }
    }

    /**
     * 精选
     * 请求数据
     *
     * @param entity             模块
     * @param multiItemViewModel 指定更新
     */
    public void requestFeaturedContent(ModulesEntity entity, MultiItemViewModel multiItemViewModel) {

        // parameterType is forwarded as the data source argument of the live list and news content
        // requests.
        String dataSourceList = entity.getParameterType();
        // Selects the request by style. Every branch attaches an observer that handles the result,
        // calls update() and then detaches itself.
        if (MODULE_STYLE_SUBSCRIPTION_PLATFORM.equals(entity.getModuleStyle())) {
            // This local pageSize shadows the field: showListCount is parsed as the page size,
            // with the field's value as the default.
            int pageSize = StringUtils.parseInteger(entity.getShowListCount(), this.pageSize);
            int pageIndex = 1;       // 查询第一页
            // The subscription request always asks for the first page with source type "2".
            String sourceType = "2";
            SingleLiveEvent<ResponseResult<SubscribeContentVo>> notSubscribeContentList = this.model.getNotSubscribeContentList(sourceType, pageIndex, pageSize);
            notSubscribeContentList.observe(getLifecycleProvider(), new ObserverSubscriptionContentListVo(notSubscribeContentList, multiItemViewModel, entity.getModuleStyle()));
        } else if (MODULE_STYLE_LIVE_LIST_1.equals(entity.getModuleStyle()) || MODULE_STYLE_LIVE_LIST_2.equals(entity.getModuleStyle())) {
            // Both live styles share this request; the observer chooses the single-item or list
            // filler by moduleStyle.
            SingleLiveEvent<ResponseResult<List<LiveContentEntity>>> liveList = this.model.getLiveList(this.model.getAccessToken(), dataSourceList);
            liveList.observe(getLifecycleProvider(), new ObserverLiveListVo(liveList, multiItemViewModel, entity.getModuleStyle()));
        } else if (MODULE_STYLE_TOPIC_LIST.equals(entity.getModuleStyle())) {
            // Here showListCount is passed through as a string, not parsed as in the other
            // branches.
            SingleLiveEvent<ResponseResult<List<CommunityContentVo>>> homeHotTopicContentList = this.model.getHomeHotTopicContentList(entity.getShowListCount());
            homeHotTopicContentList.observe(getLifecycleProvider(), new ObserverCommunityContentListVo(homeHotTopicContentList, multiItemViewModel, entity.getModuleStyle()));
        } else {
            // Every remaining style, banner and bulletin included, loads news content: page 1,
            // sized by showListCount with pageSize as the default.
            SingleLiveEvent<ResponseResult<List<ContentVo>>> listSingleLiveEvent = model.postNewsContentList(null, dataSourceList, "", 1, StringUtils.parseInteger(entity.getShowListCount(), pageSize), "1", "");
            listSingleLiveEvent.observe(getLifecycleProvider(), new ObserverContentVo(listSingleLiveEvent, multiItemViewModel, entity.getModuleStyle()));
        }
    }

    /**
     * 轮播图
     *
     * @param list             数据实体
     * @param multiItemViewModel 指定更新
     */
    public void contentBannerList(List<ContentVo> list, MultiItemViewModel multiItemViewModel) {
        // An empty or null result leaves the banner with whatever it showed before.
        if (CollectionUtils.isNotEmpty(list)) {

            List<BannerEntity> bannerEntities = CollectionUtils.mapList(list, BannerEntity::create);

            // The cast holds because banner modules are created as HomeBannerItemViewModel in
            // requestModuleContent.
            HomeBannerItemViewModel homeBannerItemViewModel = (HomeBannerItemViewModel) multiItemViewModel;
            homeBannerItemViewModel.setObservableBannerList(bannerEntities);
        }
    }

    /**
     * 公告
     *
     * @param list             数据实体
     * @param multiItemViewModel 指定更新
     */
    public void contentBulletinList(List<ContentVo> list, MultiItemViewModel multiItemViewModel) {
        // There is no emptiness check here: whatever list the mapping returns is set on the
        // flipper item.
        List<ContentEntity> contentEntities = CollectionUtils.mapList(list, ContentEntity::create);
        // Bulletin modules are created as HomeFlipperItemViewModel, which makes this cast match.
        HomeFlipperItemViewModel flipperViewModel = (HomeFlipperItemViewModel) multiItemViewModel;
        flipperViewModel.setObservableContentEntityList(contentEntities);
    }

    /**
     * 推荐
     *
     * @param list             数据实体
     */
    public void contentReMenTuiJian(List<ButtonEntity> list, HomeFeaturedRecyclerViewItemViewModel multiItemViewModel) {

        // Runs while the module list is processed, not from a network observer; each configured
        // button becomes one content_shortcut child item.
        ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();
        for (ButtonEntity mButtonEntity : list) {
            HomeFeaturedItemViewModel featuredItemViewModel = new HomeFeaturedItemViewModel(HomeFeaturedViewModel.this, mButtonEntity);
            featuredItemViewModel.multiItemType("content_shortcut");
            observableList.add(featuredItemViewModel);
        }

        multiItemViewModel.setObservableContentList(observableList);
    }

    /**
     * 直播列表1
     *
     * @param list             数据实体
     * @param multiItemViewModel 指定更新
     */
    public void contentLiveList1(List<LiveContentEntity> list, MultiItemViewModel multiItemViewModel) {
        HomeFeaturedItemViewModel multiItemViewModel1 = (HomeFeaturedItemViewModel) multiItemViewModel;
        if (CollectionUtils.isNotEmpty(list)) {
            // Only the first live entry is shown, because this single-content item holds one live
            // entity.
            LiveContentEntity liveContentEntity = list.get(0);
            multiItemViewModel1.setLiveContentEntity(liveContentEntity);
        }
    }

    /**
     * 直播列表2
     *
     * @param list             数据实体
     * @param multiItemViewModel 指定更新
     */
    public void contentLiveList2(List<LiveContentEntity> list, MultiItemViewModel multiItemViewModel) {

        // Each live entry becomes a content_3 child item, and the new list is set on the recycler
        // item as its content.
        ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();
        for (LiveContentEntity liveContentEntity : list) {
            HomeFeaturedItemViewModel featuredItemViewModel = new HomeFeaturedItemViewModel(HomeFeaturedViewModel.this, liveContentEntity);
            featuredItemViewModel.multiItemType("content_3");
            observableList.add(featuredItemViewModel);
        }
        ((HomeFeaturedRecyclerViewItemViewModel) multiItemViewModel).setObservableContentList(observableList);
    }

    /**
     * 滚动新闻
     *
     * @param list             数据实体
     * @param multiItemViewModel 指定更新
     */
    public void contentBreakingNewsList(List<ContentVo> list, MultiItemViewModel multiItemViewModel) {

        List<ContentEntity> contentEntities = CollectionUtils.mapList(list, ContentEntity::create);

        ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();

        // index is the entry's position in the list and is passed to each HomeCommonItemViewModel.
        int index = 0;
        for (ContentEntity contentEntity : contentEntities) {

            HomeCommonItemViewModel homeCommonItemViewModel = new HomeCommonItemViewModel(HomeFeaturedViewModel.this,
                    contentEntity, index);

            // A displayType outside 1 to 4 leaves the item type unset, yet the item is still added
            // and index still advances.
            if (contentEntity.getDisplayType() == 1) {
                homeCommonItemViewModel.multiItemType("content_common_xiao_tu");
            } else if (contentEntity.getDisplayType() == 2) {
                homeCommonItemViewModel.multiItemType("content_common_da_tu_1");
            } else if (contentEntity.getDisplayType() == 3) {
                homeCommonItemViewModel.multiItemType("content_common_duo_tu");
            } else if (contentEntity.getDisplayType() == 4) {
                homeCommonItemViewModel.multiItemType("content_common_video");
            }

            observableList.add(homeCommonItemViewModel);
            index++;
        }

        ((HomeFeaturedRecyclerViewItemViewModel) multiItemViewModel).setObservableContentList(observableList);
    }

    /**
     * 滚动视频
     *
     * @param list             数据实体
     * @param multiItemViewModel 指定更新
     */
    public void contentBreakingVideoList(List<ContentVo> list, MultiItemViewModel multiItemViewModel) {

        List<ContentEntity> contentEntities = CollectionUtils.mapList(list, ContentEntity::create);

        ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();
        // Each content entry becomes a content_1 child item of the video recycler item.
        for (ContentEntity contentEntity : contentEntities) {
            HomeFeaturedItemViewModel featuredItemViewModel = new HomeFeaturedItemViewModel(HomeFeaturedViewModel.this, contentEntity);
            featuredItemViewModel.multiItemType("content_1");
            observableList.add(featuredItemViewModel);
        }

        ((HomeFeaturedRecyclerViewItemViewModel) multiItemViewModel).setObservableContentList(observableList);
    }

    /**
     * 订阅平台
     *
     * @param list             数据实体
     * @param multiItemViewModel 指定更新
     */
    public void contentSubscription(List<SubscriptionContentEntity> list, MultiItemViewModel multiItemViewModel) {

        // Called only from ObserverSubscriptionContentListVo, with records already mapped and
        // checked to be non-empty.
        ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();
        for (SubscriptionContentEntity subscriptionContentEntity : list) {
            HomeFeaturedItemViewModel featuredItemViewModel = new HomeFeaturedItemViewModel(HomeFeaturedViewModel.this, subscriptionContentEntity);
            featuredItemViewModel.multiItemType("content_2");
            observableList.add(featuredItemViewModel);
        }

        ((HomeFeaturedRecyclerViewItemViewModel) multiItemViewModel).setObservableContentList(observableList);
    }

    /**
     * 热点话题
     *
     * @param list             数据实体
     * @param multiItemViewModel 指定更新
     */
    public void contentTopic(List<CommunityContentVo> list, MultiItemViewModel multiItemViewModel) {

        // Topic results arrive as CommunityContentVo and are mapped before each becomes a
        // content_5 child item.
        List<CommunityContentEntity> communityContentEntities = CollectionUtils.mapList(list, CommunityContentEntity::create);

        ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();
        for (CommunityContentEntity communityContentEntity : communityContentEntities) {
            HomeFeaturedItemViewModel featuredItemViewModel = new HomeFeaturedItemViewModel(HomeFeaturedViewModel.this, communityContentEntity);
            featuredItemViewModel.multiItemType("content_5");
            observableList.add(featuredItemViewModel);
        }

        ((HomeFeaturedRecyclerViewItemViewModel) multiItemViewModel).setObservableContentList(observableList);
    }

    /**
     * 活动专区
     *
     * @param list             数据实体
     * @param multiItemViewModel 指定更新
     */
    public void contentHdList(List<ContentVo> list, MultiItemViewModel multiItemViewModel) {
        // Activity content entries each become a content_4 child item of the activity recycler
        // item.
        List<ContentEntity> contentEntities = CollectionUtils.mapList(list, ContentEntity::create);

        ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();
        for (ContentEntity contentEntity : contentEntities) {
            HomeFeaturedItemViewModel featuredItemViewModel = new HomeFeaturedItemViewModel(HomeFeaturedViewModel.this, contentEntity);
            featuredItemViewModel.multiItemType("content_4");
            observableList.add(featuredItemViewModel);
        }

        ((HomeFeaturedRecyclerViewItemViewModel) multiItemViewModel).setObservableContentList(observableList);
    }

    /**
     * 更新事关你钱包
     *
     * @param list       要添加的数据
     * @param sourceName 出处
     */
    public void contentFinanceList(List<ContentVo> list, String sourceName) {

        // Unlike the other fillers, this builds a new recycler item with a fixed title and the
        // given sourceName, and appends it directly to observableContentList.
        List<ContentEntity> contentEntities = CollectionUtils.mapList(list, ContentEntity::create);

        ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();
        int index = 0;
        for (ContentEntity contentEntity : contentEntities) {
            // index is passed to each item as its position, as in contentBreakingNewsList.
            HomeCommonItemViewModel homeCommonItemViewModel = new HomeCommonItemViewModel(HomeFeaturedViewModel.this,
                    contentEntity, index);
            if (contentEntity.getDisplayType() == 1) {      // 显示类型（1:标题+小图 2:标题+大图1 3:标题+多图 4:标题+视频）
                homeCommonItemViewModel.multiItemType("content_common_xiao_tu");
            } else if (contentEntity.getDisplayType() == 2) {
                homeCommonItemViewModel.multiItemType("content_common_da_tu_1");
            } else if (contentEntity.getDisplayType() == 3) {
                homeCommonItemViewModel.multiItemType("content_common_duo_tu");
            } else if (contentEntity.getDisplayType() == 4) {
                homeCommonItemViewModel.multiItemType("content_common_video");
            }
            observableList.add(homeCommonItemViewModel);
            index++;
        }

        HomeFeaturedRecyclerViewItemViewModel contentViewModel = new HomeFeaturedRecyclerViewItemViewModel(HomeFeaturedViewModel.this, observableList, "\u6435\u94b1\u00b7\u4e8b\u5173\u4f60\u94b1\u5305", sourceName);
        contentViewModel.multiItemType("recyclerview_common_2");
        // Appended directly, bypassing addData and the page completion count kept by update().
        observableContentList.add(contentViewModel);

    }

    /**
     * Both common list styles fill a HomeFeaturedItemViewModel with the full mapped list; they
     * differ only in the layout type, content_7 or content_6, set in requestModuleContent.
     */
    public void contentCommonList1(List<ContentVo> list, MultiItemViewModel multiItemViewModel) {
        List<ContentEntity> contentEntities = CollectionUtils.mapList(list, ContentEntity::create);
        HomeFeaturedItemViewModel itemViewModel = (HomeFeaturedItemViewModel) multiItemViewModel;
        itemViewModel.setContentEntityList(contentEntities);
    }

    public void contentCommonList2(List<ContentVo> list, MultiItemViewModel multiItemViewModel) {
        List<ContentEntity> contentEntities = CollectionUtils.mapList(list, ContentEntity::create);
        HomeFeaturedItemViewModel itemViewModel = (HomeFeaturedItemViewModel) multiItemViewModel;
        itemViewModel.setContentEntityList(contentEntities);
    }

    /**
     * 请求结束
     */
    public void update() {
        // Called once per module in the current window. The equality test fires only on the call
        // that makes count equal total; for example, with total 2 the second call publishes
        // through updateData() and ends the refresh.
        count += 1;
        if (count == total) {
            updateData();
            refreshCompleted();
        }
    }

    /**
     * Observer for news content requests; it passes the list to the filler for the module's style.
     */
    private class ObserverContentVo implements Observer<ResponseResult<List<ContentVo>>> {

        private MultiItemViewModel multiItemViewModel;
        private SingleLiveEvent singleLiveEvent;
        private String moduleStyle;

        /**
         * Keeps the event so onChanged can detach this observer after the first delivery.
         */
        public ObserverContentVo(SingleLiveEvent singleLiveEvent, MultiItemViewModel multiItemViewModel, String moduleStyle) {
            this.multiItemViewModel = multiItemViewModel;
            this.singleLiveEvent = singleLiveEvent;
            this.moduleStyle = moduleStyle;
        }

        @Override
        public void onChanged(ResponseResult<List<ContentVo>> result) {
            if (result.isSuccess()) {
                LogUtils.i(TAG, "请求成功" + multiItemViewModel.getItemType());
                List<ContentVo> datas = result.getData();
                // Shortcut, live, subscription and topic modules never use this observer, so they
                // have no branch here.
                if (MODULE_STYLE_BANNER.equals(moduleStyle)) {
                    contentBannerList(datas, multiItemViewModel);
                } else if (MODULE_STYLE_GNG_GAO.equals(moduleStyle)) {
                    contentBulletinList(datas, multiItemViewModel);
                } else if (MODULE_STYLE_NEWS_LIST.equals(moduleStyle)) {
                    contentBreakingNewsList(datas, multiItemViewModel);
                } else if (MODULE_STYLE_VIDEO_LIST.equals(moduleStyle)) {
                    contentBreakingVideoList(datas, multiItemViewModel);
                } else if (MODULE_STYLE_HUO_DONG.equals(moduleStyle)) {
                    contentHdList(datas, multiItemViewModel);
                } else if (MODULE_STYLE_COMMON_LIST_1.equals(moduleStyle)) {
                    contentCommonList1(datas, multiItemViewModel);
                } else if (MODULE_STYLE_COMMON_LIST_2.equals(moduleStyle)) {
                    contentCommonList2(datas, multiItemViewModel);
                }
            } else {
                LogUtils.i(TAG, "请求失败" + multiItemViewModel.getItemType() + result.getMsg());
            }

            // update() runs after success and failure alike, so a failed module still counts
            // toward total and the page can complete.
            update();
            singleLiveEvent.removeObserver(this);
        }
    }

    /**
     * Observer for live list requests, shared by both live styles.
     */
    private class ObserverLiveListVo implements Observer<ResponseResult<List<LiveContentEntity>>> {

        private SingleLiveEvent singleLiveEvent;
        private MultiItemViewModel multiItemViewModel;
        private String moduleStyle;

        public ObserverLiveListVo(SingleLiveEvent singleLiveEvent, MultiItemViewModel multiItemViewModel, String moduleStyle) {
            this.singleLiveEvent = singleLiveEvent;
            this.multiItemViewModel = multiItemViewModel;
            this.moduleStyle = moduleStyle;
        }

        @Override
        public void onChanged(ResponseResult<List<LiveContentEntity>> result) {
            if (result.isSuccess()) {
                LogUtils.i(TAG, "请求成功" + multiItemViewModel.getItemType());
                List<LiveContentEntity> contentVos = result.getData();
                // A null or empty live list leaves the item unfilled, but the module is still
                // counted as complete below.
                if (isNotNullList(contentVos)) {
                    if (MODULE_STYLE_LIVE_LIST_1.equals(moduleStyle)) {
                        contentLiveList1(contentVos, multiItemViewModel);
                    } else if (MODULE_STYLE_LIVE_LIST_2.equals(moduleStyle)) {
                        contentLiveList2(contentVos, multiItemViewModel);
                    }
                }
            } else {
                LogUtils.i(TAG, "请求失败" + multiItemViewModel.getItemType() + result.getMsg());
            }
            update();
            singleLiveEvent.removeObserver(this);
        }
    }

    /**
     * Observer for the subscription request; its result wraps the list in a records field instead
     * of returning it directly.
     */
    private class ObserverSubscriptionContentListVo implements Observer<ResponseResult<SubscribeContentVo>> {

        private SingleLiveEvent singleLiveEvent;
        private MultiItemViewModel multiItemViewModel;
        private String moduleStyle;

        public ObserverSubscriptionContentListVo(SingleLiveEvent singleLiveEvent, MultiItemViewModel multiItemViewModel, String moduleStyle) {
            this.singleLiveEvent = singleLiveEvent;
            this.multiItemViewModel = multiItemViewModel;
            this.moduleStyle = moduleStyle;
        }

        @Override
        public void onChanged(ResponseResult<SubscribeContentVo> result) {
            if (result.isSuccess()) {
                LogUtils.i(TAG, "请求成功" + multiItemViewModel.getItemType());
                SubscribeContentVo subscribeContentVo = result.getData();
                // Records come back untyped and are mapped to SubscriptionContentEntity only when
                // the list is non-empty.
                List records = subscribeContentVo.getRecords();

                if (MODULE_STYLE_SUBSCRIPTION_PLATFORM.equals(moduleStyle)) {
                    if (isNotNullList(records)) {
                        List<SubscriptionContentEntity> list = CollectionUtils.mapList(records, SubscriptionContentEntity::create);
                        contentSubscription(list, multiItemViewModel);
                    }
                }
            } else {
                LogUtils.i(TAG, "请求失败" + multiItemViewModel.getItemType() + result.getMsg());
            }
            // Counted as complete whether or not records were present, so the page can still reach
            // total.
            update();
            singleLiveEvent.removeObserver(this);
        }
    }

    /**
     * Observer for the hot topic request; it fills the topic recycler item.
     */
    private class ObserverCommunityContentListVo implements Observer<ResponseResult<List<CommunityContentVo>>> {

        private SingleLiveEvent singleLiveEvent;
        private MultiItemViewModel multiItemViewModel;
        private String moduleStyle;

        public ObserverCommunityContentListVo(SingleLiveEvent singleLiveEvent, MultiItemViewModel multiItemViewModel, String moduleStyle) {
            this.singleLiveEvent = singleLiveEvent;
            this.multiItemViewModel = multiItemViewModel;
            this.moduleStyle = moduleStyle;
        }

        @Override
        public void onChanged(ResponseResult<List<CommunityContentVo>> result) {
            if (result.isSuccess()) {
                LogUtils.i(TAG, "请求成功" + multiItemViewModel.getItemType());
                List<CommunityContentVo> records = result.getData();

                // Only the topic style is routed to this observer; the style check makes sure
                // contentTopic receives the recycler item it expects.
                if (MODULE_STYLE_TOPIC_LIST.equals(moduleStyle)) {
                    if (isNotNullList(records)) {
                        contentTopic(records, multiItemViewModel);
                    }
                }
            } else {
                LogUtils.i(TAG, "请求失败" + multiItemViewModel.getItemType() + result.getMsg());
            }
            // As in the other observers, completion is counted before detaching, so one delivery
            // gives exactly one update() call.
            update();
            singleLiveEvent.removeObserver(this);
        }
    }
}
