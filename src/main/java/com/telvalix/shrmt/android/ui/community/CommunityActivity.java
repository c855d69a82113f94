/*
 * Community screen with two tabs, topics and rankings, each backed by a fragment in a view pager.
 * initData builds the fragment list and the pager adapter, and the tab layout is bound to the same
 * pager, titles and fragments. initView wires the back action, a hint overlay that removes itself
 * when tapped, and the camera event from the view model. On that event a logged-out user is sent
 * to login; otherwise the topic list is flagged for refresh before the release screen opens.
 */
package com.telvalix.shrmt.android.ui.community;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.utils.CacheUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.community.viewmodel.CommunityViewModel;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.databinding.ActivityCommunityBinding;

import java.util.ArrayList;

/**
 * 描述：社区
 */
public class CommunityActivity extends BaseActivity<ActivityCommunityBinding, CommunityViewModel> {
    /**
     * Tab titles by position, in step with mFragments; getPageTitle indexes this array, so both
     * must have the same length and order.
     */
    private String[] mTitles = {"话题", "榜单"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Held separately from the list so the camera event can set its refresh flag.
     */
    private TopicFragment mTopicFragment;

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return findViewById(R.id.view_status_bar);
    }

    @Override
    public CommunityViewModel initViewModel() {
        //通过AppViewModelFactory创建ViewModel
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(CommunityViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        super.initData();
        initFragment();
    }

    /**
     * The order of adds sets tab order: topics at 0 and the list fragment at 1, matching mTitles.
     */
    private void initFragment() {
        mTopicFragment = TopicFragment.newInstance();
        mFragments.add(mTopicFragment);
        mFragments.add(ListFragment.newInstance());
        CommunityPagerAdapter pagerAdapter = new CommunityPagerAdapter(getSupportFragmentManager());
        mBinding.viewpager.setAdapter(pagerAdapter);
        mBinding.tabLayout.setViewPager(mBinding.viewpager, mTitles, this, mFragments);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.setOnClickBack(onClickBack);
        mBinding.viewHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint removes itself from the root on its first tap, so it does not come back
                // while this activity instance lives.
                mBinding.viewRoot.removeView(view);
            }
        });

        mViewModel.onClickCameraEvent.observe(this, new Observer<View>() {
            @Override
            public void onChanged(View view) {
                if (!isLogin()) {
                    return;
                }

                // The topic fragment is flagged before the release screen is started, which is
                // given an empty string.
                mTopicFragment.isRefresh = true;
                ReleaseActivity.startReleaseActivity(thisActivity, "");
            }
        });
    }

    /**
     * Opens the login screen and returns false when CacheUtils reports no login; callers stop when
     * it returns false.
     */
    public boolean isLogin() {
        if (!CacheUtils.isLogin()) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * Serves the prebuilt fragments by position. FragmentPagerAdapter only calls getItem when the
     * FragmentManager has no fragment for that position yet.
     */
    private class CommunityPagerAdapter extends FragmentPagerAdapter {

        public CommunityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
