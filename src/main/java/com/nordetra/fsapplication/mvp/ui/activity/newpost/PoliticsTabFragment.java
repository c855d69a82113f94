/*
 * Hosts three pages in a ViewPager under a MagicIndicator tab strip. getData fills mItems with the
 * tab titles and then calls initPager. initPager builds the pager adapter and a CommonNavigator
 * whose tab count and titles are read from that same list. It then binds the indicator to the
 * pager, so swipes and tab taps stay in step. getContent supplies the fragment for each page
 * index.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity;
import com.nordetra.fsapplication.base.ui.fragment.BaseMagicTabFragment;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.politics.fragment.PoliticsHallFragmentNew;
import com.nordetra.fsapplication.mvp.ui.fragment.PoliticsLatestFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.PoliticsReplyFragment;
import com.nordetra.fsapplication.util.ScreenUtils;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class PoliticsTabFragment extends BaseMagicTabFragment<TabPagerEntity, IndexPresent> {

    @Override
    public int getContentViewId() {
        return R.layout.frag_hot_normal;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public IndexPresent obtainPresenter() {
        return null;
    }

    @Override
    protected void getData() {
        mItems.add(new TabPagerEntity("大厅"));
        mItems.add(new TabPagerEntity("最新"));
        mItems.add(new TabPagerEntity("回复"));
        // A limit of Integer.MAX_VALUE keeps all pages alive off screen, so switching tabs does
        // not rebuild their fragments.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        // initPager reads mItems, so the tabs must be added before this call.
        initPager();
    }

    @Override
    public Fragment getContent(int position) {
        // Positions 0 and 1 get their own fragments. Any other position, here only 2, gets the
        // reply fragment. A new fragment is created on each call.
        if (position == 0) {
            return new PoliticsHallFragmentNew();
        } else if (position == 1) {
            return new PoliticsLatestFragment();
        } else {
            return new PoliticsReplyFragment();
        }
    }

    @Override
    protected void initPager() {
        // With no tabs, no adapter or navigator is built.
        if (mItems == null || mItems.size() == 0) return;

        mAdapter = getPagerAdapter();
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(0);// 设置初始位置
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(mContext);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                // The 72 dp line matches the 72 dp title width set below, so the indicator spans
                // one tab.
                indicator.setLineWidth(ScreenUtils.dp2px(72));
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.unit_2));
                // Radius 0 gives the line square ends.
                indicator.setRoundRadius(0);
                indicator.setColors(Color.parseColor("#FF4C67"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView(context);
                simplePagerTitleView.setText(mItems.get(position).getTitle().toString());

                simplePagerTitleView.setWidth(ScreenUtils.dp2px(72));
                simplePagerTitleView.setTextColor(Color.parseColor("#FF4C67"));
                // ClipPagerTitleView draws its text in #FF4C67 and the part covered by the clip in
                // white. During a swipe, the two colors split at the clip edge.
                simplePagerTitleView.setClipColor(Color.WHITE);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        // A title tap moves the pager, and the indicator follows through the
                        // binding made below.
                        mPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        final LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws the divider only between titles, not before the first or after
        // the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(0);
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_divider));
        // Links the pager's scroll and selection events to the indicator.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, mPager);
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, mPager);
    }
}
