/*
 * Runs a vertical feed of recommended videos that plays the item on screen and loads pages tied to
 * the device location. Start-up asks for location permission and starts the location client, and a
 * location report then loads page 1 through getData; refresh and load-more ask for further pages
 * with the same stored coordinates. The paging layout manager reports page changes: the player of
 * the leaving page is stopped, and the first attached child becomes the shared static player.
 * isToPlayVideo starts that player only on WiFi or after the user has agreed in the non-WiFi
 * dialog. Static fields expose the latest instance, the current player and the play and load flags
 * to other classes.
 */
package com.nordetra.fsapplication.page;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.MainRecommendAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.bean.HomeRecommendBean;
import com.nordetra.fsapplication.dialog.DialogControls;
import com.nordetra.fsapplication.interfaces.OnViewPagerListener;
import com.nordetra.fsapplication.util.DialogUtil;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.PhoneUtil;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.widget.MyLayoutManager;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MainRecommendFragment extends BaseFragment implements BDLocationListener {

    private static final String TAG = "MainRecommendFragment";
    /**
     * Holds the instance most recently built by newInstance; null until then.
     */
    private static MainRecommendFragment mainRecommendFragment;
    private SmartRefreshLayout mSmartLayout;
    private MainRecommendAdapter mainRecommendAdapter;
    private RecyclerView mRecommendRecycle;
    private int mLoadTimes = 1;
    /**
     * Player of the item now on screen, set by playVideo and static so lifecycle calls and other
     * classes reach the same view; null until a page with a video is selected.
     */
    private static PLVideoView mPlayVideoView;
    private List<HomeRecommendBean.DataBean> mRecommendList = new ArrayList<>();
    /**
     * Cleared once the user confirms in the non-WiFi dialog, after which this instance starts
     * playback without asking again.
     */
    private boolean showTipDialog = true;//判断是否显示选择播放流程的dialog

    /**
     * 是否加载更多
     */
    public static boolean isLoadMore = false;
    /**
     * While false, page changes neither stop nor start players, and onResume does not resume.
     */
    public static boolean isToPlay = true;

    private LocationClient mLocationClient;
    /**
     * Empty strings until a usable location arrives; sent as they are with each page request.
     */
    private String mLongitude = "", mLatitude = "";

    public static MainRecommendFragment newInstance() {
        // Overwrites the static reference on each call, so getMainRecommendFragment returns only
        // the newest instance.
        mainRecommendFragment = new MainRecommendFragment();
        return mainRecommendFragment;
    }

    public static MainRecommendFragment getMainRecommendFragment() {
        return mainRecommendFragment;
    }

    public static PLVideoView getmPlayVideoView() {
        return mPlayVideoView;
    }

    @Override
    public void initView(View view) {
        //获取定位权限
        AndPermission.with(mBaseActivity)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        initLocation();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Only a permanent denial leads to the dialog, whose confirm opens the
                        // permission settings; coming back from settings is only logged.
                        if (AndPermission.hasAlwaysDeniedPermission(mBaseActivity, permissions)) {
                            DialogUtil.showDialog(mBaseActivity, false, "", "请开启相关权限，以便更好的服务", "", "", new DialogControls() {
                                @Override
                                public void confirm() {
                                    AndPermission.with(mBaseActivity).runtime().setting().onComeback(new Setting.Action() {
                                        @Override
                                        public void onAction() {
                                            Logger.error(TAG, "返回-----");
                                        }
                                    }).start();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    }
                }).start();
        // Runs whatever the permission result is; the granted branch calls initLocation again,
        // which reuses the client made the first time.
        initLocation();
        mSmartLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        // Stops the layout from scrolling the content on its own after a load-more finishes.
        mSmartLayout.setEnableScrollContentWhenLoaded(false);
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onRefresh-----");
                // Page 1 clears the list in getData, so a refresh replaces the feed.
                mLoadTimes = 1;
                getData(mLoadTimes);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onLoadMore-----");
                mLoadTimes++;
                // Set here on every load-more and not reset anywhere in this class.
                isLoadMore = true;
                getData(mLoadTimes);
            }
        });
        mRecommendRecycle = view.findViewById(R.id.main_recommend_recycleview);
        MyLayoutManager layoutManager = new MyLayoutManager(mBaseActivity, RecyclerView.VERTICAL, false);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
                // The index is a child of the RecyclerView, not an adapter position: paging
                // forward releases the first attached child, and paging back releases the second.
                int index;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                if (isToPlay)
                    releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "选择位置:" + position + " 下一页:" + isBottom);
                // position indexes mRecommendList; an item with no video URL returns early, so no
                // player is bound or started for it.
                HomeRecommendBean.DataBean bean = mRecommendList.get(position);
                if (!StringUtil.isNoNullOrNoBlank(bean.getVideo())) {
                    return;
                }
                if (isToPlay) {
                    // The selected page is taken to be child 0 of the RecyclerView, so playVideo
                    // binds the player of the first attached item.
                    playVideo(0);
                    isToPlayVideo();
                }
            }
        });
        mRecommendRecycle.setLayoutManager(layoutManager);
        mainRecommendAdapter = new MainRecommendAdapter(mBaseActivity, mRecommendList);
        mRecommendRecycle.setAdapter(mainRecommendAdapter);

    }

    private void getData(int loadNum) {
        // Empties the list and redraws before sending, so a refresh clears the feed until the
        // reply comes.
        if (loadNum == 1) {
            mRecommendList.clear();
            mainRecommendAdapter.refreshData(mRecommendList);
        }
        Logger.error("mLatitude=" + mLatitude, "mLongitude=" + mLongitude);
        // The page number goes out as a decimal string along with the stored coordinates, which
        // may still be empty.
        FocusApi.homeRecommendList(loadNum + "", mLatitude, mLongitude, homeRecommendListCallBack);
    }

    /**
     * 获取视频列表
     */
    private final BaseCallback<HomeRecommendBean> homeRecommendListCallBack = new BaseCallback<HomeRecommendBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            // Rolls back a load-more raise so the same page is asked for next time; page 1 stays
            // at 1.
            if (mLoadTimes > 1) mLoadTimes--;
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }

        @Override
        public void onSuccess(Response response, HomeRecommendBean homeRecommendBean) {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            // A null body or a nonzero code is treated as failure.
            if (homeRecommendBean == null || homeRecommendBean.getCode() != 0) {
                if (mLoadTimes > 1) mLoadTimes--;
                return;
            }
            List<HomeRecommendBean.DataBean> list = homeRecommendBean.getData();
            // An empty page leaves list and adapter untouched but keeps the counter raised.
            // Example: pages 1 to 3 loaded and page 4 empty leaves mLoadTimes at 4, so the next
            // load-more asks for page 5.
            if (list != null && list.size() > 0) {
                mRecommendList.addAll(list);
                mainRecommendAdapter.refreshData(mRecommendList);
            }

        }

        @Override
        public void onError(Response response, int code, Exception e) {
            if (mLoadTimes > 1) mLoadTimes--;
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Logger.error("hhhhh", "-------onResume");
        // Resumes only a player that playVideo has bound, and goes through isToPlayVideo, so off
        // WiFi the dialog can appear again until the user has confirmed once.
        if (mPlayVideoView != null && isToPlay) {
            isToPlayVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.error("hhhhh", "-----------onPause");
        // Pauses whether or not isToPlay is set.
        if (mPlayVideoView != null) {
            mPlayVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this listener and stops the client, so no later report calls getData after
        // destruction.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.error("hhhhh", "-----------hidden=" + hidden);
    }

    public void releaseVideo(int index) {
        // A child index that is not attached gives null, and then nothing is stopped.
        View itemView = mRecommendRecycle.getChildAt(index);
        if (itemView != null) {
            PLVideoView videoView = itemView.findViewById(R.id.videoview);
            ImageView imageBg = itemView.findViewById(R.id.image_bg);
            ImageView imagePlay = itemView.findViewById(R.id.image_play);
            // Stops the player, brings the cover image back to full opacity and hides the play
            // icon.
            videoView.stopPlayback();
            imageBg.animate().alpha(1).start();
            imagePlay.animate().alpha(0).start();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void playVideo(int index) {
        //找到播放的视频位置
        View cover_view = mRecommendRecycle.getChildAt(index);
        // Replaces the shared player reference; the listeners below read this field when they
        // fire, so they act on whichever player was bound last.
        mPlayVideoView = cover_view.findViewById(R.id.videoview);
        mPlayVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        final ImageView imageBg = cover_view.findViewById(R.id.image_bg);
        final ImageView imagePlay = cover_view.findViewById(R.id.image_play);
        final ImageView imgPause = cover_view.findViewById(R.id.image_pause);
        mPlayVideoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int i) {
                Logger.error("mPlayVideo-prepared");
            }
        });
        //监听视频播放第一帧，停止封面闪烁效果
        mPlayVideoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int i, int i1) {
                // An info event fades out the cover and the play icon over 100 ms, but only once
                // the player reports that it is playing.
                if (mPlayVideoView.isPlaying()) {
                    imageBg.animate().alpha(0).setDuration(100).start();
                    imagePlay.animate().alpha(0).setDuration(100).start();
                }
            }
        });
        mPlayVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                // At the end the play icon shows again, so a tap can start the video over.
                imagePlay.animate().alpha(1).setDuration(100).start();
            }
        });
        imgPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap pauses only while playing; the pause icon hides and the play icon fades
                // in.
                if (mPlayVideoView.isPlaying()) {
                    imgPause.setVisibility(View.GONE);
                    //当点击后，展示播放按钮
                    imagePlay.animate().alpha(1).setDuration(100).start();
                    mPlayVideoView.pause();
                }
            }
        });

        mPlayVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching a playing video shows the pause icon for 1500 ms; touching a stopped
                // one tries to start it. Returning false leaves the touch unconsumed.
                if (mPlayVideoView.isPlaying()) {
                    imgPause.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgPause.setVisibility(View.GONE);
                        }
                    }, 1500);

                } else {
                    isToPlayVideo();
                }
                return false;
            }
        });
        //播放按钮的点击
        imagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play icon toggles: it pauses a playing video, or else starts it through the
                // WiFi check.
                if (mPlayVideoView.isPlaying()) {
                    imagePlay.animate().alpha(1).start();
                    mPlayVideoView.pause();
                } else {
                    isToPlayVideo();
                }
            }
        });


    }

    /**
     * 是否继续播放
     */
    public void isToPlayVideo() {
        // The single | evaluates isWifi on every call. Playback starts when the user has already
        // agreed or the device is on WiFi; otherwise the dialog asks, and only its confirm starts
        // playback and stores the choice, while cancel leaves the video stopped.
        if (!showTipDialog | PhoneUtil.isWifi(mBaseActivity)) {
            mPlayVideoView.start();
        } else {
            DialogUtil.showDialog(mBaseActivity, true, "", "当前为非WiFi环境，已为您暂停播放", "暂停播放", "继续播放", new DialogControls() {
                @Override
                public void confirm() {
                    showTipDialog = false;
                    mPlayVideoView.start();
                }

                @Override
                public void cancel() {

                }
            });

        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // The client is created once and reused on later calls.
        if (mLocationClient == null)
            mLocationClient = new LocationClient(mBaseActivity);
        mLocationClient.registerLocationListener(this);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setScanSpan(1000);
        mLocationClient.setLocOption(locationClientOption);
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null) {
            return;
        }
        double longitude = bdLocation.getLongitude();
        double latitude = bdLocation.getLatitude();
        // Stops after the first report, so each start of the client gives one location.
        mLocationClient.stop();
        // Coordinates are stored only when the longitude's text differs from this value; otherwise
        // the fields keep what they had, which is empty at first.
        if (!"4.9E-324".equals(String.valueOf(longitude))) {
            mLatitude = String.valueOf(latitude);
            mLongitude = String.valueOf(longitude);
            Logger.error("定位成功---------");
        }
        // Each report loads page 1 and replaces the feed, whether or not the coordinates were
        // stored.
        getData(1);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_main_recommend;
    }
}
