/*
 * Shows a paged list of content for one fusion id, using an article adapter or a video adapter
 * chosen by the keyword argument. Both adapters are built on the same backing list, but only the
 * one picked in initView is attached, and each later redraw picks the same one by the same keyword
 * test. Refresh and load-more call getData, which clears the list for page 1. A successful reply
 * passes the fusion header to an optional FusionInterface listener and appends the page items. On
 * failure or error the page counter steps back and the attached adapter is redrawn with what the
 * list still holds.
 */
package com.nordetra.fsapplication.page;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.BaseRecycleViewAdapterOne;
import com.nordetra.fsapplication.adapter.FusionHomePageArticleAdapter;
import com.nordetra.fsapplication.adapter.FusionHomePageVideoAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.bean.SubscribeFusionContentBean;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class FusionHomePageFragment extends BaseFragment
{
    private String fusionId;
    private String keyWord;
    private FusionInterface fusionInterface;

    /**
     * Page number of the latest request, starting at 1. It is raised before a load-more and
     * lowered again by onLoadFailed.
     */
    private int mLoadTimes = 1;
    private FusionHomePageArticleAdapter articleAdapter;
    private FusionHomePageVideoAdapter videoAdapter;
    /**
     * Shared by both adapters. The attached adapter is always redrawn from this list.
     */
    private List<SubscribeFusionContentBean.DataBean.ListBean> dataList = new ArrayList<>();
    private SmartRefreshLayout mSmartLayout;

    /**
     * The keyword goes under BUNDLE_ONE and the id under BUNDLE_TWO, and onCreate reads them back
     * with the same keys.
     */
    public static FusionHomePageFragment newInstance(String fusionId, String keyWord)
    {
        FusionHomePageFragment fragment = new FusionHomePageFragment();

        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.BUNDLE_ONE, keyWord);
        bundle.putString(AppConstants.BUNDLE_TWO, fusionId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both fields stay null. A null keyword selects the video adapter, and
        // the request is sent with null values.
        if (bundle != null) {
            keyWord = bundle.getString(AppConstants.BUNDLE_ONE);
            fusionId = bundle.getString(AppConstants.BUNDLE_TWO);
        }
    }

    @Override
    public int getLayout()
    {
        return R.layout.fragment_fusion_home_page;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops playback through the video adapter even when the article adapter is the one on
        // screen. videoAdapter is created in initView, so this relies on initView having run.
        videoAdapter.stopVideo();
    }

    @Override
    public void initView(View view)
    {
        mSmartLayout = (SmartRefreshLayout)view.findViewById(R.id.smartRefreshLayout);

        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                Logger.error("onRefresh-----");
                // Reset before reloading so the next load-more asks for page 2.
                mLoadTimes = 1;
                getData(mLoadTimes);
            }
        });

        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                Logger.error("onLoadMore-----");
                getData(++mLoadTimes);
            }
        });

        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.fusion_home_page_recycleview);

        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));

        articleAdapter = new FusionHomePageArticleAdapter(mBaseActivity, dataList);
        // Only article items open the web view. No click handler is set on the video adapter here.
        articleAdapter.setmMyAdapterItemListeners(new BaseRecycleViewAdapterOne.MyAdapterItemListeners() {
            @Override
            public void onAdapterItemClick(View view, int position)
            {
                SubscribeFusionContentBean.DataBean.ListBean data = dataList.get(position);
                WebViewActivity.launchActivity(mBaseActivity, data.getUrl(), data.getTitle(), data.getSmallImage(),
                        AppConstants.TYPE_OTHER_COMMENT, "", "", "", data.getContentId());
            }
        });

        videoAdapter = new FusionHomePageVideoAdapter(mBaseActivity, dataList);

        // Calling equals on the constant keeps this test working when keyWord is null.
        if (AppConstants.FUSION_ARTICLE.equals(keyWord)) {
            recyclerView.setAdapter(articleAdapter);
        } else {
            recyclerView.setAdapter(videoAdapter);
        }

        getData(1);
    }

    private void getData(int page)
    {
        // The list is cleared without a redraw; the adapter is redrawn only when the callback
        // arrives.
        if (page == 1) {
            dataList.clear();
        }

        FocusApi.fusionContentList(page + "", fusionId, keyWord, fusionContentCallBack);

    }

    /**
     * Shared by onFailure and onError. If a page-1 refresh fails, the list was already cleared, so
     * the redraw shows an empty list.
     */
    private void onLoadFailed()
    {
        if (mLoadTimes > 1) {
            mLoadTimes--;
        }
        if (AppConstants.FUSION_ARTICLE.equals(keyWord)) {
            articleAdapter.refreshData(dataList);
        } else {
            videoAdapter.refreshData(dataList);
        }
    }

    private final BaseCallback<SubscribeFusionContentBean> fusionContentCallBack = new BaseCallback<SubscribeFusionContentBean>() {
        @Override
        public void onRequestBefore()
        {

        }

        @Override
        public void onFailure(Request request, Exception e)
        {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            onLoadFailed();
        }

        @Override
        public void onSuccess(Response response, SubscribeFusionContentBean codeMsgBean)
        {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            // On success, getData and getFusion are read without null checks.
            if (codeMsgBean != null && codeMsgBean.getCode() == 0) {
                SubscribeFusionContentBean.DataBean dataBean = codeMsgBean.getData();
                SubscribeFusionContentBean.DataBean.FusionBean fusionBean = dataBean.getFusion();
                fusionBean.getHeadImage();

                // The listener is optional and gets the header on every successful page, not only
                // the first.
                if (fusionInterface != null) {
                    fusionInterface.setData(fusionBean.getHeadImage(), fusionBean.getFusionName(), fusionBean.getDescription());
                }

                List<SubscribeFusionContentBean.DataBean.ListBean> list = dataBean.getList();
                // A null item list appends nothing, but the header has still been delivered.
                if (list != null) {
                    dataList.addAll(list);
                }
            }

            // The redraw also runs for a non-zero code, and in that case the page counter is not
            // lowered.
            if (AppConstants.FUSION_ARTICLE.equals(keyWord)) {
                articleAdapter.refreshData(dataList);
            } else {
                videoAdapter.refreshData(dataList);
            }
        }

        @Override
        public void onError(Response response, int errorCode, Exception e)
        {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            onLoadFailed();
        }
    };

    public void setFusionInterface(FusionInterface fusionInterface)
    {
        this.fusionInterface = fusionInterface;
    }

    /**
     * Lets the host display the fusion's icon URL, name and description taken from each successful
     * reply.
     */
    public interface FusionInterface
    {
        void setData(String iconUrl, String name, String description);
    }
}
