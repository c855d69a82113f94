/*
 * A sliding tab strip that builds a two-page TV pager: a programme page and a chat-room page.
 * addTabLayout creates one fragment per tab and hands them, with their titles, to a
 * TabFragmentPagerAdapter on the host fragment's child manager. It keeps every page alive
 * offscreen, binds the pager, and reports each tab selection as a screen view through
 * TrafficUtils. getListFragment returns the fragments from the last addTabLayout call, or null
 * before any call.
 */
package com.telvalix.shrmt.android.ui.tv.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.widget.tab.XOnTabSelectListener;
import com.telvalix.common.widget.tab.XSlidingTabLayout;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;
import com.telvalix.shrmt.android.ui.tv.TVChatroomFragment;
import com.telvalix.shrmt.android.ui.tv.TVProgramFragment;
import com.telvalix.traffic.TrafficUtils;

import java.util.ArrayList;
import java.util.List;

public class TVChannelTabLayout extends XSlidingTabLayout {
    private ArrayList<Fragment> listFragment;

    public TVChannelTabLayout(Context context) {
        super(context);
    }

    public TVChannelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVChannelTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    /**
     * 加载频道
     */
    public void addTabLayout(Fragment fragment,List<ChannelEntity> channelList, ViewPager viewPager){
        // The channelList argument is replaced at once, so the tabs are always the two built here,
        // whatever the caller passes.
        channelList = new ArrayList<>();
        ChannelEntity programTab = new ChannelEntity();
        ChannelEntity chatRoomTab = new ChannelEntity();
        programTab.setName("节目单");
        chatRoomTab.setName("聊天室");
        channelList.add(programTab);
        channelList.add(chatRoomTab);
        listFragment = new ArrayList<>();
        for (ChannelEntity channelEntity : channelList) {
            BaseFragment webFragment = null;
            String title = channelEntity.getName();
            // The fragment is chosen by matching the tab title; a name matching neither branch
            // would add a null entry.
            if ("节目单".equals(title)) {
                webFragment = TVProgramFragment.newInstance();

            }else if ("聊天室".equals(title)){
                webFragment = TVChatroomFragment.newInstance();
            }
            listFragment.add(webFragment);
        }
        fragment.getChildFragmentManager().getFragments();
        List<String> titles = CollectionUtils.mapList(channelList, ChannelEntity::getName);
        TabFragmentPagerAdapter mContentFragmentPagerAdapter = new TabFragmentPagerAdapter(fragment.getChildFragmentManager(),listFragment,titles, 1);
        // The offscreen limit equals the page count, two here, so neither page is destroyed when
        // the user swipes between them.
        viewPager.setOffscreenPageLimit(listFragment.size());
        viewPager.setAdapter(mContentFragmentPagerAdapter);
        setViewPager(viewPager);
        setSnapOnTabClick(true);
        setOnTabSelectListener(new XOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Example: selecting position 1 looks up the second title and reports "看/聊天室".
                String indexTitle = titles.get(position);
                TrafficUtils.screen(String.format("看/%s",indexTitle));
            }
        });
    }

    public ArrayList<Fragment> getListFragment() {
        return listFragment;
    }
}
