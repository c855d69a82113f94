/*
 * Builds a tab page of video channels: initView wires an initially empty ViewPager and a
 * MagicIndicator navigator to two shared lists, and initData fetches the channels, fills the
 * titles and one TVLiveContentFragment per channel in matching order, then notifies both. Tab
 * index i selects page i, so both lists must keep the same length and order. onSuccess uses
 * mAdapter and mCommonNavigator, so it needs initView to have run first. A failed or rejected
 * request shows a toast and leaves the current tabs unchanged.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.ContentFragmentPagerAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.VideoChannelBean;
import com.nordetra.fsapplication.bean.VideoChannelListBean;
import com.nordetra.fsapplication.util.UIHelper;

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

import okhttp3.Request;
import okhttp3.Response;

/**
 * 视听大厅：每个视频栏目一页（TVLiveContentFragment），栏目由服务端给出
 */
public class TVLiveListActivity extends BaseActivity {

    /**
     * Parallel lists: entry i of each is the title and the page of the same channel; they are
     * final and refilled in place on each load.
     */
    private final List<String> mTitleList = new ArrayList<>();
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private ContentFragmentPagerAdapter mAdapter;
    private CommonNavigator mCommonNavigator;

    /**
     * Starts the screen with no extras; the channels come from the network, not from the intent.
     */
    public static void luanchActivity(Context mContext) {
        Intent intent = new Intent(mContext, TVLiveListActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_subscribe_fusion;
    }

    @Override
    public boolean initSystemBar() {
        return false;
    }

    @Override
    public void initView(View view) {
        // mBarTitle comes from the base class and is checked for null before the title is set.
        if (mBarTitle != null) {
            mBarTitle.setText("视听大厅");
        }
        // Final so the tab click listeners below can switch pages.
        final ViewPager viewPager = view.findViewById(R.id.viewPager);
        mAdapter = new ContentFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mAdapter);

        MagicIndicator magicIndicator = view.findViewById(R.id.indicator_ids);
        mCommonNavigator = new CommonNavigator(mBaseActivity);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the list live: zero tabs before the load, and the loaded count after
                // notifyDataSetChanged.
                return mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(UIHelper.getColor(mBaseActivity, R.color.c333333));
                titleView.setSelectedColor(UIHelper.getColor(mBaseActivity, R.color.red_use));
                titleView.setText(mTitleList.get(index));
                titleView.setTextSize(14);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping tab index moves the pager to the page with the same index, which
                        // relies on the two lists staying aligned.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(UIHelper.getColor(mBaseActivity, R.color.red_use));
                // 2 dp converted to pixels for the underline thickness.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        // Keeps the indicator in step with swipes on the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initData(Context context) {
        FocusApi.videoChannels(new BaseCallback<VideoChannelListBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                UIHelper.showToast(mBaseActivity, getString(R.string.failure));
            }

            @Override
            public void onSuccess(Response response, VideoChannelListBean bean) {
                // Only code 0 with non-null data counts as success. A null body shows the generic
                // failure text; a response with code 1 shows its own msg. Both return before
                // touching the lists.
                if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
                    UIHelper.showToast(mBaseActivity, bean == null ? getString(R.string.failure) : bean.getMsg());
                    return;
                }
                // Both lists are cleared before refilling, so a second load does not duplicate
                // tabs.
                mTitleList.clear();
                mFragmentList.clear();
                for (VideoChannelBean channel : bean.getData()) {
                    mTitleList.add(channel.getChannelName());
                    mFragmentList.add(TVLiveContentFragment.newFragment(channel.getChannelId(), channel.getChannelName()));
                }
                // The pager adapter and the navigator each read the lists, so both are notified.
                mAdapter.notifyDataSetChanged();
                mCommonNavigator.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Shows the same generic message as onFailure and leaves the tabs unchanged.
                UIHelper.showToast(mBaseActivity, getString(R.string.failure));
            }
        });
    }
}
