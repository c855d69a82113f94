/*
 * Shows one community topic handed over in the launching intent: a header with title, author
 * avatar, time, participant count and optional body text, above a paged list of posts from the
 * server. Pull-to-refresh and load-more both go through getData, which empties the shared list
 * when asked for page 1 and then requests the page. The callback stamps each returned post with
 * this topic's content id, drops posts by members on the locally stored blacklist, and appends the
 * rest. It rolls the page counter back when a request fails. Tapping a post opens it in a web
 * view, and the write button opens the post composer for this topic, or the login screen if the
 * user is not logged in.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.BaseRecycleViewAdapterOne;
import com.nordetra.fsapplication.adapter.MainCommunityContentAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.CommunityBannerBean;
import com.nordetra.fsapplication.bean.CommunityListBean;
import com.nordetra.fsapplication.bean.MemberBlackBean;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.DateTimeUtil;
import com.nordetra.fsapplication.util.GlideUtil;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.SharedPreferencesUtil;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.widget.CircleImageView;
import com.nordetra.fsapplication.widget.ExpandableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class CommunityTopicActivity extends BaseActivity
{
    /**
     * Topic passed in under BUNDLE_ONE. initView dereferences it at once, so the launching intent
     * must carry it.
     */
    private CommunityBannerBean.DataBean mDataBean;

    /**
     * Backing list shared with the adapter. It is cleared when page 1 is requested and grows with
     * each successful response.
     */
    private List<CommunityListBean.DataBean> dataList = new ArrayList<>();
    private MainCommunityContentAdapter adapter;
    private SmartRefreshLayout mSmartLayout;
    /**
     * Page number of the latest request, starting at 1. Load-more raises it before asking, and a
     * failed request lowers it again, so the retry asks for the same page: at page 2 a load-more
     * asks for 3, and if that fails the counter returns to 2 and the next load-more asks for 3
     * again.
     */
    private int mLoadTimes = 1;
    /**
     * Used as the filter for the list request, written onto every returned post, and forwarded to
     * the composer.
     */
    private String mContentId;

    @Override
    public int getLayout()
    {
        return R.layout.activity_community_topic;
    }

    @Override
    public void initData(Context context)
    {

    }

    @Override
    public void initView(View view)
    {
        //获取传递过来的数据
        mDataBean = (CommunityBannerBean.DataBean)getIntent().getSerializableExtra(AppConstants.BUNDLE_ONE);

        mContentId = mDataBean.getContentId();

        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                CommunityTopicActivity.this.finish();
            }
        });

        //设置标题
        ((TextView)findViewById(R.id.tv_title)).setText(mDataBean.getTitle());

        //设置用户头像
        CircleImageView userHeadView = (CircleImageView)findViewById(R.id.image_user_head);
        // The avatar is loaded only for a non-blank URL; otherwise the view keeps what the layout
        // gives it.
        if (StringUtil.isNoNullOrNoBlank(mDataBean.getHeadImage())) {
            GlideUtil.loadImageAsBitmap(mBaseActivity, mDataBean.getHeadImage(), userHeadView);
        }

        //设置用户名
        ((TextView)findViewById(R.id.tv_user_name)).setText(mDataBean.getAuthor());

        //设置时间和参与数
        TextView timeView = (TextView)findViewById(R.id.tv_time);
        TextView participateNumView = (TextView)findViewById(R.id.tv_participate_num);
        timeView.setText(DateTimeUtil.getTime(mDataBean.getReleaseData()));
        // The participant label is built from the read count.
        participateNumView.setText(mDataBean.getReadCount() + "参与");

        View lineView = findViewById(R.id.view_line);
        ExpandableTextView contentView = (ExpandableTextView)findViewById(R.id.tv_more_line_text);
        // The divider and the expandable body are made visible only here, so a blank body leaves
        // both as the layout defines them.
        if (StringUtil.isNoNullOrNoBlank(mDataBean.getText())) {
            lineView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(mDataBean.getText());
        }

        //点击发帖
        findViewById(R.id.image_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Guests are sent to login, and the composer is not opened.
                if (!SharedPreferencesUtil.isLogin()) {
                    UIHelper.showActivity(mBaseActivity, LoginActivity.class, null);
                    return;
                }

                // The composer receives this topic's content id plus fixed flags marking a new
                // post with location shown.
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.BUNDLE_COMMENT_CONTENT_ID, mContentId);
                bundle.putString(AppConstants.BUNDLE_CREATE_ARTICLE, "create");
                bundle.putString(AppConstants.BUNDLE_CONTENT_TYPE, "2");
                bundle.putBoolean(AppConstants.BUNDLE_SHOW_LOCATION, true);
                UIHelper.showActivity(mBaseActivity, ShareActivity.class, bundle);
            }
        });

        mSmartLayout = (SmartRefreshLayout)view.findViewById(R.id.smartRefreshLayout);

        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                Logger.error("onRefresh-----");
                // Reset before reloading so the next load-more continues from page 2.
                mLoadTimes = 1;
                getData(1);
            }
        });

        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                Logger.error("onLoadMore-----");
                // Pre-increment, so the counter already holds the requested page while the request
                // runs.
                getData(++mLoadTimes);
            }
        });

        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.topic_recycleview);

        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        // The adapter gets the same list instance that the callback appends to.
        adapter = new MainCommunityContentAdapter(mBaseActivity, dataList, null);
        adapter.setmMyAdapterItemListeners(new BaseRecycleViewAdapterOne.MyAdapterItemListeners() {
            @Override
            public void onAdapterItemClick(View view, int position)
            {
                // Positions index dataList directly. Blacklisted posts are never added to it, so
                // they cannot shift the index.
                CommunityListBean.DataBean data = dataList.get(position);

                WebViewActivity.launchActivity(mBaseActivity, data.getUrl(), data.getText(), "", AppConstants.TYPE_SHEQU_COMMENT, "", "", "", data.getContentId());
            }
        });
        recyclerView.setAdapter(adapter);

        // The first page is requested as soon as the views are set up.
        getData(1);
    }

    private void getData(int page)
    {
        // On page 1 the list is emptied and redrawn before the request goes out, so a refresh
        // briefly shows no posts.
        if (page == 1) {
            dataList.clear();
            adapter.refreshData(dataList);
        }
        FocusApi.communityTopicList(page + "", mContentId, communityTopicCallback);
    }

    private final BaseCallback<CommunityListBean> communityTopicCallback = new BaseCallback<CommunityListBean>() {
        @Override
        public void onRequestBefore()
        {

        }

        @Override
        public void onFailure(Request request, Exception e)
        {
            // Undo the load-more increment so the failed page is asked for again. Page 1 is never
            // lowered below 1.
            if (mLoadTimes > 1) {
                mLoadTimes--;
            }
            // Both indicators are stopped because either gesture may have started this request.
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }

        @Override
        public void onSuccess(Response response, CommunityListBean userBean)
        {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();

            // A null body or a non-zero code adds nothing, and the page counter stays where it is.
            if (userBean != null && userBean.getCode() == 0) {
                List<CommunityListBean.DataBean> list = userBean.getData();

                // 过滤掉黑名单用户的内容
                List<MemberBlackBean.DataBean> memberBlackList = SharedPreferencesUtil.getMemberBlackList();
                boolean save;
                // Each post is checked against every blacklist entry by member id. A match stops
                // the inner loop early and the post is skipped.
                for (CommunityListBean.DataBean data : list) {
                    save = true;

                    data.setContentId(mContentId);

                    for (MemberBlackBean.DataBean blackBean : memberBlackList) {
                        if (data.getMemberId().equals(blackBean.getBlackMemberId())) {
                            save = false;
                            break;
                        }
                    }

                    if (save) {
                        dataList.add(data);
                    }
                }
                adapter.refreshData(dataList);
            }
        }

        @Override
        public void onError(Response response, int errorCode, Exception e)
        {
            // Same rollback and indicator handling as onFailure.
            if (mLoadTimes > 1) {
                mLoadTimes--;
            }
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }
    };

    @Override
    public boolean initSystemBar()
    {
        return false;
    }
}
