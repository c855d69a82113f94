/*
 * Lists the user's politics items of one status with pull-to-refresh, opens detail screens on taps
 * and plays a row's video inline with a single TXVodPlayer. bindPlayerViews moves that shared
 * player, plus the current row's video, cover and icon views, from row to row. handleMessage fills
 * the list and resets playback, scrolling stops a video whose row leaves the screen, and the
 * lifecycle and visibility callbacks pause, resume or release the player, guided by the paused and
 * pausedByUser flags.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.nordetra.fsapplication.mvp.ui.adapter.PoliticsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class MyPoliticsFragment extends SimpleFragment<PoliticsNewPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, ITXVodPlayListener, PlayerViewCallback {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    /**
     * Reset to 1 by refresh and initData and raised by load-more; a failed reply shows the error
     * layout only while it is 1.
     */
    private int pageIndex = 1;
    PoliticsAdapter adapter;
    /**
     * Sent as the type parameter of every list request.
     */
    private int status;
    /**
     * 播放器
     */
    private TXVodPlayer player;
    /**
     * 当前播放视频的URL
     */
    private String playingUrl;

    /**
     * 当前正在播放的视频View
     */
    private TXCloudVideoView playerView;
    /**
     * Cover, play and pause icons of the row whose video view is in playerView; bindPlayerViews
     * assigns all four together.
     */
    private ImageView coverView;
    private ImageView playIcon;
    private ImageView pauseIcon;
    /**
     * Positions of the first and last visible rows, refreshed on every scroll and scanned by
     * stopPlaybackIfOffscreen.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private int visibleCount;
    private LinearLayoutManager layoutManager;
    /**
     * True between onPause and onResume; onPlayEvent checks it for event 2005.
     */
    private boolean paused;
    /**
     * Set only when the user taps the playing row to pause it; it stops onResume and
     * setUserVisibleHint from resuming, and keeps stopPlaybackIfOffscreen treating that video as
     * current.
     */
    private boolean pausedByUser = false;

    public static MyPoliticsFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("STATUS", status);
        MyPoliticsFragment fragment = new MyPoliticsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    /**
     * arg1 272 tags the request so handleMessage can recognise its reply; the presenter is created
     * here if it is still null.
     */
    private void requestPoliticsList() {
        CommonParam param = new CommonParam();
        param.put("type", status);
        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getMyPolitics(msg, param);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        // A reply with what 1001 and arg1 272 shows the list, ends the refresh after a delay and
        // replaces all items with entity.data.
        if (1001 == msg.what) {
            if (272 == msg.arg1) {
                stateMain();
                finishRefreshDelayed();
                ResponseBase<List<PoliticsItem>> entity = (ResponseBase<List<PoliticsItem>>) msg.obj;
                adapter.setNewData(entity.data);
                // 重置播放器状态
                if (coverView != null) coverView.setVisibility(View.VISIBLE);
                if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
                if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
                if (playerView != null) playerView.setVisibility(View.INVISIBLE);
                if (player != null) {
                    player.stopPlay(false);
                }
                pausedByUser = false;
            }
        }else if (272 == msg.arg1 && pageIndex == 1) {
            stateError();
            finishRefreshDelayed();
        }
    }

    private void initRefresh() {
        // A pull resets pageIndex to 1 and reloads; finishRefreshDelayed restores the tip text
        // when the reply arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                tipsTv.setText("正在刷新...");
                requestPoliticsList();
            }
        });

        // The header height is set 500 ms later and only if refreshLayout is still bound.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }


    @Override
    public void initData() {
        setErrorResource(R.layout.view_load_error);
        super.initData();
        initRefresh();
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives this fragment, which as a PlayerViewCallback offers
        // bindPlayerViews.
        adapter = new PoliticsAdapter(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.include_recycleview_empty, null));
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on each scroll so stopPlaybackIfOffscreen checks the rows now on
                // screen.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisiblePosition - firstVisiblePosition + 1;//获取当前可见条目数量
                stopPlaybackIfOffscreen();
                Log.d(TAG, "firstVisibleItem=" + firstVisiblePosition + ",lastVisibleItem=" + lastVisiblePosition);
            }
        });

        // 初始化播放器
        initPlayer();

        // Reset before the first request so a failed first load shows the error layout.
        pageIndex = 1;
        stateLoading();
        requestPoliticsList();
    }

    /**
     * Auto play is off, so output starts through the resume call in onPlayEvent's 2013 case rather
     * than on startPlay alone.
     */
    private void initPlayer() {
        player = new TXVodPlayer(getActivity());
        player.setRenderRotation(0);
        player.setRenderMode(1);
        player.setVodListener(this);
        TXVodPlayConfig playConfig = new TXVodPlayConfig();
        player.setConfig(playConfig);
        player.setAutoPlay(false);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_politics, null);
    }

    /**
     * Only taps on tipsLayout act, opening the department detail for the item's departid and
     * depart_name; a position with no item is ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PoliticsItem item = this.adapter.getItem(position);
        if (item == null) return;
        switch (view.getId()) {
            case R.id.tipsLayout:
                PoliticsDepartmentDetailActivity.start(mContext,
                        item.departid,
                        item.depart_name);
                break;
        }
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Opens the question detail for the tapped item's id; a position with no item is ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PoliticsItem item = this.adapter.getItem(position);
        if (item == null) return;
        PoliticsQuestionDetailActivity.start(mContext, item.id);
    }

    /**
     * Once pageIndex is above 1, a failed reply no longer switches to the error layout.
     */
    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        requestPoliticsList();
    }

    /**
     * Waits 500 ms before closing the refresh header and restoring the pull tip; both null checks
     * cover views unbound in the meantime.
     */
    private void finishRefreshDelayed() {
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
     * Ignored once the fragment has no activity. Events 2009, 2003 and 2004 change nothing; 2006
     * returns the row to its cover and hides the video view; 2013 swaps the cover for the video
     * view and calls resume.
     */
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
        Log.d(TAG, "event=" + i);
        if (getActivity() == null) {
            return;
        }
        switch (i) {
            case 2009:
            case 2003:
            case 2004:
                break;
            case 2006:
                if (coverView != null) coverView.setVisibility(View.VISIBLE);
                if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
                if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
                if (playerView != null) playerView.setVisibility(View.INVISIBLE);
                break;
            case 2013:
                if (coverView != null) coverView.setVisibility(View.GONE);
                if (playIcon != null) playIcon.setVisibility(View.GONE);
                if (pauseIcon != null) pauseIcon.setVisibility(View.VISIBLE);
                if (playerView != null) playerView.setVisibility(View.VISIBLE);
                player.resume();
                break;
            case 2005:
                // 页面已暂停时不继续播放
                if (paused) {
                    // The view is paused as well, matching what onPause did.
                    if (playerView != null) playerView.onPause();
                    if (player != null) player.pause();
                }
                break;
            default:
                // 负数事件码：恢复封面与播放按钮
                if (i < 0) {
                    // Unlike 2006, a negative code leaves the video view's visibility as it is.
                    if (coverView != null) coverView.setVisibility(View.VISIBLE);
                    if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
                    if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * A tap on the row holding playingUrl toggles: playing and not user-paused pauses, user-paused
     * resumes. Otherwise (a new URL, or the same URL after a stop) the previous row gets its cover
     * back, the new row's views are adopted, a playing stream is stopped and the URL starts.
     * Example: tap A plays A, tap A pauses, tap B restores A's cover and starts B.
     */
    @Override
    public void bindPlayerViews(String videoUrl, TXCloudVideoView videoView, ImageView coverView, ImageView playIcon,
                                ImageView pauseIcon) {
        if (!TextUtils.isEmpty(playingUrl) && playingUrl.equals(videoUrl)) {
            // 如果点击的是当前正在播放的视频
            if (player.isPlaying() && !pausedByUser) {
                // 暂停播放
                if (this.playIcon != null) this.playIcon.setVisibility(View.VISIBLE);
                if (this.pauseIcon != null) this.pauseIcon.setVisibility(View.INVISIBLE);
                player.pause();
                pausedByUser = true;
                return;
            } else if (pausedByUser) {
                // 点击了Item继续播放
                if (this.playIcon != null) this.playIcon.setVisibility(View.INVISIBLE);
                if (this.pauseIcon != null) this.pauseIcon.setVisibility(View.VISIBLE);
                player.resume();
                pausedByUser = false;
                return;
            }
        }

        if (playerView != null) {
            playerView.setVisibility(View.INVISIBLE);
            // 把上一个视频的按钮状态更换回来
            this.coverView.setVisibility(View.VISIBLE);
            this.playIcon.setVisibility(View.VISIBLE);
            this.pauseIcon.setVisibility(View.INVISIBLE);
        }
        playerView = videoView;
        this.coverView = coverView;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;

        // The old stream is stopped before the player is pointed at the new view and URL.
        if (player.isPlaying()) {
            player.stopPlay(false);
        }

        pausedByUser = false;
        playingUrl = videoUrl;
        player.setPlayerView(videoView);
        player.startPlay(videoUrl);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            status = getArguments().getInt("STATUS");
        }
    }

    /**
     * onDestroy nulls the player, so a new one is built here; an existing player resumes only when
     * the fragment is visible, a video view is bound and the user did not pause it.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (player == null) {
            initPlayer();
        } else {
            if (getUserVisibleHint()) {
                if (playerView != null) playerView.onResume();
                if (player != null && playerView != null && !pausedByUser) player.resume();
            }
        }
    }

    /**
     * Becoming visible resumes only a bound video the user did not pause; becoming hidden pauses
     * view and player regardless.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (playerView != null) playerView.onResume();
            if (player != null && playerView != null && !pausedByUser) player.resume();
        } else {
            if (playerView != null) playerView.onPause();
            if (player != null) player.pause();
        }
    }
    /**
     * Sets paused so a later 2005 event pauses again, then pauses the view and player.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (playerView != null) playerView.onPause();
        if (player != null) player.pause();
    }

    /**
     * Releases the video view, stops with true and nulls player so onResume builds a new one;
     * pausedByUser is cleared so no stale pause carries over.
     */
    @Override
    public void onDestroy() {
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        if (player != null) {
            player.stopPlay(true);
        }
        pausedByUser = false;

        player = null;
        super.onDestroy();
    }

    /**
     * Acts only while a video is playing or user-paused. It scans the visible positions for an
     * item whose video equals playingUrl, skipping indexes outside the data such as -1 when
     * nothing is laid out; e.g. first 3, last 6 with five items checks only 3 and 4. Without a
     * match the row gets its cover back, the video view is hidden and playback stops.
     */
    private void stopPlaybackIfOffscreen() {
        if (adapter == null || player == null || TextUtils.isEmpty(playingUrl) || !(player.isPlaying() || pausedByUser)) return;

        boolean stillVisible = false;
        List<PoliticsItem> features = adapter.getData();
        if (features == null || features.isEmpty()) return;
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            if (i < 0 || i >= features.size()) continue;
            PoliticsItem f = features.get(i);
            if (playingUrl.equals(f.video)) { stillVisible = true; break; }
        }

        if (!stillVisible) {
            // 恢复封面与按钮
            if (coverView != null) coverView.setVisibility(View.VISIBLE);
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
            if (playerView != null) playerView.setVisibility(View.INVISIBLE);
            // 停止当前播放
            player.stopPlay(false);
            pausedByUser = false;
        }
    }
}
