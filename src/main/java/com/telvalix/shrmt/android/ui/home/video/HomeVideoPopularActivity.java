/*
 * Lists popular videos for the id and request type passed in the launch bundle, paging them in
 * through HomeVideoViewModel. initView reads the bundle and binds a HomeVideoAdapter, initRequest
 * attaches auto-play to the list and loads the first page, and initViewObservable turns the view
 * model's uc events into reloads, refresh-layout updates and navigation. The accumulated
 * mVideoContentEntityList is handed to the full-screen player together with the current page, so
 * it works from the same items. Playback is paused in onPause and all GSY players are released in
 * onDestroy.
 */
package com.telvalix.shrmt.android.ui.home.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter;
import com.telvalix.shrmt.android.ui.share.ShareData;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.android.ui.widget.video.GSYVideoManage;
import com.telvalix.shrmt.android.ui.widget.video.VideoAutoPlaymManage;
import com.telvalix.shrmt.databinding.FragmentHomeVideoPopularBinding;

/**
 * 热门视频
 */
public class HomeVideoPopularActivity extends BaseActivity<FragmentHomeVideoPopularBinding, HomeVideoViewModel> {

    /**
     * Set in initView from the launch bundle; its id, title and request type feed every request
     * and the full-screen launch.
     */
    private HomeBundleData mBundleData;
    private HomeVideoAdapter mHomeVideoAdapter;


    @Override
    protected void onPause() {
        super.onPause();
        // Depends on initView having created the adapter; pauses the player the adapter currently
        // holds.
        GSYVideoManage.pausePlayback(this, mHomeVideoAdapter.getCommonVideo());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY player, not just those of this screen.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeTitleBar.includeStatusBar.viewStatusBar;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return BR.viewModel;
    }

    @Override
    public HomeVideoViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeVideoViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video_popular;
    }

    @Override
    public void onBackPressed() {
        // While a video is full-screen, back only leaves full-screen and keeps the activity open.
        if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(thisActivity);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBundleData = (HomeBundleData) getBundleData();
        mBinding.includeTitleBar.setOnClickBack(onClickBack);
        mBinding.includeTitleBar.tvTitle.setText(mBundleData.getTitle());
        mHomeVideoAdapter = new HomeVideoAdapter();
        mBinding.setAdapter(mHomeVideoAdapter);
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        // Auto-play is attached to the list's recycler view before the first request fills it.
        VideoAutoPlaymManage.newInstance(mBinding.xSmartRefreshLayout.getEmptyRecyclerView());
        requestVideoContentList();
    }


    /**
     * 请求视频内容列表
     */
    private void requestVideoContentList() {
        // "video_2" becomes the item type of each row view model and "1" the type code sent with
        // the request.
        mViewModel.requestVideoContentList(mBundleData.getId(), mBundleData.getRequestType(), "video_2", "1");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //上拉加载更多
        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                // A refresh (true) drops the accumulated entities so the full-screen list does not
                // keep old pages; loading more (false) appends to them.
                if (isRefresh) {
                    mViewModel.mVideoContentEntityList.clear();
                }
                requestVideoContentList();
            }
        });

        //刷新完成
        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Marks no more data when the view model reports the last page, otherwise re-arms
                // load-more; the refresh indicator is stopped in both cases.
                if (mViewModel.isShowNoMoreData()) {
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });

        //开启全屏视频详情页
        mViewModel.uc.startHomeVideoFullScreenActivity.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                // Passes the accumulated list, the tapped row's index and the current start page
                // so the full-screen screen opens on the same data.
                HomeVideoFullScreenActivity.startHomeVideoFullScreenActivity(
                        thisActivity,
                        mViewModel.mVideoContentEntityList,
                        mBundleData.getId(),
                        "1",
                        mBundleData.getRequestType(),
                        position,
                        mViewModel.startPage);
            }
        });

        //跳转视频详情
        mViewModel.uc.startWebView.observe(this, new Observer<WebBundleData>() {
            @Override
            public void onChanged(WebBundleData webBundleData) {
                WebViewActivityUtils.startWebViewActivity(thisActivity, webBundleData);
            }
        });
        //分享
        mViewModel.uc.showShare.observe(this, new Observer<ShareData>() {
            @Override
            public void onChanged(ShareData shareData) {
                ShareModel.newInstance(thisActivity).shareUrl(shareData);
            }
        });
    }


    /**
     * Packs title, id and request type into a HomeBundleData, which initView reads back when the
     * screen starts.
     */
    public static void startHomeVideoPopularActivity(Activity context, String mId, String title, String requestType) {
        HomeBundleData bundleData = new HomeBundleData();
        bundleData.setTitle(title);
        bundleData.setId(mId);
        bundleData.setRequestType(requestType);
        ActivityUtils.startActivity(context, HomeVideoPopularActivity.class, bundleData);
    }
}
