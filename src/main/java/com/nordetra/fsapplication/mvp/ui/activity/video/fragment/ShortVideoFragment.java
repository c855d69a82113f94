/*
 * Hosts the short-video section as a three-tab pager with a tab strip, a search button and a send
 * button. initData builds the child pages and titles, sets the pager adapter, then calls
 * setupIndicator. The page listener registered there drives each tab change: status bar style, the
 * login gate on tab 1, analytics, tab strip redraw, search icon and play-page visibility. Tab 0
 * uses a light-on-dark look and the other tabs a dark-on-white look, so colours are recomputed
 * from the pager's current item whenever the strip is rebuilt.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.SendPostSuccessEvent;
import com.nordetra.fsapplication.event.VideoFragmentSwithEvent;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.SubscribeVideoFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.analytics.PageType;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.util.analytics.TrackEvents2;
import com.nordetra.fsapplication.widget.dialog.VideoChooseDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.nordetra.fsapplication.R;

import java.util.ArrayList;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.IPresenter;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.simple.eventbus.Subscriber;

public class ShortVideoFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.search)
    ImageView mSearch;

    /**
     * Child pages in pager order. The visibility code treats index 0 as the play page, and the
     * list stays null until initData runs.
     */
    ArrayList<BaseFragment> fragments;

    /**
     * Tab labels, parallel to fragments; its length is the number of tabs.
     */
    private String[] titles;

    @BindView(R.id.v_status_bar)
    View vHead;

    /**
     * Kept so the page listener can call notifyDataSetChanged, which rebuilds titles and indicator
     * with the new colours; onEvent also checks it for null.
     */
    CommonNavigatorAdapter navigatorAdapter;

    /**
     * Last selected tab other than tab 1, starting at 0; a cancelled login on tab 1 sends the
     * pager back here.
     */
    private int lastPosition = 0;

    @Override
    public void setData(Object data) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    /**
     * Builds the tab strip and links it to the pager. The indicator and titles read
     * viewPager.getCurrentItem() when they are built, so this must run after the adapter is set.
     */
    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(ScreenUtils.dp(20));
                // White underline while tab 0 is current, red otherwise; the colour stays fixed
                // until the adapter is notified again.
                linePagerIndicator.setColors(getResources().getColor(viewPager.getCurrentItem() == 0 ? R.color.white : R.color.red_FC1544));
                linePagerIndicator.setLineHeight(ScreenUtils.dp(3));
                linePagerIndicator.setRoundRadius(ScreenUtils.dp(1.5f));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Colours depend only on whether tab 0 is current, not on index. For example, on
                // tab 2 every title gets gray_66 as normal colour and gray_26 as selected colour.
                int currentIndex = viewPager.getCurrentItem();
                if (index == currentIndex) {
                    net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView badgePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                    if (currentIndex == 0) {
                        badgePagerTitleView.setNormalColor(getResources().getColor(R.color.white_50));
                        badgePagerTitleView.setSelectedColor(Color.WHITE);
                    } else {
                        badgePagerTitleView.setNormalColor(getResources().getColor(R.color.gray_66));
                        badgePagerTitleView.setSelectedColor(getResources().getColor(R.color.gray_26));
                    }
                    badgePagerTitleView.setText(titles[index]);
                    badgePagerTitleView.setTextSize(18);
                    badgePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    badgePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            // Each listener captures its own index, so a tap selects that title's
                            // page and fires the page listener below.
                            viewPager.setCurrentItem(index);
                        }
                    });
                    badgePagerTitleView.setPadding(ScreenUtils.dp(10), 0, ScreenUtils.dp(10), 0);
                    return badgePagerTitleView;
                }
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView badgePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);

                if (currentIndex == 0) {
                    badgePagerTitleView.setNormalColor(getResources().getColor(R.color.white_50));
                    badgePagerTitleView.setSelectedColor(Color.WHITE);
                } else {
                    badgePagerTitleView.setNormalColor(getResources().getColor(R.color.gray_66));
                    badgePagerTitleView.setSelectedColor(getResources().getColor(R.color.gray_26));
                }
                badgePagerTitleView.setText(titles[index]);
                badgePagerTitleView.setTextSize(18);
                badgePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                badgePagerTitleView.setOnClickListener(view -> {
                    Tracker.onClick(view);
                    viewPager.setCurrentItem(index);
                });
                badgePagerTitleView.setPadding(ScreenUtils.dp(10), 0, ScreenUtils.dp(10), 0);
                return badgePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The helper animates the indicator with a 300 ms overshoot, and it moves only when
        // handlePageSelected is called from the listener below.
        FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // updateStatusBar reads the pager's current item rather than the position
                // argument.
                updateStatusBar();
                if (position == 1) {
                    // 订阅页需要登录，取消登录时退回上一个页面
                    if (!LoginSession.getInstance().isLoggedIn()) {
                        // The gate applies only when logged out. onSessionCleared returns to
                        // lastPosition, which never holds 1, while onLogout selects tab 1 again.
                        LoginActivityX.startWithListener(getActivity(), new LoginSession.LogoutListener() {
                            @Override
                            public void onLogout(Context context) {
                                viewPager.setCurrentItem(position);
                            }

                            @Override
                            public void onSessionCleared() {
                                viewPager.setCurrentItem(lastPosition);
                            }
                        });
                    }else {
                        viewPager.setCurrentItem(position);
                    }
                }
                // The tab title goes to analytics and into the shared featuredTabName before the
                // page-view event reads that field.
                TrackEvents2.trackNewsTopTab(titles[position],"短视频");
                AppConstants.featuredTabName = titles[position];
                TrackEvents.trackPageView(PageType.LIVE_PAGE, AppConstants.featuredTabName);
                helper.handlePageSelected(position);
                // Tells other subscribers whether tab 0 is the one now showing.
                EventBusManager.getInstance().post(new VideoFragmentSwithEvent(position == 0));
                // Rebuilds titles and indicator so their colours follow the newly selected tab.
                navigatorAdapter.notifyDataSetChanged();

                if (position == 0) {
                    mSearch.setImageResource(R.drawable.selector_video_search_white);
                    mSearch.setPadding(0, 0, 0, 0);
                    // Only the first child, and only when it is a ShortVideoPlayFragment, is told
                    // whether its page is shown; the checks also cover pages not yet built.
                    if(fragments!=null&&!fragments.isEmpty()&&fragments.get(0) instanceof ShortVideoPlayFragment){
                        ((ShortVideoPlayFragment)fragments.get(0)).setPageVisible(true);
                    }
                } else {
                    mSearch.setImageResource(R.drawable.selector_video_search);
                    // Other tabs get 4 dp of padding around the dark search icon, while tab 0 has
                    // none.
                    mSearch.setPadding(ScreenUtils.dp(4), ScreenUtils.dp(4), ScreenUtils.dp(4), ScreenUtils.dp(4));
                    if(fragments!=null&&!fragments.isEmpty()&&fragments.get(0) instanceof ShortVideoPlayFragment){
                        ((ShortVideoPlayFragment)fragments.get(0)).setPageVisible(false);
                    }
                }

                // Tab 1 is never stored, so a cancelled login on it can fall back to the previous
                // tab.
                if (position != 1) {
                    lastPosition = position;
                }
            }
        });
    }

    private void updateStatusBar() {
        // With no pager, the dark-font white bar is used. On tab 0 the bar is transparent with
        // light text, so the page content shows behind it.
        boolean isWhite = viewPager != null && viewPager.getCurrentItem() == 0;

        ImmersionBar mImmersionBar = ImmersionBar.with(requireActivity());
        mImmersionBar.statusBarDarkFont(!isWhite);
        mImmersionBar.statusBarColor(isWhite ? R.color.transparent : R.color.white);
        // The settings above take effect only when init is called.
        mImmersionBar.init();
    }

    @Override
    public void initData() {
        // The spacer view takes the status bar height so the tabs sit below the bar.
        vHead.getLayoutParams().height = ImmersionBar.getStatusBarHeight(getActivity());
        mSearch.setOnClickListener(v -> {
            Tracker.onClick(v);
            TrackEvents2.trackSearchClick("短视频");
            TrackEvents.trackPageView(PageType.PHOTOGRAPHY_PAGE);
            SearchActivityX.start(mContext, 3);
        });

        // This order fixes the tab indices: play page at 0, the login-gated subscribe page at 1,
        // show page at 2. titles must follow the same order.
        fragments = new ArrayList<>();
        fragments.add(new ShortVideoPlayFragment());
        fragments.add(new SubscribeVideoFragment());
        fragments.add(new ShowVideoFragment());
        titles = new String[]{"推荐", "订阅", "全部"};

        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentPageAdapter);
        // A limit of 2 keeps all three pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        // Must come after setAdapter and titles, since the navigator reads both titles and the
        // pager's current item.
        setupIndicator();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return inflater.inflate(R.layout.fragment_short_video, null);
    }


    @Subscriber
    public void onEvent(SendPostSuccessEvent message) {
        // The switch is posted 60 ms later. The checks cover the pager field being cleared or the
        // tab strip not being set up in that gap.
        viewPager.postDelayed(() -> {
            if (viewPager != null && navigatorAdapter != null) {
                // Selecting tab 2 also runs the page listener, and the play page is then marked
                // hidden directly as well.
                viewPager.setCurrentItem(2);
                if(fragments!=null&&!fragments.isEmpty()&&fragments.get(0) instanceof ShortVideoPlayFragment){
                    ((ShortVideoPlayFragment)fragments.get(0)).setPageVisible(false);
                }
            }
        }, 60);
    }

    @OnClick(R.id.tv_send)
    public void sendVideo() {
        // Logged-out users are sent to login and no chooser is shown. Otherwise the host activity
        // must be a BaseActivity for the cast to succeed.
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginActivityX.start(getActivity());
            return;
        }
        VideoChooseDialog.create((BaseActivity) getActivity()).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility is passed only to the first child. It is shown only when tab 0 is current and
        // hidden whenever this fragment is hidden. Before initData, fragments is null and nothing
        // is passed.
        super.setUserVisibleHint(isVisibleToUser);
        if (fragments != null && fragments.size() > 0) {
            if (isVisibleToUser) {
                if (viewPager.getCurrentItem() == 0) {
                    fragments.get(0).setUserVisibleHint(true);
                }
            } else {
                fragments.get(0).setUserVisibleHint(false);
            }
        }
    }
}
