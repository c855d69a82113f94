/*
 * Loads one home module and then its content. requestModuleContent fetches the module list and
 * sends each module whose style matches the banner or news-list code to requestFeaturedContent. A
 * banner module gets a banner item added to the list at once, and that same item is filled in when
 * its content arrives. A news module's items are created only from its content response. Every
 * observer detaches itself after its first result. Each content response, success or failure,
 * calls refreshCompleted. The page number and size come from the inherited startPage and pageSize.
 */
package com.telvalix.shrmt.android.ui.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.BannerEntity;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;

import java.util.List;

/**
 * 普通模块
 */
public class HomeCommonContentViewModel extends BaseHomeViewModel {

    /**
     * Compared by equals with ModulesEntity.getModuleStyle. Modules whose style matches neither
     * constant are skipped.
     */
    private String MODULE_STYLE_BANNER = "3.00";
    private String MODULE_STYLE_NEWS_LIST = "5.10";

    public HomeCommonContentViewModel(@NonNull Application application, @NonNull RepositoryModel model) {
        super(application, model);
    }

    public void requestModuleContent(String moduleId) {
        SingleLiveEvent<ResponseResult<List<ModulesEntity>>> moduleContent = model.getModuleContent(moduleId);
        moduleContent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<ModulesEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<ModulesEntity>> listResponseResult) {
                List<ModulesEntity> modulesEntityList = listResponseResult.getData();
                // A failed or empty result adds nothing, but the observer is still removed below.
                if (listResponseResult.isSuccess() && isNotNullList(modulesEntityList)) {
                    for (ModulesEntity modulesEntity : modulesEntityList) {
                        if (MODULE_STYLE_BANNER.equals(modulesEntity.getModuleStyle())) {
                            // The banner item is added before its content is requested and is
                            // passed along, so the response updates this same item rather than
                            // creating a new one.
                            MultiItemViewModel<BaseHomeViewModel> bannerViewModel = new HomeBannerItemViewModel(HomeCommonContentViewModel.this);
                            bannerViewModel.multiItemType("content_common_banner");
                            addData(bannerViewModel, true);
                            requestFeaturedContent(modulesEntity, bannerViewModel);
                        } else if (MODULE_STYLE_NEWS_LIST.equals(modulesEntity.getModuleStyle())) {
                            // No item is passed because news entries are built from the response
                            // itself.
                            requestFeaturedContent(modulesEntity, null);
                        }
                    }
                }
                // Runs on success and on failure alike, so this observer handles exactly one
                // delivery.
                moduleContent.removeObserver(this);
            }
        });
    }

    /**
     * The module's parameter type is passed as the second request argument, together with its
     * parameter channel id. multiItemViewModel is the banner item for banner modules and null for
     * news modules.
     */
    public void requestFeaturedContent(ModulesEntity modulesEntity, MultiItemViewModel multiItemViewModel) {
        String moduleStyle = modulesEntity.getParameterType();
        SingleLiveEvent<ResponseResult<List<ContentVo>>> contentVoList = model.postNewsContentList(modulesEntity.getParameterChannelId(), moduleStyle, "", startPage, pageSize, "1", "");
        // A named observer class is used so that the event, the target item and the module style
        // travel with the callback.
        contentVoList.observe(getLifecycleProvider(), new ObserverContentVo(contentVoList, multiItemViewModel, modulesEntity.getModuleStyle()));
    }

    /**
     * Keeps the event it observes so it can detach itself, and keeps the module style that chooses
     * between banner and news handling.
     */
    private class ObserverContentVo implements Observer<ResponseResult<List<ContentVo>>> {
        private MultiItemViewModel multiItemViewModel;
        private SingleLiveEvent singleLiveEvent;
        private String moduleStyle;

        public ObserverContentVo(SingleLiveEvent singleLiveEvent, MultiItemViewModel multiItemViewModel, String moduleStyle) {
            this.multiItemViewModel = multiItemViewModel;
            this.singleLiveEvent = singleLiveEvent;
            this.moduleStyle = moduleStyle;
        }

        @Override
        public void onChanged(ResponseResult<List<ContentVo>> responseResult) {
            List<ContentVo> contentVoList = responseResult.getData();
            if (responseResult.isSuccess() && isNotNullList(contentVoList)) {
                if (null != multiItemViewModel) {
                    LogUtils.i(TAG, "请求成功" + multiItemViewModel.getItemType());
                }
                // Only banner and news-list modules are ever requested, so the else branch handles
                // the news-list style.
                if (MODULE_STYLE_BANNER.equals(moduleStyle)) {
                    contentBannerList(contentVoList, multiItemViewModel);
                } else {
                    contentBreakingNewsList(contentVoList);
                }
            } else if (null != multiItemViewModel) {
                LogUtils.i(TAG, "请求失败" + multiItemViewModel.getItemType() + responseResult.getMsg());
            }
            // Called once per content response. With several modules, refreshFinish and the dialog
            // dismissal therefore fire once for each module.
            refreshCompleted();
            singleLiveEvent.removeObserver(this);
        }
    }


    /**
     * 轮播图
     */
    public void contentBannerList(List<ContentVo> contentVoList, MultiItemViewModel multiItemViewModel) {
        // When the list is empty, the banner keeps its current entries, but updateData still runs.
        if (CollectionUtils.isNotEmpty(contentVoList)) {
            List<BannerEntity> bannerEntityList = CollectionUtils.mapList(contentVoList, BannerEntity::create);
            // Precondition: the item must be the HomeBannerItemViewModel created in
            // requestModuleContent's banner branch.
            HomeBannerItemViewModel homeBannerItemViewModel = (HomeBannerItemViewModel) multiItemViewModel;
            homeBannerItemViewModel.setObservableBannerList(bannerEntityList);
        }
        updateData();
    }

    /**
     * 头条新闻
     */
    public void contentBreakingNewsList(List<ContentVo> contentVoList) {
        // index counts positions within this response only, starting at 0. A response of three
        // entries gives indexes 0, 1 and 2.
        List<ContentEntity> contentEntityList = CollectionUtils.mapList(contentVoList, ContentEntity::create);
        int index = 0;
        for (ContentEntity contentEntity : contentEntityList) {
            HomeCommonItemViewModel itemViewModel = new HomeCommonItemViewModel(this, contentEntity, index);
            int displayType = contentEntity.getDisplayType();
            // A display type outside 1–4 gets no item type set here, but the item is still added.
            if (1 == displayType) {//1：小图；2：大图；3：多图；4：视频
                itemViewModel.multiItemType("content_common_xiao_tu");
            } else if (2 == displayType) {
                itemViewModel.multiItemType("content_common_da_tu_1");
            } else if (3 == displayType) {
                itemViewModel.multiItemType("content_common_duo_tu");
            } else if (4 == displayType) {
                itemViewModel.multiItemType("content_common_video");
            }
            // Added with false, whereas the banner item is added with true.
            addData(itemViewModel, false);
            index++;
        }
        // Called once after the whole batch has been added, not once per item.
        updateData();
    }


}
