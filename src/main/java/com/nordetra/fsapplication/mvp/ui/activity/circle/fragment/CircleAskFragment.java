/*
 * Builds a page with an image banner, a horizontal topic strip and two tabbed lists with
 * pull-to-refresh, loading banner and topic data through CirclePresenter. Replies come back
 * through handleMessage, where arg1 selects the banner, topic or auth-info branch, and every reply
 * ends the refresh spinner. The page field is shared: refreshes and events reset it to 1 before
 * loadAskData sends it with the topic request, while onLoadMoreRequested increments it for
 * post-list requests. The bottom views and the send button check LoginSession first and open the
 * login screen when no user is logged in.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.event.SendPostSuccessEvent;
import com.nordetra.fsapplication.mvp.modle.group.AskFoucs;
import com.nordetra.fsapplication.mvp.modle.group.AskTopic;
import com.nordetra.fsapplication.mvp.modle.group.AskTopicList;
import com.nordetra.fsapplication.mvp.modle.personal.AskAuthInfo;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AnswerActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AskTopicChooseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AskTopicListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AskWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.EditArticleActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.MyAskActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ApplyAskActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.AskTopicAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.BannerPagerAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.ConfigurableSpaceDecoration;
import com.nordetra.fsapplication.widget.AutoScrollViewPager;
import com.nordetra.fsapplication.widget.OnTabSelectListener;
import com.nordetra.fsapplication.widget.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.simple.eventbus.Subscriber;

public class CircleAskFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.ask_viewpager)
    ViewPager askViewPager;
    @BindView(R.id.img_viewpager)
    AutoScrollViewPager imgViewPager;
    @BindView(R.id.topic_rv)
    RecyclerView topicRv;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.m_tab)
    SlidingScaleTabLayout mTab;
    @BindView(R.id.m_swipe_list)
    SmartRefreshLayout mSwipeLayout;

    /**
     * Recreated on every banner reply; the page listener reads its real count to map looping
     * positions to indicator dots.
     */
    private BannerPagerAdapter imageAdapter;

    /**
     * Kept so the previous listener can be removed before a new one is added. Without that, each
     * reload would stack another listener driving the indicator.
     */
    private ViewPager.OnPageChangeListener bannerPageListener;

    @BindView(R.id.tv_send)
    View tvSend;

    @BindView(R.id.ask_tips_tv)
    TextView tipsTv;

    FragmentPageAdapter pagerAdapter;


    /**
     * Holds the two tab fragments built in initData; setupRefresh depends on that count of two.
     */
    List<BaseFragment> fragments;

    private AskTopicAdapter topicAdapter;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_circle_ask, container, false);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Requests banner data at once and the topic list 100 ms later, posted on the banner view. The
     * topic request sends the shared page with a page size of 5, so callers reset page to 1 first
     * to get a fresh first page.
     */
    private void loadAskData() {
        CommonParam param = new CommonParam();
        mPresenter.getAskFocuses(Message.obtain(this), param);
        imgViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonParam param = new CommonParam();
                param.put("page", page);
                param.put("pcount", 5);
                mPresenter.getAskTopics(Message.obtain(CircleAskFragment.this), param);
            }
        }, 100);

    }

    private void showImageBanner(final List<AskFoucs.ImageItem> imgs) {
        // A null or empty list hides both banner and indicator and returns before any adapter is
        // built, so setupIndicator never gets a count of zero.
        if (imgs == null || imgs.isEmpty()) {
            imgViewPager.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
            return;
        } else {
            imgViewPager.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.VISIBLE);
        }
        imageAdapter = new BannerPagerAdapter(getActivity());
        imgViewPager.setAdapter(imageAdapter);

        imageAdapter.setList(imgs);
        // A single image disables swiping and starts at position 0. With more images the start is
        // size × 10000, e.g. 3 images start at 30000, a multiple of the size, so it maps to the
        // first dot.
        if(1 == imgs.size()){
            imgViewPager.setIsScroll(false);
            imgViewPager.setAdapterWithStart(imageAdapter,0);
        }else{
            imgViewPager.setIsScroll(true);
            //从靠中间的位置开始，便于循环滑动
            imgViewPager.setAdapterWithStart(imageAdapter, imgs.size()*10000);
        }

        imageAdapter.setOnItemClickListener(new BannerPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AskFoucs.ImageItem item) {
                // Type 0 opens a web page built from the base URL and cid; any other type opens
                // that topic's list by cid and title.
                if (item.type == 0) {
                    //问答详情，用webview打开
                    AskWebActivity.start(getActivity(), String.valueOf(item.cid), AppConstants.webBaseUrl + "ask/ask/" + item.cid, 0L);

                } else {
                    //去topic问答列表
                    AskTopicListActivity.start(getActivity(), item.cid, item.topic_title);
                }
            }
        });

        setupIndicator(imgs.size());
        if (bannerPageListener != null) {
            imgViewPager.removeOnPageChangeListener(bannerPageListener);
        }
        bannerPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Raw pager positions run far past the list size, so they are reduced modulo the
                // adapter's real count. If that count is 3, position 30004 selects dot 1.
                magicIndicator.onPageScrolled(position%imageAdapter.getRealCount(), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position%imageAdapter.getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        };
        imgViewPager.addOnPageChangeListener(bannerPageListener);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void handleMessage(Message message) {
        // Runs before any branching, so every reply, failed or not, ends pull-to-refresh after the
        // delay in finishRefreshing.
        finishRefreshing();
        // The payload type follows arg1: 11 carries an AskFoucs for the banner, 12 an
        // AskTopicList, and 13 an AskAuthInfo. The casts depend on the presenter pairing them that
        // way.
        if (message.what == 1001) {
            if (message.arg1 == 11) {
                AskFoucs askFoucs = (AskFoucs) message.obj;
                showImageBanner(askFoucs.focus);
            } else if (message.arg1 == 12) {
                AskTopicList topicList = (AskTopicList) message.obj;
                if (topicList.list == null || topicList.list.isEmpty()) {
                    topicRv.setVisibility(View.GONE);
                } else {
                    topicRv.setVisibility(View.VISIBLE);
                    topicAdapter.setNewData(topicList.list);

                }
            } else if (message.arg1 == 13) {
                AskAuthInfo askAuthInfo = (AskAuthInfo) message.obj;
                authStatus = askAuthInfo.user.status;
                // Status 0 opens the application screen; any other status only shows a toast.
                if (authStatus == 0) {
                    startActivity(new Intent(getActivity(), ApplyAskActivity.class));
                } else {
                    shortToast("您已认证成功请到 个人中心-个人主页查看");
                }
            }
        } else {
            // Outside what 1001, only a failed banner load (arg1 11) shows the error state. Its
            // retry reloads both banner and topics, and other failures only end the refresh.
            if(message.arg1 == 11){
                stateError();
                showRefresh().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        stateLoading();
                        loadAskData();
                    }
                });
            }

        }
    }

    @Override
    public void initData() {
        // setOutlineProvider exists from API 21. Passing null gives the app bar no outline, so it
        // casts no elevation shadow.
        if (Build.VERSION.SDK_INT>=21){
            appBarLayout.setOutlineProvider(null);
        }
        // initTopicList must run before loadAskData, because the topic reply in handleMessage
        // fills topicAdapter, which is created there.
        initTopicList();
        stateLoading();
        loadAskData();

        fragments = new ArrayList<>();
        String[] titles = new String[]{"最新", "热点"};

        // The two tabs differ only in the first argument, 0 and 4, and their order must match
        // titles; setupRefresh later casts both entries back to AskItemFragment.
        fragments.add(AskItemFragment.newInstance(0, 0));
        fragments.add(AskItemFragment.newInstance(4, 0));


        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), fragments, titles);
        askViewPager.setAdapter(pagerAdapter);
        //关联ViewPager
        mTab.setViewPager(askViewPager);

        mTab.setIndicatorColor(Color.parseColor("#FF4C67"));
        mTab.setIndicatorHeight(4);
        mTab.setIndicatorGravity(Gravity.BOTTOM);
        mTab.setIndicatorMargin(0, 0, 0, 10);
        mTab.setIndicatorCornerRadius(4);
        mTab.setIndicatorWidth(20);

        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                //切换到点击的页
                askViewPager.setCurrentItem(position);
            }
        });
        // Installed last, after fragments exists, because the refresh callback reads it.
        setupRefresh();
    }


    /**
     * Delays the finish by 500 ms and checks mSwipeLayout again inside the Runnable, because
     * unbind may null it before the Runnable runs. Since unbind nulls tipsTv at the same time,
     * that one check also covers the tipsTv reset to the idle prompt.
     */
    private void finishRefreshing() {
        if (mSwipeLayout != null) { //完成刷新
            mSwipeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mSwipeLayout != null){
                        mSwipeLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    /**
     * authStatus keeps the last auth reply's status.
     */
    private int authStatus;
    /**
     * pageCount is the post-list page size; page is shared between topic requests and post-list
     * paging.
     */
    private int pageCount = 10;
    private int page = 1;
    /**
     * Sent as max_id only when positive, and reset to 0 only on the page == 1 path of
     * onLoadMoreRequested.
     */
    private int maxId = 0;

    @OnClick({R.id.my_ask_view, R.id.answer_view, R.id.ask_info_view})
    public void onclick(View view) {
        // Logged-out users go to the login screen and no branch runs.
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginActivityX.start(getActivity());
            return;
        }
        switch (view.getId()) {
            case R.id.answer_view: {
                if(LoginSession.getInstance().isLoggedIn()){
                    Intent intent= new Intent(getActivity(), AnswerActivity.class);
                    startActivity(intent);
                }else{
                    LoginActivityX.start(getActivity());
                }

                break;
            }
            case R.id.my_ask_view: {
                startActivity(new Intent(getActivity(), MyAskActivity.class));
                break;
            }
            // Requests the user's auth info. The reply arrives in handleMessage as arg1 13, which
            // chooses between the application screen and a toast.
            case R.id.ask_info_view: {
                CommonParam param = new CommonParam();
                param.put("uid", LoginSession.getInstance().getUser().id);
                mPresenter.getAskInfo(Message.obtain(this), param);
                break;
            }
        }
    }

    private void initTopicList() {
        // Besides the topic strip, this also sets the banner's height.
        topicAdapter = new AskTopicAdapter(getContext());
        //轮播图高度按屏幕宽度比例计算
        int height = (int) Math.ceil((ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(40)) * 0.53f);
        // Height example: at 1080 px width and 3x density, (1080 − 120) × 0.53 = 508.8, which
        // ceils to 509 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        imgViewPager.setLayoutParams(layoutParams);
        // The header cell is a fixed all-topics entry whose more button opens the topic chooser.
        // It is added at index 0 so data items follow it.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_ask_topic, null);
        TextView tvLitle = headerView.findViewById(R.id.item_title_tv);
        View tvMore = headerView.findViewById(R.id.item_more_iv);
        tvLitle.setText("全部话题");
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                AskTopicChooseActivity.start(getActivity(), false);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        topicAdapter.addHeaderView(headerView, 0, 0);
        topicRv.setLayoutManager(manager);
        topicRv.addItemDecoration(new ConfigurableSpaceDecoration());
        topicRv.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AskTopic topic = (AskTopic)topicAdapter.getItem(position);
                // Opens the clicked topic's list by its id and name.
                AskTopicListActivity.start(getActivity(), topic.id, topic.name);
            }
        });
    }

    private void setupIndicator(int size) {
        // Builds a new navigator on each banner reply, with one untitled cell per image; adjust
        // mode spreads the cells across the width.
        magicIndicator.setBackgroundColor(Color.parseColor("#EEEEEE"));
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        final int count = size;
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                return new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView(context);
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(ScreenUtils.dp2px(2));
                // Integer division splits 120 dp among the dots, e.g. 360 px at 3x density over 3
                // images gives 120 px each. count is at least 1 because empty lists return
                // earlier.
                indicator.setLineWidth(ScreenUtils.dp2px(120) / count);
                indicator.setColors(Color.parseColor("#FF4C67"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void setupRefresh(){
        // A pull resets page to 1, reloads banner and topics, and tells both tab fragments to
        // refresh. The spinner stops through finishRefreshing once a reply arrives.
        mSwipeLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }

                page = 1;
                loadAskData();


                // After initData fragments holds two entries, so both tabs refresh together.
                if (fragments.size() == 2) {
                    AskItemFragment item1 = (AskItemFragment) fragments.get(0);
                    AskItemFragment item2 = (AskItemFragment) fragments.get(1);
                    item1.onRefresh();
                    item2.onRefresh();
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber
    public void onEvent(SendPostSuccessEvent evt) {
        // A post-success event reloads only the banner and topics, not the tab lists; before the
        // page's first load (which loads them) there is no topic list to fill yet.
        if (isFirstLoad()) {
            return;
        }
        page = 1;
        loadAskData();
    }


    @OnClick(R.id.tv_send)
    public void sendAsk() {
        // Logged-in users are asked for storage and camera permissions; success opens the editor,
        // and both failure callbacks show the same toast.
        if (LoginSession.getInstance().isLoggedIn()) {
            String[] storagePermissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    startActivity(new Intent(getActivity(), EditArticleActivity.class));
                }

                @Override
                public void onRequestPermissionFailure(List<String> failurePermissions) {
                    //缺少权限，部分功能可能无法正常运行
                    shortToast("权限提示,请打开存储权限，否则无法显示图片信息");
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> failurePermissions) {
                    //缺少权限，部分功能可能无法正常运行
                    shortToast("权限提示,请打开存储权限，否则无法显示图片信息");
                }
            }, new RxPermissions(this), me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler(), storagePermissions);


        } else {
            LoginActivityX.start(getActivity());
        }
    }

    @Subscriber(tag = "22")
    public void onEvent(String name) {
        if (isFirstLoad()) {
            return;
        }
        page = 1;
        loadAskData();
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onLoadMoreRequested() {
        // Creates the presenter here when it is missing, so this callback still works while
        // mPresenter is null.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        // page is incremented before use, so from 1 the first call asks for page 2. loadAskData
        // shares this field, so a refresh that resets it restarts this paging.
        page++;
        CommonParam param = new CommonParam();
        param.put("page", page);
        param.put("pcount", pageCount);
        // For any page that started at 1 or above, this branch is taken after the increment, so
        // max_id is added only when maxId is positive.
        if (page > 1) {
            if (maxId > 0) {
                param.put("max_id", maxId);
            }
        } else if (page == 1) {
            maxId = 0;
        }
        Log.d("max_id", "page=" + page + ",max_id=" + param.get("max_id"));
        mPresenter.getNewPostList(Message.obtain(this), param);

    }

    @Override
    public void showMessage(String msg) {

    }
}
