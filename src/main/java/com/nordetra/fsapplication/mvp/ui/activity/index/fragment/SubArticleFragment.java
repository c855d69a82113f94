/*
 * Shows a paged list of articles for the uid passed in the arguments and plays muted inline video
 * for rows of type 4 with item type 2 once the list stops moving. initData builds the player,
 * adapter and scroll listener, then loadArticles asks the presenter for page 1. handleMessage
 * receives each result, replaces or appends the data and sets the adapter's load-more state, while
 * onLoadMoreRequested moves to the next page. When scrolling stops, checkVisibleVideo picks the
 * first fully visible video row and posts a PlayCheckTask after 400 ms, which starts playback only
 * if the video's vertical centre lies inside the play area. The chosen row's cover, icon, position
 * and pending task are shared fields, and the lifecycle and visibility callbacks pause or resume
 * the one shared player.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.personal.Article;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.WebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.DemandDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.ImagePageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.LiveDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.SpecialActivity_new;
import com.nordetra.fsapplication.mvp.ui.activity.index.VideoPageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.ZhiboActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.SettingActivityX;
import com.nordetra.fsapplication.mvp.ui.adapter.ArticleAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.dialog.TipsTouchDialog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import com.badoo.mobile.util.WeakHandler;

import java.util.List;

import me.jessyan.art.utils.NetworkUtils;
import me.jessyan.art.mvp.Message;

public class SubArticleFragment extends SimpleFragment<PersonPresenter> implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        ITXVodPlayListener {
    private ArticleAdapter adapter;
    private String uid;
    /**
     * Updated on every onScrolled call and read later by checkVisibleVideo, which scans
     * visibleCount rows starting at firstVisiblePosition; for example, first 3 and last 6 give 4
     * rows.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private int visibleCount;
    /**
     * Cover image and play icon of the row chosen for playback; onPlayEvent shows or hides them as
     * player events arrive.
     */
    private ImageView coverView;
    private ImageView playLogoView;
    /**
     * Pending delayed check, kept so that a newer request can cancel it and a repeat request for
     * the same video can be skipped.
     */
    private PlayCheckTask playCheckTask;
    /**
     * Last view handed to startPlay; the lifecycle callbacks resume the player only once this is
     * set.
     */
    private TXCloudVideoView videoView;
    /**
     * True between onPause and onResume, so that event 2005 arriving from the player while paused
     * pauses playback again.
     */
    private boolean isPaused;
    LinearLayoutManager layoutManager;

    /**
     * Screen y range in pixels that a video's centre must fall within for it to start; set in
     * initData to 0 and half the screen height plus 180 dp.
     */
    int playAreaTop;
    int playAreaBottom;
    private TXVodPlayer vodPlayer;
    /**
     * Adapter index of the article whose video is playing or about to play; used to fetch its
     * video URL and cover image.
     */
    private int playPosition;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Page counter starting at 1; it is incremented before each load-more request and decremented
     * when that request fails.
     */
    private int page = 1;
    /**
     * Runs the delayed play checks; onDestroy drops all of its pending callbacks.
     */
    private WeakHandler delayedRunner = new WeakHandler();
    ImageLoaderHelper imageLoader;

    @Override
    public void setData(Object data) {

    }

    @Override
    public void handleMessage(Message message) {
        // Code 1001 carries the article list; any other code is treated as a failed load.
        if (message.what == 1001) {
            List<Article> articles = (List<Article>) message.obj;
            // The first page replaces the adapter data and leaves the loading state, while later
            // pages are appended.
            if (page == 1) {
                stateMain();
                adapter.setNewData(articles);

                //视频列表开关
                boolean videoListEnabled = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_videolist", true);
                // Autoplay of the first row is set up only when the video list setting is on
                // (default true) and row 0 is a type 4, item type 2 article.
                if (articles != null && articles.size() > 0 && articles.get(0).getType() == 4 && videoListEnabled && articles.get(0).getItemType() == 2) {
                    // Row 0 has no view until layout runs, so the lookup waits for the next global
                    // layout pass and removes the listener after that single run.
                    mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            View viewByPosition = layoutManager.findViewByPosition(0);
                            Log.i(TAG, "onCreate: view = " + viewByPosition);
                            playFirstVideo(viewByPosition);
                            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }

            } else {
                if (articles != null && !articles.isEmpty()) {
                    adapter.addData(articles);
                }
            }

            // A full page of 10 means more may follow; a shorter or null list ends load-more, so 7
            // items on page 3 stops further requests.
            if (articles != null && articles.size() >= 10) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(true);
            }


        } else {
            // A failed first page shows the error state; a failed later page steps page back so
            // that the retry asks for the same page again.
            if (page == 1) {
                stateError();
            } else {
                adapter.loadMoreFail();
                page -= 1;
            }
        }
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initVariables(Bundle bundle) {
        super.initVariables(bundle);
        uid = bundle.getString("uid");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup group,
                            Bundle savedInstanceState) {
       return inflater.inflate(R.layout.activity_article, group, false);
    }

    @Override
    public void initData() {
        super.initData();
        imageLoader = new ImageLoaderHelper(getActivity());
        playAreaTop = 0;
        // On a 1920 px tall screen, for example, the play area runs from 0 down to 960 px plus 180
        // dp converted to pixels.
        playAreaBottom = ScreenUtils.getScreenHeight(getActivity()) / 2 + ScreenUtils.dpToPx(180);
        // One player serves the whole list; it starts muted with autoplay off, and the fragment is
        // its listener so that onPlayEvent can toggle the cover and icon.
        vodPlayer = new TXVodPlayer(getActivity());
        vodPlayer.setMute(true);
        vodPlayer.setRenderRotation(0);
        vodPlayer.setRenderMode(1);
        vodPlayer.setVodListener(this);
        TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
        vodPlayer.setConfig(mPlayConfig);
        vodPlayer.setAutoPlay(false);


        mRecyclerView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        adapter = new ArticleAdapter();
        adapter.setEmptyView(LayoutInflater.from(getActivity())
                .inflate(R.layout.item_empty_view, null));


        layoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当执行完本次滑动事件时
                if (newState == 0 && me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_videolist", true)) {
                    checkVisibleVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取第一个可见item的position
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // The positions are cached here because checkVisibleVideo reads them later, after
                // scrolling has stopped.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // 当前可见item的数量
                visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
            }
        });

        // Shows the loading state before the first request; handleMessage later replaces it with
        // the main or error state.
        stateLoading();
        loadArticles();
    }

    private void loadArticles() {
        // The request carries the current page, a fixed page size of 10 and uid, and the result
        // comes back to handleMessage through the Message obtained for this fragment.
        CommonParam params = new CommonParam();
        params.put("page", page + "");
        params.put("pcount", "" + 10);
        params.put("uid",uid);
        this.mPresenter.getMyArticles(Message.obtain(this),
                params);
    }

    /**
     * 弹出播放提示对话框
     *
     * @param context
     */
    private void showPlayTipsDialog(final TXCloudVideoView view, Context context) {
        // The left button opens settings without playing, and the right button plays the video at
        // playPosition in the given view and hides its cover and play icon.
        final TipsTouchDialog tipsTouchDialog = TipsTouchDialog.create(getActivity());
        tipsTouchDialog.setListener(new TipsTouchDialog.TipsTouchDialogListener() {
            @Override
            public void onLeftClick() {
                startActivity(new Intent(getActivity(), SettingActivityX.class));
            }

            @Override
            public void onRightClick() {
                vodPlayer.setPlayerView(view);
                vodPlayer.startPlay(((Article) adapter.getItem(playPosition)).video);
                if (coverView != null) {
                    coverView.setVisibility(View.GONE);
                }
                if (playLogoView != null) {
                    playLogoView.setVisibility(View.GONE);
                }
            }
        });
        tipsTouchDialog.show();
    }

    private void startPlay(final TXCloudVideoView view, Context context) {
        // Recorded so that the lifecycle and visibility callbacks can pause and resume this view.
        videoView = view;
        // The flag is cleared before the dialog is shown, so the tips appear at most once. This
        // happens only when NetworkUtils.isWifi returns true for this activity.
        if (me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_app_first_start", true)
                && NetworkUtils.isWifi(getActivity())) {
            me.jessyan.art.utils.SharedPrefsHelper.getInstance().putBoolean("pre_key_app_first_start", false);
            showPlayTipsDialog(view, context);

        } else {
            // When no dialog is shown, playback starts at once; the cover and icon are left as
            // they are here, and onPlayEvent hides them on event 2013.
            vodPlayer.setPlayerView(view);
            vodPlayer.startPlay(( (Article) adapter.getItem(playPosition)).video);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Opens a screen chosen by article type, and any type not listed, such as 7, does nothing;
        // types 6 and 116 both open ZhiboActivity, and types 1 and 118 open the same news page.
        Article listEntity = (Article) adapter.getItem(position);
        int type=listEntity.getType();
        if (type == 11) {
            LiveDetailActivity.start(getActivity(), listEntity.getId() + "", 1);
        } else if (type == 0) {
            WebActivity.start(getActivity(), listEntity.getUrl(), listEntity.getTitle());
        } else if (type == 1) {
            NewsPageActivity.start(getActivity(), listEntity.getId(), listEntity.getShare_url(), listEntity.getTitle());
        } else if (type == 2) {
            ImagePageActivity.start(getActivity(), listEntity.getId());
        } else if (type == 3) {
            WebActivity.start(getActivity(), listEntity.url, listEntity.getTitle());
        } else if (type == 4) {
            VideoPageActivity.startById(getActivity(), listEntity.getId());
        } else if (type == 5) {
            SpecialActivity_new.startWithCid(getActivity(), listEntity.getId(), listEntity.getTitle());
        } else if (type == 6) {
            ZhiboActivity.launch(getActivity(), listEntity.getId());
        } else if (type == 13) {
            DemandDetailActivity.startDemandDetail(getActivity(), listEntity.getId() + "", listEntity.getAlbum_id());
        } else if (type == 116) {
            ZhiboActivity.launch(getActivity(), listEntity.getId());
        } else if (type == 117) {
            NewsPageActivity.startWithFlag(getActivity(), listEntity.getId(), listEntity.getShare_url(), listEntity.getTitle(), false);
        } else if (type == 118) {
            NewsPageActivity.start(getActivity(), listEntity.getId(), listEntity.getShare_url(), listEntity.getTitle());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // After page 1 has loaded, for example, this requests page 2; handleMessage appends it or
        // steps page back if the request fails.
        page += 1;
        loadArticles();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        // The player is paused even when no video view was ever set, since it may have been
        // started from the tips dialog path.
        if (videoView != null) {
            videoView.onPause();
        }
        if (vodPlayer != null) {
            vodPlayer.pause(); // 暂停
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Only a fragment marked visible to the user resumes; the player resumes only after a
        // video view has been used, so nothing starts before any video was chosen.
        if (getUserVisibleHint()) {
            if (videoView != null) {
                videoView.onResume();
            }
            if (vodPlayer != null && videoView != null) {
                vodPlayer.resume();// 恢复播放
            }
        }
    }

    /**
     * 视频状态回调，主要是用来控制封面、状态图标的隐藏状态
     *
     * @param player  点播player
     * @param event   player里的event
     * @param message event对应的msg
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle message) {
        // With the video list setting turned off, any event pauses playback and restores the cover
        // and icon, and the switch below still runs afterwards.
        if (!me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_videolist", true)) {
            if (videoView != null) {
                videoView.onPause();
            }
            if (vodPlayer != null) {
                vodPlayer.pause(); // 暂停
            }
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
                // The cover is reloaded from the image of the article at playPosition.
                imageLoader.loadPlaceholderImage(adapter.getItem(playPosition).image,coverView);
            }
            if (playLogoView != null) {
                playLogoView.setVisibility(View.VISIBLE);
            }
        }

        // Event 2006 and negative codes show the cover and icon again, 2013 hides them and resumes
        // the player, and 2005 pauses again while the fragment is paused.
        switch (event) {
            case 2006:
                if (coverView != null) {
                    coverView.setVisibility(View.VISIBLE);
                }
                if (playLogoView != null) {
                    playLogoView.setVisibility(View.VISIBLE);
                }
                break;
            case 2013:
                if (coverView != null) {
                    coverView.setVisibility(View.GONE);
                }
                if (playLogoView != null) {
                    playLogoView.setVisibility(View.GONE);
                }
                vodPlayer.resume(); // 恢复播放
                break;
            case 2005:
                if (isPaused) {
                    if (videoView != null) {
                        videoView.onPause();
                    }
                    if (vodPlayer != null) {
                        vodPlayer.pause(); // 暂停
                    }
                }
                break;
            default:
                if (event < 0) {
                    if (coverView != null) {
                        coverView.setVisibility(View.VISIBLE);
                        imageLoader.loadPlaceholderImage(adapter.getItem(playPosition).image,coverView);
                    }
                    if (playLogoView != null) {
                        playLogoView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }


    }

    @Override
    public void onDestroy() {
        // Pending play checks are removed first so that none fires once the player is stopped;
        // stopPlay(true) then runs before the video view is destroyed.
        delayedRunner.removeCallbacksAndMessages(null);
        playCheckTask = null;
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resumes the view and, if one exists, the player; becoming invisible
        // pauses both.
        if (isVisibleToUser) {
            if (videoView != null) {
                videoView.onResume();
            }
            if (vodPlayer != null && videoView != null) {
                vodPlayer.resume();// 恢复播放
            }
        } else {
            if (videoView != null) {
                videoView.onPause();
            }
            if (vodPlayer != null) {
                vodPlayer.pause(); // 暂停
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same resume and pause pairing as setUserVisibleHint, here driven by the fragment being
        // shown or hidden.
        if (!hidden) {
            if (videoView != null) {
                videoView.onResume();
            }
            if (vodPlayer != null && videoView != null) {
                vodPlayer.resume();// 恢复播放
            }
        } else {
            if (videoView != null) {
                videoView.onPause();
            }
            if (vodPlayer != null) {
                vodPlayer.pause(); // 暂停
            }
        }
    }

    /**
     * 延时检查视频位置，处于播放区域内时开始播放
     */
    private class PlayCheckTask implements Runnable {
        /**
         * Setting this to null cancels the check, since run does nothing without a video.
         */
        TXCloudVideoView video;

        public PlayCheckTask(TXCloudVideoView video) {
            this.video = video;
        }

        @Override
        public void run() {
            //  判断视频中心是否处于播放区域内
            if (video != null) {
                int location[] = new int[2];
                video.getLocationOnScreen(location);
                // For example, a 400 px tall video whose top is at screen y 300 has its centre at
                // 500, which plays if 500 is within the inclusive range playAreaTop to
                // playAreaBottom.
                int ceterY = location[1] + (video.getHeight() / 2);

                Log.e("tag", "-------------------------" + ceterY + "   " + video.getHeight() / 2);
                boolean inPlayArea = ceterY >= playAreaTop && ceterY <= playAreaBottom;
                if (inPlayArea) {
                    startPlay(video, video.getContext());
                } else {
                    // Outside the area the shared player is paused, whichever video it is playing.
                    vodPlayer.pause(); // 暂停
                }
            }
        }
    }


    /**
     * 检测当前可见视频
     */
    void checkVisibleVideo() {
        // video keeps the last view examined even when none qualifies, so canPlay is what decides
        // whether a check is scheduled.
        TXCloudVideoView video = null;
        boolean canPlay = false;
        // Scans the visible rows in order and stops at the first type 4, item type 2 row whose
        // video is fully on screen.
        for (int index = 0; index < visibleCount; index++) {
            if (adapter.getItem(firstVisiblePosition + index) != null && adapter.getItem(firstVisiblePosition + index).getType() == 4 && adapter.getItem(firstVisiblePosition + index).getItemType() == 2) {
                LinearLayout viewByPosition = (LinearLayout) layoutManager.findViewByPosition(firstVisiblePosition + index);
                if (viewByPosition != null) {
                    video = viewByPosition.findViewById(R.id.livePlayer);
                    final ImageView coverImage = viewByPosition.findViewById(R.id.img_cover);
                    final ImageView playImage = viewByPosition.findViewById(R.id.logo_play);
                    if (null != video) {
                        // Each examined video view is made visible, whether or not it is chosen.
                        video.setVisibility(View.VISIBLE);
                        Rect rect = new Rect();
                        video.getLocalVisibleRect(rect);
                        int high = video.getHeight();
                        // A 300 px tall video clipped by 50 px at the top gives rect.top 50 and is
                        // skipped; only an unclipped one with top 0 and bottom 300 qualifies.
                        if (rect.top == 0 && rect.bottom == high) {
                            // The chosen row's index, cover and icon become the shared playback
                            // target used by startPlay and onPlayEvent.
                            playPosition = firstVisiblePosition + index;
                            coverView = coverImage;
                            playLogoView = playImage;
                            canPlay = true;
                            break;
                        }
                    }
                }
            }
        }
        if (null != video && canPlay) {
            if (playCheckTask != null) {
                // If the same video is already playing, it keeps playing and no new check is
                // posted.
                if (playCheckTask.video == video && vodPlayer.isPlaying()) {
                    return;
                }
                //取消任务
                delayedRunner.removeCallbacks(playCheckTask);
                playCheckTask = null;
            }
            playCheckTask = new PlayCheckTask(video);
            // Each scroll stop within 400 ms replaces the pending check, so only the last stop
            // leads to a measurement.
            delayedRunner.postDelayed(playCheckTask, 400);
        } else {
            // With no qualifying video, a playing player is paused; if it is not playing, any
            // pending check is cancelled and its video cleared.
            if (vodPlayer != null && vodPlayer.isPlaying()) {
                vodPlayer.pause(); // 暂停
            } else {
                if (playCheckTask != null) {
                    playCheckTask.video = null;
                    delayedRunner.removeCallbacks(playCheckTask);
                    playCheckTask = null;
                }
            }
        }
    }


    /**
     * Schedules playback of row 0 after the first layout, using the same delayed PlayCheckTask as
     * scrolling; a null row view or a row without a player view returns with nothing changed.
     */
    void playFirstVideo(View view) {
        TXCloudVideoView video = null;
        if (view == null) {
            return;
        }
        video = view.findViewById(R.id.livePlayer);
        final ImageView coverImage = view.findViewById(R.id.img_cover);
        final ImageView playImage = view.findViewById(R.id.logo_play);
        if (null == video) {
            return;
        }
        video.setVisibility(View.VISIBLE);
        // Row 0 becomes the playback target before the check is scheduled.
        playPosition = 0;
        coverView = coverImage;
        playLogoView = playImage;
        if (null != video) {
            if (playCheckTask != null) {
                // Unlike checkVisibleVideo, an existing check for the same video is kept even when
                // nothing is playing.
                if (playCheckTask.video == video) {
                    return;
                }
                //取消任务
                delayedRunner.removeCallbacks(playCheckTask);
                playCheckTask = null;
            }
            playCheckTask = new PlayCheckTask(video);
            delayedRunner.postDelayed(playCheckTask, 400);
        } else {
            if (vodPlayer.isPlaying()) {
                vodPlayer.pause();
            }
            if (playCheckTask != null) {
                playCheckTask.video = null;
                delayedRunner.removeCallbacks(playCheckTask);
                playCheckTask = null;
            }
        }
    }

    @Override
    public PersonPresenter obtainPresenter() {
        // The presenter is built from the app component of the activity's context; loadArticles
        // calls getMyArticles on it.
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }
}
