/*
 * Personal-center screen that shows the user's menu through a MineAdapter bound to MineViewModel
 * and opens the page that matches the chosen title. Most entries first pass isLogin, which sends a
 * guest to LoginActivity instead. User info is reloaded on creation, on restart and after a
 * LOGIN_SUCCESS bus event. A successful update opens the rename dialog, the name entered there
 * goes back to the view model, and a modify success then dismisses that dialog.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.BarUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.follow.HomeMineFollowActivity;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter;
import com.telvalix.shrmt.android.ui.mine.viewmodel.MineViewModel;
import com.telvalix.shrmt.databinding.ActivityMineBinding;

public class MineActivity extends BaseActivity<ActivityMineBinding, MineViewModel>  {

    /**
     * modifyUserName sets this each time the rename dialog opens. The modify-success observer
     * dismisses whichever instance it holds, so that observer needs a dialog to have been shown
     * first.
     */
    private MineModifyNameDialog mMineModifyNameDialog;

    public BindingCommand onClickMsg = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Messages open only for a logged-in user; otherwise isLogin has already started the
            // login screen.
            if(isLogin()){
                startActivity(MineMsgActivity.class);
            }
        }
    });

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return BaseActivity.StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeStatusBar.viewStatusBar;
    }

    @Override
    public MineViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(MineViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.setOnClickBack(onClickBack);
        mBinding.setOnClickMsg(onClickMsg);
        mBinding.setAdapter(new MineAdapter());
        mViewModel.initMineData();
        ImageView ivBg = mBinding.ivBg;
        ViewTreeObserver observer = ivBg.getViewTreeObserver();
        // The background image's real height is only known after layout, so it is enlarged at that
        // point by the status bar height to reach under the status bar.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = ivBg.getHeight();
                // Layout passes that report zero height are skipped, and the listener stays
                // registered until a measured height arrives.
                if(height>0){
                    ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
                    layoutParams.height = height + BarUtils.getStatusBarHeight();
                    ivBg.setLayoutParams(layoutParams);
                    // The listener must be removed after the first measured pass. Otherwise it
                    // fires on each later layout and adds the status bar height again, for example
                    // 300 px growing to 360 and then 420 with a 60 px bar.
                    ivBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        mViewModel.updateUserInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen from any page opened here reloads user info, so changes made
        // there show up.
        mViewModel.updateUserInfo();
    }

    @Override
    public void initLiveEventBus() {
        // After a login anywhere, both the user info and the dashboard are requested again so the
        // screen reflects the new account.
        LiveEventBusUtils.registerLiveEventBus("LOGIN_SUCCESS", this, new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData liveEventBusData) {
                LogUtils.i("result", "请求了用户信息2");
                mViewModel.updateUserInfo();
                mViewModel.requestUserDashboard();
            }
        });
    }


    @Override
    public void initViewObservable() {

        super.initViewObservable();
        // The view model emits the title of the tapped menu entry. Titles are matched exactly
        // against these strings, so a title that matches none of them opens nothing.
        mViewModel.uc.startActivity.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String pageTitle) {
                if("个人中心".equals(pageTitle)){
                    if(isLogin()){
                        startActivity(MineUserInfoActivity.class);
                    }
                } else if ("足迹".equals(pageTitle)){
                    // Footprints and settings open without a login check, unlike most entries.
                    startActivity(MineHistoryActivity.class);
                } else if ("收藏".equals(pageTitle)){
                    if(isLogin()){
                        startActivity(MineCollectionActivity.class);
                    }
                } else if("订阅".equals(pageTitle)){
                    if(isLogin()){
                        HomeMineFollowActivity.startHomeMineFollowActivity(thisActivity);
                    }
                } else if("积分".equals(pageTitle)){
                    if(isLogin()){
                        startActivity(MineUserIntegralActivity.class);
                    }
                } else if ("我的发布".equals(pageTitle)){
                    if(isLogin()){
                        startActivity(MineReleaseActivity.class);
                    }
                } else if("我的评论".equals(pageTitle)){
                    if(isLogin()){
                        startActivity(MineCommentActivity.class);
                    }
                } else if("我的预约".equals(pageTitle)){
                    // only the login check, no page is opened
                    isLogin();
                } else if("积分商城".equals(pageTitle)){
                    // only the login check, no page is opened
                    isLogin();
                } else if("便民服务".equals(pageTitle)){
                    // The convenience-services page opens in the web view with its URL taken from
                    // a string resource, and with the title image and bottom menu hidden.
                    WebBundleData webBundleData = new WebBundleData();
                    webBundleData.setTitle("便民服务");
                    webBundleData.setDisplayTitleImage(false);
                    webBundleData.setDisplayBottomMenu(false);
                    webBundleData.setUrl(getString(R.string.user_convenience_services_url));
                    WebViewActivityUtils.startWebViewActivity(thisActivity,webBundleData);
                } else if("设置".equals(pageTitle)){
                    startActivity(MineSettingActivity.class);
                }
            }
        });

        // Each successful user-info update opens a fresh rename dialog through modifyUserName.
        mViewModel.updateUserInfoSuccess.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                modifyUserName();
            }
        });

        mViewModel.modifyUserNameSuccess.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                mMineModifyNameDialog.dismiss();
            }
        });


    }



    private void modifyUserName(){
        mMineModifyNameDialog = MineModifyNameDialog.newInstance(thisActivity);
        // The observer is tied to the activity's lifecycle. CLOSE returns early and leaves it
        // registered. A real name is sent once, and the observer then removes itself so later
        // values from this dialog are ignored.
        mMineModifyNameDialog.singleLiveEventName.observe(thisActivity, new Observer<String>() {
            @Override
            public void onChanged(String name) {
                if("CLOSE".equals(name)){
                    return;
                }
                mViewModel.requestModifyUserInfo(name);
                mMineModifyNameDialog.singleLiveEventName.removeObserver(this);
            }
        });
        mMineModifyNameDialog.show();
    }

    /**
     * 帮助判断是否已经登录了
     */
    public boolean isLogin(){
        // Login state is read from the cache. On false, the login screen is started as a side
        // effect, so callers only need to act on true.
        if(!CacheUtils.isLogin()){
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

}
