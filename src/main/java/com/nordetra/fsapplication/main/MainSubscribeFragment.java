/*
 * Shows either a channel picker grid or a tabbed pager of the user's chosen channels. The first
 * time the page becomes visible, it reads the saved choice map: if one exists it builds the pager,
 * otherwise the picker, which asks the server for the channel list. The picker, the network
 * callback and the pager builder share mItemList and mSubscribeItemMap, and the picker hands both
 * to its adapter. Confirming with at least one checked channel saves the map and switches to the
 * pager. The pager's add icon reopens the picker, and the back arrow returns to the pager without
 * saving.
 */
package com.nordetra.fsapplication.main;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.ContentFragmentStatePagerAdapter;
import com.nordetra.fsapplication.adapter.MainSubscribeAddAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.bean.SubscribeChannelBean;
import com.nordetra.fsapplication.page.SubscribeContentFragment;
import com.nordetra.fsapplication.page.SubscribeFusionActivity;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.PhoneUtil;
import com.nordetra.fsapplication.util.SharedPreferencesUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.widget.indicator.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

public class MainSubscribeFragment extends BaseFragment {

    private LinearLayout mLayoutAdd;
    private ConstraintLayout mLayoutContent;
    private GridView mGridSubscribeAdd;
    private ImageView mImageBarBack;
    private ImageView mImageSearch;
    private TextView mTextSubscribeAdd;
    private View mView;
    /**
     * Channel names in server order; cleared and refilled on every successful channel fetch, then
     * passed to the grid adapter.
     */
    private List<String> mItemList = new ArrayList<>();
    /**
     * Channel name to checked flag. Insertion order is kept, so pager tabs appear in the order the
     * names were first put here.
     */
    private LinkedHashMap<String, Boolean> mSubscribeItemMap = new LinkedHashMap<>(15);

    private static final String TAG = "MainSubscribeFragment";
    private MainSubscribeAddAdapter subscribeAddAdapter;
    /**
     * Set true only when the user confirms a choice with at least one channel checked; not read in
     * this file.
     */
    public boolean isHadSubscribe;
    /**
     * Makes the picker-or-pager decision run once per fragment instance, although
     * setUserVisibleHint is called again whenever visibility changes.
     */
    private boolean hasInitData;

    @Override
    public int getLayout() {
        return R.layout.fragment_main_subscribe;
    }

    @Override
    public void initView(View view) {
        mView = view;

        mImageSearch = view.findViewById(R.id.image_search);
        mImageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the host activity to be MainActivity; any other host throws
                // ClassCastException on tap.
                MainActivity activity = (MainActivity) mBaseActivity;
                activity.openDrawer();
            }
        });
        mLayoutAdd = view.findViewById(R.id.layout_add);
        mLayoutContent = view.findViewById(R.id.layout_content);
        mTextSubscribeAdd = view.findViewById(R.id.tv_subscribe_add);
        mImageBarBack = view.findViewById(R.id.image_bar_back);

        mTextSubscribeAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showActivity(mBaseActivity, SubscribeFusionActivity.class, null);
            }
        });
        // Leaves the picker without saving or rebuilding the pager, so the existing tabs stay as
        // they were.
        mImageBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageBarBack.setVisibility(View.GONE);
                mImageSearch.setVisibility(View.VISIBLE);
                mLayoutAdd.setVisibility(View.GONE);
                mLayoutContent.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Setup is deferred until the page is first shown to the user rather than done in
        // initView.
        if (getUserVisibleHint() && !hasInitData) {
            hasInitData = true;

            // A null map means no choice was ever saved, so the picker is shown instead of the
            // pager.
            LinkedHashMap<String, Boolean> linkedHashMap = SharedPreferencesUtil.getSubscribeChooseMap();

            if (linkedHashMap != null) {
                doSubscribeContent(mView, linkedHashMap);
            } else {

                doSubscribeAdd(mView);

            }
            Logger.error("---------------");
        }
    }

    /**
     * Each call creates a new adapter, replaces the confirm listener and requests the channel list
     * again.
     */
    private void doSubscribeAdd(View view) {
        mLayoutAdd.setVisibility(View.VISIBLE);
        mLayoutContent.setVisibility(View.GONE);
        mGridSubscribeAdd = view.findViewById(R.id.grid_subscribe_add);
        subscribeAddAdapter = new MainSubscribeAddAdapter(mBaseActivity, mItemList, mSubscribeItemMap);
        mGridSubscribeAdd.setAdapter(subscribeAddAdapter);
        view.findViewById(R.id.tv_to_subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.error("mSubscribeItemMap=" + mSubscribeItemMap.toString());
                // Stops at the first checked entry, so isChecked ends true if any value is true
                // and false if the map is empty or all false; for {A=false, B=true} it becomes
                // true at B.
                Iterator<Map.Entry<String, Boolean>> iterator = mSubscribeItemMap.entrySet().iterator();
                boolean isChecked = false;
                while (iterator.hasNext()) {
                    Map.Entry<String, Boolean> next = iterator.next();
                    if (next.getValue()) {
                        isChecked = true;
                        break;
                    } else {
                        isChecked = false;
                    }
                }
                if (isChecked) {
                    mImageBarBack.setVisibility(View.GONE);
                    mImageSearch.setVisibility(View.VISIBLE);
                    isHadSubscribe = true;
                    // The pager is built from the in-memory map first; the same map is then
                    // persisted so the next launch starts on the pager.
                    doSubscribeContent(view, mSubscribeItemMap);
                    SharedPreferencesUtil.saveSubscribeChooseInfo(mSubscribeItemMap);

                } else {
                    UIHelper.showToast(mBaseActivity, "请至少选择一个");
                }
            }
        });
        // The request is asynchronous; the grid shows whatever mItemList already holds until
        // onSuccess refreshes it.
        FocusApi.subscribeChannels(channelCallBack);
    }

    private final BaseCallback<SubscribeChannelBean> channelCallBack = new BaseCallback<SubscribeChannelBean>() {

        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {

        }

        @Override
        public void onSuccess(Response response, SubscribeChannelBean resBean) {
            // Only code 0 counts; failures, errors and other codes leave the list, map and grid
            // unchanged.
            if (resBean != null && resBean.getCode() == 0) {
                List<SubscribeChannelBean.DataBean> data = resBean.getData();
                Map<String, Integer> channelMap = new HashMap<>();
                // Cleared first so a repeated fetch does not add names twice.
                mItemList.clear();
                for (SubscribeChannelBean.DataBean datum : data) {
                    String channelName = datum.getChannelName();
                    // Name-to-id map; if two channels share a name, the later id overwrites the
                    // earlier.
                    channelMap.put(channelName, datum.getChannelId());
                    mItemList.add(channelName);
                }
                SharedPreferencesUtil.saveChannelNameIdMap(channelMap);
                // Every server channel is first marked unchecked, then saved choices are laid over
                // it. Saved names the server no longer lists are still added. Example: server [A,
                // B], saved {B=true, C=true} gives {A=false, B=true, C=true}.
                for (String itemName : mItemList) {
                    mSubscribeItemMap.put(itemName, false);
                }
                LinkedHashMap<String, Boolean> subscribeChooseMap = SharedPreferencesUtil.getSubscribeChooseMap();
                if (subscribeChooseMap != null) {
                    for (Map.Entry<String, Boolean> entry : subscribeChooseMap.entrySet()) {
                        mSubscribeItemMap.put(entry.getKey(), entry.getValue());
                    }

                }

                subscribeAddAdapter.refreshData(mItemList);

            }
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
        }
    };

    /**
     * Tabs are built only from entries whose value is true, in map order. Each call creates a new
     * pager adapter and navigator that replace the previous ones.
     */
    private void doSubscribeContent(View view, LinkedHashMap<String, Boolean> linkedHashMap) {
        mLayoutAdd.setVisibility(View.GONE);
        mLayoutContent.setVisibility(View.VISIBLE);
        final ImageView image_subscribe_indicator_add = view.findViewById(R.id.image_subscribe_indicator_add);
        image_subscribe_indicator_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the top bar to show the back arrow while the picker is open.
                mImageBarBack.setVisibility(View.VISIBLE);
                mImageSearch.setVisibility(View.GONE);
                doSubscribeAdd(view);
            }
        });
        final List<String> mDataList = new ArrayList<>();

        for (Map.Entry<String, Boolean> entry : linkedHashMap.entrySet()) {

            if (entry.getValue()) {
                mDataList.add(entry.getKey());
            }
        }
        List<Fragment> fragmentList = new ArrayList<>();
        // One content page per checked channel, created with that channel's name.
        for (int i = 0; i < mDataList.size(); i++) {
            SubscribeContentFragment fragment = SubscribeContentFragment.newInstance(mDataList.get(i));
            fragmentList.add(fragment);
        }


        final ViewPager mViewPager = view.findViewById(R.id.viewPager);
        // Uses the child fragment manager so the pages belong to this fragment.
        ContentFragmentStatePagerAdapter fragmentStatePagerAdapter = new ContentFragmentStatePagerAdapter(getChildFragmentManager(), fragmentList);

        mViewPager.setAdapter(fragmentStatePagerAdapter);
        MagicIndicator magicIndicator = view.findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(mBaseActivity);
        // Left padding is 16dp converted to pixels for the current screen.
        commonNavigator.setLeftPadding(PhoneUtil.dip2px(mBaseActivity, 16));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Counts the list captured when this pager was built; later map changes show up
                // only after doSubscribeContent runs again.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(UIHelper.getColor(mBaseActivity, R.color.c333333));
                simplePagerTitleView.setSelectedColor(UIHelper.getColor(mBaseActivity, R.color.red_use));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping the third title selects page 2.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the red line to the title text; the line is 2dp high.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(UIHelper.getColor(mBaseActivity, R.color.red_use));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so swipes move the highlighted title and line.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

}
