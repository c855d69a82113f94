/*
 * Screen titled "我的关注" that shows the user's followed channels in tabs. addTabLayout is given the
 * "mine" key, the view pager and the fragment manager. The right title-bar icon opens the
 * recommended-follow screen. It shares its layout and view model class with
 * HomeRecommendFollowActivity.
 */
package com.telvalix.shrmt.android.ui.home.follow;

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
import com.telvalix.shrmt.databinding.ActivityHomeFollowBinding;

public class HomeMineFollowActivity extends BaseActivity<ActivityHomeFollowBinding, HomeFollowViewModel> {
    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        // The status bar space is a view inside the nested include, which matches the VIEW
        // status-bar type returned above.
        return mBinding.includeStatusBar.includeStatusBar.viewStatusBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_follow;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public HomeFollowViewModel initViewModel() {
        // The view model is scoped to this activity. HomeMineFollowFragment obtains its own
        // instance scoped to the fragment.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeFollowViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.includeStatusBar.setOnClickBack(onClickBack);
        mBinding.includeStatusBar.tvTitle.setText("我的关注");
        mBinding.includeStatusBar.ivClickRight.setImageResource(R.drawable.icon_follow_title_bar_right);
        mBinding.includeStatusBar.setOnClickIvRight(onClickTitleBarRight);
        // The icon is hidden unless made visible here. The recommend screen does not make this
        // call.
        mBinding.includeStatusBar.ivClickRight.setVisibility(View.VISIBLE);
        mBinding.includeStatusBar.ivClickRight.setImageResource(R.drawable.icon_follow_title_bar_right);
        //请求tab
        mBinding.tabLayout.addTabLayout(getSupportFragmentManager(), null, mBinding.viewPager, "mine");
    }

    @Override
    protected void initRequest() {
        // No request is made at activity level; list data is requested by HomeMineFollowFragment
        // in its own initRequest.
        super.initRequest();

    }

    /**
     * Bound to the right title-bar icon through setOnClickIvRight in initView.
     */
    public BindingCommand onClickTitleBarRight = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            HomeRecommendFollowActivity.startHomeRecommendFollowActivity(thisActivity);
        }
    });

    public static void startHomeMineFollowActivity(Activity activity) {
        ActivityUtils.startActivity(activity, HomeMineFollowActivity.class);
    }
}
