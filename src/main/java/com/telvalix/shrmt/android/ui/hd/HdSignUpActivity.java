/*
 * Online sign-up screen (在线报名) for an activity. It gets an activity-scoped HdViewModel, binds a
 * back-click handler, and links the nested scroll view to the title bar and parallax view. It
 * makes no requests and observes nothing beyond what the base class does.
 */
package com.telvalix.shrmt.android.ui.hd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.hd.viewmodel.HdViewModel;
import com.telvalix.shrmt.databinding.ActivityHdSignUpBinding;

/**
 * 热点活动 > 在线报名
 */
public class HdSignUpActivity extends BaseActivity<ActivityHdSignUpBinding, HdViewModel> {

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeStatusBar.viewStatusBar;
    }

    @Override
    public HdViewModel initViewModel() {
        // The provider is scoped to this activity, so this is a separate HdViewModel from the one
        // on the content screen that launched it.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HdViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.setClickViewModel(new ClickViewModel());
        // The scroll listener updates the title bar and parallax view as the form scrolls.
        mBinding.xNestedScrollView.setOnScrollChangeListener(mBinding.titleBar, mBinding.viewParallax);
    }

    @Override
    protected void initRequest() {
        // This only calls the base implementation, so no sign-up data is loaded here.
        super.initRequest();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    public class ClickViewModel {
        public BindingCommand onClickBack = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                thisActivity.finish();
            }
        });
    }

    /**
     * Launch point used by HdContentActivity when its view model posts startShortcut. No extras
     * are passed.
     */
    public static void startHdSignUpActivity(Activity activity) {
        ActivityUtils.startActivity(activity, HdSignUpActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hd_sign_up;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
