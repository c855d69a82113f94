/*
 * Screen titled "推荐关注" that lists recommended channels in tabs. addTabLayout is given the
 * "recommend" key, the view pager and the fragment manager. It reuses the follow screen layout and
 * HomeFollowViewModel class, scoped to this activity. Besides the back command, it sets only the
 * right title-bar icon image.
 */
package com.telvalix.shrmt.android.ui.home.follow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.databinding.ActivityHomeFollowBinding;

public class HomeRecommendFollowActivity extends BaseActivity<ActivityHomeFollowBinding, HomeFollowViewModel> {
    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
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
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeFollowViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.includeStatusBar.setOnClickBack(onClickBack);
        mBinding.includeStatusBar.tvTitle.setText("推荐关注");
        // Only the image is set; unlike the mine screen, no click command is bound and visibility
        // is left as the layout defines it.
        mBinding.includeStatusBar.ivClickRight.setImageResource(R.drawable.icon_follow_title_bar_right);
        //请求tab
        mBinding.tabLayout.addTabLayout(getSupportFragmentManager(), null, mBinding.viewPager, "recommend");
    }

    @Override
    protected void initRequest() {
        // Only the base request runs; nothing follow-specific is requested at activity level.
        super.initRequest();

    }

    /**
     * Opened from the right title-bar icon of HomeMineFollowActivity.
     */
    public static void startHomeRecommendFollowActivity(Activity activity) {
        ActivityUtils.startActivity(activity, HomeRecommendFollowActivity.class);
    }
}
