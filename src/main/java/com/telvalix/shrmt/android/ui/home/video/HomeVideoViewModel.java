/*
 * Loads module configuration and paged video content through the repository and turns each content
 * page into HomeVideoItemViewModel rows. Both requests observe a one-shot SingleLiveEvent and
 * detach their observer after the first result. Paging uses startPage and pageSize from
 * BaseHomeViewModel, and every loaded ContentEntity is also kept in mVideoContentEntityList for
 * screens that need the raw list.
 */
package com.telvalix.shrmt.android.ui.home.video;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoViewModel extends BaseHomeViewModel {

    /**
     * Grows with each successful page; the activity clears it on refresh.
     */
    public List<ContentEntity> mVideoContentEntityList = new ArrayList<>();
    public SingleLiveEvent<List<ModulesEntity>> modulesEntity = new SingleLiveEvent<>();

    public HomeVideoViewModel(@NonNull Application application, RepositoryModel model) {
        super(application, model);

    }

    /**
     * 获取频道配置的资源
     *
     * @param moduleId 主题id
     */
    public void requestModuleContent(String moduleId) {
        SingleLiveEvent<ResponseResult<List<ModulesEntity>>> responseResultLiveData = model.getModuleContent(moduleId);
        responseResultLiveData.observe(getLifecycleProvider(), new Observer<ResponseResult<List<ModulesEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<ModulesEntity>> listResponseResult) {
                // Failures and null data post nothing, so modulesEntity observers only receive a
                // non-null list.
                if (listResponseResult.isSuccess() && listResponseResult.getData() != null) {
                    modulesEntity.postValue(listResponseResult.getData());
                }
                // Detaching after the first result stops each request's observer from staying
                // attached to its event.
                responseResultLiveData.removeObserver(this);
            }
        });
    }


    /**
     * 请求视频内容列表
     *
     * @param id          主体id
     * @param requestType 请求数据类型
     * @param itemType    列表项类型
     */
    public void requestVideoContentList(String id, String requestType, String itemType, String typeCode) {
        // Sends the current startPage and pageSize; itemType only tags the rows built below.
        SingleLiveEvent<ResponseResult<List<ContentVo>>> responseResultSingleLiveEvent = model.postNewsContentList(id, requestType, "", startPage, pageSize, typeCode, "");
        responseResultSingleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<ContentVo>>>() {
            @Override
            public void onChanged(ResponseResult<List<ContentVo>> listResponseResult) {
                List<ContentVo> dataList = listResponseResult.getData();
                if (listResponseResult.isSuccess() && isNotNullList(dataList)) {
                    LogUtils.i(TAG, "短视频内容请求成功");

                    List<ContentEntity> contentEntityList = CollectionUtils.mapList(dataList, ContentEntity::create);
                    mVideoContentEntityList.addAll(contentEntityList);
                    // Indexes count from 0 within each response, e.g. a second page of 10 rows
                    // gets indexes 0 to 9 again.
                    int index = 0;
                    for (ContentEntity contentEntity : contentEntityList) {
                        HomeVideoItemViewModel homeVideoItemViewModel = new HomeVideoItemViewModel(HomeVideoViewModel.this, contentEntity,index);
                        homeVideoItemViewModel.multiItemType(itemType);
                        // false is passed for every row, and updateData is called once after the
                        // loop.
                        addData(homeVideoItemViewModel, false);
                        index++;
                    }
                }
                // Runs on failure and on empty pages too, so the list update and refresh
                // completion happen for every response.
                updateData();
                refreshCompleted();
                responseResultSingleLiveEvent.removeObserver(this);
            }
        });
    }

}
