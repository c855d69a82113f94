/*
 * Plays a page-by-page video feed. The caller's loaded list arrives in HomeBundleData with its
 * channel id, types, tapped index and page number, and each entry becomes an item view model.
 * VideoLinearLayoutManager reports page changes to mOnViewPagerListener. On a pending jump it
 * scrolls once to the tapped index; otherwise it plays the selected item and requests the next
 * page near the end of the list. Lifecycle callbacks pause, resume and release the player.
 */
package com.telvalix.shrmt.android.ui.home.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.widget.listener.IOnViewPagerListener;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter;
import com.telvalix.shrmt.android.ui.widget.video.CommonVideo;
import com.telvalix.shrmt.android.ui.widget.video.GSYVideoManage;
import com.telvalix.shrmt.android.ui.widget.video.VideoLinearLayoutManager;
import com.telvalix.shrmt.databinding.ActivityHomeVideoFullScreenBinding;

import java.util.List;

/**
 * @描述 视频全屏观看
 */
public class HomeVideoFullScreenActivity extends BaseActivity<ActivityHomeVideoFullScreenBinding, HomeVideoViewModel> {
    /**
     * Player in the selected page; set only in onPageSelected, so it is null until a page has
     * played.
     */
    private CommonVideo mCommonVideo;
    private HomeVideoAdapter mHomeVideoAdapter;
    private RecyclerView mRvVideo;
    //当前播放位置
    private int mCurrentPosition = -1;
    private HomeBundleData mBundleData;
    //类型
    private String mItemType;
    private VideoLinearLayoutManager mVideoLinearLayoutManager;

    //进入当前列表的页码
    private int pageVideoStart;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the stopped activity resumes the last selected video, which onPause had
        // paused.
        GSYVideoManage.resumePlayback(this, mCommonVideo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManage.pausePlayback(this, mCommonVideo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_video_full_screen;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public HomeVideoViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeVideoViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        mBundleData = (HomeBundleData) getBundleData();
        // pageVideoStart starts at the page the caller had reached and rises by one with each
        // extra page requested.
        pageVideoStart = mBundleData.getPageNum();
        mItemType = "video_full_screen ";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRvVideo = mBinding.recyclerView;
        mBinding.setOnClickBack(onClickBack);
        mVideoLinearLayoutManager = new VideoLinearLayoutManager(this);
        mVideoLinearLayoutManager.setOnViewPagerListener(mOnViewPagerListener);
        mRvVideo.setLayoutManager(mVideoLinearLayoutManager);
        mHomeVideoAdapter = new HomeVideoAdapter();
        mBinding.setAdapter(mHomeVideoAdapter);

        // i is each item's position in the passed list, the same numbering as the index the caller
        // sent for the tapped item.
        int i = 0;
        for (ContentEntity contentEntity : mBundleData.getContentEntityList()) {
            HomeVideoItemViewModel itemViewModel = new HomeVideoItemViewModel(mViewModel, contentEntity, i);
            itemViewModel.multiItemType(mItemType);
            mViewModel.observableContentList.add(itemViewModel);
            i++;
        }
    }

    private IOnViewPagerListener mOnViewPagerListener = new IOnViewPagerListener() {

        @Override
        public void onPageRelease(boolean isNext, int position, View itemView) {
        }

        @Override
        public void onPageSelected(int position, boolean isBottom, View view) {
            // An index of -1 or 0 means no jump is pending; any other value means the first
            // selection must still scroll to the tapped item. Exceptions are caught and printed
            // here rather than leaving the callback.
            try {
                //判断是否是从本地播放列表滚动到远程某个position,是否需要加载更多
                if (mBundleData.getIndex() == -1 || mBundleData.getIndex() == 0) {
                    int itemCount = mHomeVideoAdapter.getItemCount();
                    // mCurrentPosition starts at -1, so the first page always plays; re-selecting
                    // the playing page is ignored.
                    if (mCurrentPosition == position) {
                        return;
                    }

                    // Paging assumes ten items per page. With 23 items, positions 19 to 22
                    // qualify, and 23 / 10 = 2, plus one for the remainder, plus one more, gives
                    // 4. If pageVideoStart is 3, it becomes 4, is copied to startPage, and the
                    // request goes out.
                    int maxSize = itemCount - 5;
                    if (position > maxSize && position < itemCount) {
                        int size = itemCount % 10;
                        int page = itemCount / 10;
                        if (size > 0) {
                            page = page + 1;
                        }
                        page = page + 1;
                        if (page > pageVideoStart) {
                            pageVideoStart = pageVideoStart + 1;
                            mViewModel.startPage = pageVideoStart;
                            requestVideoContentList();
                        }
                    }
                    LogUtils.i(TAG, "播放=" + position);
                } else {
                    // After 500 ms this turns on preloading, jumps to the tapped index, shows the
                    // list and sets the index to -1, so later selections take the normal path;
                    // nothing plays on this selection.
                    mRvVideo.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //PS:下面这个方法表示开启预加载
                            mVideoLinearLayoutManager.setLoadMore(true);
                            mRvVideo.scrollToPosition(mBundleData.getIndex());
                            mRvVideo.setVisibility(View.VISIBLE);
                            mBundleData.setIndex(-1);
                        }
                    }, 500);
                    return;
                }

                // The selected page's view must contain the commonVideo widget; its video's title
                // becomes the screen title.
                mCommonVideo = view.findViewById(R.id.commonVideo);
                GSYVideoManage.resumePlayback(thisActivity, mCommonVideo);
                mBinding.setTitle(mCommonVideo.getVideo().getTitle());
                LogUtils.i("videolog", "播放");

                mCurrentPosition = position;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private void requestVideoContentList() {
        mViewModel.requestVideoContentList(mBundleData.getId(),
                mBundleData.getRequestType(),
                "video_full_screen ",
                mBundleData.getChannelType());
    }

    /**
     * Packs the caller's list and paging state into HomeBundleData and starts the activity with
     * it.
     */
    public static void startHomeVideoFullScreenActivity(Activity activity, List<ContentEntity> list, String id, String channelType, String requestType, int index, int pageNum) {
        HomeBundleData bundleData = new HomeBundleData();
        bundleData.setContentEntityList(list);
        bundleData.setId(id);
        bundleData.setIndex(index);
        bundleData.setPageNum(pageNum);
        bundleData.setChannelType(channelType);
        bundleData.setRequestType(requestType);
        ActivityUtils.startActivity(activity, HomeVideoFullScreenActivity.class, bundleData);
    }
}
