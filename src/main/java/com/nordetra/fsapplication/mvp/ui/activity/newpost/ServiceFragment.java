/*
 * Tab host with four pages, built on BaseMagicTabFragment. getData adds four titles to mItems and
 * calls initPager. getContent maps positions 0, 1 and 2 to the politics, disclose and ask
 * fragments, and any later position gets UtilFragment. A tap on the search view opens
 * SearchActivity with a type chosen from the selected tab.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity;
import com.nordetra.fsapplication.base.ui.fragment.BaseMagicTabFragment;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.CircleAskFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.UtilFragment;
import com.nordetra.fsapplication.ydzb.widget.ImagePagerIndicatorView;
import com.gyf.immersionbar.ImmersionBar;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * 便民 tab
 * 问政，问吧，报料
 */
public class ServiceFragment extends BaseMagicTabFragment<TabPagerEntity,IndexPresent> {
    @BindView(R.id.v_head)
    View vHead;

    @Override
    public Fragment getContent(int position) {
        if (position == 0) {
            return new PoliticsTabFragment();
        } else if (position == 1) {
            return new DiscloseFragment();
        } else if (position == 2) {
            return new CircleAskFragment();
        } else {
            return new UtilFragment();
        }
    }

    @Override
    protected void getData() {
        mItems.add(new TabPagerEntity("问政"));
        mItems.add(new TabPagerEntity("报料"));
        mItems.add(new TabPagerEntity("问吧"));
        mItems.add(new TabPagerEntity("醒目生活"));
        // The largest possible limit keeps every tab page alive once it has been created.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        initPager();
    }

    @Override
    protected IPagerIndicator getMyIndicator(Context context) {
        return new ImagePagerIndicatorView(context);
    }

    @Override
    protected void initView() {
        // Sizes the spacer to the status bar height.
        vHead.getLayoutParams().height = ImmersionBar.getStatusBarHeight(getActivity());
    }

    @OnClick(R.id.search_view)
    public void onViewClicked() {
        // Taps that follow each other too quickly are dropped.
        if (beFastClick()){
            return;
        }
        // Type per tab: index 0 gives 5, index 1 gives 0, and index 2, 3 or any other keeps 10.
        int type = 10;
        switch (selectedIndex) {
            case 0:
                type = 5;
                break;
            case 1:
                type = 0;
                break;
            case 2:
                type = 10;
                break;
            case 3:
                type = 10;
                break;
        }
        SearchActivity.startWithType(mContext, type);
    }

    @Override
    public IndexPresent obtainPresenter() {
        return null;
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_service_tab;
    }
}
