/*
 * Hosts the app's main screen: a pager that cannot be swiped holds five fragments (home,
 * subscribe, hiking, community, me), and onClick switches pages while restyling the title bar and
 * tab bar to match. On the home page a recommend/live toggle, driven by its title clicks or by
 * MainHomeFragment calling chooseItem, swaps the title-bar style and plays or pauses the recommend
 * video through MainRecommendFragment's static state. Once doSearchDrawerLayout has built the
 * search drawer, FocusApi.subscribeSearchList results arrive in baseCallback and fill
 * mTodayHotList, with mIndex as the page counter that a new search resets and load-more raises. At
 * startup it forwards push-message extras to a dialog activity and requests the version list,
 * which may show an upgrade dialog; it also handles double-back exit and QQ login/share results.
 */
package com.nordetra.fsapplication.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.BaseRecycleViewAdapter;
import com.nordetra.fsapplication.adapter.DrawerSearchContentAdapter;
import com.nordetra.fsapplication.adapter.MainFragmentPagerAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.ArticleBean;
import com.nordetra.fsapplication.bean.ArticleListBean;
import com.nordetra.fsapplication.bean.DialogBean;
import com.nordetra.fsapplication.bean.RecycleViewItemData;
import com.nordetra.fsapplication.bean.VersionBean;
import com.nordetra.fsapplication.dialog.DialogControls;
import com.nordetra.fsapplication.page.MainRecommendFragment;
import com.nordetra.fsapplication.page.TVLiveListActivity;
import com.nordetra.fsapplication.page.WebViewActivity;
import com.nordetra.fsapplication.push.FsMsgDialogActivity;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.DialogUtil;
import com.nordetra.fsapplication.util.DisplayUtil;
import com.nordetra.fsapplication.util.QqShareAndLoginUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.telvalix.common.widget.CustomNotScrollViewPager;
import com.pili.pldroid.player.widget.PLVideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Besides being the activity, it is the click listener for tabs and titles, the home fragment's
 * callback target, the search box's editor-action listener and the drawer list's load-more
 * listener.
 */
public class MainActivity extends BaseActivity
        implements View.OnClickListener, MainHomeFragment.Fragment2ActivityListener
        , TextView.OnEditorActionListener, OnLoadMoreListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    private Button mButtonHome, mButtonSubscribe, mButtonHike, mButtonCommunity, mButtonMe;
    private View mViewHome, mViewSubscribe, mViewHike, mViewCommunity, mViewMe;
    private ImageView mImageLive, mImageSearch, mImageSubscribeAdd;
    private TextView mTextMainTitle;// mTextMainTitle中带有样式的标题
    private TextView mTextRecommendTitle, mTextLiveTitle;// 推荐和直播“标签”
    private LinearLayout mLinearRecommendLive;// 推荐和直播“标签”线性布局
    /**
     * Last chosen home sub-tab, 0 for recommend and anything else for live; the home-tab click
     * replays it so returning to home restores that state.
     */
    private int mPosInRecommendOrLive=0;
    private CustomNotScrollViewPager mViewPager;
    private ConstraintLayout mMainHomeTitleBar;// 带有推荐、直播“标签”的标题栏背景，首页上用
    private ConstraintLayout mMainHomeTitleBarShowHide;// 可显示或隐藏的标题栏
    private LinearLayout mLinearMainBottom;// 底部bar背景，首页上用
    private LinearLayout mLinearMainBottomShowHide;// 可显示或隐藏的tabbar
    private View mTitleBarViewLine;// 标题栏底部的一条线

    private MainHomeFragment mMainHomeFragment;
    private MainSubscribeFragment mMainSubscribeFragment;
    private MainHikingFragment mMainHikingFragment;
    private MainCommunityFragment mMainCommunityFragment;
    private MainMeFragment mMainMeFragment;

    private DrawerLayout mDrawerLayout;
    private EditText mEditDrawerSearch;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mDrawerRecycleView;
    private List<RecycleViewItemData> mTodayHotList;
    private DrawerSearchContentAdapter mDrawerSearchContentAdapter;
    /**
     * Page number sent as the first search argument; it is set back to 1 before each new search
     * and raised by one on each load-more.
     */
    private int mIndex = 1;// 加载更多时使用

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime = 0;

    // 搜索
    BaseCallback<ArticleListBean> baseCallback = new BaseCallback<ArticleListBean>() {
        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onFailure(Request request, Exception e) {

            // Every outcome ends the load-more animation, so the footer never stays spinning after
            // a failed request.
            smartRefreshLayout.finishLoadMore();
        }

        @Override
        public void onSuccess(Response response, ArticleListBean articleListBean) {
            smartRefreshLayout.finishLoadMore();
            List<ArticleBean> list = articleListBean.getData();
            // mTodayHotList exists only after doSearchDrawerLayout has run, so a response arriving
            // before that is dropped.
            if (mTodayHotList == null || list == null) return;

            // On page 1 the header row (view type 0, title only) goes first, and article rows
            // follow as type 1; the item click handler can cast every entry to ArticleBean because
            // the header is an ArticleBean too.
            if (mIndex == 1) {
                ArticleBean articleBean = new ArticleBean();
                articleBean.setTitle("今日热点");
                RecycleViewItemData<ArticleBean> data = new RecycleViewItemData<>(articleBean, 0);
                mTodayHotList.add(data);
            }

            // An empty page turns load-more off. For example, a new search returning 3 articles
            // leaves 4 rows (header plus 3) with load-more on; a later page 2 returning nothing
            // adds no rows and turns it off.
            boolean isEnableLoadMore = false;
            if (!list.isEmpty()) {
                for (ArticleBean articleBean : list) {
                    RecycleViewItemData<ArticleBean> data = new RecycleViewItemData<>(articleBean, 1);
                    mTodayHotList.add(data);
                }
                isEnableLoadMore = true;
            }
            smartRefreshLayout.setEnableLoadMore(isEnableLoadMore);

            // The adapter is handed the whole list again rather than just the new rows.
            if (mDrawerSearchContentAdapter != null){
                mDrawerSearchContentAdapter.refreshData(mTodayHotList);
            }
        }

        @Override
        public void onError(Response response, int errorPos, Exception e) {
            smartRefreshLayout.finishLoadMore();
        }
    };

    // 版本升级
    private final BaseCallback<VersionBean> getVersionCallBack =
            new BaseCallback<VersionBean>() {
                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onSuccess(Response response,
                                      VersionBean versionBean) {

                    // A null body or any code other than 0 ends here, and so does an empty or
                    // missing data list.
                    if (versionBean == null || versionBean.getCode() != 0) return;
                    List<VersionBean.DataBean> list = versionBean.getData();
                    if (list == null || list.size() <= 0) return;
                    VersionBean.DataBean updateBean = null;
                    // The first entry whose osType is "2" is taken; later entries with the same
                    // type are ignored.
                    for (VersionBean.DataBean mBean : list) {
                        String osType = mBean.getOsType();
                        if ("2".equals(osType)) {
                            updateBean = mBean;
                            break;
                        }
                    }
                    if (updateBean != null) {
                        String version = updateBean.getVersion();
                        String versionCode = AppConstants.getVersionCode(mBaseActivity);
                        // The dialog appears only when compareVersion returns true for the server
                        // version against the local one.
                        if (!AppConstants.compareVersion(version, versionCode))
                            return;
                        DialogBean bean = new DialogBean();
                        bean.setMessage(updateBean.getInfo());
                        String updateType = updateBean.getUpdateType();
                        // 0 不提示，1 提示更新，提供取消，其他 强制更新，没有取消
                        if ("0".equals(updateType)) {
                            return;
                        } else if ("1".equals(updateType)) {
                            bean.setHideCancel(false);
                        } else {
                            bean.setHideCancel(true);
                        }
                        // A final copy is needed because the anonymous DialogControls captures it;
                        // confirm opens the entry's url in a browser and cancel does nothing.
                        final VersionBean.DataBean finalUpdateBean = updateBean;
                        DialogUtil.showDialogTwo(mBaseActivity, bean, new DialogControls() {
                            @Override
                            public void confirm() {
                                AppConstants.openBrowser(mBaseActivity, finalUpdateBean.getUrl());
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    }
                }

                @Override
                public void onError(Response response, int errorNo, Exception e) {

                }
            };

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public boolean initSystemBar() {
        // Returning true reports that the system bar has been handled here.
        DisplayUtil.setSystemBarFull(this);
        return true;
    }

    @Override
    public void initView(View view) {

        mMainHomeTitleBar = findViewById(R.id.main_home_title_bar);
        mMainHomeTitleBarShowHide = findViewById(R.id.main_home_title_bar_hide_show);
        mTextMainTitle = findViewById(R.id.tv_main_title);
        mImageSearch = findViewById(R.id.image_search);
        mImageLive = findViewById(R.id.image_live);
        mLinearRecommendLive = findViewById(R.id.ll_recommend_live);
        mTextRecommendTitle = findViewById(R.id.tv_recommend_title);
        mTextLiveTitle = findViewById(R.id.tv_live_title);
        mTitleBarViewLine = findViewById(R.id.title_bar_view_line);
        mLinearMainBottom = findViewById(R.id.ll_main_bottom);
        mLinearMainBottomShowHide = findViewById(R.id.ll_main_bottom_hide_show);
        mImageSubscribeAdd = findViewById(R.id.image_subscribe_add);
        mImageSubscribeAdd.setOnClickListener(this);

        // The recommend title starts larger and bold, matching the recommend state set just below.
        UIHelper.setTextSize(getActivity(), mTextRecommendTitle, R.dimen.size_16);
        UIHelper.setTextSize(getActivity(), mTextLiveTitle, R.dimen.size_14);
        UIHelper.setTextBoldOrNot(mTextRecommendTitle, true);
        UIHelper.setTextBoldOrNot(mTextLiveTitle, false);


        mTextRecommendTitle.setOnClickListener(this);
        mTextLiveTitle.setOnClickListener(this);
        mImageLive.setOnClickListener(this);

        titleBarInRecommend();
        doMainTab();
        initPushData();

    }

    @Override
    public void initData(Context context) {
        // The version request is the only network call made at startup; its reply goes to
        // getVersionCallBack.
        FocusApi.getVersion(getVersionCallBack);
    }


    /**
     * 接收通知数据，并启动dialog
     */
    private void initPushData(){
        // When the activity was started with a non-empty "PUSHMSG_INFO" extra, that string is
        // passed unchanged to FsMsgDialogActivity; a missing bundle, a missing key or an empty
        // value starts nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            String data = bundle.getString("PUSHMSG_INFO", "");
            if (data != null && data.length() > 0){
                Intent intent = new Intent(this, FsMsgDialogActivity.class);
                intent.putExtra("PUSHMSG_INFO", data);
                startActivity(intent);
            }
        }
    }

    /**
     * 底部tab控制
     */
    private void doMainTab() {
        // The order fragments are added in fixes the pager indexes that onClick uses: 0 home, 1
        // subscribe, 2 hiking, 3 community, 4 me.
        List<Fragment> mFragments = new ArrayList<>();
        mMainHomeFragment = new MainHomeFragment();
        // Registering the activity lets the home fragment report sub-tab changes through
        // chooseItem.
        mMainHomeFragment.setListener(this);
        mMainSubscribeFragment = new MainSubscribeFragment();
        mMainHikingFragment = new MainHikingFragment();
        mMainCommunityFragment = new MainCommunityFragment();
        mMainMeFragment = new MainMeFragment();
        mFragments.add(mMainHomeFragment);
        mFragments.add(mMainSubscribeFragment);
        mFragments.add(mMainHikingFragment);
        mFragments.add(mMainCommunityFragment);
        mFragments.add(mMainMeFragment);
        mViewPager = findViewById(R.id.main_view_pager);
        mViewPager.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(), mFragments));
        findViewById(R.id.ll_main_home).setOnClickListener(this);
        findViewById(R.id.ll_main_subscribe).setOnClickListener(this);
        // The hiking entry is an image rather than a layout with a button, so no text button or
        // indicator is found for it.
        findViewById(R.id.image_hike).setOnClickListener(this);
        findViewById(R.id.ll_main_community).setOnClickListener(this);
        findViewById(R.id.ll_main_me).setOnClickListener(this);
        mButtonHome = findViewById(R.id.btn_home);
        // The home button starts bold because page 0 is the initial page.
        UIHelper.setButtonTextBoldOrNot(mButtonHome, true);
        mButtonSubscribe = findViewById(R.id.btn_subscribe);
        mButtonCommunity = findViewById(R.id.btn_community);
        mButtonMe = findViewById(R.id.btn_me);
        mViewHome = findViewById(R.id.view_home);
        mViewSubscribe = findViewById(R.id.view_subscribe);
        mViewCommunity = findViewById(R.id.view_community);
        mViewMe = findViewById(R.id.view_me);
    }


    public void openDrawer() {
        // Fails with a null pointer if mDrawerLayout has not been found yet, which only
        // doSearchDrawerLayout does.
        mDrawerLayout.openDrawer(Gravity.START);
    }

    /**
     * 搜索
     */
    private void doSearchDrawerLayout() {
        // Sets up the drawer, its list, its adapter and the load-more footer, then starts the
        // first request. mTodayHotList is created here, so the search callback and the item click
        // handler depend on this running first.
        mDrawerLayout = findViewById(R.id.drawerLayout);
         final ConstraintLayout mMainLayout = findViewById(R.id.main_layout);

        final LinearLayout mLinearDrawer = findViewById(R.id.ll_drawer);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh is off; only load-more at the bottom fetches further pages through
        // onLoadMore.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(this);

        mImageSearch.setVisibility(View.GONE);
        mImageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDrawer();
            }
        });
        // 抽屉滑出时主布局随之平移
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The main layout follows the drawer edge: with a 300 px drawer at slideOffset 0.5
                // it moves to x = 150, and at 1.0 to x = 300.
                mMainLayout.setX(slideOffset * mLinearDrawer.getWidth());
            }
        });
        mEditDrawerSearch = findViewById(R.id.edit_drawer_search);
        mEditDrawerSearch.setOnEditorActionListener(this);
        ImageView imageDrawerSearch = findViewById(R.id.image_drawer_search);

        mDrawerRecycleView = findViewById(R.id.drawer_search_recycleview);

        mDrawerRecycleView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        mTodayHotList = new ArrayList<>();
        mDrawerSearchContentAdapter = new DrawerSearchContentAdapter(mBaseActivity, mTodayHotList);
        mDrawerRecycleView.setAdapter(mDrawerSearchContentAdapter);
        mDrawerSearchContentAdapter.setmMyItemClickTwo(new BaseRecycleViewAdapter.MyItemClickTwo() {
            @Override
            public void onAdapterItemClickTwo(View view, int position) {
                Log.e("test", "onAdapterItemClickTwo position : " + position);
                // Guards against a position past the end, for example a click arriving after a new
                // search has cleared the list.
                if (mTodayHotList.size() <= position) return;
                RecycleViewItemData<ArticleBean> itemData = (RecycleViewItemData<ArticleBean>) mTodayHotList.get(position);
                ArticleBean itemBean = itemData.getT();
                // Opens the tapped row's url with its title, small image and content id in the web
                // page; the header row can be tapped too and passes its own, mostly empty, fields.
                WebViewActivity.launchActivity(mBaseActivity, itemBean.getUrl(), itemBean.getTitle(), itemBean.getSmallImage(),
                        AppConstants.TYPE_OTHER_COMMENT, "", "", "", itemBean.getContentId());
            }
        });
        imageDrawerSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new search starts again from page 1 with an empty list, so the callback adds
                // the header row again.
                mIndex = 1;
                mTodayHotList.clear();
                todayHotSearch(mEditDrawerSearch.getText().toString(), 10);
            }
        });
        // The first load uses an empty key and 5 as the second argument, while searches and
        // load-more use 10.
        todayHotSearch("", 5);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_main_home:
                // Going back to home replays the remembered sub-tab, which also restyles the bars
                // and plays or stops the recommend video to match.
                setRecommendLiveTitleStyle(mPosInRecommendOrLive);

                // 标题栏显示
                mMainHomeTitleBar.setVisibility(View.VISIBLE);
                mImageSearch.setVisibility(View.GONE);
                mLinearRecommendLive.setVisibility(View.VISIBLE);
                mTextMainTitle.setVisibility(View.GONE);
                mImageLive.setVisibility(View.GONE);
                // 底部按钮颜色
                mButtonHome.setTextColor(UIHelper.getColor(getActivity(), R.color.white));
                mButtonSubscribe.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                mButtonCommunity.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                mButtonMe.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                UIHelper.setButtonTextBoldOrNot(mButtonHome, true);
                UIHelper.setButtonTextBoldOrNot(mButtonSubscribe, false);
                UIHelper.setButtonTextBoldOrNot(mButtonCommunity, false);
                UIHelper.setButtonTextBoldOrNot(mButtonMe, false);
                mViewHome.setVisibility(View.VISIBLE);
                mViewSubscribe.setVisibility(View.GONE);
                mViewCommunity.setVisibility(View.GONE);
                mViewMe.setVisibility(View.GONE);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_main_subscribe:
                // The recommend video is paused before leaving home so it does not keep playing
                // behind another page; the subscribe, hiking, community and me cases all do this.
                stopRecommendVideo();
                // 标题栏隐藏
                mMainHomeTitleBarShowHide.setVisibility(View.GONE);
                mMainHomeTitleBar.setVisibility(View.GONE);
                // 底部
                mLinearMainBottomShowHide.setVisibility(View.VISIBLE);
                // Off the home page the bottom bar gets a solid background, while on recommend
                // titleBarInRecommend gives it a gradient.
                mLinearMainBottom.setBackgroundColor(UIHelper.getColor(mBaseActivity, R.color.main_bottom_widget_bg));
                // 底部按钮颜色
                mButtonHome.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                mButtonSubscribe.setTextColor(UIHelper.getColor(getActivity(), R.color.white));
                mButtonCommunity.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                mButtonMe.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                UIHelper.setButtonTextBoldOrNot(mButtonHome, false);
                UIHelper.setButtonTextBoldOrNot(mButtonSubscribe, true);
                UIHelper.setButtonTextBoldOrNot(mButtonCommunity, false);
                UIHelper.setButtonTextBoldOrNot(mButtonMe, false);
                mViewHome.setVisibility(View.GONE);
                mViewSubscribe.setVisibility(View.VISIBLE);
                mViewCommunity.setVisibility(View.GONE);
                mViewMe.setVisibility(View.GONE);
                mViewPager.setCurrentItem(1);
                break;
            // The hiking case dims all four text buttons and hides every indicator, since none of
            // them belongs to the hiking entry.
            case R.id.image_hike:// hike跳转
                stopRecommendVideo();
                // 标题栏隐藏
                mMainHomeTitleBarShowHide.setVisibility(View.GONE);
                mMainHomeTitleBar.setVisibility(View.GONE);
                // 底部
                mLinearMainBottomShowHide.setVisibility(View.VISIBLE);
                mLinearMainBottom.setBackgroundColor(UIHelper.getColor(mBaseActivity, R.color.main_bottom_widget_bg));
                // 底部按钮颜色
                mButtonHome.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                mButtonSubscribe.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                mButtonCommunity.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                mButtonMe.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                UIHelper.setButtonTextBoldOrNot(mButtonHome, false);
                UIHelper.setButtonTextBoldOrNot(mButtonSubscribe, false);
                UIHelper.setButtonTextBoldOrNot(mButtonCommunity, false);
                UIHelper.setButtonTextBoldOrNot(mButtonMe, false);
                mViewHome.setVisibility(View.GONE);
                mViewSubscribe.setVisibility(View.GONE);
                mViewCommunity.setVisibility(View.GONE);
                mViewMe.setVisibility(View.GONE);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.ll_main_community:
                stopRecommendVideo();
                // 标题栏隐藏
                mMainHomeTitleBarShowHide.setVisibility(View.GONE);
                mMainHomeTitleBar.setVisibility(View.GONE);
                // 底部
                mLinearMainBottomShowHide.setVisibility(View.VISIBLE);
                mLinearMainBottom.setBackgroundColor(UIHelper.getColor(mBaseActivity, R.color.main_bottom_widget_bg));
                // 底部按钮颜色
                mButtonHome.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                mButtonSubscribe.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                mButtonCommunity.setTextColor(UIHelper.getColor(getActivity(), R.color.white));
                mButtonMe.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                UIHelper.setButtonTextBoldOrNot(mButtonHome, false);
                UIHelper.setButtonTextBoldOrNot(mButtonSubscribe, false);
                UIHelper.setButtonTextBoldOrNot(mButtonCommunity, true);
                UIHelper.setButtonTextBoldOrNot(mButtonMe, false);
                mViewHome.setVisibility(View.GONE);
                mViewSubscribe.setVisibility(View.GONE);
                mViewCommunity.setVisibility(View.VISIBLE);
                mViewMe.setVisibility(View.GONE);
                mViewPager.setCurrentItem(3);
                break;
            case R.id.ll_main_me:
                stopRecommendVideo();
                // 标题栏隐藏
                mMainHomeTitleBarShowHide.setVisibility(View.GONE);
                mMainHomeTitleBar.setVisibility(View.GONE);
                // 底部
                mLinearMainBottomShowHide.setVisibility(View.VISIBLE);
                mLinearMainBottom.setBackgroundColor(UIHelper.getColor(mBaseActivity, R.color.main_bottom_widget_bg));
                // 底部按钮颜色
                mButtonHome.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                mButtonSubscribe.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                mButtonCommunity.setTextColor(UIHelper.getColor(getActivity(), R.color.white_eighty_percent));
                mButtonMe.setTextColor(UIHelper.getColor(getActivity(), R.color.white));
                UIHelper.setButtonTextBoldOrNot(mButtonHome, false);
                UIHelper.setButtonTextBoldOrNot(mButtonSubscribe, false);
                UIHelper.setButtonTextBoldOrNot(mButtonCommunity, false);
                UIHelper.setButtonTextBoldOrNot(mButtonMe, true);
                mViewHome.setVisibility(View.GONE);
                mViewSubscribe.setVisibility(View.GONE);
                mViewCommunity.setVisibility(View.GONE);
                mViewMe.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(4);
                break;
            // The recommend and live titles set the activity's style first and then move the home
            // fragment's inner pager, which may call chooseItem back with the same position.
            case R.id.tv_recommend_title:
                setRecommendLiveTitleStyle(0);
                mMainHomeFragment.setRecLiveViewPagerPos(0);
                break;
            case R.id.tv_live_title:
                setRecommendLiveTitleStyle(1);
                mMainHomeFragment.setRecLiveViewPagerPos(1);
                break;
            case R.id.image_live:
                TVLiveListActivity.luanchActivity(this);
                break;
        }
    }

    @Override
    public void chooseItem(int pos) {
        setRecommendLiveTitleStyle(pos);
    }

    /**
     *
     * @param pos 0 推荐 其他  直播
     */
    private void setRecommendLiveTitleStyle(int pos){
        // Stored before restyling so a later home-tab click can replay it.
        mPosInRecommendOrLive=pos;
        if(pos==0){
            titleBarInRecommend();
            playRecommendVideo();
        }else{
            titleBarInLive();
            stopRecommendVideo();
        }
    }

    /**
     * Recommend style: the collapsible title bar and tab bar are hidden, the fixed bars get
     * gradient backgrounds with white icons and text, and the divider line is hidden.
     */
    private void titleBarInRecommend(){
        // 标题栏隐藏
        mMainHomeTitleBarShowHide.setVisibility(View.GONE);
        // tabbar都隐藏
        mLinearMainBottomShowHide.setVisibility(View.GONE);

        UIHelper.setBackgroundGradientBottomToTop(mMainHomeTitleBar);
        mImageSearch.setImageResource(R.drawable.ic_search_white);
        mImageLive.setImageResource(R.drawable.ic_live_white);
        mTextRecommendTitle.setTextColor(UIHelper.getColor(mBaseActivity, R.color.white));
        mTextLiveTitle.setTextColor(UIHelper.getColor(mBaseActivity, R.color.white));
        mTitleBarViewLine.setVisibility(View.GONE);
        UIHelper.setBackgroundGradient(mLinearMainBottom);
        // 推荐标题变大
        UIHelper.setTextSize(getActivity(), mTextRecommendTitle, R.dimen.size_16);
        UIHelper.setTextSize(getActivity(), mTextLiveTitle, R.dimen.size_14);
        UIHelper.setTextBoldOrNot(mTextRecommendTitle,true);
        UIHelper.setTextBoldOrNot(mTextLiveTitle,false);
    }

    /**
     * Live style is the reverse of titleBarInRecommend: both collapsible bars are shown, the title
     * bar is white with the dark icons, the divider is shown, and the live title becomes the
     * larger bold one.
     */
    private void titleBarInLive(){
        // 标题栏显示
        mMainHomeTitleBarShowHide.setVisibility(View.VISIBLE);
        // 底部
        mLinearMainBottomShowHide.setVisibility(View.VISIBLE);

        mMainHomeTitleBar.setBackgroundColor(UIHelper.getColor(mBaseActivity, R.color.white));
        mImageSearch.setImageResource(R.drawable.ic_search);
        mImageLive.setImageResource(R.drawable.ic_live);
        mTextRecommendTitle.setTextColor(UIHelper.getColor(mBaseActivity, R.color.c666666));
        mTextLiveTitle.setTextColor(UIHelper.getColor(mBaseActivity, R.color.c333333));
        mTitleBarViewLine.setVisibility(View.VISIBLE);
        mLinearMainBottom.setBackgroundColor(UIHelper.getColor(mBaseActivity, R.color.main_bottom_widget_bg));
        // 直播标题变大
        UIHelper.setTextSize(getActivity(), mTextLiveTitle, R.dimen.size_16);
        UIHelper.setTextSize(getActivity(), mTextRecommendTitle, R.dimen.size_14);
        UIHelper.setTextBoldOrNot(mTextRecommendTitle,false);
        UIHelper.setTextBoldOrNot(mTextLiveTitle,true);
        // 直播图标可点击
        mImageLive.setOnClickListener(this);
    }

    private void playRecommendVideo(){
        // The static isToPlay flag is set even when no video view exists yet, so the recommend
        // fragment can read it later; playback is asked for only when a view is present.
        PLVideoView mPlayVideoView = MainRecommendFragment.getmPlayVideoView();
        MainRecommendFragment.isToPlay = true;
        if (mPlayVideoView != null)
            MainRecommendFragment.getMainRecommendFragment().isToPlayVideo();
    }

    private void stopRecommendVideo(){
        PLVideoView mPlayVideoView = MainRecommendFragment.getmPlayVideoView();
        // The flag is cleared first, and pause is called only when the view exists and is playing.
        MainRecommendFragment.isToPlay = false;
        if (mPlayVideoView != null && mPlayVideoView.isPlaying())
            mPlayVideoView.pause();
    }

    private void titleBarInWhite(){
        mMainHomeTitleBar.setBackgroundColor(UIHelper.getColor(mBaseActivity, R.color.white));
        mImageSearch.setImageResource(R.drawable.ic_search);
        mImageLive.setImageResource(R.drawable.ic_live);
        mTitleBarViewLine.setVisibility(View.VISIBLE);
        mLinearMainBottom.setBackgroundColor(UIHelper.getColor(mBaseActivity, R.color.main_bottom_widget_bg));
    }

    private void todayHotSearch(String key, int page) {
        // mIndex goes as the first argument and the given count as the second; results reach
        // baseCallback.
        FocusApi.subscribeSearchList(String.valueOf(mIndex), page + "", key, baseCallback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms to exit: a press at t = 10000 shows the toast and
        // stores the time, a second at 11500 (gap 1500) finishes and kills the process, while one
        // at 12500 (gap 2500) only shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // 退出并结束进程
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // The back key is consumed on both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // QQ登录
        if (requestCode == 11101 ||
                requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    MainMeFragment.mQQLoginListener);
            Tencent.handleResultData(data,
                    MainMeFragment.mQQLoginListener);
        }
        // QQ分享
        if (requestCode == 10103 || requestCode == 10104) {
            if (resultCode == RESULT_OK) {
                Tencent.handleResultData(data, QqShareAndLoginUtil.getmQQShareListener());
            }
        }
        // super runs after the QQ handling so fragments and the base class still receive every
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action runs a new search from page 1; returning false for
        // other actions leaves them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mIndex = 1;
            mTodayHotList.clear();
            todayHotSearch(view.getText().toString(), 10);
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request with the current search text, so the reply is
        // appended after the rows already shown.
        mIndex ++;
        todayHotSearch(mEditDrawerSearch.getText().toString(), 10);
    }
}
