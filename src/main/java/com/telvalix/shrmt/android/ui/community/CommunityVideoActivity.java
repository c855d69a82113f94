/*
 * Plays one community video full screen from a URL passed in the launching intent.
 * startCommunityVideoActivity packs the URL into a CommunityBundleData and starts the activity.
 * initView then reads the "videoUrl" extra, builds a Video with a derived cover image URL,
 * configures the FullScreenVideo view, attaches the playback callback and starts playback. onPause
 * pauses that same view through GSYVideoManage, and the close button goes through onBackPressed.
 */
package com.telvalix.shrmt.android.ui.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.entity.Video;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.CommunityBundleData;
import com.telvalix.shrmt.android.ui.community.viewmodel.ReleaseViewModel;
import com.telvalix.shrmt.android.ui.widget.video.FullScreenVideo;
import com.telvalix.shrmt.android.ui.widget.video.GSYVideoManage;
import com.telvalix.shrmt.databinding.ActivityCommunityVideoBinding;

public class CommunityVideoActivity extends BaseActivity<ActivityCommunityVideoBinding, ReleaseViewModel> {


    /**
     * 视频播放监听
     */
    private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack() {

        private void setVideo(String url, Object[] objects) {
            // The callback receives a variable argument array. The second element is read only
            // when at least two were passed, so a null or shorter array never indexes out of
            // range.
            if (objects != null && objects.length > 1) {
                boolean isFullScreen = objects[1] instanceof FullScreenVideo;
            }
        }

        @Override
        public void onStartPrepared(String url, Object... objects) {
            setVideo(url, objects);
        }

    };

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after the base pause handling, so the player stops whenever the activity leaves the
        // foreground, for example when another screen opens above it.
        GSYVideoManage.pausePlayback(this, mBinding.fullScreenVideo);
    }

    @NonNull
    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public ReleaseViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(ReleaseViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        Video video = new Video();
        String videoUrl = intent.getStringExtra("videoUrl");
        video.setVideoUrl(videoUrl);
        // The cover URL is the video URL with a fixed suffix appended, e.g. "v.mp4" becomes
        // "v.mp4?vframe/png/offset/1". A missing extra is formatted as "null" followed by the
        // suffix.
        video.setVideoImgUrl(String.format("%s?vframe/png/offset/1", videoUrl));
        video.setTAG(TAG);
        // The URLs are set and the Video is stored as the view tag before the callback is attached
        // and resumePlay is called, so playback starts from a fully configured view.
        mBinding.fullScreenVideo.setParameter(0, video.getVideoImgUrl(), video.getVideoUrl());
        mBinding.fullScreenVideo.setTag(video);
        mBinding.fullScreenVideo.setVideoAllCallBack(mXVideoAllCallBack);
        mBinding.fullScreenVideo.resumePlay();
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 传递数据跳转本页面
     */
    public static void startCommunityVideoActivity(Activity activity, String videoUrl) {
        // Only the URL is put into the bundle data, and initView reads it back from the intent.
        CommunityBundleData bundleData = new CommunityBundleData();
        bundleData.setVideoUrl(videoUrl);
        ActivityUtils.startActivity(activity, CommunityVideoActivity.class, bundleData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_video;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }
}
