/*
 * Splash-screen view model that keeps no state of its own and passes the advertisement image
 * request straight to the shared repository model.
 */
package com.telvalix.shrmt.android.ui.main.viewmodel;

import android.app.Application;

import com.telvalix.common.android.api.protocol.ImageSetVo;
import com.telvalix.mvvm.base.BaseViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;

import java.util.List;

public class MainSplashViewModel extends BaseViewModel<RepositoryModel> {

    public MainSplashViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    /**
     * 广告图
     */
    public SingleLiveEvent<ResponseResult<List<ImageSetVo>>> getAdpicture(){
        // The repository's event comes back unchanged, and the splash screen observes it for the
        // image list result.
        return model.postAdpicture();
    }

}
