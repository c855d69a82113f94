/*
 * Channel page that shows one live stream and the on-demand programs for a channel. initView reads
 * the channel ID and name from the arguments and starts two independent requests. The first takes
 * the first live video's cover image and stream path. The second builds one entry per on-demand
 * channel in mChannelList, installs the adapter, and then fires one orderList request per channel.
 * Each of those requests attaches its videos to the matching entry and refreshes the adapter.
 * Playback starts only on a tap, either from the play button or from the adapter or dialog through
 * onPlayVideo. The view state, the shared mChannelList and the VideoView are all touched by these
 * callbacks and click handlers.
 */
package com.nordetra.fsapplication.page;

import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.TVLiveContentAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.bean.RecycleViewItemData;
import com.nordetra.fsapplication.bean.VideoBean;
import com.nordetra.fsapplication.bean.VideoChannelBean;
import com.nordetra.fsapplication.bean.VideoChannelListBean;
import com.nordetra.fsapplication.bean.VideoListBean;
import com.nordetra.fsapplication.bean.VideoOrderBean;
import com.nordetra.fsapplication.dialog.ProgramListDialog;
import com.nordetra.fsapplication.dialog.VideoDemandListDialog;
import com.nordetra.fsapplication.interfaces.OnPlayVideoListener;
import com.nordetra.fsapplication.util.GlideUtil;
import com.nordetra.fsapplication.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Description :电视直播 视频点播
 */

public class TVLiveContentFragment extends BaseFragment implements View.OnClickListener, OnPlayVideoListener {

    /**
     * Argument keys written by newFragment and read in initView.
     */
    public static final String CHANNELID = "channelId";
    public static final String CHANNELNAME = "channelName";
    /**
     * Defaults to 0 when the argument is absent, and the requests still run with that ID as long
     * as an arguments bundle exists.
     */
    private int mChannelId;
    private String mChannelName;


    /**
     * One RecycleViewItemData per on-demand channel, each wrapping a VideoOrderBean. It is null
     * until the channel list response arrives with data, and both orderList and the video list
     * dialog read it.
     */
    private List<RecycleViewItemData> mChannelList;
    private FrameLayout videoParentView;
    private ImageView ivCover;
    private ImageView ivPlay;
    private VideoView videoView;
    /**
     * Stream path of the first live video. It stays null until the live list arrives, so tapping
     * play earlier does nothing.
     */
    private String mVideoPath;
    private RecyclerView rcyVideoList;
    private TVLiveContentAdapter tvLiveContentAdapter;

    @Override
    public void initView(View view) {
        videoParentView = (FrameLayout) view.findViewById(R.id.video_parent_view);
        videoView = (VideoView) view.findViewById(R.id.videoview);
        ivCover = (ImageView) view.findViewById(R.id.iv_cover);
        rcyVideoList = (RecyclerView) view.findViewById(R.id.rcyVideoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcyVideoList.setLayoutManager(linearLayoutManager);

        view.findViewById(R.id.iv_video_list).setOnClickListener(this);
        ivPlay = (ImageView) view.findViewById(R.id.iv_play);
        ivPlay.setOnClickListener(this);
        view.findViewById(R.id.tv_order_list).setOnClickListener(this);
        //获取传递过来的数据
        Bundle arguments = getArguments();
        // Without arguments neither request is sent, and the page stays empty.
        if (arguments != null) {
            mChannelId = arguments.getInt(CHANNELID, 0);
            mChannelName = arguments.getString(CHANNELNAME, "");
            //请求 直播列表
            getLiveListByChannelId(mChannelId);
            //请求 点播节目列表
            getOrderList(mChannelName, mChannelId);
        }

    }

    /**
     * 请求 直播列表，取第一条作为直播源
     *
     * @param mChannelId 频道ID
     */
    private void getLiveListByChannelId(int mChannelId) {
        // Asks for the first page of 10 live videos, and only the first one is used.
        FocusApi.videoList(1, 10, mChannelId, new BaseCallback<VideoListBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, VideoListBean bean) {
                // A response can arrive after the fragment has been detached. getContext() is then
                // null, and touching views or showing a toast would have no context.
                if (getContext() == null) {
                    return;
                }
                if (bean.getCode() == 0) {
                    List<VideoBean> data = bean.getData();
                    if (data != null && !data.isEmpty()) {
                        // The cover image is loaded now, but playback waits for a tap on the play
                        // button, which reads mVideoPath.
                        VideoBean videoBean = data.get(0);
                        String videoImage = videoBean.getVideoImage();
                        GlideUtil.loadImage(getContext(), videoImage, ivCover);

                        mVideoPath = videoBean.getVideo();

                    }
                } else {
                    String msg = bean.getMsg();
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 请求 点播节目列表
     *
     * @param channelName 频道名称
     * @param channelId   频道ID
     */
    private void getOrderList(String channelName, int channelId) {
        // Each channel returned here gets its own orderList request, so N channels produce N more
        // requests, and their responses may arrive in any order.
        FocusApi.orderChannels(channelName, channelId, new BaseCallback<VideoChannelListBean>() {
            @Override
            public void onRequestBefore() {

            }


            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, VideoChannelListBean bean) {
                if (getContext() == null) {
                    return;
                }
                if (bean.getCode() == 0) {
                    List<VideoChannelBean> data = bean.getData();
                    if (data != null && !data.isEmpty()) {
                        // A fresh list replaces the old one, so entries that orderList attached
                        // earlier are dropped if this response is handled again.
                        mChannelList = new ArrayList<>();
                        for (VideoChannelBean channelBean : data) {
                            VideoOrderBean orderBean = new VideoOrderBean();
                            int channelId = channelBean.getChannelId();
                            orderBean.setChannelId(channelId);
                            orderBean.setChannelName(channelBean.getChannelName());

                            // Each entry starts with no videos. The matching orderList response
                            // fills it in later.
                            mChannelList.add(new RecycleViewItemData(orderBean, 0));

                            //分别请求点播列表
                            orderList(channelId);

                        }
                        //刷新节目列表
                        tvLiveContentAdapter = new TVLiveContentAdapter(getContext(), mChannelList);
                        // The fragment receives play requests from the adapter and passes them to
                        // playVideo.
                        tvLiveContentAdapter.setOnPlayVideoListener(TVLiveContentFragment.this);
                        rcyVideoList.setAdapter(tvLiveContentAdapter);
                    }
                } else {
                    String msg = bean.getMsg();
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 分别请求点播列表
     */
    private void orderList(final int channelId) {
        // Fetches the first page of 10 on-demand videos for one channel. channelId is final so the
        // callback can match the response back to its entry.
        FocusApi.orderList(1, 10, channelId, new BaseCallback<VideoListBean>() {
            @Override
            public void onRequestBefore() {

            }


            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, VideoListBean bean) {
                if (getContext() == null) {
                    return;
                }
                if (bean.getCode() == 0) {
                    List<VideoBean> data = bean.getData();
                    // An empty or missing list changes nothing, and that channel's entry keeps no
                    // videos.
                    List<RecycleViewItemData> itemList = new ArrayList<>();
                    if (data != null && !data.isEmpty()) {
                        for (VideoBean videoBean : data) {
                            itemList.add(new RecycleViewItemData(videoBean, 0));
                        }
                        // Entries are matched by channel ID, and the loop stops at the first
                        // match. If two channels share an ID, only the first receives the videos.
                        if (mChannelList != null) {
                            int size = mChannelList.size();
                            for (int index = 0; index < size; index++) {
                                VideoOrderBean orderBean = (VideoOrderBean) mChannelList.get(index).getT();
                                if (orderBean != null) {
                                    if (orderBean.getChannelId() == channelId) {
                                        orderBean.setDataList(itemList);
                                        break;
                                    }
                                }
                            }
                            //刷新节目列表
                            if (tvLiveContentAdapter != null) {
                                // The entry bean is changed in place inside mChannelList. A
                                // response that lands while the adapter is still null is not lost,
                                // because the adapter is later built from this same list.
                                tvLiveContentAdapter.refreshData(mChannelList);
                            }
                        }
                    }
                } else {
                    String msg = bean.getMsg();
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_tvlive_content;
    }

    @Override
    public void onClick(View view) {
        // Clicks on the video-list icon, the play button and the order-list text all come through
        // here, since the fragment registered itself as their listener in initView.
        switch (view.getId()) {
            case R.id.iv_video_list:
                initVideoListDialog();
                break;
            case R.id.iv_play:
                Log.e("test", "mVideoPath : " + mVideoPath);
                playVideo(mVideoPath);
                break;
            case R.id.tv_order_list:
                initProgramListDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 设置播放视频
     */
    private void playVideo(String path) {

        // A null or empty path leaves the cover and play button in place and does nothing.
        if (!TextUtils.isEmpty(path)) {
            //设置view的状态
            ivPlay.setVisibility(View.GONE);
            ivCover.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);

            //加载数据
            if (videoView.isPlaying()) {
                // Playback already running is stopped before the new URI is set, so switching
                // programs replaces the current stream.
                videoView.pause();
                videoView.stopPlayback();
            }

            Uri uri = Uri.parse(path);
            videoView.setVideoURI(uri);
            //开始播放
            videoView.start();
        }
    }

    private void initVideoListDialog() {
        // Screen height in pixels is taken now, while the dialog's height is worked out later from
        // the view's position.
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        final int height = outMetrics.heightPixels;
        // The measurement is queued on the view's message queue, so the window position is read on
        // a later pass of the UI thread, not during the click itself.
        videoParentView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                videoParentView.getLocationInWindow(location);
                int y = location[1];
                // Available height is the screen height minus the video area's top y in the
                // window, minus the pixels dip2px returns for 280. For example, with height 1920,
                // y 300 and dip2px giving 840, the dialog gets 1920 − 300 − 840 = 780 pixels.
                int dialogHeight = height - y - PhoneUtil.dip2px(getActivity(), 280);
                VideoDemandListDialog videoDemandListDialog = new VideoDemandListDialog(getActivity(),
                        mChannelList, dialogHeight, TVLiveContentFragment.this);
                videoDemandListDialog.show();
            }
        });

    }

    private void initProgramListDialog() {
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        final int height = outMetrics.heightPixels;
        videoParentView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                videoParentView.getLocationInWindow(location);
                int y = location[1];
                int dialogHeight = height - y - PhoneUtil.dip2px(getActivity(), 280);

                // The program dialog uses the same height calculation, but it receives the channel
                // name instead of the on-demand list.
                ProgramListDialog programListDialog = new ProgramListDialog(getActivity(), dialogHeight, mChannelName);
                programListDialog.show();
            }
        });


    }

    /**
     * The value passed as position is stored under CHANNELID, and initView reads it back as the
     * channel ID.
     */
    public static TVLiveContentFragment newFragment(int position, String channelName) {
        Bundle args = new Bundle();
        args.putInt(CHANNELID, position);
        args.putString(CHANNELNAME, channelName);
        TVLiveContentFragment fragment = new TVLiveContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPlayVideo(String videoPath) {
        Log.e("test", "onPlayVideo url : " + videoPath);
        playVideo(videoPath);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback is paused and stopped when the view is torn down, so the stream does not keep
        // running after the page's views are gone.
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
        }
    }
}
