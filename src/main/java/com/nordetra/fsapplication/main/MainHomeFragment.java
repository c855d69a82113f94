/*
 * Shows two child pages, recommend then live, in a ViewPager and keeps the host in step with it.
 * Page changes are reported through Fragment2ActivityListener.chooseItem, and
 * setRecLiveViewPagerPos moves the pager from outside. Positions are 0 for recommend and 1 for
 * live, from the order in which the pages are added.
 */
package com.nordetra.fsapplication.main;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.ContentFragmentPagerAdapter;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.page.MainLiveFragment;
import com.nordetra.fsapplication.page.MainRecommendFragment;

import java.util.ArrayList;
import java.util.List;

public class MainHomeFragment extends BaseFragment {

    private ViewPager mRecommendLiveViewPager;

    @Override
    public int getLayout() {
        return R.layout.fragment_main_home;
    }

    @Override
    public void initView(View v) {
        mRecommendLiveViewPager = (ViewPager) v.findViewById(R.id.main_home_viewPager);
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(MainRecommendFragment.newInstance());
        fragments.add(MainLiveFragment.newInstance());
        // The child fragment manager is used because the pages live inside this fragment.
        ContentFragmentPagerAdapter mAdapter = new ContentFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mRecommendLiveViewPager.setAdapter(mAdapter);
        mRecommendLiveViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Without setListener the listener stays null, and page changes are not reported.
                if (fragment2ActivityListener != null) {
                    fragment2ActivityListener.chooseItem(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Needs initView to have run first, because the pager field is set there. A change of page
     * through setCurrentItem also fires onPageSelected, so the listener hears about it too.
     */
    public void setRecLiveViewPagerPos(int pos) {
        mRecommendLiveViewPager.setCurrentItem(pos);
    }

    private Fragment2ActivityListener fragment2ActivityListener;

    public interface Fragment2ActivityListener {
        public void chooseItem(int type);
    }

    public void setListener(Fragment2ActivityListener listener) {
        this.fragment2ActivityListener = listener;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
