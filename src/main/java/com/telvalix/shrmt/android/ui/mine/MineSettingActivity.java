/*
 * The app's settings screen. It holds a push switch stored through CacheUtils, a version check,
 * cache clearing, a link to the user agreement and logout. The click handlers live in the inner
 * OnClickViewModel, which data binding calls. Because it is an inner class, it uses the outer
 * activity's mBinding, mViewModel and thisActivity directly. The nested MineSettingViewModel fills
 * the displayed version, cache size and login flag in onCreate, and passes version lookups on to
 * the repository model, whose reply arrives on a SingleLiveEvent that the handler observes.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.android.api.protocol.AppVersionVo;
import com.telvalix.common.constant.AppConstants;
import com.telvalix.common.utils.AppUtils;
import com.telvalix.common.utils.ApplicationHolder;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CleanDataUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.widget.dialog.BaseDialog;
import com.telvalix.common.widget.dialog.ConfirmDialog;
import com.telvalix.common.widget.dialog.VersionUpdateDialog;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.net.ApiManager;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.data.HistoryUtils;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.mine.viewmodel.BaseMineViewModel;
import com.telvalix.shrmt.databinding.ActivityMineSettingBinding;
import com.telvalix.traffic.TrafficUtils;
import com.telvalix.umeng.UmengUtils;

import java.util.List;

/**
 * 设置中心
 */
public class MineSettingActivity extends BaseMineActivity<ActivityMineSettingBinding, MineSettingActivity.MineSettingViewModel>
{
    @Override
    public BaseActivity.StatusBarType getStatusBarType()
    {
        return BaseActivity.StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView()
    {
        return mBinding.includeTitleBar.includeStatusBar.viewStatusBar;
    }

    @Override
    public MineSettingViewModel initViewModel()
    {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(MineSettingViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        // Binding the command holder lets the layout's click attributes reach the commands below.
        mBinding.setOnClickViewModel(new OnClickViewModel());
        mBinding.includeTitleBar.tvTitle.setText("设置");
        mBinding.includeTitleBar.setOnClickBack(onClickBack);
        // The switch is restored from the stored value before its listener is attached, so the
        // screen opens showing the saved choice.
        mBinding.sbPush.setChecked(CacheUtils.getPushSwitcher());
    }


    @Override
    public void initViewObservable(){
        super.initViewObservable();
        // Each click writes the switch's current checked state; onClickPushNotification writes the
        // same value, so either path leaves the store matching the switch.
        mBinding.sbPush.setOnClickListener((view) -> CacheUtils.putPushSwitcher(mBinding.sbPush.isChecked()));

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_mine_setting;
    }

    @Override
    public int initVariableId()
    {
        return BR.viewModel;
    }


    /**
     * 点击按钮的事件
     */
    public class OnClickViewModel
    {
        public BindingCommand onClickPushNotification = new BindingCommand<>(new BindingAction(){
            @Override
            public void call()
            {
                CacheUtils.putPushSwitcher(mBinding.sbPush.isChecked());
            }
        });

        public BindingCommand onClickVersionNumber = new BindingCommand<>(new BindingAction(){
            @Override
            public void call()
            {
                // Each click starts a new lookup and observes the event that it returns.
                SingleLiveEvent<ResponseResult<List<AppVersionVo>>> singleLiveEvent = mViewModel.getVersionInfo();
                // observeForever is not tied to a lifecycle, so the observer only stops when it is
                // removed at the end of the success branch.
                singleLiveEvent.observeForever(new Observer<ResponseResult<List<AppVersionVo>>>() {
                    @Override
                    public void onChanged(ResponseResult<List<AppVersionVo>> result) {
                        if(result.isSuccess()) {
                            // The installed version, compared against each server entry below.
                            String version = AppUtils.getCurrentVersionCode(ApplicationHolder.getApplication());
                            List<AppVersionVo> versions = result.getData();
                            AppVersionVo appVersionVo = null;
                            // The first Android entry that compareVersion ranks above the
                            // installed version wins, so list order decides when several are
                            // newer. For example, with 1.2.0 installed, an iOS entry is skipped
                            // and a following Android 1.3.0 entry is picked if compareVersion
                            // returns a positive value.
                            for (AppVersionVo candidate : versions) {
                                if(AppUtils.isAndroid(candidate.getOsType()) && AppUtils.compareVersion(candidate.getVersion(), version) > 0) {
                                    appVersionVo = candidate;
                                    break;
                                }
                            }

                            if(appVersionVo == null) {
                                showShortToast("当前版本已是最新版");
                                return;
                            }

                            // A forced update skips the dialog and opens the download link in the
                            // browser at once.
                            if(appVersionVo.isForce()) {
                                AppConstants.openBrowser(thisActivity, appVersionVo.getDownloadUrl());
                            }else {
                                // Copied into a final local so the dialog's click listener can
                                // capture it.
                                final String downloadUrl = appVersionVo.getDownloadUrl();
                                VersionUpdateDialog versionUpdateDialog = VersionUpdateDialog.newInstance(thisActivity,
                                        R.layout.rmsh_dialog_version_update, R.style.dialog_default);

                                versionUpdateDialog.showDialog(R.id.btn_update, R.id.btn_cancel, R.id.tv_version,
                                        R.id.tv_content, appVersionVo.getVersion(), appVersionVo.getDisplayInfo(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Only the update button opens the browser; the
                                                // cancel button, and any other click delivered here,
                                                // just closes the dialog.
                                                if (view.getId() == R.id.btn_update) {
                                                    AppConstants.openBrowser(thisActivity, downloadUrl);
                                                }
                                                versionUpdateDialog.dismiss();
                                                versionUpdateDialog.cancel();
                                            }
                                        });
                            }
                            // Removing the observer stops this forever-observer from running again
                            // for later values posted on the same event.
                            singleLiveEvent.removeObserver(this);
                        }
                    }
                });

            }
        });

        public BindingCommand onClickVersionClearCache = new BindingCommand<>(new BindingAction(){
            @Override
            public void call()
            {
                ConfirmDialog.newInstance(thisActivity).showDialog(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // History is cleared along with the app caches. The size is then measured
                        // again so the displayed value shows the result.
                        HistoryUtils.clearAll();
                        CleanDataUtils.clearAllCache(ApplicationHolder.getContext());
                        mViewModel.observableCacheSize.set(CleanDataUtils.getTotalCacheSize(ApplicationHolder.getContext()));
                    }
                }, "确定清理缓存？");
            }
        });

        public BindingCommand onClickUserAgreement = new BindingCommand<>(new BindingAction(){
            @Override
            public void call()
            {
                WebBundleData webBundleData = new WebBundleData();
                webBundleData.setTitle("用户服务协议");
                webBundleData.setDisplayTitleImage(false);
                webBundleData.setDisplayBottomMenu(false);
                // The agreement address comes from a string resource, and the page opens without a
                // title image or bottom menu.
                webBundleData.setUrl(getString(R.string.user_protocol_url));
                WebViewActivityUtils.startWebViewActivity(thisActivity, webBundleData);

                // Reports a TrafficUtils event for opening the agreement.
                TrafficUtils.event("", "用户协议");
            }
        });

        public BindingCommand onClickSignOut = new BindingCommand<>(new BindingAction(){
            @Override
            public void call()
            {
                ConfirmDialog.newInstance(thisActivity).showDialog(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // Logout clears the cached login, removes the Umeng authorization and
                        // posts a LOGIN_OUT event on the live event bus for other listeners. It
                        // then clears the API client's headers and closes the screen.
                        CacheUtils.logout();
                        UmengUtils.deleteOauth(thisActivity);
                        LiveEventBusUtils.postLiveEventBus("LOGIN_OUT", new LiveEventBusData.Builder().build());
                        ApiManager.clearHeader();

                        MineSettingActivity.this.finish();
                    }
                }, "确认退出登录？");
            }
        });
    }

    /**
     * Holds the values the settings layout shows; they are set once in onCreate, except the cache
     * size, which the clear-cache command updates.
     */
    public static class MineSettingViewModel extends BaseMineViewModel
    {
        public ObservableField<String> observableVersionNumber = new ObservableField<>();
        public ObservableField<String> observableCacheSize = new ObservableField<>();
        public ObservableBoolean observableIsShowLogin = new ObservableBoolean();

        public MineSettingViewModel(Application application, RepositoryModel model)
        {
            super(application, model);
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // The version code gets a "V" prefix, so 1.2.0 shows as "V1.2.0".
            observableVersionNumber.set(String.format("V%s", AppUtils.getCurrentVersionCode(getApplication())));
            observableCacheSize.set(CleanDataUtils.getTotalCacheSize(ApplicationHolder.getContext()));
            // The login flag is true only when the stored access token is not blank.
            observableIsShowLogin.set(StringUtils.isNotBlank(model.getAccessToken()));
        }

        /**
         * Returns the repository's event directly; the caller observes it and handles success.
         */
        public SingleLiveEvent<ResponseResult<List<AppVersionVo>>> getVersionInfo() {
            return model.getVersionInfo();
        }
    }
}
