/*
 * Fills the inherited observableContentList for the headline news channel with a banner row and
 * then pages of content rows. requestNewBannerList asks the repository for banners and appends one
 * banner row on success. On failure or an empty result it goes straight on, so
 * requestNewContentList follows in both cases. requestNewContentList fetches the page at
 * startPage, maps each entry to a row whose layout follows its display type, and posts
 * refreshFinish. requestNewsContent instead builds a fixed list locally from an assets file.
 */
package com.telvalix.shrmt.android.ui.home.news;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.utils.ApplicationHolder;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.FileUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.BannerEntity;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.WebShortcutEntity;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;

import java.util.List;

/**
 * @des 要闻频道 viewModel
 */
public class HomeNewsViewModel extends BaseHomeViewModel {


    /**
     * Content type codes passed to the repository: the banner request sends the first and the
     * content request the second.
     */
    private final String NEW_CONTENT_TYPE_BANNER = "52";
    private final String NEW_CONTENT_TYPE_CONTENT = "25";

    // 快捷入口数据集合
    private ObservableList mObservableList = new ObservableArrayList();

    public HomeNewsViewModel(Application application, RepositoryModel repositoryModel) {
        super(application, repositoryModel);

    }

    /**
     * Builds 20 rows without the network. Index 0 is a banner with no data and index 1 is the
     * shortcut row. Indexes 2 to 19 give 18 plain news rows, all appended to
     * observableContentList.
     */
    public void requestNewsContent() {
        for (int i = 0; i < 20; i++) {
            mObservableList.clear();
            if (i == 0) {
                HomeBannerItemViewModel viewModelBanner = new HomeBannerItemViewModel(this, null);
                viewModelBanner.multiItemType("content_new_banner");
                observableContentList.add(viewModelBanner);
            } else if (i == 1) {
                // 快捷入口
                String serviceStr = FileUtils.readAssetsFile(ApplicationHolder.getContext(), getApplication().getString(R.string.assets_home_news_shortcut), "UTF-8");
                Gson gson = new Gson();
                List<WebShortcutEntity> webShortcutList = gson.fromJson(serviceStr, new TypeToken<List<WebShortcutEntity>>() {
                }.getType());
                for (WebShortcutEntity webShortcutEntity : webShortcutList) {
                    HomeNewsItemViewModel viewModel = new HomeNewsItemViewModel(this, webShortcutEntity);
                    viewModel.multiItemType("content_news_shortcut");
                    mObservableList.add(viewModel);
                }
                // 壳
                HomeNewsRecyclerViewItemViewModel viewModelService = new HomeNewsRecyclerViewItemViewModel(this, mObservableList);
                viewModelService.multiItemType("recyclerview_new_banner");
                observableContentList.add(viewModelService);
            } else {
                HomeNewsItemViewModel viewModel = new HomeNewsItemViewModel(this);
                viewModel.multiItemType("content_news_xiaotu");
                observableContentList.add(viewModel);
            }
        }
    }

    // 请求banner
    public void requestNewBannerList() {
        // Banners always ask for page 1, while content uses startPage.
        SingleLiveEvent bannerSingleLiveEvent = model.postNewsContentList(null, NEW_CONTENT_TYPE_BANNER, "", 1, -1, "1", "");
        bannerSingleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<ContentVo>>>() {
            @Override
            public void onChanged(ResponseResult<List<ContentVo>> responeResult) {
                List<ContentVo> bannerList = responeResult.getData();
                // 无banner数据时直接请求内容
                if (!responeResult.isSuccess() || !isNotNullList(bannerList)) {
                    requestNewContentList();
                    return;
                }
                LogUtils.i(TAG, "要闻banner请求成功");
                // 添加banner数据
                List<BannerEntity> bannerEntityList = CollectionUtils.mapList(bannerList, BannerEntity::create);
                HomeBannerItemViewModel viewModel = new HomeBannerItemViewModel(HomeNewsViewModel.this, bannerEntityList);
                viewModel.multiItemType("content_new_banner");
                observableContentList.add(viewModel);

                // 请求完成数据
                bannerSingleLiveEvent.removeObservers(getLifecycleProvider());
                requestNewContentList();
            }
        });
    }

    // 请求内容
    public void requestNewContentList() {
        // Sends the current startPage. The page counter is changed here only to step back from a
        // failed later page.
        SingleLiveEvent contentSingleLiveEvent = model.postNewsContentList(null, NEW_CONTENT_TYPE_CONTENT, "", startPage, -1, "1", "");
        contentSingleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<ContentVo>>>() {
            @Override
            public void onChanged(ResponseResult<List<ContentVo>> responeResult) {
                // A failed response leaves the list unchanged; a failed later page is asked for
                // again on the next load-more. The finish event still stops the animations.
                if (!responeResult.isSuccess()) {
                    // If the failed request was for page 3, startPage goes back to 2; a failure at
                    // START_PAGE leaves it unchanged.
                    if (startPage > START_PAGE) startPage--;
                    uc.refreshFinish.postValue(null);
                    return;
                }
                LogUtils.i(TAG, "要闻banner请求成功");
                List<ContentVo> contentVoList = responeResult.getData();

                List<ContentEntity> contentEntityList = CollectionUtils.mapList(contentVoList, ContentEntity::create);
                // dateLimitCount is the row's index within this page; it restarts at 0 for every
                // page and is handed to HomeCommonItemViewModel.
                int dateLimitCount = 0;
                for (ContentEntity contentEntity : contentEntityList) {
                    HomeCommonItemViewModel viewModel = new HomeCommonItemViewModel(HomeNewsViewModel.this, contentEntity, dateLimitCount);
                    // Display types 1 to 4 select the small-image, large-image, multi-image and
                    // video layouts. Any other value sets no layout type, but the row is still
                    // added.
                    if (contentEntity.getDisplayType() == 1) {
                        // 小图
                        viewModel.multiItemType("content_common_xiao_tu");
                    } else if (contentEntity.getDisplayType() == 2) {
                        // 大图
                        viewModel.multiItemType("content_common_da_tu_1");
                    } else if (contentEntity.getDisplayType() == 3) {
                        // 多图
                        viewModel.multiItemType("content_common_duo_tu");
                    } else if (contentEntity.getDisplayType() == 4) {
                        // 视频
                        viewModel.multiItemType("content_common_video");
                    }
                    observableContentList.add(viewModel);
                    dateLimitCount++;
                }
                // Posted with null after all of this page's rows are appended.
                uc.refreshFinish.postValue(null);
                // 请求完成数据
                contentSingleLiveEvent.removeObservers(getLifecycleProvider());
            }
        });
    }
}
