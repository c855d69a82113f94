/*
 * Builds a paged tab strip of live stream columns. addTabLayout maps each column's model code to a
 * mobile, TV or network content fragment, and keeps only the columns that got a fragment so their
 * names can serve as tab titles in page order. It then puts those fragments in an adapter on the
 * host fragment's child fragment manager, attaches it to the given ViewPager, and binds this tab
 * strip to that pager. Each call replaces the fragment list, which getListFragment returns and
 * which is null before the first call.
 */
package com.telvalix.shrmt.android.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telvalix.common.android.api.protocol.LiveColumsVo;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.widget.tab.XOnTabSelectListener;
import com.telvalix.common.widget.tab.XSlidingTabLayout;
import com.telvalix.shrmt.android.net.entity.LiveColumsEntity;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;
import com.telvalix.shrmt.android.ui.live.LiveContentMobileFragment;
import com.telvalix.shrmt.android.ui.live.LiveContentNetFragment;
import com.telvalix.shrmt.android.ui.live.LiveContentTvFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveTabLayout extends XSlidingTabLayout {

    private ArrayList<Fragment> mListFragment;

    public LiveTabLayout(Context context) {
        super(context);
    }

    public LiveTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    public void addTabLayout(Fragment fragment, List<LiveColumsEntity> fragmentTitles, ViewPager viewPager) {
        mListFragment = new ArrayList<>();
        // Columns that produced a page, kept in step with mListFragment so titles match pages; for
        // example models [1, 5, 3] give two pages, mobile then network, titled by the first and
        // third columns.
        List<LiveColumsEntity> pagedColumns = new ArrayList<>();

        // 1: 手机直播, 2: 电视直播, 3: 网络直播
        for (LiveColumsEntity liveColumsEntity : fragmentTitles) {
            switch (liveColumsEntity.getModel()) {
                case 1:
                    LiveContentMobileFragment mobileFragment = LiveContentMobileFragment.newInstance(liveColumsEntity);
                    mListFragment.add(mobileFragment);
                    break;
                case 2:
                    LiveContentTvFragment tvFragment = LiveContentTvFragment.newInstance(liveColumsEntity);
                    mListFragment.add(tvFragment);
                    break;
                case 3:
                    LiveContentNetFragment netFragment = LiveContentNetFragment.newInstance(liveColumsEntity);
                    mListFragment.add(netFragment);
                    break;
                default:
                    // An unknown model code skips the rest of the loop body, so that column gets
                    // neither a page nor a title.
                    continue;
            }
            pagedColumns.add(liveColumsEntity);
        }

        fragment.getChildFragmentManager();
        // Tab titles are the column names, one per page, in the same order.
        List<String> list = CollectionUtils.mapList(pagedColumns,LiveColumsVo::getName);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(fragment.getChildFragmentManager(), mListFragment, list, 1);
        // Keeps every page alive off screen, so switching tabs does not recreate the column
        // fragments.
        viewPager.setOffscreenPageLimit(mListFragment.size());
        viewPager.setAdapter(adapter);
        // Bound after the adapter is set, so the tab strip attaches to a pager that already has
        // its pages and titles.
        setViewPager(viewPager);
        //点击Tab是否切换动画
        setSnapOnTabClick(true);
        // Opens on the second page; with only one page ViewPager clamps the index to the first.
        viewPager.setCurrentItem(1);
        //tab点击监听
        setOnTabSelectListener(new XOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

        });
    }

    public ArrayList<Fragment> getListFragment() {
        return mListFragment;
    }
}
