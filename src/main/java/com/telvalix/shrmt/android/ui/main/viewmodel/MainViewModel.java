/*
 * Main-screen view model that passes version lookups and integral-adding requests to the
 * repository, and carries the selected page index to observers.
 */
package com.telvalix.shrmt.android.ui.main.viewmodel;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.telvalix.common.android.api.protocol.AppVersionVo;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.BaseViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;

import java.util.List;

public class MainViewModel extends BaseViewModel<RepositoryModel> {

    /**
     * Observers receive the index of the page to show; as a single live event, each value is
     * delivered once.
     */
    public SingleLiveEvent<Integer> singleLiveEventCurrentItem = new SingleLiveEvent<>();

    public MainViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    public void addIntegral(String behaviorType){
        // The result is observed with observeForever because no lifecycle owner is at hand here.
        // The observer removes itself after the first result, success or not, so it does not stay
        // registered.
        SingleLiveEvent responseResultSingleLiveEvent = model.addIntegral(behaviorType);
        responseResultSingleLiveEvent.observeForever(new Observer<ResponseResult>() {
            @Override
            public void onChanged(ResponseResult result) {
                if(result.isSuccess()){
                    LogUtils.i(TAG,"积分添加成功");
                }
                responseResultSingleLiveEvent.removeObserver(this);
            }
        });
    }

    public SingleLiveEvent<ResponseResult<List<AppVersionVo>>> getVersionInfo(){
        return model.getVersionInfo();
    }
}
