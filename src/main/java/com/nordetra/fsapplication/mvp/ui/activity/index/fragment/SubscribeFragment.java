/*
 * Shows a subscription feed in a pull-to-refresh list under a header with shortcut entries and a
 * horizontal rank strip, and plays video rows through one shared player. initData builds the
 * player, the list and the header, then requests page 1; the presenter answers through
 * handleMessage, whose two success kinds fill the adapter and leave the loading state once both
 * kinds have arrived. When scrolling stops, playVisibleVideo picks the first fully visible video
 * row and posts a delayed PlayCheckTask, which plays only if the row's centre lies between
 * visibleTop and visibleBottom. Lifecycle and visibility callbacks pause or resume that one player
 * and the view it is bound to.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.IndexSubsribeEntity;
import com.nordetra.fsapplication.mvp.modle.SubscribeItem;
import com.nordetra.fsapplication.mvp.modle.group.RankItem;
import com.nordetra.fsapplication.mvp.modle.group.RecommendList;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.index.AllSubActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.ApplySubActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.MySubActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.SubRankActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.SettingActivityX;
import com.nordetra.fsapplication.mvp.ui.adapter.RankItemAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.SubscribeAdapter3;
import com.nordetra.fsapplication.util.FirstItemSpaceDecoration;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.dialog.TipsTouchDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import com.badoo.mobile.util.WeakHandler;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.NetworkUtils;
import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class SubscribeFragment extends BaseIndexFragment implements BaseQuickAdapter.RequestLoadMoreListener, ITXVodPlayListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    ImageLoaderHelper imageLoader;
    LinearLayoutManager layoutManager;
    /**
     * The single player for every video row; it is moved to whichever view should play instead of
     * being created per row.
     */
    private TXVodPlayer player;
    private int pageSize = 20;
    /**
     * 1-based; onLoadMoreRequested raises it before requesting, and handleMessage lowers it again
     * when a later page fails, so that page is asked for again.
     */
    private int page = 1;
    private View mySubView;
    private View applySubView;
    private View allSubView;
    private TextView rankTitleView;
    RecyclerView rankRecyclerView;
    private View hotSubView;
    RankItemAdapter rankAdapter;
    private View rankContainer;
    private TXCloudVideoView videoView;
    private int firstVisible;
    private int lastVisible;
    /**
     * Refreshed on every scroll; visibleCount is lastVisible minus firstVisible, e.g. positions 3
     * to 7 give 4 rows to scan.
     */
    private int visibleCount;

    /**
     * Data position of the row chosen by playVisibleVideo; onPlayEvent reads it to reload that
     * item's cover image.
     */
    private int playingPosition;

    /**
     * These row views are reassigned for each video row the scan inspects, so after a scan they
     * refer to the last row checked.
     */
    private ImageView coverImage;
    private View playMask;
    private ImageView playIcon;

    /**
     * Set to false by a tap on the play icon and never set back; while it stays true, the icon is
     * shown again on the 2013 event.
     */
    private boolean autoMuted = true;
    /**
     * Each flag is set when its response kind arrives; the loading state is left only once both
     * are true.
     */
    private boolean indexLoaded;
    private boolean listLoaded;
    private SubscribeAdapter3 subscribeAdapter;
    private ImageView blurCover;
    /**
     * Screen-y band for PlayCheckTask's centre test, set in initData to 0 and to half the screen
     * height plus 180 dp.
     */
    int visibleTop;
    int visibleBottom;

    /**
     * Holds the delayed PlayCheckTask so it can be cancelled on a new scan or on destroy.
     */
    private WeakHandler stateHelper = new WeakHandler();
    /**
     * True from onPause until onResume; the 2005 event handler checks it to keep playback stopped.
     */
    private boolean paused;
    /**
     * URL kept for the first-start prompt, whose left button plays it.
     */
    private String promptUrl;

    /**
     * Ends the refresh animation 500 ms later and resets the tip text; the runnable checks
     * refreshLayout again because the binding may have been cleared by then.
     */
    private void finishRefreshWithTip() {
        final ViewGroup layout = refreshLayout;
        if (layout != null) {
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
     * Builds the header: the my-sub and apply-sub entries need a login and otherwise open the
     * login screen, while all-sub opens directly. The rank adapter and container views are kept in
     * fields so handleMessage can fill or hide them.
     */
    private View createHeaderView() {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.subscribe_index_header, null);
        mySubView = root.findViewById(R.id.my_sub_container);
        mySubView.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (LoginSession.getInstance().isLoggedIn()) {
                startActivity(new Intent(getActivity(), MySubActivity.class));
            } else {
                LoginActivityX.start(getActivity());
            }
        });
        applySubView = root.findViewById(R.id.apply_sub_container);
        applySubView.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (LoginSession.getInstance().isLoggedIn()) {
                startActivity(new Intent(getActivity(), ApplySubActivity.class));
            } else {
                LoginActivityX.start(getActivity());
            }
        });
        allSubView = root.findViewById(R.id.all_sub_container);
        allSubView.setOnClickListener(view -> {
            Tracker.onClick(view);
            startActivity(new Intent(getActivity(), AllSubActivity.class));
        });
        rankRecyclerView = root.findViewById(R.id.rank_recyclerview);
        // Horizontal and not reversed, so rank items scroll side to side.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rankRecyclerView.setLayoutManager(linearLayoutManager);

        rankRecyclerView.addItemDecoration(new FirstItemSpaceDecoration());
        rankAdapter = new RankItemAdapter(getContext());
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RankItem item = rankAdapter.getItem(position);
                // Opens the ranked item's home page with the fixed argument 2 and media_id turned
                // into a string.
                PersonalHomePageActivity.start(getContext(), 2, item.media_id + "");
            }
        });
        rankRecyclerView.setAdapter(rankAdapter);

        rankContainer = root.findViewById(R.id.rank_container);

        rankTitleView = root.findViewById(R.id.rank_title);
        hotSubView = root.findViewById(R.id.hot_sub_container);
        rankContainer = root.findViewById(R.id.rank_container);
        rankTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                startActivity(new Intent(getActivity(), SubRankActivity.class));
            }
        });
        return root;
    }

    /**
     * Routes a pull into onRefresh after changing the tip text; the header height is applied 500
     * ms later and skipped if the layout is gone.
     */
    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (tipsTv != null) tipsTv.setText("正在刷新...");
                SubscribeFragment.this.onRefresh();
            }
        });
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null)
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
            }
        }, 500);
    }

    /**
     * Sends the current page and pcount to the presenter with a Message obtained for this
     * fragment; the result is handled in handleMessage.
     */
    private void loadHotSubscribe() {
        CommonParam params = new CommonParam();
        params.put("page", page);
        params.put("pcount", pageSize);
        mPresenter.getHotSubscribe(Message.obtain(this), params);
    }

    /**
     * Asks before the first play. Choosing right opens settings; choosing left attaches the
     * view, shows the mask and starts the stream.
     */
    private void showPlayPrompt(final TXCloudVideoView view, Context context) {
        final TipsTouchDialog dialog = TipsTouchDialog.create(getActivity());
        dialog.setListener(new TipsTouchDialog.TipsTouchDialogListener() {
            @Override
            public void onRightClick() {
                startActivity(new Intent(getActivity(), SettingActivityX.class));
            }

            @Override
            public void onLeftClick() {
                // The player is bound only here, so when the prompt is shown nothing plays unless
                // the left button is chosen.
                player.setPlayerView(view);
                player.startPlay(promptUrl);
                if (coverImage != null) coverImage.setVisibility(View.GONE);
                if (blurCover != null) blurCover.setVisibility(View.GONE);
                if (playMask != null) {
                    playMask.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();
    }

    /**
     * On wifi at first start, stores the flag as false and defers to the prompt, so the prompt
     * appears at most once while that preference stays false. Otherwise it plays at once. Off wifi
     * the flag is left alone, so the prompt can still appear on a later wifi start.
     */
    private void startPlay(TXCloudVideoView v, Context context, String url) {
        // Remembered so the lifecycle callbacks pause or resume the view that is playing now.
        videoView = v;
        boolean firstStart = SharedPrefsHelper.getInstance().getBoolean("pre_key_app_first_start", true);
        // 首次启动时先弹出提示，由用户决定是否播放
        if (NetworkUtils.isWifi(context) && firstStart) {
            SharedPrefsHelper.getInstance().putBoolean("pre_key_app_first_start", false);
            promptUrl = url;
            showPlayPrompt(v, context);
        } else {
            // Pausing before rebinding stops the old stream before the shared player moves to
            // another view.
            player.pause();
            player.setPlayerView(v);
            player.startPlay(url);
        }
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.subscribe_index_fragment, null);
    }

    private PlayCheckTask playTask;

    // 查找第一个完全可见的视频条目，延迟后开始播放
    void playVisibleVideo(LinearLayoutManager layoutManager, SubscribeAdapter3 adapter) {
        // Puts the last tracked row back to its cover state before scanning, so a row scrolled
        // away stops showing the playing mask.
        if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
        if (blurCover != null) blurCover.setVisibility(View.VISIBLE);
        if (playMask != null) playMask.setVisibility(View.GONE);
        if (playIcon != null) playIcon.setVisibility(View.GONE);
        TXCloudVideoView videoView = null;
        boolean hasValue = false;
        // Walks data positions from firstVisible and skips items whose modelid is not 4, so only
        // those items can be chosen.
        for (int i = 0; i < visibleCount; i++) {
            if (adapter.getItem(firstVisible + i) != null) {
                if (((SubscribeItem) adapter.getItem(firstVisible + i)).modelid != 4) {
                    continue;
                }
                // Data positions are offset by the header count to reach the row view; e.g. data
                // position 2 with one header is layout position 3.
                LinearLayout container = (LinearLayout) layoutManager.findViewByPosition(firstVisible + i + adapter.getHeaderLayoutCount());
                if (container != null) {
                    videoView = container.findViewById(R.id.videoview);
                    coverImage = container.findViewById(R.id.img_cover);
                    blurCover = container.findViewById(R.id.img_cover_blur);
                    playMask = container.findViewById(R.id.play_mask);
                    playIcon = container.findViewById(R.id.play_icon);
                    if (videoView != null) {
                        Rect globalVisibleTopRect = new Rect();
                        videoView.getLocalVisibleRect(globalVisibleTopRect);
                        int height = videoView.getHeight();
                        // A row counts only when its local visible rect runs from 0 to its full
                        // height; e.g. a 300 px view clipped at the top has top above 0 and is
                        // passed over.
                        if (globalVisibleTopRect.top == 0 && globalVisibleTopRect.bottom == height) {
                            playingPosition = firstVisible + i;
                            hasValue = true;
                            break;
                        }
                    }
                }
            }
        }

        if (videoView != null && hasValue) {
            coverImage.setVisibility(View.GONE);
            blurCover.setVisibility(View.GONE);
            playMask.setVisibility(View.VISIBLE);
            // If the pending task targets the same view and the player is already playing, nothing
            // changes; otherwise the old task is cancelled so only one delayed start stays queued.
            if (playTask != null) {
                if (playTask.videoView == videoView && player.isPlaying()) {
                    return;
                }
                stateHelper.removeCallbacks(playTask);
                playTask = null;
            }
            playTask = new PlayCheckTask(videoView, ((SubscribeItem) adapter.getItem(playingPosition)).url);
            // The task runs after 400 ms and checks the view's screen position again at that
            // moment.
            stateHelper.postDelayed(playTask, 400);
        } else {
            // With no qualifying row, the stream is paused but stays bound to its view.
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }
    }

    /**
     * msg.what 1001 takes the success path and any other value the failure path. arg1 11 carries
     * an IndexSubsribeEntity with the rank list, the hot-sub flag and a list, while arg1 12
     * carries only a list for the current page.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            if (msg.arg1 == 11) {
                indexLoaded = true;
                if (listLoaded) {
                    stateMain();
                    // Posted on every response after both kinds have arrived at least once, not
                    // only the first time.
                    EventBusManager.getInstance().post("14", "14");
                }
                IndexSubsribeEntity data = (IndexSubsribeEntity) msg.obj;
                RecommendList recommendList = data.recommendList;
                // A null or empty rank list hides both the container and the strip; otherwise
                // rank_num is inserted into the title text.
                if (recommendList.rank_list != null && !recommendList.rank_list.isEmpty()) {
                    rankContainer.setVisibility(View.VISIBLE);
                    rankRecyclerView.setVisibility(View.VISIBLE);
                    rankTitleView.setText("第" + recommendList.rank_num + "期完整榜单");
                    rankAdapter.setNewData(recommendList.rank_list);
                } else {
                    rankContainer.setVisibility(View.GONE);
                    rankRecyclerView.setVisibility(View.GONE);
                }

                if (!data.hasHotSub) {
                    hotSubView.setVisibility(View.GONE);
                } else {
                    hotSubView.setVisibility(View.VISIBLE);
                }

                List<SubscribeItem> subList = data.data;
                finishRefreshWithTip();
                // This kind always replaces the list, acting as the first page; a null or empty
                // list ends load-more.
                subscribeAdapter.setNewData(subList);
                if (subList != null && subList.size() > 0) subscribeAdapter.loadMoreComplete();
                else subscribeAdapter.loadMoreEnd();
            } else if (msg.arg1 == 12) {
                listLoaded = true;
                if (indexLoaded) {
                    stateMain();
                    EventBusManager.getInstance().post("14", "14");
                }
                List<SubscribeItem> subList = (List<SubscribeItem>) msg.obj;
                // Page 1 replaces the data and stops the refresh; later pages append only
                // non-empty lists.
                if (page == 1) {
                    finishRefreshWithTip();
                    subscribeAdapter.setNewData(subList);
                } else {
                    if (subList != null && !subList.isEmpty()) subscribeAdapter.addData(subList);
                }

                if (subList != null && subList.size() > 0) subscribeAdapter.loadMoreComplete();
                else subscribeAdapter.loadMoreEnd();
            }
        } else {
            // Failure on page 1 shows the error state. On later pages, page steps back, e.g. a
            // failed page 3 returns to 2 and the next load-more asks for 3 again.
            if (page == 1) {
                finishRefreshWithTip();
                stateError();
            } else {
                page--;
                subscribeAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        setupRefresh();
        visibleTop = 0;
        imageLoader = new ImageLoaderHelper(getActivity());
        // E.g. a 1920 px screen at 3x density gives 960 + 540 = 1500 px.
        visibleBottom = ScreenUtils.getScreenHeight(getActivity()) / 2 + ScreenUtils.dp2px(180);
        player = new TXVodPlayer(getActivity());
        player.setRenderRotation(0); // 设置竖屏
        player.setRenderMode(1); // 设置渲染模式
        player.setVodListener(this); // 监听视频播放事件
        // The player starts muted with autoplay off; a stream starts through startPlay or the
        // prompt and is resumed by the 2013 event handler.
        player.setMute(true);
        TXVodPlayConfig config = new TXVodPlayConfig();
        player.setConfig(config);
        player.setAutoPlay(false);//设置自动播放
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        subscribeAdapter = new SubscribeAdapter3();
        // Added before setAdapter so getHeaderLayoutCount includes it when playVisibleVideo maps
        // data positions to rows.
        subscribeAdapter.addHeaderView(createHeaderView());

        subscribeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubscribeItem subscribeItem = (SubscribeItem) subscribeAdapter.getItem(position);
                int modelid = subscribeItem.modelid;
                // The item's modelid picks the route; share_url fills two of the argument slots.
                ActionRouter.route(modelid, getActivity(), subscribeItem.contentid, subscribeItem.share_url, subscribeItem.title, subscribeItem.share_url);
            }
        });
        subscribeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.play_icon) {
                    // Unmuting the shared player also holds for later streams, and autoMuted stays
                    // false, so the icon is not shown again.
                    player.setMute(autoMuted = false);
                    if (playIcon != null) playIcon.setVisibility(View.GONE);
                }
            }
        });
        subscribeAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(subscribeAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback is checked again only when scrolling stops and the video-list
                // preference, true by default, is on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (SharedPrefsHelper.getInstance().getBoolean("pre_key_videolist", true)) {
                        playVisibleVideo(layoutManager, subscribeAdapter);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These are layout positions, so the header is counted.
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisible - firstVisible;
            }
        });
        page = 1;
        stateLoading();
        loadHotSubscribe();
    }

    /**
     * Resets to page 1 and reloads the header data and first page together.
     */
    public void onRefresh() {
        page = 1;
        loadHotSubscribe();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; a failed reply lowers it again in handleMessage.
        page++;
        CommonParam params = new CommonParam();
        params.put("page", page);
        params.put("pcount", pageSize);
        mPresenter.getNewSubscribe(Message.obtain(this), params);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment paused so the 2005 event handler pauses again if that event comes
        // while it is in the background.
        paused = true;
        //停止播放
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
        paused = false;
    }

    @Override
    public void onDestroy() {
        // Pending play checks are dropped first so none runs against the stopped player.
        stateHelper.removeCallbacksAndMessages(null);
        if (player != null) {
            player.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (videoView != null) {
                videoView.onResume();
            }
            // The player is resumed only when a view has been bound to it.
            if (player != null && videoView != null) {
                player.resume();
            }
        } else {
            //停止播放
            if (videoView != null) {
                videoView.onPause();
            }
            if (player != null) {
                player.pause();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same resume and pause handling as setUserVisibleHint, here for show and hide.
        if (!hidden) {
            //恢复播放
            if (videoView != null) {
                videoView.onResume();
            }
            if (player != null && videoView != null) {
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

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        // With the video-list preference off, every player event pauses playback and restores the
        // cover of the item at playingPosition before the switch runs.
        boolean enable = SharedPrefsHelper.getInstance().getBoolean("pre_key_videolist", true);
        if (!enable) {
            //停止播放
            if (videoView != null) {
                videoView.onPause();
            }
            if (player != null) {
                player.pause();
            }
            if (coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
                imageLoader.loadPlaceholderImage(((SubscribeItem) subscribeAdapter.getItem(playingPosition)).image, coverImage);
            }
            if (blurCover != null) blurCover.setVisibility(View.VISIBLE);
            if (playMask != null) playMask.setVisibility(View.GONE);
        }
        switch (event) {
            // These three codes and any code not listed do nothing here.
            case 2009:
            case 2006:
            case 2003:
                break;
            case 2013:
                // Resumes the stream, which starts paused because autoplay is off, hides the mask,
                // and shows the unmute icon only while autoMuted is still true.
                player.resume();
                if (playMask != null) playMask.setVisibility(View.GONE);
                if (playIcon != null) playIcon.setVisibility(autoMuted ? View.VISIBLE : View.GONE);
                break;
            case 2004:
                if (playMask != null) playMask.setVisibility(View.GONE);
                break;
            case 2005:
                // Pauses again while the fragment is paused, so playback stays stopped in the
                // background.
                if (paused) {
                    //停止播放
                    if (videoView != null) {

                        videoView.onPause();
                    }
                    if (player != null) {
                        player.pause();
                    }
                }
                break;
        }

    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    // 视频中心点落在可见区域内时才开始播放
    private class PlayCheckTask implements Runnable {
        /**
         * Shadows the outer videoView; the outer field changes only when startPlay runs.
         */
        TXCloudVideoView videoView;
        private String videoUrl;

        public PlayCheckTask(TXCloudVideoView view, String url) {
            videoView = view;
            videoUrl = url;
        }

        @Override
        public void run() {
            if (videoView != null) {
                boolean match = false;
                int[] locationOnScreen = new int[2];
                videoView.getLocationOnScreen(locationOnScreen);
                // Half the height, so idealDistance is the view's centre y on screen; e.g. a top
                // of 1200 and a height of 400 give 1400, which plays when visibleBottom is 1500.
                int height = videoView.getHeight() / 2;
                int idealDistance = locationOnScreen[1] + height;
                if (idealDistance < visibleTop || idealDistance > visibleBottom) {
                } else {
                    match = true;
                }
                if (match) {
                    startPlay(videoView, videoView.getContext(), videoUrl);
                } else {
                    // Outside the band, the shared player is paused, whatever view it is bound to.
                    player.pause();
                }
            }
        }
    }
}
