/*
 * Loads the interaction screen's data from two sources. Shortcuts come from a JSON file in assets
 * and fill the shared shortcut list. Banners, scrolling text and content rows each come from
 * postNewsContentList with a different content type code. Banners and scrolling text go into
 * observable fields, while content rows are appended to the paged item list and followed by
 * updateData and refreshCompleted. The paged requests read startPage and pageSize, so the refresh
 * command has to set the page before they run.
 */
package com.telvalix.shrmt.android.ui.hd.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.FileUtils;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.BannerEntity;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.WebShortcutEntity;
import com.telvalix.shrmt.android.ui.hd.adapter.HdAdapter;

import java.util.List;

public class HdViewModel extends BaseHdViewModel {

    /**
     * Each code is passed as the content type argument of postNewsContentList in the matching
     * request below.
     */
    public static final String HD_CONTENT_TYPE = "40";

    public static final String HD_CONTENT_BANNER_TYPE = "53";

    public static final String HD_CONTENT_SCROLLING_TEXT_TYPE = "4";

    public ObservableField<List<BannerEntity>> bannerContentList = new ObservableField<>();


    public ObservableField<List<ContentEntity>> contentScrollingText = new ObservableField<>();

    public HdViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    /**
     * 请求互动内容
     */
    public void requestHdContent() {
        String jsonString = FileUtils.readAssetsFile(getApplication(), getApplication().getString(R.string.assets_hd_shortcut), "UTF-8");
        // Gson parses the JSON array into WebShortcutEntity objects. An empty file makes fromJson
        // return null, and the loop below would then throw.
        List<WebShortcutEntity> webShortcutList = new Gson().fromJson(jsonString, new TypeToken<List<WebShortcutEntity>>() {
        }.getType());
        // Each shortcut becomes an item with the second content layout. The shortcut list is not
        // cleared first, so calling this twice adds every shortcut again.
        for (WebShortcutEntity webShortcutEntity : webShortcutList) {
            HdItemViewModel recyclerViewItemViewModel = new HdItemViewModel(this, webShortcutEntity);
            recyclerViewItemViewModel.multiItemType(HdAdapter.LAYOUT_STYLE_CONTENT_2);
            observableShortcutList.add(recyclerViewItemViewModel);
        }
        for (int i = 0; i < 10 ; i++) {
            HdItemViewModel recyclerViewItemViewModel = new HdItemViewModel(this);
            recyclerViewItemViewModel.multiItemType(HdAdapter.LAYOUT_STYLE_CONTENT_3);
        }
    }
    
    /**
     * 请求互动大图资讯
     */
    public void requestHdBannerlContentList() {
        // Requests page 1 with a page size of -1. The banner field is replaced only when the
        // response succeeds with a non-empty list, so a failed or empty response keeps the earlier
        // banners. This observer stays registered for the provider's lifecycle.
        model.postNewsContentList(null, HD_CONTENT_BANNER_TYPE, "", 1, -1, "1", "").observe(getLifecycleProvider(), new Observer<ResponseResult<List<ContentVo>>>() {
            @Override
            public void onChanged(ResponseResult<List<ContentVo>> responseResult) {
                if (responseResult.isSuccess() && CollectionUtils.isNotEmpty(responseResult.getData())) {
                    List<BannerEntity> listBanner = CollectionUtils.mapList(responseResult.getData(), BannerEntity::create);
                    bannerContentList.set(listBanner);
                }
            }
        });

    }

    /**
     * 请求互动滚动文本资讯
     */
    public void requestHdScrollingTextContentList() {
        // Pages by the shared startPage and pageSize that the refresh command updates.
        SingleLiveEvent<ResponseResult<List<ContentVo>>> singleLiveEvent = model.postNewsContentList(null, HD_CONTENT_SCROLLING_TEXT_TYPE, "", startPage, pageSize, "1", "");

        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<ContentVo>>>() {
            @Override
            public void onChanged(ResponseResult<List<ContentVo>> responseResult) {
                List<ContentVo> listResponseResult = responseResult.getData();
                // On failure or an empty page the field keeps its previous list.
                if (responseResult.isSuccess() && isNotNullList(listResponseResult)) {
                    List<ContentEntity> listContentEntity = CollectionUtils.mapList(listResponseResult, ContentEntity::create);
                    contentScrollingText.set(listContentEntity);
                }
                // The observer removes itself after the first response, so this call's event
                // cannot reach it again.
                singleLiveEvent.removeObserver(this);
            }
        });
    }

    /**
     * 请求互动资讯
     */
    public void requestHdContentList() {
        SingleLiveEvent<ResponseResult<List<ContentVo>>> singleLiveEvent = model.postNewsContentList(null, HD_CONTENT_TYPE, "", startPage, pageSize, "1", "");

        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<ContentVo>>>() {
            @Override
            public void onChanged(ResponseResult<List<ContentVo>> responseResult) {
                List<ContentVo> listResponseResult = responseResult.getData();
                if (responseResult.isSuccess() && isNotNullList(listResponseResult)) {
                    List<ContentEntity> listContentEntity = CollectionUtils.mapList(listResponseResult, ContentEntity::create);
                    // Each entry becomes a row with the first content layout and is appended to
                    // mMultiItemViewModelList. The refresh command clears that list before posting
                    // its event.
                    for (ContentEntity contentEntity : listContentEntity) {
                        HdItemViewModel recyclerViewItemViewModel = new HdItemViewModel(HdViewModel.this, contentEntity);
                        recyclerViewItemViewModel.multiItemType(HdAdapter.LAYOUT_STYLE_CONTENT_1);
                        mMultiItemViewModelList.add(recyclerViewItemViewModel);
                    }
                }

                // Runs whether or not the response succeeded, so the list is updated and the
                // refresh UI finishes even after a failure or an empty page.
                updateData();
                refreshCompleted();
                singleLiveEvent.removeObserver(this);
            }
        });
    }




}
