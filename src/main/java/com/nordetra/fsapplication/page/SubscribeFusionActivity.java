/*
 * Shows two tabs of fusion accounts, one for each title in mTitleDataList, and each tab is a
 * SubscribeFusionListFragment created with that title. The fragments sit in a ViewPager through
 * ContentFragmentPagerAdapter, and a MagicIndicator navigator draws the tab titles and an
 * underline. Title index and page index match because both come from the same list in the same
 * order, and the title click handler relies on that.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.ContentFragmentPagerAdapter;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.widget.indicator.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的订阅中的--融合号
 */
public class SubscribeFusionActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_my_subscribe_fusion;
    }

    @Override
    public void initData(Context mContext) {

    }

    @Override
    public boolean initSystemBar() {
        return false;
    }

    @Override
    public void initView(View view) {
        // mBarTitle comes from BaseActivity; the bar text is set here because initData is left
        // empty.
        mBarTitle.setText("融合号");

        final List<String> mTitleDataList = new ArrayList<>();//顶部tab-title
        mTitleDataList.add(AppConstants.FUSION_FOCUS);
        mTitleDataList.add(AppConstants.FUSION_RECOMMEND);

        List<Fragment> mListFragments = new ArrayList<>();//装fragment的集合

        // Fragment i is made from title i, so page i of the pager shows the tab named by title i.
        for (int i = 0; i < mTitleDataList.size(); i++) {
            SubscribeFusionListFragment subscribeFusionListFragment = SubscribeFusionListFragment.newInstance(mTitleDataList.get(i));
            mListFragments.add(subscribeFusionListFragment);
        }

        final ViewPager mViewPager = view.findViewById(R.id.viewPager);
        ContentFragmentPagerAdapter mFragmentPagerAdapter = new ContentFragmentPagerAdapter(getSupportFragmentManager(), mListFragments);
        mViewPager.setAdapter(mFragmentPagerAdapter);


        //磁力指示器 顶部tab
        MagicIndicator magicIndicator = view.findViewById(R.id.indicator_ids);

        CommonNavigator commonNavigator = new CommonNavigator(mBaseActivity);
        // The navigator asks this adapter for one title view per entry and for a single indicator;
        // the titles list is final because these inner classes read it.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Unselected titles use the dark text color, and the selected title uses the same
                // accent color as the underline.
                simplePagerTitleView.setNormalColor(UIHelper.getColor(mBaseActivity, R.color.c333333));
                simplePagerTitleView.setSelectedColor(UIHelper.getColor(mBaseActivity, R.color.red_use));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the page with the same index.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(UIHelper.getColor(mBaseActivity, R.color.red_use));//下划线颜色
                // The 2dp line height is converted to pixels for the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and page changes to the indicator, so swipes move the
        // underline and the highlighted title.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }
}
