/*
 * Hosts RecommendFragment inside the tab pager base with a single tab entry and the tab indicator
 * hidden, so the screen shows one recommend page. It has no presenter and ignores messages.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity;
import com.nordetra.fsapplication.base.ui.fragment.BaseMagicTabFragment;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;

import me.jessyan.art.mvp.Message;

public class RecommendTabFragment extends BaseMagicTabFragment<TabPagerEntity, IndexPresent> {

    @Override
    public Fragment getContent(int position) {
        return new RecommendFragment();
    }

    @Override
    protected void getData() {
        // The single entry is added before initPager so the pager is built from one entry. The
        // offscreen limit keeps every page alive.
        mItems.add(new TabPagerEntity("1"));
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        initPager();
    }

    @Override
    protected void initView() {
        magicIndicator.setVisibility(View.GONE);
    }

    @Override
    public IndexPresent obtainPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.base_filter_content;
    }

    @Override
    public void handleMessage(Message message) {

    }


}
