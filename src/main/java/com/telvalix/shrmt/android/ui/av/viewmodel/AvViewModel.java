/*
 * Loads the audio-video home page in two stages and turns the results into list items.
 * requestModuleContent fetches the module list. Each module becomes a menu-list section, and a
 * sub-channel request is then issued for it, whose results fill that section through
 * ObserverSubChannelVo. requestAvContentList separately fetches one page of content using the
 * inherited startPage and pageSize, and appends each entry as a video item. Each observer removes
 * itself after its first delivery, and the module and content paths end in refreshCompleted while
 * the sub-channel path does not.
 */
package com.telvalix.shrmt.android.ui.av.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.telvalix.common.android.api.protocol.ChannelVo;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.ui.av.adapter.AvAdapter;

import java.util.ArrayList;
import java.util.List;

public class AvViewModel extends BaseAvViewModel {

    public static final String AV_CONTENT_TYPE = "30";
    public AvViewModel(@NonNull Application application, RepositoryModel repositoryModel) {
        super(application, repositoryModel);

    }

    public SingleLiveEvent<List<ModulesEntity>> modulesEntity = new SingleLiveEvent<>();
    public void requestModuleContent() {
        SingleLiveEvent<ResponseResult<List<ModulesEntity>>> responseResultSingleLiveEvent = model.getModuleContent("8ae3fb6f389f48209e55df5f591349649f06");
        responseResultSingleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<ModulesEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<ModulesEntity>> listResponseResult) {
                if (listResponseResult.isSuccess()) {
                    List<ModulesEntity> entityList = listResponseResult.getData();
                    if (isNotNullList(entityList)) {
                        for (ModulesEntity entity : entityList) {
                            // Each module's section is added before its sub-channels arrive.
                            // Sections therefore keep module order, while their contents fill in
                            // later in whatever order the replies come.
                            AvRecyclerViewItemViewModel avRecyclerViewItemViewModel = new AvRecyclerViewItemViewModel(AvViewModel.this,entity);
                            avRecyclerViewItemViewModel.multiItemType(AvAdapter.LAYOUT_STYLE_RECYCLERVIEW_MENU_LIST);
                            addData(avRecyclerViewItemViewModel, true);
                            // One extra request is made per module, and the section is passed
                            // along so the reply lands in it.
                            requestAvSubChannelList(entity,avRecyclerViewItemViewModel);
                        }
                    }
                }
                // Runs on failure and on empty data too, so the refresh indicator stops on every
                // delivery.
                refreshCompleted();
                // Removing the observer after the first value keeps a later value on the same
                // event from adding the sections again.
                responseResultSingleLiveEvent.removeObserver(this);
            }
        });
    }

    public void requestAvSubChannelList(ModulesEntity entity, AvRecyclerViewItemViewModel avRecyclerViewItemViewModel) {
        SingleLiveEvent<ResponseResult<List<ChannelVo>>> responseResultSingleLiveEvent = model.postNewsSubChannelList(entity.getParameterChannelId(), entity.getParameterType());
        // A named observer class is used so it can hold the section, module and event it needs.
        responseResultSingleLiveEvent.observe(getLifecycleProvider(),new ObserverSubChannelVo(avRecyclerViewItemViewModel,responseResultSingleLiveEvent,entity));
    }



    public void requestAvContentList(String parentChannelId,String contentType,String  groupId) {
        // Paging comes from the inherited startPage and pageSize, which onRefreshLoadMoreCommand
        // adjusts.
        SingleLiveEvent<ResponseResult<List<ContentVo>>>  responseResultSingleLiveEvent = model.postNewsContentList(parentChannelId, contentType, "", startPage, pageSize, "2", groupId);
        responseResultSingleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<ContentVo>>>() {
            @Override
            public void onChanged(ResponseResult<List<ContentVo>> listResponseResult) {
                // The data is read before the success check but is only used when the call
                // succeeded.
                List<ContentVo> contentVoList = listResponseResult.getData();
                if (listResponseResult.isSuccess()) {
                    if (isNotNullList(contentVoList)) {
                        List<ContentEntity> contentEntities = CollectionUtils.mapList(contentVoList, contentVo -> ContentEntity.create(contentVo));
                        for (ContentEntity contentEntity : contentEntities) {
                            AvItemViewModel avItemViewModel = new AvItemViewModel(AvViewModel.this,contentEntity);
                            avItemViewModel.multiItemType(AvAdapter.LAYOUT_STYLE_CONTENT_VIDEO);
                            addData(avItemViewModel, false);
                        }
                    }
                }

                // updateData and refreshCompleted run whatever the result, so an empty or failed
                // page still ends the loading state.
                updateData();
                refreshCompleted();
                responseResultSingleLiveEvent.removeObserver(this);
            }
        });
    }

    /**
     * 获取二级分类
     */
    private class ObserverSubChannelVo implements Observer<ResponseResult<List<ChannelVo>>> {
        public SingleLiveEvent singleLiveEvent;
        public AvRecyclerViewItemViewModel avRecyclerViewItemViewModel;
        public ModulesEntity modulesEntity;

        public ObserverSubChannelVo(AvRecyclerViewItemViewModel entityAvRecyclerViewItemViewModel, SingleLiveEvent  responseResultSingleLiveEvent, ModulesEntity entity) {
            singleLiveEvent = responseResultSingleLiveEvent;
            avRecyclerViewItemViewModel = entityAvRecyclerViewItemViewModel;
            modulesEntity =  entity;
        }

        @Override
        public void onChanged(ResponseResult<List<ChannelVo>> listResponseResult) {
            if (listResponseResult.isSuccess()) {
                LogUtils.i(TAG,"请求成功节目二级分类请求成功");
                List<ChannelVo> channelVoList = listResponseResult.getData();
                if (isNotNullList(channelVoList)) {
                    List<ChannelEntity> channelEntityList = CollectionUtils.mapList(channelVoList, channelVo -> ChannelEntity.create(channelVo));
                    List<MultiItemViewModel> multiItemViewModelList = new ArrayList<>();
                    for (ChannelEntity channelEntity : channelEntityList) {
                        // The module's parameter type is copied onto every channel in the module
                        // before it is wrapped.
                        channelEntity.setType(modulesEntity.getParameterType());
                        AvItemViewModel avItemViewModel = new AvItemViewModel(AvViewModel.this,channelEntity);
                        avItemViewModel.multiItemType(AvAdapter.LAYOUT_STYLE_CONTENT_MENU);
                        multiItemViewModelList.add(avItemViewModel);
                    }
                    // The section caps its display at six items unless expanded. With six or
                    // fewer, it marks itself as not needing the toggle.
                    avRecyclerViewItemViewModel.setObservableContentList(multiItemViewModelList);
                }
            } else {
                // Failures are only logged, and the section stays empty.
                LogUtils.i(TAG,"请求失败节目二级分类请求成功");
            }
            // Detaches after one delivery, whether or not the call succeeded.
            singleLiveEvent.removeObserver(this);
        }
    }


}
