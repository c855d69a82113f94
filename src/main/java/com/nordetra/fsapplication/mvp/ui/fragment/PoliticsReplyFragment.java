/*
 * Shows a paged list of replied politics items with pull-to-refresh, load-more and inline video
 * playback through one TXVodPlayer. initData wires the adapter, scroll listener and player, then
 * requests page 1. requestReply tags each request with arg1 272, and handleMessage uses the
 * current page to replace or append rows. The adapter gets this fragment as its
 * PlayerViewCallback, and bindPlayerViews starts, pauses or resumes a video. The video URL in
 * currentVideo, the userPaused flag and the four held views are then read by the scroll, refresh,
 * lifecycle and visibility hooks to stop or pause playback.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common2.PlayerViewCallback;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsDepartmentDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsQuestionDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.PoliticsReplyAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

/**
 * 回复的问政
 */

public class PoliticsReplyFragment extends SimpleFragment<PoliticsNewPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, ITXVodPlayListener, PlayerViewCallback {

    /**
     * Filled by PoliticsReplyFragment$$ViewBinder.bind and nulled by its unbinder.
     */
    @BindView(R.id.comment_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_tip)
    TextView tipsTv;
    PoliticsReplyAdapter adapter;
    /**
     * Page index starting at 1: refresh resets it, load more increments it, and a failed later
     * page decrements it; handleMessage treats page 1 as a full reload.
     */
    private int page = 1;

    /**
     * Recomputed from layoutManager on every onScrolled call; stopIfVideoScrolledOff reads the
     * first and last positions.
     */
    private int firstVisiblePosition, lastVisiblePosition, visibleCount;
    /**
     * True between onPause and onResume, so progress events that still arrive keep the player
     * paused.
     */
    private boolean paused;
    /**
     * True while the current video was paused by a second tap in bindPlayerViews; it counts as
     * still active for the stop checks, and it stops the resume hooks from restarting it.
     */
    private boolean userPaused = false;
    private LinearLayoutManager layoutManager;
    private TXVodPlayer vodPlayer;
    /**
     * Views of the row that currently owns the player; each new video in bindPlayerViews replaces
     * them.
     */
    private TXCloudVideoView videoView;
    private ImageView coverView, playIcon, pauseIcon;
    private String currentVideo;

    /**
     * Auto-play is off, so startPlay alone does not show the video; onPlayEvent calls resume once
     * PLAY_EVT_VOD_PLAY_PREPARED arrives.
     */
    private void initPlayer() {
        vodPlayer = new TXVodPlayer(getActivity());
        vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        vodPlayer.setVodListener(this);
        TXVodPlayConfig config = new TXVodPlayConfig();
        vodPlayer.setConfig(config);
        vodPlayer.setAutoPlay(false);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes handleMessage replace the list and stop any video
                // instead of appending.
                page = 1;
                tipsTv.setText("正在刷新...");
                requestReply();
            }
        });
        // Sets the header height to 44 dp, converted to pixels, half a second later on the
        // layout's message queue.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderHeightPx(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(44));
            }
        }, 500);

    }

    @Override
    public View initView(LayoutInflater inflator, ViewGroup container, Bundle savedInstance) {
        // Inflated without a parent, so the root's layout attributes are not resolved against a
        // container.
        return inflator.inflate(R.layout.fragment_politics_reply, null);
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.error_stub);
        super.initData();
        setupRefresh();
        // Kept in a field because onScrolled asks it for the visible positions.
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PoliticsReplyAdapter(this);
        adapter.setLoadMoreView(new TCLoadMoreAltView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_data, null);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx | dy > 0 ? RV和内容向上滚动，查看底部
                //dx | dy < 0 ? RV和内容向下滚动，查看顶部
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
                stopIfVideoScrolledOff();
                Log.d(TAG, "firstVisibleItem=" + firstVisiblePosition + ",lastVisibleItem=" + lastVisiblePosition);
            }
        });

        // The player exists before the first response arrives, because handleMessage for page 1
        // may call vodPlayer.
        initPlayer();
        stateLoading();
        requestReply();
    }

    // 正在播放的视频滑出可见区域时停止播放
    private void stopIfVideoScrolledOff() {
        // Scans data positions first..last for an item whose video equals currentVideo; if none
        // matches, it restores the cover state and stops playback. Example: with positions 3 to 6
        // visible and the playing video at position 8, stop stays true and the player stops.
        if (adapter == null || vodPlayer == null || TextUtils.isEmpty(currentVideo)) return;
        // Only a playing or user-paused video is stopped, so a video that ended or was never
        // started is left alone.
        if (!vodPlayer.isPlaying() && !userPaused) return;
        List<PoliticsItem> list = adapter.getData();
        if (list == null || list.isEmpty()) return;
        boolean stop = true;
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            // Skips indices outside the data list, such as -1 or positions beyond the loaded
            // items.
            if (i < 0 || i >= list.size()) continue;
            PoliticsItem item = list.get(i);
            if (currentVideo.equals(item.video)) {
                stop = false;
                break;
            }
        }
        if (stop) {
            if (coverView != null) coverView.setVisibility(View.VISIBLE);
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
            if (videoView != null) videoView.setVisibility(View.INVISIBLE);
            vodPlayer.stopPlay(false);
            userPaused = false;
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Only a message whose what is 1001 and whose arg1 is 272 is read as reply data. Example:
        // after a refresh (page 1) the main state is shown and the refresh is finished, then
        // playback stops and setNewData replaces the rows. On page 3 an empty list calls
        // loadMoreEnd, and a non-empty list is appended.
        if (1001 == message.what) {
            int request = message.arg1;
            if (272 == request) {
                if (page == 1) {
                    stateMain();
                    finishRefreshWithHint();
                }
                ResponseBase<List<PoliticsItem>> responseBase = (ResponseBase<List<PoliticsItem>>) message.obj;
                if (page == 1) {
                    // The rows are replaced, so the held views belong to the old data; they go
                    // back to the cover state and the player stops.
                    if (coverView != null) coverView.setVisibility(View.VISIBLE);
                    if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
                    if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
                    if (videoView != null) videoView.setVisibility(View.INVISIBLE);
                    if (vodPlayer != null && (vodPlayer.isPlaying() || userPaused)) vodPlayer.stopPlay(false);
                    userPaused = false;
                    adapter.setNewData(responseBase.data);
                } else {
                    if (responseBase.data == null || responseBase.data.isEmpty()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.addData(responseBase.data);
                        adapter.loadMoreComplete();
                    }
                }

            }
        } else {
            // For any other what value, page 1 shows the error state and ends the refresh, while a
            // later page reports loadMoreFail to the adapter.
            int request = message.arg1;
            if (272 == request) {
                if (page == 1) {
                    stateError();
                    finishRefreshWithHint();
                } else {
                    // The failed page is requested again on the next load more.
                    page--;
                    adapter.loadMoreFail();
                }
            }
        }
    }

    private void requestReply() {
        // Sends page and pcount 10 as integers; arg1 272 lets handleMessage recognise the reply.
        CommonParam param = new CommonParam();
        param.put("page", page);
        param.put("pcount", 10);
        // The message is obtained with this fragment as its target, and the presenter is created
        // lazily if it is still missing.
        final Message m = Message.obtain(PoliticsReplyFragment.this);
        m.arg1 = 272;
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        this.mPresenter.getReplyPolitics(m, param);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request and undone by handleMessage if that page fails.
        page++;
        requestReply();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
        PoliticsItem item = this.adapter.getItem(position);
        if (item != null) {
            // Opens the question detail for the tapped item's id; a null item is ignored.
            PoliticsQuestionDetailActivity.start(mContext, item.id);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PoliticsItem item = this.adapter.getItem(position);
        // Only the department name opens the department page.
        if (item != null && view.getId() == R.id.politics_department) {
            PoliticsDepartmentDetailActivity.start(mContext, item.departid, item.depart_name);
        }
    }

    /**
     * A second tap on the current video pauses it if it is playing, and a third tap resumes it.
     * Anything else restores the old row, takes the new views and starts the given video. Example:
     * tap A starts A, tap A pauses it, tap A resumes it. Tap B then restores A's cover and starts
     * B. Tapping A again after it ended falls through and restarts it.
     */
    @Override
    public void bindPlayerViews(String video, TXCloudVideoView videoView, ImageView coverView, ImageView playIcon, ImageView pauseView) {
        if (!TextUtils.isEmpty(currentVideo) && currentVideo.equals(video)) {
            if (vodPlayer.isPlaying() && !userPaused) {
                if (this.playIcon != null) this.playIcon.setVisibility(View.VISIBLE);
                if (this.pauseIcon != null) this.pauseIcon.setVisibility(View.INVISIBLE);
                vodPlayer.pause();
                userPaused = true;
                return;
            } else if (userPaused) {
                if (this.playIcon != null) this.playIcon.setVisibility(View.INVISIBLE);
                if (this.pauseIcon != null) this.pauseIcon.setVisibility(View.VISIBLE);
                vodPlayer.resume();
                userPaused = false;
                return;
            }
        }
        // Restores the previously bound row to its cover state before the new row's views replace
        // the fields.
        if (this.videoView != null) {
            this.videoView.setVisibility(View.INVISIBLE);
            this.coverView.setVisibility(View.VISIBLE);
            this.playIcon.setVisibility(View.VISIBLE);
            this.pauseIcon.setVisibility(View.INVISIBLE);
        }
        this.videoView = videoView;
        this.coverView = coverView;
        this.playIcon = playIcon;
        this.pauseIcon = pauseView;
        if (vodPlayer.isPlaying()) {
            vodPlayer.stopPlay(false);
        }
        userPaused = false;
        this.currentVideo = video;
        // The render view is attached before startPlay, so frames go to the newly tapped row.
        vodPlayer.setPlayerView(videoView);
        vodPlayer.startPlay(video);
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
        Log.d(TAG, "event=" + event);
        if (getActivity() == null)
            return;
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // 页面已暂停时不让播放继续
            if (paused) {
                if (videoView != null) videoView.onPause();
                if (vodPlayer != null) vodPlayer.pause();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {//视频准备就绪，隐藏封面并开始播放
            if (coverView != null) coverView.setVisibility(View.GONE);
            if (playIcon != null) playIcon.setVisibility(View.GONE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.VISIBLE);
            if (videoView != null) videoView.setVisibility(View.VISIBLE);
            vodPlayer.resume();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            if (coverView != null) coverView.setVisibility(View.VISIBLE);
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
            if (videoView != null) videoView.setVisibility(View.INVISIBLE);
        } else if (event < 0) {
            if (coverView != null) coverView.setVisibility(View.VISIBLE);
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer tXVodPlayer, Bundle bundle) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set before pausing, so progress events that arrive later still find it and
        // pause again.
        paused = true;
        if (videoView != null) videoView.onPause();
        if (vodPlayer != null) vodPlayer.pause();
    }

    @Override
    public void onDestroy() {
        // The video view is destroyed, then the player is stopped and dropped; onResume rebuilds a
        // player when vodPlayer is null.
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
        }
        userPaused = false;
        vodPlayer = null;
        super.onDestroy();
    }

    /**
     * Ends the refresh half a second later; refreshLayout is checked again inside the runnable
     * because it may have been unbound in the meantime.
     */
    private void finishRefreshWithHint() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Recreates the player with the same settings as initPlayer when onDestroy has dropped it.
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(getActivity());
            vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            vodPlayer.setVodListener(this);
            TXVodPlayConfig config = new TXVodPlayConfig();
            vodPlayer.setConfig(config);
            vodPlayer.setAutoPlay(false);
        } else {
            // Playback resumes only while the fragment is user-visible and was not paused by a
            // tap.
            if (getUserVisibleHint()) {
                if (videoView != null) videoView.onResume();
                if (vodPlayer != null && videoView != null && !userPaused) {
                    vodPlayer.resume();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Showing the fragment resumes the held video unless the user paused it; hiding it pauses
        // the player without setting userPaused, so the video resumes the next time the fragment
        // is shown.
        if (visible) {
            if (videoView != null) videoView.onResume();
            if (vodPlayer != null && videoView != null && !userPaused) {
                vodPlayer.resume();
            }
        } else {
            if (videoView != null) videoView.onPause();
            if (vodPlayer != null) vodPlayer.pause();
        }
    }
}
