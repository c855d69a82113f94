/*
 * Shows a paged, pull-to-refresh list of items for one id taken from the arguments, with a header
 * for the department and inline video playback in the rows. initData sets up refresh, the adapter,
 * a scroll listener and one shared player, then calls requestData, whose reply arrives in
 * handleMessage tagged with arg1 272. A first-page reply replaces the list, a later page is
 * appended, and a failure shows the error layout or rolls the page back. bindPlayerViews moves the
 * single player between rows and toggles pause, while scrolling and the lifecycle callbacks stop,
 * pause or resume it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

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
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common2.PlayerViewCallback;
import com.nordetra.fsapplication.mvp.modle.politics.SubPoliticsInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsDepartmentDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsQuestionDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.PoliticsHallAdapter2;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class SubPoliticsHallFragment extends SimpleFragment<PoliticsNewPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, ITXVodPlayListener, PlayerViewCallback {

    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    /**
     * page is 1-based: page 1 means a fresh load that replaces the list, and higher values append
     * to it.
     */
    private int page = 1;
    PoliticsHallAdapter2 adapter;
    /**
     * Must parse to a positive integer, or requestData sends nothing and disables refresh.
     */
    String politicsId;

    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_tips)
    TextView tipsTv;

    @BindView(R.id.arrow_end)
    ImageView departIcon;
    @BindView(R.id.tv_depart_tips)
    TextView departTv;
    @BindView(R.id.head)
    View headLayout;

    /**
     * One player serves every row, and only the row whose views were last passed to
     * bindPlayerViews renders it.
     */
    private TXVodPlayer vodPlayer;
    private TXCloudVideoView playerView;
    private ImageLoaderHelper imageLoader;
    /**
     * True between onPause and onResume, and read by onPlayEvent to keep the player paused on
     * event 2005.
     */
    private boolean inBackground;

    private LinearLayoutManager layoutManager;
    // 当前滚动的item和item数量
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private int visibleCount;

    /**
     * Set from the first-page reply, and goDepartDetail ignores taps while it is still null.
     */
    private SubPoliticsInfo.DepartInfo departInfo;

    /**
     * These are the views of the row currently bound to the player; they are replaced on each new
     * video and stay null until the first one.
     */
    private ImageView coverImage;
    private ImageView playIcon;
    private ImageView pauseIcon;

    // ===== 播放控制 =====
    private String playingVideoUrl;      // 正在播放的视频

    /**
     * Marks a pause made by a tap, so visibility changes and onResume do not restart a video the
     * user stopped.
     */
    private boolean pausedByUser = false;

    /** 初始化播放器 */
    private void initPlayer() {
        vodPlayer = new TXVodPlayer(getActivity());
        vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        vodPlayer.setVodListener(this);
        TXVodPlayConfig config = new TXVodPlayConfig();
        vodPlayer.setConfig(config);
        // With auto-play off, startPlay does not begin playback by itself; the resume call on
        // event 2013 in onPlayEvent starts it.
        vodPlayer.setAutoPlay(false);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Resetting to page 1 makes handleMessage replace the list instead of appending to
                // it.
                page = 1;
                tipsTv.setText("正在刷新...");
                requestData();
            }
        });
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderHeightPx(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(44));
            }
        },500);

    }

    private void requestData() {
        // An empty id, or one such as "0", hides the header and turns off pull-to-refresh instead
        // of requesting.
        if (TextUtils.isEmpty(politicsId) || Integer.valueOf(politicsId) <= 0) {
            stateMain();
            headLayout.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(false);
            return;
        }

        CommonParam params = new CommonParam();
        params.put("politics_id", politicsId);
        params.put("page", page);
        // Ten items are requested per page, and page together with pcount selects the slice.
        params.put("pcount", 10);

        Message message = Message.obtain(this);
        // arg1 tags the reply so that handleMessage can match it to this request.
        message.arg1 = 272;

        // A presenter is created on demand if none has been set yet.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getSubPoliticsInfo(message, params);
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void initVariables(Bundle bundle) {
        super.initVariables(bundle);
        // A missing "uid" key leaves politicsId null, which requestData treats as having no id.
        politicsId = bundle.getString("uid");
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_sub_politics_hall, null);
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.error_politics_hall);
        super.initData();

        initRefresh();

        imageLoader = new ImageLoaderHelper(getActivity());

        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given this fragment; bindPlayerViews is how the fragment takes over
        // playback for a row.
        adapter = new PoliticsHallAdapter2(this,false);
        adapter.setLoadMoreView(new TCLoadMoreAltView());

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_hall, null);
        adapter.setEmptyView(emptyView);

        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is refreshed on every scroll so stopPlayerIfOffscreen checks
                // current positions. For example, first 3 and last 6 give a visibleCount of 4.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisiblePosition - firstVisiblePosition + 1;

                // 已在播放的视频滚动出屏幕 -> 停止播放
                stopPlayerIfOffscreen();
                Log.d(TAG, "firstVisibleItem=" + firstVisiblePosition + ",lastVisibleItem=" + lastVisiblePosition);
            }
        });

        initPlayer();

        // The loading state stays until the first-page reply calls stateMain or stateError.
        stateLoading();
        requestData();
    }

    @OnClick(R.id.layout_depart)
    public void goDepartDetail() {
        if (departInfo == null) return;
        PoliticsDepartmentDetailActivity.start(getActivity(), departInfo.id,departInfo.name);
    }

    @Override
    public void setData(Object o) {
    }

    @Override
    public void showMessage(String s) {
    }

    @Override
    public void handleMessage(Message message) {

        // A what of 1001 is handled as success, and any other value is handled as failure for the
        // 272 request.
        if (1001 == message.what) {
            if (272 == message.arg1) {
                SubPoliticsInfo info = (SubPoliticsInfo) message.obj;
                // On page 1 the header is refilled and any playing video is stopped, with its row
                // reset to the cover, before the list is replaced. info.depart is read without a
                // null check, so a page-1 reply must carry it.
                if (page == 1) {
                    departInfo = info.depart;
                    stateMain();
                    imageLoader.loadCircleImage(info.depart.icon,departIcon);
                    departTv.setText(info.depart.name);

                    finishRefreshDelayed();
                    // 显示封面
                    if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
                    if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
                    if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
                    if (playerView != null) playerView.setVisibility(View.INVISIBLE);
                    if (vodPlayer != null) vodPlayer.stopPlay(false);
                    pausedByUser = false;
                    adapter.setNewData(info.data);
                } else {
                    adapter.addData(info.data);
                }
                // Only a null or empty page ends load-more. A short page, for example 4 of 10
                // items, still lets another request fire.
                if (info.data == null || info.data.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // A failure on page 1 shows the error layout. On a later page the counter is rolled
            // back, so if page 3 fails, page returns to 2 and the next load-more asks for 3 again.
            if (272 == message.arg1 && page == 1) {
                stateError();
                finishRefreshDelayed();
            } else if (272 == message.arg1) {
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    private void finishRefreshDelayed() {
        // The runnable checks refreshLayout again, because the view may be gone by the time the
        // 500 ms delay ends.
        if (refreshLayout == null) return;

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

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request, and handleMessage lowers it again if that page
        // fails.
        page++;
        requestData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
        PoliticsItem item = adapter.getItem(position);
        if (item == null) return;
        // Only taps on the tv_mayor child open the department, and other child ids are ignored.
        if (v.getId() == R.id.tv_mayor) {
            PoliticsDepartmentDetailActivity.start(mContext, item.departid,item.depart_name);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
        PoliticsItem item = adapter.getItem(position);
        if (item == null) return;
        PoliticsQuestionDetailActivity.start(mContext, item.id);
    }

    @Override
    public void bindPlayerViews(String videoUrl, TXCloudVideoView playerView, ImageView coverImage, ImageView playIcon, ImageView pauseIcon) {
        // Tapping the same URL toggles between pause and resume. A different URL, or the same one
        // after it stopped without a user pause, falls through and restarts playback on the tapped
        // row.
        if(!TextUtils.isEmpty(playingVideoUrl) && playingVideoUrl.equals(videoUrl) ){
            // 正在播放中
            if (vodPlayer.isPlaying() && !pausedByUser) {  // 播放状态 -> 暂停
                if (this.playIcon != null) {
                    this.playIcon.setVisibility(View.VISIBLE);
                }
                if (this.pauseIcon != null) {
                    this.pauseIcon.setVisibility(View.INVISIBLE);
                }

                this.vodPlayer.pause();
                pausedByUser = true;
                return;
            } else if (pausedByUser) { // 暂停状态 -> 播放
                if (this.playIcon != null) this.playIcon.setVisibility(View.INVISIBLE);
                if (this.pauseIcon != null) this.pauseIcon.setVisibility(View.VISIBLE);
                this.vodPlayer.resume();
                pausedByUser = false;
                return;
            }
        }

        // 1. 还原上一个视频的封面
        if (this.playerView != null) {
            this.playerView.setVisibility(View.INVISIBLE);
            this.coverImage.setVisibility(View.VISIBLE);
            this.playIcon.setVisibility(View.VISIBLE);
            this.pauseIcon.setVisibility(View.INVISIBLE);
        }

        // 2. 记录新的播放控件
        this.playerView = playerView;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        if (vodPlayer.isPlaying()) {
            vodPlayer.stopPlay(false);
        }

        // The new video starts out not paused by the user, and playingVideoUrl is what later taps
        // and scroll checks compare against.
        pausedByUser = false;
        playingVideoUrl = videoUrl;

        // 3. 设置播放器
        vodPlayer.setPlayerView(playerView);

        // 4. 开始播放
        vodPlayer.startPlay(videoUrl);
    }

    /** 如果正在播放的那条视频已经滚出屏幕，就停掉 */
    private void stopPlayerIfOffscreen() {
        if (adapter == null || vodPlayer == null) return;
         if (TextUtils.isEmpty(playingVideoUrl)) return;

        // 没在播放且没被用户暂停，也不用处理
        if (!vodPlayer.isPlaying() && !pausedByUser) return;

        List<PoliticsItem> data = adapter.getData();
        if (data == null || data.isEmpty()) return;

        boolean found = false;
        // Only visible positions are scanned for an item whose video matches the current URL.
        // Out-of-range indexes, such as the -1 that LinearLayoutManager returns when no item is
        // laid out, are skipped.
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            if (i < 0 || i >= data.size()) continue;
            PoliticsItem item = data.get(i);
            if (playingVideoUrl.equals(item.video)) {
                found = true;
                break;
            }
        }

        // Not finding the URL means its row has left the screen, so the row reverts to its cover
        // and the player stops. Because pausedByUser is cleared and playingVideoUrl is kept, a
        // later tap on that row falls through in bindPlayerViews and restarts the video.
        if (!found) {
            // 正在播放的视频已经不在可视区域 -> 停掉
            if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
            if (playerView != null) playerView.setVisibility(View.INVISIBLE);

            vodPlayer.stopPlay(false);
            pausedByUser = false;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {

    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {

        Log.d(TAG,"event="+event);
        // Events that arrive while the fragment has no activity are dropped.
        if(getActivity()==null){
            return;
        }
        // Both event 2006 and any negative event restore the cover and play icon, but only 2006
        // also hides the player view.
        if (event == 2006) {
            // 显示头图
            if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
            if (playerView != null) playerView.setVisibility(View.INVISIBLE);
        } else if (event == 2003) {

        } else if (event == 2005) {
            // On event 2005 the player is paused again if the fragment is between onPause and
            // onResume.
            if (inBackground) {
                if (playerView != null)
                    playerView.onPause();
                if (vodPlayer != null) vodPlayer.pause();
            }
        } else if (event == 2009) {

        } else if (event < 0) {
            // 显示头图
            if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
        } else if (event == 2004) {

        } else if (event == 2013) {

            // 隐藏头图
            if (coverImage != null) coverImage.setVisibility(View.GONE);
            if (playIcon != null) playIcon.setVisibility(View.GONE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.VISIBLE);

            vodPlayer.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The view is destroyed and the player stopped, and vodPlayer is then nulled so that
        // onResume will build a new one.
        if(playerView!=null){
            playerView.onDestroy();
            playerView = null;
        }
        if(vodPlayer!=null){
            vodPlayer.stopPlay(true);
        }

        pausedByUser = false;
        vodPlayer = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The background flag is set before pausing, so onPlayEvent can pause again on a later
        // event 2005.
        inBackground = true;

       if(playerView!=null){
           playerView.onPause();
       }
       if(vodPlayer!=null){
           vodPlayer.pause();
       }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, playback resumes only if a row is bound and the user
        // had not paused it. Hiding the fragment pauses without setting pausedByUser, so the next
        // time it becomes visible playback resumes.
        if (isVisibleToUser) {
            if(playerView!=null){
                playerView.onResume();
            }
            if(vodPlayer!=null && playerView !=null && !pausedByUser){
                vodPlayer.resume();
            }
        }else{
            if(playerView!=null){
                playerView.onPause();
            }
            if(vodPlayer!=null){
                vodPlayer.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
        // A null player, as left by onDestroy, is rebuilt with the same settings as initPlayer.
        // Otherwise playback resumes only when the fragment is the visible page, under the same
        // rule as setUserVisibleHint.
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(getActivity());
            vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            vodPlayer.setVodListener(this);
            TXVodPlayConfig config = new TXVodPlayConfig();
            vodPlayer.setConfig(config);
            vodPlayer.setAutoPlay(false);
        }else{
            if(getUserVisibleHint()){
                if(playerView!=null){
                    playerView.onResume();
                }
                if(vodPlayer!=null && playerView !=null && !pausedByUser){
                    vodPlayer.resume();
                }
            }

        }

    }
}
