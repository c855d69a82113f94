/*
 * Lists the posts of one community channel with pull-to-refresh and paged load-more. Arguments
 * supply keywords and a channel id. A broadcast receiver is registered on the host activity in
 * onCreate and removed in onDestroy. A normal refresh resets to page 1, asks the parent
 * MainCommunityFragment to reload its banner, and refetches. A broadcast-triggered refresh skips
 * the banner and waits three seconds before fetching. Every page passes through a member blacklist
 * from SharedPreferencesUtil before its posts are appended. Tapping a row opens WebViewActivity
 * with the post's URL, member id and content id.
 */
package com.nordetra.fsapplication.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.BaseRecycleViewAdapterOne;
import com.nordetra.fsapplication.adapter.MainCommunityContentAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.bean.CommunityListBean;
import com.nordetra.fsapplication.bean.MemberBlackBean;
import com.nordetra.fsapplication.main.MainCommunityFragment;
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

import okhttp3.Request;
import okhttp3.Response;

/**
 * 社区 栏目内容
 */
public class CommunityContentFragment extends BaseFragment {

    private SmartRefreshLayout mSmartLayout;
    /**
     * This list is shared with the adapter. It is cleared whenever page 1 is requested, and
     * filtered results are appended to it.
     */
    private List<CommunityListBean.DataBean> dataList = new ArrayList<>();
    private MainCommunityContentAdapter adapter;
    /**
     * Current page number. It is raised on load-more and lowered back when that request fails, but
     * never below 1.
     */
    private int mLoadTimes = 1;
    private String keyWords;//关键词
    /**
     * Kept as a string because newInstance stores it with String.valueOf, and it is sent to the
     * request unchanged.
     */
    private String channelId;//栏目ID
    /**
     * Set by the broadcast receiver and consumed by the next onRefresh, so only the refresh a
     * broadcast starts is delayed.
     */
    private boolean isDelayRefresh;//延时刷新
    private BroadcastReceiver mReceiverRefreshData;


    /**
     * The int channel id is stored as a string argument, so 7 becomes "7" and onCreate reads it
     * back with getString.
     */
    public static CommunityContentFragment newInstance(String keyWords, int channelId) {
        CommunityContentFragment fragment = new CommunityContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.BUNDLE_ONE, keyWords);
        bundle.putString(AppConstants.BUNDLE_TWO, String.valueOf(channelId));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_community_content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            keyWords = bundle.getString(AppConstants.BUNDLE_ONE);
            channelId = bundle.getString(AppConstants.BUNDLE_TWO);
        }
        // Registration happens once per fragment instance, and onDestroy unregisters the same
        // receiver from the same activity.
        registerBroadCast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before registerBroadCast assigned the
        // receiver.
        if (mReceiverRefreshData != null) {
            mBaseActivity.unregisterReceiver(mReceiverRefreshData);
        }
    }

    @Override
    public void initView(View view) {
        mSmartLayout = view.findViewById(R.id.smartRefreshLayout);
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onRefresh-----");
                // Every refresh restarts paging, so a following load-more asks for page 2.
                mLoadTimes = 1;
                // 广播触发时延时刷新
                if (isDelayRefresh) {
                    // The flag is cleared first so the next manual refresh runs normally. This
                    // path does not refresh the banner.
                    isDelayRefresh = false;
                    // The Handler binds to the calling thread's looper, here the UI thread. The
                    // old rows stay visible for the 3000 ms until getData(1) clears them.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData(1);
                        }
                    }, 3000);
                } else {
                    refreshBanner();
                    getData(1);
                }
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onLoadMore-----");
                // Example: with pages 1 and 2 loaded, mLoadTimes becomes 3 and page 3 is fetched.
                // A failure returns it to 2.
                mLoadTimes++;
                getData(mLoadTimes);
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.community_content_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        // getParentFragment is null when this fragment is not nested, and then the adapter gets a
        // null popup background view.
        MainCommunityFragment mainCommunityFragment = (MainCommunityFragment) getParentFragment();
        View viewPopupBg = null;
        if (mainCommunityFragment != null) {
            viewPopupBg = mainCommunityFragment.getmViewPopupBg();
        }
        adapter = new MainCommunityContentAdapter(mBaseActivity, dataList, viewPopupBg);
        recyclerView.setAdapter(adapter);
        adapter.setmMyAdapterItemListeners(new BaseRecycleViewAdapterOne.MyAdapterItemListeners() {
            @Override
            public void onAdapterItemClick(View view, int position) {
                // The position indexes dataList directly. This works because the adapter shows
                // that same list.
                CommunityListBean.DataBean dataBean = dataList.get(position);
                String mUrl = dataBean.getUrl();
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.BUNDLE_ONE, mUrl);
                bundle.putString(AppConstants.BUNDLE_TYPE, AppConstants.TYPE_SHEQU_COMMENT);
                bundle.putString(AppConstants.BUNDLE_BAR_TITLE, "社区");
                bundle.putString(AppConstants.BUNDLE_MEMBER_ID, dataBean.getMemberId());
                bundle.putString(AppConstants.BUNDLE_CONTENT_ID, dataBean.getContentId());
                UIHelper.showActivity(mBaseActivity, WebViewActivity.class, bundle);
            }
        });

        // 加载数据
        getData(1);
    }

    /**
     * Delegates the banner reload to the parent fragment, and does nothing when there is no
     * parent.
     */
    private void refreshBanner() {
        MainCommunityFragment mainCommunityFragment = (MainCommunityFragment) getParentFragment();
        if (mainCommunityFragment != null) {
            mainCommunityFragment.getBanner();
        }
    }

    /**
     * 获取数据
     */
    private void getData(int p) {
        // Page 1 empties the list and notifies the adapter before the request, so its results
        // replace the old rows.
        if (p == 1) {
            dataList.clear();
            adapter.refreshData(dataList);
        }
        FocusApi.communityList(p + "", channelId, communityContentCallback);
    }

    /**
     * One callback serves every page, so it cannot tell which page answered. It relies on
     * mLoadTimes and dataList as they stand when the response arrives.
     */
    private final BaseCallback<CommunityListBean> communityContentCallback =
            new BaseCallback<CommunityListBean>() {

                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // Only load-more raises mLoadTimes, so stepping back is skipped at page 1.
                    if (mLoadTimes > 1) {
                        mLoadTimes--;
                    }
                    mSmartLayout.finishLoadMore();
                    mSmartLayout.finishRefresh();
                }

                @Override
                public void onSuccess(Response response, CommunityListBean communityListBean) {
                    // Both animations are stopped because the callback cannot tell a refresh from
                    // a load-more.
                    mSmartLayout.finishLoadMore();
                    mSmartLayout.finishRefresh();
                    if (null != communityListBean) {
                        int code = communityListBean.getCode();
                        switch (code) {
                            case 0:
                                List<CommunityListBean.DataBean> list = communityListBean.getData();
                                List<MemberBlackBean.DataBean> listBlack = SharedPreferencesUtil.getMemberBlackList();
                                // Each post is kept unless its member id equals any blacklisted
                                // member id. Example: a page of 10 with 2 posts by a blacklisted
                                // member appends 8. A fully filtered page appends nothing, but
                                // paging still advances.
                                for (CommunityListBean.DataBean item : list) {
                                    boolean isAdd = true;
                                    for (MemberBlackBean.DataBean itemBlack : listBlack) {
                                        if (item.getMemberId().equals(itemBlack.getBlackMemberId())) {
                                            isAdd = false;
                                            break;
                                        }
                                    }
                                    if (isAdd) {
                                        dataList.add(item);
                                    }
                                }
                                adapter.refreshData(dataList);
                                break;
                            // Non-zero codes are ignored, and mLoadTimes is not rolled back here,
                            // unlike on failure.
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    if (mLoadTimes > 1) {
                        mLoadTimes--;
                    }
                    mSmartLayout.finishLoadMore();
                    mSmartLayout.finishRefresh();
                }
            };

    /**
     * 注册广播
     */
    public void registerBroadCast() {
        // The filter holds a single action, and onReceive checks that action again before acting.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.REFRESH_COMMUNITY_CONTENT);
        mReceiverRefreshData = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (AppConstants.REFRESH_COMMUNITY_CONTENT.equals(action)) {
                    // The flag must be set before autoRefresh, which calls the onRefresh listener
                    // that reads it to choose the delayed path.
                    isDelayRefresh = true;
                    mSmartLayout.autoRefresh();
                }

            }
        };
        // The receiver is registered on the host activity, so it stays active until onDestroy,
        // even while this fragment's view is gone.
        mBaseActivity.registerReceiver(mReceiverRefreshData, intentFilter);
    }
}
