/*
 * Activity detail screen (活动内容). It binds a back-click handler and two separate HdAdapter
 * instances, and links the nested scroll view to the title bar and parallax view. Once the view is
 * set up, initRequest asks the view model for the content. initViewObservable opens the sign-up
 * screen each time the view model posts startShortcut.
 */
package com.telvalix.shrmt.android.ui.hd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.hd.adapter.HdAdapter;
import com.telvalix.shrmt.android.ui.hd.viewmodel.HdViewModel;
import com.telvalix.shrmt.databinding.ActivityHdContentBinding;

/**
 * 活动内容
 */
public class HdContentActivity extends BaseActivity<ActivityHdContentBinding, HdViewModel> {

    @Override
    public StatusBarType getStatusBarType() {
        // VIEW mode goes with getStatusBarView below, which supplies the status-bar view from the
        // included layout.
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeStatusBar.viewStatusBar;
    }

    @Override
    public HdViewModel initViewModel() {
        // The provider is scoped to this activity, so each activity instance gets its own
        // HdViewModel, separate from any other screen's.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HdViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.setClickViewModel(new ClickViewModel());
        mBinding.setAdapter1(new HdAdapter());
        mBinding.setAdapter2(new HdAdapter());
        // The scroll listener drives both the title bar and the parallax view, so scrolling
        // updates them together.
        mBinding.xNestedScrollView.setOnScrollChangeListener(mBinding.titleBar, mBinding.viewParallax);
    }


    @Override
    protected void initRequest() {
        // The base request setup runs first, and only then is the content fetched.
        super.initRequest();
        mViewModel.requestHdContent();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observer is bound to this activity's lifecycle, so a startShortcut event only opens
        // the sign-up screen while the activity is active.
        mViewModel.uc.startShortcut.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                HdSignUpActivity.startHdSignUpActivity(thisActivity);
            }
        });
    }

    /**
     * This is a non-static inner class, so its commands can reach thisActivity. Its back command
     * simply finishes the screen.
     */
    public class ClickViewModel {
        public BindingCommand onClickBack = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                thisActivity.finish();
            }
        });
    }

    public static void startHdContentActivity(Activity activity) {
        ActivityUtils.startActivity(activity, HdContentActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hd_content;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
