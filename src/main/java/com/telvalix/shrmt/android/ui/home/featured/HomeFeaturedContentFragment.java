/*
 * Shows the featured home module: a fragment built from a TemplateEntity whose id is used to
 * request the module's content through HomeFeaturedViewModel, with results shown in a refreshable
 * recycler list through HomeFeaturedAdapter. The entity travels as a HomeBundleData argument, is
 * read back into mBundleData in initData and is used in initRequest. Most behaviour lives in
 * initViewObservable, which subscribes to the view model's uc events: paging and refresh-finish
 * events drive the refresh layout, and navigation events open activities, switch MainActivity
 * pages or start sharing. autoRefresh lets the host trigger a refresh from outside.
 */
package com.telvalix.shrmt.android.ui.home.featured;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.BundleCreate;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.TemplateEntity;
import com.telvalix.shrmt.android.ui.community.CommunityActivity;
import com.telvalix.shrmt.android.ui.community.TopicDetailsActivity;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.HomeCommonContentActivity;
import com.telvalix.shrmt.android.ui.home.adapter.HomeFeaturedAdapter;
import com.telvalix.shrmt.android.ui.home.follow.HomeRecommendFollowActivity;
import com.telvalix.shrmt.android.ui.home.street.HomeStreetActivity;
import com.telvalix.shrmt.android.ui.home.video.HomeVideoPopularActivity;
import com.telvalix.shrmt.android.ui.live.LiveDetailActivity;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.android.ui.main.MainActivity;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.android.ui.widget.video.VideoAutoPlaymManage;
import com.telvalix.shrmt.databinding.FragmentHomeFeaturedContentBinding;

/**
 * <p> 首页 -精选内容
 */
public class HomeFeaturedContentFragment extends BaseFragment<FragmentHomeFeaturedContentBinding, HomeFeaturedViewModel>
        implements IAutoRefresh {


    /**
     * The entity is packed into the fragment arguments rather than a field, so it is kept with the
     * arguments when the system recreates the fragment.
     */
    public static HomeFeaturedContentFragment newInstance(TemplateEntity entity) {
        HomeBundleData homeBundleData = new HomeBundleData();
        homeBundleData.setTemplateEntity(entity);

        HomeFeaturedContentFragment fragment = new HomeFeaturedContentFragment();
        fragment.setArguments(BundleCreate.create(homeBundleData));
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the GSYVideoPlayer playback managed by GSYVideoManager so video does not keep
        // playing once the fragment is paused.
        GSYVideoManager.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_featured_content;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private HomeBundleData mBundleData;

    /**
     * ViewModelProviders with this fragment as owner returns the same view model instance while
     * the fragment's store lives, created through the app's factory.
     */
    @Override
    public HomeFeaturedViewModel initViewModel() {
        // 使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance();
        // 使用 ViewModelProviders 集合进行绑定
        return ViewModelProviders.of(this, factory).get(HomeFeaturedViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Has to run before initRequest, which dereferences mBundleData to read the template id.
        mBundleData = (HomeBundleData) getBundleData();
    }

    /**
     * 绑定View
     */
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mBinding.setAdapter(new HomeFeaturedAdapter());
    }

    /**
     * 界面数据请求
     */
    @Override
    public void initRequest() {
        super.initRequest();

        // Attaches automatic video playback handling to the list inside the refresh layout before
        // the content request is sent.
        VideoAutoPlaymManage.newInstance(mBinding.xSmartRefreshLayout.getEmptyRecyclerView());
        // 开始请求网络
        showLoadingDialog();
        mViewModel.requestModuleContent(mBundleData.getTemplateEntity().getId());
    }

    /**
     * 绑定livedata事件
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 订阅加载更多
        mViewModel.uc.refreshLoadingMore.observe(this, aBoolean -> mViewModel.pagingRequest());

        // 订阅刷新关闭
        mViewModel.uc.refreshFinish.observe(this, aBoolean -> {
            // 设置是否显示没有更多数据了
            if (mViewModel.isShowNoMoreData()) {
                // Chosen when isShowNoMoreData reports that the last page came back short, which
                // marks the layout as having no more data to load.
                mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mBinding.xSmartRefreshLayout.finishLoadMore();
            }

            // Refresh is finished on every event, next to load-more, since the same event ends
            // either gesture.
            mBinding.xSmartRefreshLayout.finishRefresh();
        });

        // 启动首页-公共-页面
        mViewModel.uc.startHomeCommonContentActivity.observe(this, homeBundleData -> {
            String title = homeBundleData.getTitle();
            // Titles are matched by text: an exact match opens the recommend-follow screen, a
            // title containing the activity keyword switches the host to page 4 (the cast requires
            // the fragment to sit inside MainActivity), and any other title opens the common
            // content screen with the whole bundle.
            if("镇街平台".equals(title)){//跳转到推荐关注
                HomeRecommendFollowActivity.startHomeRecommendFollowActivity(mActivity);
            }else if(title.contains("活动")){//跳转到-活动
                //切换到活动栏目
                ((MainActivity)getActivity()).setCurrentItem(4);
            }else {
                HomeCommonContentActivity.startHomeCommonContentActivity(mActivity, homeBundleData);
            }

        });

        // 启动视频-大-图页面
        mViewModel.uc.startHomeVideoPopularActivity.observe(this, homeBundleData -> HomeVideoPopularActivity.startHomeVideoPopularActivity(mActivity, homeBundleData.getId(), homeBundleData.getTitle(), homeBundleData.getRequestType()));

        // 启动 webView
        mViewModel.uc.startWebView.observe(this, webBundleData -> WebViewActivityUtils.startWebViewActivity(mActivity, webBundleData));

        //进入镇街平台
        mViewModel.uc.startHomeStreetActivity.observe(this, homeBundleData -> {
            HomeStreetActivity.startHomeStreetActivity(mActivity, homeBundleData);
        });
        //进入直播
        mViewModel.uc.startLive.observe(this, liveContentEntity -> {
            // Each click type picks a target: the mobile live type switches MainActivity to page
            // 2, and the two detail types both open LiveDetailActivity with the entity id,
            // differing only in _isHidden, which is true for mobile live details to hide chat; any
            // other click type does nothing.
            if ("CLICK_TYPE_MOBILE_LIVE".equals(liveContentEntity.getClickType())) {//进入手机直播
                //切换到 移动直播
                ((MainActivity)getActivity()).setCurrentItem(2);
            } else if ("CLICK_TYPE_MOBILE_LIVE_DETAILS".equals(liveContentEntity.getClickType())) {//进入手机直播-详情
                Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
                intent.putExtra("_id", liveContentEntity.getId());
                intent.putExtra("_isHidden", true); //隐藏聊天功能
                startActivity(intent);
            } else if ("CLICK_TYPE_NETWORK_ANCHOR_DETAILS".equals(liveContentEntity.getClickType())) {//进入网络直播-详情
                Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
                intent.putExtra("_id", liveContentEntity.getId());
                intent.putExtra("_isHidden", false);
                startActivity(intent);
            }
        });

        //进入社区-推荐关注
        mViewModel.uc.startHomeRecommendFollowActivity.observe(this, o -> HomeRecommendFollowActivity.startHomeRecommendFollowActivity(mActivity));

        // 进入社区话题-列表
        mViewModel.uc.startCommunityActivity.observe(this, video -> {
            LogUtils.i(TAG, "进入社区话题");
            startActivity(CommunityActivity.class);
        });
        // 进入社区话题-详情
        mViewModel.uc.startCommunityDetailsActivity.observe(this, s -> TopicDetailsActivity.startTopicDetailsActivity(mActivity, s));

        //分享
        mViewModel.uc.showShare.observe(this, shareData -> ShareModel.newInstance(HomeFeaturedContentFragment.this.mActivity).shareUrl(shareData));
    }

    /**
     * 自动刷新
     */
    @Override
    public void autoRefresh() {
        // Called through IAutoRefresh, so the host can start a refresh of this list without a user
        // gesture.
        mBinding.xSmartRefreshLayout.autoRefreshs();
    }
}
