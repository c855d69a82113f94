/*
 * Shows one topic: a header filled from the topic detail and a paged list of its posts, keyed by
 * the topic id passed in through a CommonBundleData. Each request starts with addTopicReadCount,
 * and only when the view model signals that call through mSingleLiveEventTopicReadCount are page
 * mPage of posts and the topic detail fetched. Their results arrive on separate observers, one
 * filling the header and one filling the list. Pull-to-refresh and load-more reset or advance
 * mPage and then rerun that whole chain, so each one also reports a read again. The collapsing app
 * bar decides which of refresh and load-more is enabled at a time.
 */
package com.telvalix.shrmt.android.ui.community;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.CommonBundleData;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.net.entity.HotspotEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCellAdapter;
import com.telvalix.shrmt.android.ui.community.cell.TopicContextCell;
import com.telvalix.shrmt.android.ui.community.viewmodel.TopicDetailsViewModel;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.databinding.ActivityTopicDetailsBinding;

import java.util.LinkedList;
import java.util.List;

public class TopicDetailsActivity extends BaseActivity<ActivityTopicDetailsBinding, TopicDetailsViewModel> {
    /**
     * 分页当前页
     */
    private int mPage = 1;
    /**
     * 每页条目个数
     */
    private int pageSize = 10;

    /**
     * 话题ID
     */
    private String mHotspotId;

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return findViewById(R.id.view_status_bar);
    }

    @Override
    public TopicDetailsViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance();
        return ViewModelProviders.of(this, factory).get(TopicDetailsViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // The bundle object is cast to String, so startTopicDetailsActivity must be given the
        // topic id as a String or this line throws ClassCastException.
        mHotspotId = (String) ((CommonBundleData) getBundleData()).getObject();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        /*标题栏事件*/
        mBinding.setOnClickBack(onClickBack);

        /*适配器*/
        mBinding.xRefresh.getEmptyRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // The adapter is a local, reachable later only through the posts observer that captures
        // it.
        BaseCellAdapter<BaseCell> mAdapter = new BaseCellAdapter<>();
        mBinding.xRefresh.getEmptyRecyclerView().setAdapter(mAdapter);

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

                // Page 1 replaces the whole list so a refresh drops earlier pages; any later page
                // is appended to what is shown.
                if (1 == mPage) {
                    mAdapter.replaceItems(mCellList, true);
                } else {
                    mAdapter.addItems(mCellList, true);
                }
                // The end-of-list check runs once the page's posts are in the list. Example: page 2
                // with pageSize 10 and 14 items gives 20 > 14, so load-more stops. With 20 items it
                // only closes the footer.
                if (mPage * pageSize > mAdapter.getItemCount()) {
                    mBinding.xRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.xRefresh.closeHeaderOrFooter();
                }
            }
        });

        mViewModel.hotspotEntitySingleLiveEvent.observe(this, new Observer<HotspotEntity>() {
            @Override
            public void onChanged(HotspotEntity entity) {
                // A null entity leaves the header untouched, but the refresh header or footer is
                // still closed below; whether more posts follow is decided when the posts arrive.
                if (entity != null) {
                    mBinding.tvTitle.setText(entity.getHotspotName());
                    mBinding.tvTopic.setText(entity.getHotspotName());
                    GlideUtils.loadImageInRoundCircle(entity.getHeadImg(), mBinding.ivAvatar, R.drawable.icon_placeholder_xiao_tu, 10);
                    mBinding.tvDiscuss.setText(String.valueOf(entity.getDiscussCount() + "讨论" + entity.getReadCount() + "次浏览"));
                    mBinding.tvLabel.setText(entity.getLabelName());
                    mBinding.tvGuide.setText(entity.getDescription());
                    GlideUtils.loadImage(entity.getBackgroundImg(), mBinding.ivHead);
                }
                mBinding.xRefresh.closeHeaderOrFooter();
            }
        });

        /*摄像头*/
        mViewModel.onClickCameraEvent.observe(this, new Observer<View>() {
            @Override
            public void onChanged(View view) {
                // When not logged in, isLogin opens the login screen instead and the release
                // screen is not started.
                if (isLogin())
                    ReleaseActivity.startReleaseActivity(thisActivity, mHotspotId);
            }
        });

        /*AppBarLayout 折叠监听*/
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset, 0 when fully expanded and down to minus the
                // total scroll range when collapsed, hence the absolute value below; refresh works
                // only while fully expanded, load-more only while fully collapsed, and both are
                // off in between.
                if (i == 0) {//完全展开
                    mBinding.tvTitle.setAlpha(0f);
                    mBinding.clFold.setAlpha(1f);
                    mBinding.xRefresh.setEnableRefresh(true);
                    mBinding.xRefresh.setEnableLoadMore(false);
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {//已经折叠
                    mBinding.clFold.setAlpha(0f);
                    mBinding.tvTitle.setAlpha(1f);
                    mBinding.xRefresh.setEnableRefresh(false);
                    mBinding.xRefresh.setEnableLoadMore(true);
                } else {//从完全展开到折叠中间状态
                    mBinding.clFold.setAlpha(0.5f);
                    mBinding.tvTitle.setAlpha(0.5f);
                    mBinding.xRefresh.setEnableRefresh(false);
                    mBinding.xRefresh.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        // Runs for the first load and again for every refresh or load-more; the list and detail
        // requests wait for this call's callback.
        mViewModel.addTopicReadCount(mHotspotId);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        mViewModel.onClickRefreshLoad.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean TF) {
                // true means pull-to-refresh and false means load-more; mPage must change before
                // initRequest, since the chained posts request and the posts observer both read
                // it.
                if (TF) {
                    mPage = 1;
                } else {
                    ++mPage;
                }
                initRequest();
            }
        });

        //添加浏览量回调
        mViewModel.mSingleLiveEventTopicReadCount.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Fires after the read-count call, so the posts request uses mPage as already set
                // by the refresh or load-more handler.
                mViewModel.getCommunityList(mPage, mHotspotId);
                mViewModel.getHotspotDetail(mHotspotId);
            }
        });

    }

    /**
     * data becomes the bundle object that initData reads back as the topic id.
     */
    public static void startTopicDetailsActivity(Activity activity, Object data) {
        CommonBundleData bundle = new CommonBundleData();
        bundle.setObject(data);
        ActivityUtils.startActivity(activity, TopicDetailsActivity.class, bundle);
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        // Returns false after starting LoginActivity, so a caller can simply skip its action.
        if (!CacheUtils.isLogin()) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    /**
     * CELL 监听
     */
    private TopicContextCell.OnCellClickListener onCellClickListener = new TopicContextCell.OnCellClickListener() {

        @Override
        public void onShareClick() {
            ToastUtils.showShort("分享");
        }

        @Override
        public void onLikeClick(CommunityEntity entity) {
            // Sends the post's content id and its current like type from the entity to the view
            // model.
            mViewModel.editLikeArticle(entity.getContentId(), entity.getLikeType());
        }

        @Override
        public void onCommunityDetailsClick(CommunityEntity entity) {
            CommunityDetailsActivity.startCommunityDetailsActivity(thisActivity, entity.getContentId());
        }

        @Override
        public void onMoreClick(View view, CommunityEntity communityEntity) {
            // A user who is not logged in is sent to login and no popup is shown.
            if (CacheUtils.isNotLogin()) {
                ActivityUtils.startActivity(thisActivity, LoginActivity.class);
                return;
            }
            new BlackPopup(view.getContext(), new BlackPopup.onClickListener() {
                @Override
                public void onReport() {
                    // Report sends the post's content id with the type argument "1"; blocking
                    // sends the author's member id.
                    ShareModel.newInstance(thisActivity).showReport(communityEntity.getContentId(), "1");
                }

                @Override
                public void onBlack() {
                    mViewModel.addMemberBlack(communityEntity.getMemberId());
                }
            }).showPopupWindow(view);
        }
    };
}
