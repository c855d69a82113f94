/*
 * Shows a paged, pull-to-refresh list for one id and status, and plays at most one inline video at
 * a time with a single shared TXVodPlayer. initData wires the list, refresh header and player,
 * then requests page 1. Replies arrive in handleMessage, which replaces the list on page 1,
 * appends on later pages and rolls the page back on failure. bindPlayerViews, the
 * PlayerViewCallback given to the adapter, moves the player between rows or toggles pause.
 * Scrolling, lifecycle callbacks, visibility hints and player events keep the bound row's icons
 * and video view consistent with the player.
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
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsQuestionDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.PoliticsAdapter2;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Collection;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class PoliticsStatusFragment extends SimpleFragment<PoliticsNewPresenter> implements BaseQuickAdapter
        .RequestLoadMoreListener, BaseQuickAdapter
        .OnItemClickListener, ITXVodPlayListener, PlayerViewCallback {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    PoliticsAdapter2 adapter;
    private LinearLayoutManager layoutManager;
    private TXVodPlayer player;
    /**
     * One-based page counter. Refresh and initData reset it to 1, load-more increments it, and a
     * failed later page decrements it.
     */
    private int page = 1;
    /**
     * Zero means max_id is not sent. Each successful reply overwrites it, and pull-to-refresh
     * resets it to 0.
     */
    private int maxId;
    private int itemId, status;
    private TXCloudVideoView videoView;
    /**
     * Views of the row currently bound to the player. They are replaced together in
     * bindPlayerViews and restored when playback is stopped.
     */
    private ImageView thumbImage, playIcon, pauseIcon;
    /**
     * Set in onPause and cleared in onResume. The play-event handler checks it so playback does
     * not continue while the fragment is paused.
     */
    private boolean inBackground;
    private int firstVisiblePos, lastVisiblePos, visibleCount;
    private String videoUrl;
    /**
     * True only after a user pause through bindPlayerViews. This lets the code tell a user-paused
     * video from one that is stopped, and resume paths skip resuming while it is set.
     */
    private boolean paused = false;

    /**
     * Ends the refresh animation and resets the header tip after 500 ms. refreshLayout is checked
     * again inside the runnable because the views may have been unbound during the delay.
     */
    private void restartRefreshTimer() {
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

    /**
     * Autoplay is off, so video starts only through startPlay in bindPlayerViews. Play events come
     * back to this fragment's onPlayEvent.
     */
    private void initPlayer() {
        player = new TXVodPlayer(getActivity());
        player.setRenderRotation(0);
        player.setRenderMode(1);
        player.setVodListener(this);
        TXVodPlayConfig txVodPlayConfig = new TXVodPlayConfig();
        player.setConfig(txVodPlayConfig);
        player.setAutoPlay(false);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Both values are reset before the request so that the reply takes the page-1
                // branch of handleMessage and replaces the list instead of appending.
                maxId = 0;
                page = 1;

                tipsTv.setText("正在刷新...");

                requestData();
            }
        });
        // Sets the header height to 44dp after a 500 ms delay. It is null-checked in case the view
        // is gone by then.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    /**
     * The id and status are stored under the same keys that onCreate reads back.
     */
    public static PoliticsStatusFragment newInstance(int id, int status) {
        Bundle args = new Bundle();
        args.putInt("STATUS", status);
        args.putInt("ID", id);
        PoliticsStatusFragment fragment = new PoliticsStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests 10 items for the current page. max_id is added only after a reply has supplied a
     * positive value. arg1 is set to 272 so that handleMessage can recognise the reply, and the
     * presenter is created here if it is not available yet.
     */
    private void requestData() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", itemId);
        commonParam.put("type", status);
        commonParam.put("page", page);
        commonParam.put("pcount", 10);
        if (maxId > 0) {
            commonParam.put("max_id", maxId);
        }

        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getDepartmentPolitics(msg, commonParam);
    }

    /**
     * Runs on every scroll. It stops playback when no visible row carries the bound video URL. It
     * does nothing when no video is bound or when the player is neither playing nor user-paused.
     */
    private void updatePlaybackVisibility() {
        if (adapter == null) {
            return;
        }
        if (player == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (!player.isPlaying() && !paused) {
            return;
        }
        List<PoliticsItem> list = adapter.getData();
        if (list == null || list.isEmpty()) {
            return;
        }

        // 检查当前视频对应的item在不在可见范围内，如果不在就把他停掉
        boolean found = false;
        // Scans the visible range, for example positions 3 to 6. The bounds check skips positions
        // outside the data, such as the -1 the layout manager reports when nothing is visible.
        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
            if (i < 0 || i >= list.size()) {
                continue;
            }
            PoliticsItem item = list.get(i);
            // Rows are matched by URL, so any visible row with the same video keeps playback
            // alive.
            if (!videoUrl.equals(item.video)) {
                continue;
            }
            found = true;
            break;
        }
        if (!found) {
            if (thumbImage != null) {
                thumbImage.setVisibility(View.VISIBLE);
            }
            if (playIcon != null) {
                playIcon.setVisibility(View.VISIBLE);
            }
            if (pauseIcon != null) {
                pauseIcon.setVisibility(View.INVISIBLE);
            }
            if (videoView != null) {
                videoView.setVisibility(View.INVISIBLE);
            }
            // paused is cleared so that the next tap on this URL starts fresh instead of resuming.
            player.stopPlay(false);
            paused = false;
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_politics_status, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, itemId and status stay 0 and are sent as-is in requestData.
        if (getArguments() != null) {
            itemId = getArguments().getInt("ID");
            status = getArguments().getInt("STATUS");
        }
    }

    @Override
    public void initData() {
        // The error layout is set before super.initData runs.
        setErrorResource(R.layout.layout_error_view);
        super.initData();

        initRefresh();
        layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PoliticsAdapter2(this);
        adapter.setLoadMoreView(new TCLoadMoreAltView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
        // Records the visible range on each scroll so that updatePlaybackVisibility checks the
        // current rows.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisiblePos - firstVisiblePos + 1;

                // 显示重置
                updatePlaybackVisibility();

                Log.d(TAG, "firstVisibleItem=" + firstVisiblePos + ",lastVisibleItem=" + lastVisiblePos);
            }
        });

        initPlayer();

        //初始化页数为1
        page = 1;
        // The loading state stays until the page-1 reply calls stateMain or stateError.
        stateLoading();

        requestData();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Only a message with what equal to 1001 and the 272 tag counts as success. Any other what
        // value carrying the 272 tag goes to the failure branch.
        if (1001 == message.what) {//获取数据成功
            if (272 == message.arg1) {
                if (page == 1) {
                    stateMain();
                    restartRefreshTimer();
                }

                ResponseBase result = (ResponseBase) message.obj;
                // Taken from every successful page, so later requests send the newest value.
                maxId = result.max_id;

                // The list is about to be replaced, so the bound row may vanish. The row's visuals
                // are reset and active or paused playback is stopped first.
                if (page == 1) {
                    if (thumbImage != null) {
                        thumbImage.setVisibility(View.VISIBLE);
                    }
                    if (playIcon != null) {
                        playIcon.setVisibility(View.VISIBLE);
                    }
                    if (pauseIcon != null) {
                        pauseIcon.setVisibility(View.INVISIBLE);
                    }
                    if (videoView != null) {
                        videoView.setVisibility(View.INVISIBLE);
                    }
                    if (player != null && (player.isPlaying() || paused)) {
                        player.stopPlay(false);
                    }
                    paused = false;
                    adapter.setNewData((List) result.data);
                } else if (result.data != null && !((List) result.data).isEmpty()) {
                    adapter.addData((Collection) result.data);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else if (272 == message.arg1) {//获取数据失败
            // A failed first page shows the error layout. A failed later page undoes the
            // increment, so the retry asks for the same page: if page 3 fails, page returns to 2
            // and the next load-more requests 3 again.
            if (page == 1) {
                stateError();
                restartRefreshTimer();
            } else {
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so requestData sends the new page number.
        page++;
        requestData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the fragment's own adapter. A null item, such as an out-of-range position,
        // opens nothing.
        PoliticsItem politicsItem = this.adapter.getItem(position);
        if (politicsItem != null) {
            PoliticsQuestionDetailActivity.start(mContext, politicsItem.id);
        }
    }

    /**
     * Releases the video view, stops the player and drops it. A later onResume would then build a
     * new player.
     */
    @Override
    public void onDestroy() {
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        if (player != null) {
            player.stopPlay(true);
        }
        paused = false;
        player = null;

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before pausing so that a play event arriving meanwhile also sees the background
        // state.
        inBackground = true;
        if (videoView != null) {
            videoView.onPause();
        }
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
        // A missing player is rebuilt with the same settings as initPlayer but not started.
        // Otherwise playback resumes only while the fragment is user-visible.
        if (player == null) {
            player = new TXVodPlayer(getActivity());
            player.setRenderRotation(0);
            player.setRenderMode(1);
            player.setVodListener(this);
            TXVodPlayConfig txVodPlayConfig = new TXVodPlayConfig();
            player.setConfig(txVodPlayConfig);
            player.setAutoPlay(false);
        } else if (getUserVisibleHint()) {
            if (videoView != null) {
                videoView.onResume();
            }
            // The !paused check keeps a video the user paused still paused across resume.
            if (player != null && videoView != null && !paused) {
                player.resume();
            }
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        Log.d(TAG, "event=" + event);
        // Events after the fragment has detached from its activity are ignored.
        if (getActivity() == null) {
            return;
        }
        switch (event) {
            case 2009:
                break;
            // Restores the thumbnail and play icon and hides the video view, the same reset used
            // when playback is stopped elsewhere.
            case 2006:
                if (thumbImage != null) {
                    thumbImage.setVisibility(View.VISIBLE);
                }
                if (playIcon != null) {
                    playIcon.setVisibility(View.VISIBLE);
                }
                if (pauseIcon != null) {
                    pauseIcon.setVisibility(View.INVISIBLE);
                }
                if (videoView != null) {
                    videoView.setVisibility(View.INVISIBLE);
                }

                break;
            case 2003:
                break;
            // Hides the thumbnail and play icon, shows the pause icon, and calls resume on the
            // fragment's own player field rather than the callback argument.
            case 2013:
                if (thumbImage != null) {
                    thumbImage.setVisibility(View.GONE);
                }
                if (playIcon != null) {
                    playIcon.setVisibility(View.GONE);
                }
                if (pauseIcon != null) {
                    pauseIcon.setVisibility(View.VISIBLE);
                }

                this.player.resume();
                break;
            case 2004:
                break;
            case 2005:
                // 退到后台时不继续播放
                if (inBackground) {
                    if (videoView != null) {
                        videoView.onPause();
                    }
                    if (this.player != null) {
                        this.player.pause();
                    }
                }
                break;
            default:
                // Negative events reset the icons, but unlike the 2006 case the video view keeps
                // its visibility.
                if (event < 0) {//播放出错
                    if (thumbImage != null) {
                        thumbImage.setVisibility(View.VISIBLE);
                    }
                    if (playIcon != null) {
                        playIcon.setVisibility(View.VISIBLE);
                    }
                    if (pauseIcon != null) {
                        pauseIcon.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors onResume and onPause for visibility changes, using the same rule of not resuming
        // a user-paused video.
        if (isVisibleToUser) {
            if (videoView != null) {
                videoView.onResume();
            }
            if (player != null && videoView != null && !paused) {
                player.resume();
            }
        } else {
            if (videoView != null) {
                videoView.onPause();
            }
            if (player != null) {
                player.pause();
            }
        }
    }

    /**
     * A tap on the bound URL toggles playback: the first tap starts it, the second pauses it and
     * sets paused, and the third resumes it. A different URL restores the old row's views, adopts
     * the new row's views, stops any current playback and starts the new URL on the new video
     * view.
     */
    @Override
    public void bindPlayerViews(String videoUrl, TXCloudVideoView videoView, ImageView thumbImage,
                                ImageView playIcon, ImageView pauseIcon) {

        // 如果已经在播放，则按暂停键
        if (!TextUtils.isEmpty(this.videoUrl) && this.videoUrl.equals(videoUrl)) {
            if (player.isPlaying() && !paused) {
                if (this.playIcon != null) {
                    this.playIcon.setVisibility(View.VISIBLE);
                }
                if (this.pauseIcon != null) {
                    this.pauseIcon.setVisibility(View.INVISIBLE);
                }
                player.pause();
                paused = true;
                return;
            }
            if (paused) {
                if (this.playIcon != null) {
                    this.playIcon.setVisibility(View.INVISIBLE);
                }
                if (this.pauseIcon != null) {
                    this.pauseIcon.setVisibility(View.VISIBLE);
                }
                player.resume();
                paused = false;
                return;
            }
        }

        // 如果是在另一个界面播放也需要停掉
        if (this.videoView != null) {
            this.videoView.setVisibility(View.INVISIBLE);
            this.thumbImage.setVisibility(View.VISIBLE);
            this.playIcon.setVisibility(View.VISIBLE);
            this.pauseIcon.setVisibility(View.INVISIBLE);
        }

        this.videoView = videoView;
        this.thumbImage = thumbImage;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        // Stopping first ensures startPlay is not issued while the previous video is still
        // playing.
        if (player.isPlaying()) {
            player.stopPlay(false);
        }
        paused = false;
        this.videoUrl = videoUrl;
        player.setPlayerView(videoView);
        player.startPlay(videoUrl);
    }
}
