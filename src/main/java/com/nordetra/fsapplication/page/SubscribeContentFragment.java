/*
 * Shows a paged list of subscription content for one channel inside a pull-to-refresh layout. The
 * channel keyword comes from the fragment arguments and is turned into a channel id through the
 * stored name-to-id map. Every load goes through getData. For page 1 it clears all lists first,
 * and for the 热点 keyword it asks for banners before anything else, so banners sit above the news.
 * The banner, news and fusion rows are kept in separate lists and merged into mTotalDataList,
 * which is the list the adapter is given.
 */
package com.nordetra.fsapplication.page;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.BaseRecycleViewAdapter;
import com.nordetra.fsapplication.adapter.MainSubscribeContentAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.bean.ListBean;
import com.nordetra.fsapplication.bean.RecycleViewItemData;
import com.nordetra.fsapplication.bean.SubscribeBannerBean;
import com.nordetra.fsapplication.bean.SubscribeContentBean;
import com.nordetra.fsapplication.bean.SubscribeFusionBean;
import com.nordetra.fsapplication.db.DBManager;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.SharedPreferencesUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 订阅
 */
public class SubscribeContentFragment extends BaseFragment {
    private SmartRefreshLayout mSmartLayout;
    private MainSubscribeContentAdapter adapter;
    /**
     * Kept only when no arguments arrive or the name-to-id map is null; otherwise onCreate
     * replaces it.
     */
    private String channelId = "kong";
    /**
     * True while the pending request is a pull-up page load; the list callback uses it to choose
     * between rebuilding and appending, and to undo the page count on failure.
     */
    private boolean isLoadMore;
    /**
     * Gets one row with tag 0 for each successful banner response; cleared on each page-1 load.
     */
    private List<RecycleViewItemData> mBannerList = new ArrayList<>();

    /**
     * Collects news rows (tag 1) across pages until the next page-1 load clears it.
     */
    private List<RecycleViewItemData> mNewsList = new ArrayList<>();

    /**
     * Fusion rows with tag 2; only recommendFusionCallBack adds to it.
     */
    private List<RecycleViewItemData> mFusionList = new ArrayList<>();
    private List<RecycleViewItemData> mTotalDataList = new ArrayList<>();
    private String keyWord = "";
    private String longitude;
    private String latitude;

    /**
     * Number of the last page asked for; reset to 1 on refresh, raised before each load-more and
     * lowered again when that request fails.
     */
    private int mLoadTimes = 1;
    private String mBundleSaveKey = "mBundleSaveKey";//做一个保存的key

    /**
     * The keyword travels in the arguments bundle, so the framework keeps it when the fragment is
     * re-created; onCreate reads it back under the same key.
     */
    public static SubscribeContentFragment newInstance(String keyWord) {
        SubscribeContentFragment newsContentFragment = new SubscribeContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.BUNDLE_ONE, keyWord);
        newsContentFragment.setArguments(bundle);
        return newsContentFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_subscribe_content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            keyWord = arguments.getString(AppConstants.BUNDLE_ONE);
            // If the keyword is not in the map, map.get returns null and String.valueOf turns
            // channelId into the text null.
            Map<String, Integer> map = SharedPreferencesUtil.getChannelNameIdMap();
            if (map != null) {
                channelId = String.valueOf(map.get(keyWord));
            }
        }
        // On re-creation the saved combined list is restored instead of reloading; only
        // mTotalDataList comes back, so the banner, news and fusion lists start empty.
        if (savedInstanceState != null) {
            //这是保存当销毁时,再恢复时
            ListBean listBean = (ListBean) savedInstanceState.getSerializable(mBundleSaveKey);
            if (listBean != null && listBean.getmTotalDataList() != null) {
                mTotalDataList = listBean.getmTotalDataList();
                // The adapter is built in initView, so here it is refreshed only if it already
                // exists; otherwise initView builds it from the restored list.
                if (adapter != null) {
                    adapter.refreshData(mTotalDataList);
                }
            }
        } else {
            // A fresh fragment starts the first load at once; isLoadMore is still false, so the
            // results are appended to the emptied list.
            getData(1);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The combined list is wrapped in a ListBean so it fits in the bundle as one Serializable
        // under mBundleSaveKey.
        ListBean listBean = new ListBean();
        listBean.setmTotalDataList(mTotalDataList);
        outState.putSerializable(mBundleSaveKey, listBean);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void initView(View view) {
        mSmartLayout = view.findViewById(R.id.smartRefreshLayout);
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onRefresh-----");
                isLoadMore = false;
                mLoadTimes = 1;
                getData(1);
            }
        });

        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onLoadMore-----");
                // The page counter goes up before the request, and the list callback lowers it on
                // failure or error so the same page is asked for next time. Example: after pages 1
                // and 2 it is 2; a pull-up asks for 3; a failure sets it back to 2; the next
                // pull-up asks for 3 again.
                isLoadMore = true;
                mLoadTimes++;
                getData(mLoadTimes);
            }
        });

        RecyclerView recycleview = view.findViewById(R.id.subscribe_content_recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        // The adapter is built on mTotalDataList, and later changes to that list reach the screen
        // through refreshData.
        adapter = new MainSubscribeContentAdapter(mBaseActivity, mTotalDataList);
        adapter.setmMyItemClickTwo(new BaseRecycleViewAdapter.MyItemClickTwo() {
            @Override
            public void onAdapterItemClickTwo(View view, int position) {
                // The cast expects the clicked row to hold a news item, the kind the list callback
                // wraps with tag 1.
                SubscribeContentBean.DataBean data = (SubscribeContentBean.DataBean) mTotalDataList.get(position).getT();
                String url = data.getUrl();

                String title = data.getTitle();

                // The opened item goes into the local browse history before the web page is shown.
                DBManager dbManager = new DBManager();
                dbManager.insertDataToBrowse(title, AppConstants.TYPE_OTHER_COMMENT, data.getContentId(), url);

                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.BUNDLE_ONE, url);
                bundle.putSerializable(AppConstants.BUNDLE_TWO, title);
                bundle.putString(AppConstants.BUNDLE_TYPE, "2");
                bundle.putString(AppConstants.BUNDLE_CONTENT_ID, data.getContentId());
                UIHelper.showActivity(mBaseActivity, WebViewActivity.class, bundle);
            }
        });
        recycleview.setAdapter(adapter);
    }

    /**
     * Page 1 means a full reload: every list is emptied and the adapter is shown the empty list
     * before any request goes out.
     */
    private void getData(int pageNo) {
        if (pageNo == 1) {
            mBannerList.clear();
            mNewsList.clear();
            mFusionList.clear();
            mTotalDataList.clear();
            if (adapter != null) {
                adapter.refreshData(mTotalDataList);
            }

            // The banner request goes first and returns early. Its callback calls getList(1) on
            // success, failure or error, so the first news page follows the banners.
            if ("热点".equals(keyWord)) {
                FocusApi.subscribeBanner(subscribeBannerCallBack);
                return;
            }
        }
        getList(pageNo);
    }

    private void getList(int pageNo) {
        Logger.error("keyWord=" + keyWord);
        // Asks for one page of ten items, both numbers passed as strings, with the stored
        // coordinates and the channel id; results arrive in subscribeListCallBack.
        FocusApi.subscribeList(pageNo + "", "10", longitude, latitude, channelId, subscribeListCallBack);
    }

    private void getRecommendFusion() {
    }

    private final BaseCallback<SubscribeBannerBean> subscribeBannerCallBack = new BaseCallback<SubscribeBannerBean>() {

        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
             // A failed banner request still loads the first news page, just without banners.
             getList(1);
        }

        @Override
        public void onSuccess(Response response, SubscribeBannerBean subscribeBannerBean) {
            if (subscribeBannerBean != null && subscribeBannerBean.getCode() == 0) {
                List<SubscribeBannerBean.DataBean> dataBeanList = subscribeBannerBean.getData();
                // A single banner is added to its own list again, giving two copies of it; two or
                // more banners are left as they are.
                if (dataBeanList.size() == 1) {
                    dataBeanList.addAll(dataBeanList);
                }
                // All banners go into one row with tag 0, so the banner block is a single list
                // entry.
                RecycleViewItemData ritd_Banner = new RecycleViewItemData(dataBeanList, 0);
                mBannerList.add(ritd_Banner);
            }
            // This also runs when the code is not 0; mBannerList is then empty, so the adapter is
            // only refreshed before the news page is requested.
            mTotalDataList.addAll(mBannerList);
            adapter.refreshData(mTotalDataList);
            getList(1);
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
           getList(1);
        }
    };
    private final BaseCallback<SubscribeContentBean> subscribeListCallBack = new BaseCallback<SubscribeContentBean>() {
        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onFailure(Request request, Exception e) {
            // Both animations are ended, since a failure can follow either a refresh or a
            // load-more.
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            // Undoing the increment made in onLoadMore keeps mLoadTimes at the last page that
            // loaded.
            if (isLoadMore) {
                mLoadTimes--;
            }
            if (mFusionList.size() == 0) {
                getRecommendFusion();
            }
        }

        @Override
        public void onSuccess(Response response, SubscribeContentBean subscribeContentBean) {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            if (subscribeContentBean != null && subscribeContentBean.getCode() == 0) {

                List<SubscribeContentBean.DataBean> dataBeanList = subscribeContentBean.getData();
                // Each news item becomes its own row with tag 1, appended after the news rows of
                // earlier pages.
                for (SubscribeContentBean.DataBean dataBean : dataBeanList) {
                    RecycleViewItemData recycleViewItemData = new RecycleViewItemData<>(dataBean, 1);
                    mNewsList.add(recycleViewItemData);
                }

                // For load-more the whole combined list is rebuilt in banner, news, fusion order,
                // so new news rows land above any fusion row instead of after it.
                if (isLoadMore) {//加载更多时
                    mTotalDataList.clear();
                    mTotalDataList.addAll(mBannerList);
                    mTotalDataList.addAll(mNewsList);
                    mTotalDataList.addAll(mFusionList);
                } else {
                    // On a page-1 load, getData emptied the combined list and the banner row may
                    // already be in it, so only the news rows are appended after it.
                    mTotalDataList.addAll(mNewsList);
                }
                adapter.refreshData(mTotalDataList);
                if (mFusionList.size() == 0) {
                    getRecommendFusion();
                }
            }
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            if (isLoadMore) {
                mLoadTimes--;
            }
            if (mFusionList.size() == 0) {
                getRecommendFusion();
            }
        }
    };

    private final BaseCallback<SubscribeFusionBean> recommendFusionCallBack = new BaseCallback<SubscribeFusionBean>() {
        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onFailure(Request request, Exception e) {

        }


        @Override
        public void onSuccess(Response response, SubscribeFusionBean subscribeFusionBean) {
            if (subscribeFusionBean != null && subscribeFusionBean.getCode() == 0) {
                List<SubscribeFusionBean.DataBean> dataBeanList = subscribeFusionBean.getData();
                // The result is taken only with code 0 and at least three items, and all of them
                // become one row with tag 2.
                if (dataBeanList != null && dataBeanList.size() >= 3) {
                    RecycleViewItemData recycleViewItemData = new RecycleViewItemData<>(dataBeanList, 2);
                    mFusionList.add(recycleViewItemData);
                    // Only the fusion list is appended, so the fusion row comes after the banner
                    // and news rows already shown.
                    mTotalDataList.addAll(mFusionList);
                    adapter.refreshData(mTotalDataList);
                }
            }
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
        }
    };
}
