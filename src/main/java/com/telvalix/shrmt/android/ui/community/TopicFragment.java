/*
 * Shows the community feed: an optional head cell of topics followed by pages of posts, with
 * pull-to-refresh and load-more. A refresh first loads the topic list, and its observer builds the
 * head cell and then requests page startPage of posts; load-more skips the topics and asks for the
 * next page directly. The posts observer puts the head cell on top for the first page, replaces or
 * appends, and refreshCompleted then checks for the end of the list. Opening a topic or a post
 * sets isRefresh so the feed refreshes itself when the fragment resumes.
 */
package com.telvalix.shrmt.android.ui.community;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.net.entity.HotspotEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCellAdapter;
import com.telvalix.shrmt.android.ui.community.cell.TopicContextCell;
import com.telvalix.shrmt.android.ui.community.cell.TopicHeadCell;
import com.telvalix.shrmt.android.ui.community.viewmodel.CommunityViewModel;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.databinding.FragmentTopicBinding;

import java.util.LinkedList;
import java.util.List;

/**
 * 话题
 */
public class TopicFragment extends BaseFragment<FragmentTopicBinding, CommunityViewModel> {


    public static final int START_PAGE = 1;
    /**
     * Current page, starting at START_PAGE; the posts observer compares it to START_PAGE to decide
     * between replacing and appending.
     */
    public int startPage = START_PAGE;
    /**
     * 每页条目个数
     */
    private int pageSize = 10;
    /**
     * 头布局
     */
    private TopicHeadCell topicHeadCell;

    /**
     * Set when a details screen is opened from this feed and cleared by onResume as it triggers
     * the refresh.
     */
    public boolean isRefresh;

    private BaseCellAdapter<BaseCell> mAdapter;

    public static TopicFragment newInstance() {
        Bundle args = new Bundle();
        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CommunityViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance();
        return ViewModelProviders.of(this, factory).get(CommunityViewModel.class);
    }

    @Override
    public void onResume() {
        // isInItRequest comes from BaseFragment; the refresh runs only when it is false and a
        // details screen was opened, and isRefresh is cleared first so it happens once per return.
        if (!isInItRequest && isRefresh) {
            isRefresh = false;
            mBinding.xRefresh.autoRefresh();
        }
        super.onResume();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = mBinding.xRefresh.getEmptyRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new BaseCellAdapter<>();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initRequest() {
        super.initRequest();

        //请求话题
        mViewModel.getHotspotList();

        //话题回调
        mViewModel.mHotspotEntityData.observe(this, new Observer<List<HotspotEntity>>() {
            @Override
            public void onChanged(List<HotspotEntity> hotspotEntities) {
                if (CollectionUtils.isNotEmpty(hotspotEntities))
                    topicHeadCell = new TopicHeadCell(hotspotEntities, mHeadOnCellClickListener);
                // Called even when the topic list is empty, so posts still load without a head
                // cell.
                mViewModel.getCommunityList(startPage, "");
            }
        });

        /**
         * 加入黑名单回调
         */
        mViewModel.mSingleLiveEventBlack.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Blocking a member reloads from the first page by rerunning initRequest, which
                // fetches topics and then posts again.
                startPage = START_PAGE;
                initRequest();
            }
        });

        /**
         * 社区列表回调
         */
        mViewModel.mCommunityEntityData.observe(this, new Observer<List<CommunityEntity>>() {
            @Override
            public void onChanged(List<CommunityEntity> communityEntityList) {
                List<BaseCell> mCellList = new LinkedList<>();
                TopicContextCell contextCell;
                for (CommunityEntity entity : communityEntityList) {
                    contextCell = new TopicContextCell(entity);
                    contextCell.setOnCellClickListener(onCellClickListener);
                    mCellList.add(contextCell);
                }
                // On the first page the head cell, if any, is inserted at position 0 before the
                // whole list is replaced; later pages are appended without it.
                if (startPage == START_PAGE) {
                    if (topicHeadCell != null)
                        mCellList.add(0, topicHeadCell);
                    mAdapter.replaceItems(mCellList, true);
                } else {
                    mAdapter.addItems(mCellList, true);
                }

                refreshCompleted();
            }
        });

        //监听下拉刷新与上拉加载
        mViewModel.onClickRefreshLoad.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean TF) {
                if (TF) {//下拉刷新
                    startPage = START_PAGE;
                    // A refresh reloads the topics, and the topic observer then requests the first
                    // page of posts.
                    mViewModel.getHotspotList();
                } else {//上拉加载更多
                    ++startPage;
                    // Load-more goes straight to the posts request and keeps the current head
                    // cell.
                    mViewModel.getCommunityList(startPage, "");
                }
            }
        });

    }

    /**
     * 刷新完成,不论是上拉还是下拉
     */
    public void refreshCompleted() {
        // The head cell at position 0, when present, is discounted. Example: page 2 with pageSize 10,
        // holding the head plus 15 posts, gives 16 items. Since 20 > 15, load-more is finished
        // with no more data.
        if (startPage * pageSize > mAdapter.getItemCount() - (topicHeadCell != null ? 1 : 0)) {
            mBinding.xRefresh.finishLoadMoreWithNoMoreData();
        }
        // Runs in every case, so a page that ends the list both marks no more data and closes the
        // footer.
        mBinding.xRefresh.closeHeaderOrFooter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    /**
     * 话题列表事件
     */
    private TopicHeadCell.OnCellClickListener mHeadOnCellClickListener = new TopicHeadCell.OnCellClickListener() {

        @Override
        public void onTopicDetailsClick(HotspotEntity hotspotEntity) {
            // Marks the feed for refresh on return and starts TopicDetailsActivity from the top
            // activity with the topic's id.
            isRefresh = true;
            TopicDetailsActivity.startTopicDetailsActivity(ActivityUtils.getTopActivity(), hotspotEntity.getHotspotId());
        }
    };

    /**
     * CELL 监听
     */
    private TopicContextCell.OnCellClickListener onCellClickListener = new TopicContextCell.OnCellClickListener() {

        @Override
        public void onShareClick() {
            ShareModel.newInstance(mActivity).shareUrl(new Content(),"2");
        }

        @Override
        public void onLikeClick(CommunityEntity entity) {
            mViewModel.editLikeArticle(entity.getContentId(), entity.getLikeType());
        }

        @Override
        public void onCommunityDetailsClick(CommunityEntity entity) {
            // Marks the feed for refresh when the user comes back from the post's details.
            isRefresh = true;
            CommunityDetailsActivity.startCommunityDetailsActivity(mActivity, entity.getContentId());
        }

        @Override
        public void onTopicDetailsClick(CommunityEntity entity) {
            isRefresh = true;
            TopicDetailsActivity.startTopicDetailsActivity(ActivityUtils.getTopActivity(), entity.getHotspotId());
        }

        @Override
        public void onMoreClick(View view, CommunityEntity communityEntity) {
            // A user who is not logged in is sent to login and no popup is shown.
            if (CacheUtils.isNotLogin()) {
                com.telvalix.common.utils.ActivityUtils.startActivity(mActivity, LoginActivity.class);
                return;
            }
            new BlackPopup(view.getContext(), new BlackPopup.onClickListener() {
                @Override
                public void onReport() {
                    ShareModel.newInstance(mActivity).showReport(communityEntity.getContentId(), "1");
                }

                @Override
                public void onBlack() {
                    LogUtils.i("话题","id="+communityEntity.getMemberId());
                    // Blocking sends the author's member id; its callback, mSingleLiveEventBlack,
                    // reloads the feed from the first page.
                    mViewModel.addMemberBlack(communityEntity.getMemberId());
                }
            }).showPopupWindow(view);
        }
    };
}
