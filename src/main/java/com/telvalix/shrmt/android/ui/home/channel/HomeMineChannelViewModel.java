/*
 * Loads data for the category screen and the home tabs on top of BaseHomeViewModel. requestChannel
 * fills observableContentList from a JSON list bundled in assets. requestTemplateList and
 * requestModuleContent fetch from the repository and hand results out through the one-shot
 * templateEntity and modulesEntity events. Each request call observes a fresh result from the
 * model, bound to the lifecycle provider.
 */
package com.telvalix.shrmt.android.ui.home.channel;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.utils.ApplicationHolder;
import com.telvalix.common.utils.FileUtils;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.net.entity.TemplateEntity;
import com.telvalix.shrmt.android.net.entity.WebShortcutEntity;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

import java.util.List;

public class HomeMineChannelViewModel extends BaseHomeViewModel {

    public HomeMineChannelViewModel(Application application, RepositoryModel repositoryModel) {
        super(application, repositoryModel);
    }


    public void requestChannel() {
        //读取assets目录下的json文件，转换成Bean类
        String metaDataStr = FileUtils.readAssetsFile(ApplicationHolder.getContext(), getApplication().getString(R.string.assets_home_mine_channel), "UTF-8");
        List<WebShortcutEntity> webShortcutEntityList = new Gson().fromJson(metaDataStr, new TypeToken<List<WebShortcutEntity>>() {
        }.getType());

        // Rows are numbered by their position in the asset list, starting at 0, and that number is
        // what a tap posts.
        int index = 0;
        for (WebShortcutEntity webShortcutEntity : webShortcutEntityList) {
            HomeMineChannelItemViewModel viewModel = new HomeMineChannelItemViewModel(this, webShortcutEntity,index);
            observableContentList.add(viewModel);
            index ++;
        }
    }

    /**
     * One-shot event carrying the latest template list that passed isNotNullList to whoever
     * observes it.
     */
    public SingleLiveEvent<List<TemplateEntity>> templateEntity = new SingleLiveEvent<>();

    public SingleLiveEvent<List<ModulesEntity>> modulesEntity = new SingleLiveEvent<>();

    /**
     * 请求模板列表
     *
     * @param homeTab 首页底部选中的TAP
     */
    public void requestTemplateList(String homeTab, String pageId) {
        //请求模板列表
        model.getTemplateContent(homeTab, pageId, "1")
                .observe(getLifecycleProvider(), new Observer<ResponseResult<List<TemplateEntity>>>() {
                    @Override
                    public void onChanged(ResponseResult<List<TemplateEntity>> responseResult) {
                        // A failed result, or one whose list fails isNotNullList, posts nothing,
                        // but refreshCompleted below still runs in both cases.
                        if (responseResult.isSuccess()) {
                            if (isNotNullList(responseResult.getData())) {
                                templateEntity.postValue(responseResult.getData());
                            }
                        }
                        //取消刷新及加载头部或尾部
                        refreshCompleted();
                    }
                });
    }

    /**
     * 请求模块内容
     *
     * @param pageId  首页底部选中的TAP页面ID
     */
    public void requestModuleContent(String pageId) {
        model.getModuleContent(pageId)
                .observe(getLifecycleProvider(), new Observer<ResponseResult<List<ModulesEntity>>>() {
                    @Override
                    public void onChanged(ResponseResult<List<ModulesEntity>> responseResult) {
                        if (responseResult.isSuccess()) {
                            // Unlike the template request, only a null list is skipped, so an
                            // empty module list is still posted; this path never calls
                            // refreshCompleted.
                            if (null != responseResult.getData()) {
                                modulesEntity.postValue(responseResult.getData());
                            }
                        }
                    }
                });
    }

}
