/*
 * Plays a vertically paged feed of short videos, one TXVodPlayer per built page, and handles the
 * like, follow, comment, share, favorite, block, reward, download and chorus actions on each page.
 * requestVideos asks for batches of videos, and replies come back through handleMessage keyed by
 * msg.arg1. handleMessage fills videoList, the list behind VideoPagerAdapter. instantiateItem
 * builds a page and a VideoPageHolder whose player starts loading with autoplay off. When a page
 * settles, the page transformer makes that holder's player the shared player field and starts it;
 * lifecycle, visibility and AntiAddictionManager checks then pause or resume that one player.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.fragment;

import android.app.Activity;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.markmjw.platform.ShareModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.app.RewardConfigHolder;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.event.AttentionEvent;
import com.nordetra.fsapplication.event.GuideForShortVideoEvent;
import com.nordetra.fsapplication.event.RewardEvent;
import com.nordetra.fsapplication.video.tracking.VideoTracker;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.ShareUrl;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfigInfo;
import com.nordetra.fsapplication.mvp.modle.reward.RewardHistory;
import com.nordetra.fsapplication.mvp.modle.reward.RewardHistoryList;
import com.nordetra.fsapplication.mvp.modle.video.RewardInfo;
import com.nordetra.fsapplication.mvp.modle.video.VideoData;
import com.nordetra.fsapplication.mvp.modle.video.VideoDetailInfo;
import com.nordetra.fsapplication.mvp.presenter.VideoPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.ReportActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoTopicActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.HomeBannerAdapter;
import com.nordetra.fsapplication.reward.activity.RewardPersonActivity;
import com.nordetra.fsapplication.reward.dialog.RewardDialog;
import com.nordetra.fsapplication.tcvideo.activity.TCVideoRecordActivity;
import com.nordetra.fsapplication.tcvideo.dialog.ShareShortVideoDialog;
import com.nordetra.fsapplication.tcvideo.fragment.LoadingDialogFragment;
import com.nordetra.fsapplication.util.AntiAddictionManager;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.PermissionHelper;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.UiHelper;
import com.nordetra.fsapplication.util.VideoDownloader;
import com.nordetra.fsapplication.util.analytics.PageType;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.nordetra.fsapplication.widget.CommentPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class ShortVideoPlayFragment extends SimpleFragment<VideoPresenter>
        implements ITXVodPlayListener, CommentPopupWindow.CommentActionListener, CommentDialog.CommentSubmitListener,
        SwipeRefreshLayout.OnRefreshListener {


    /**
     * Anonymous users may comment only when the last video reply set commentEnabled. Otherwise the
     * login screen is opened with a callback that opens the dialog afterwards. The -1 reply id is
     * the value onSubmit treats as "no reply target", so the comment is posted at top level with
     * the video's request_id.
     */
    @Override
    public void onSendClicked() {
        if (!LoginSession.getInstance().isLoggedIn() && !commentEnabled) {
            LoginActivityX.startWithListener(getActivity(), new LoginSession.LogoutCallback() {
                @Override
                public void onLogout(Context context) {
                    showCommentDialog(-1, "");
                }
            });
        } else {
            showCommentDialog(-1, "");
        }
    }


    /**
     * Mutes the active player while the phone rings or a call is off-hook, and unmutes it when the
     * line is idle again. It is static and reaches the player only through a weak reference, so
     * the registered telephony listener holds neither the fragment nor the player strongly.
     */
    static class PhoneCallListener extends PhoneStateListener {
        /**
         * Reassigned from outside by the page transformer each time another page's player becomes
         * the shared one. At registration in initData no player exists yet, so this starts as a
         * reference to null, and get() returns null until the first page is activated; the null
         * checks below skip the calls in that case.
         */
        WeakReference<TXVodPlayer> playerRef;

        public PhoneCallListener(TXVodPlayer player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = playerRef.get();
            // Ringing and off-hook both mute, so audio stays silent from the first ring until the
            // call ends. Any other state value leaves the mute setting unchanged.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null)
                        player.setMute(true);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null)
                        player.setMute(true);
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null)
                        player.setMute(false);
                    break;
            }
        }
    }

    @BindView(R.id.view_pager)
    VerticalViewPager mVerticalViewPager;
    /**
     * Hosts the LoadingDialogFragment used for downloads. showLoadingMessage makes it visible and
     * hideLoadingFragment hides it again.
     */
    @BindView(R.id.container)
    View mFragmentContainer;
    @BindView(R.id.back_container)
    View mBackContainer;
    @BindView(R.id.vAnim)
    View mAnimView;
    /**
     * Pull-to-refresh header around the pager. It is enabled only while the first page is
     * selected, so pulling down on later pages moves the pager instead of refreshing.
     */
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Text inside the refresh header. The refresh listener changes it while a refresh runs, and
     * finishRefreshLater puts the idle text back once the header closes.
     */
    @BindView(R.id.tips)
    TextView tipsTv;
    @BindView(R.id.loadingView)
    View loadingView;

    /**
     * Advances to the next comment page and requests it without resetting. Because commentPage is
     * then above 1, the arg1 12 reply appends the rows to the open popup instead of replacing the
     * cached first page. Example: after page 1 is shown, one call requests page 2 and a second
     * call requests page 3.
     */
    @Override
    public void onLoadMore() {
        commentPage++;
        loadComments(videoList.get(currentPosition), false);
    }

    /**
     * Points at the first-frame image of the page the transformer last activated. onPlayEvent
     * hides it when the shared player receives its first video frame.
     */
    ImageView firstFrameView;
    /**
     * Created after setAdapter. At that moment videoList is still empty, so the adapter reports no
     * pages, and instantiateItem, the first user of this loader, does not run before it exists.
     */
    ImageLoaderHelper imageLoader;

    /**
     * Created on first use in showShareDialog and kept. Later calls only update its collected
     * state and replace its listeners, so those listeners capture the newly shared video.
     */
    private ShareShortVideoDialog shareDialog;
    private CommentDialog commentDialog;

    /**
     * Holds only entries with a non-empty video URL, because handleMessage skips the others. Pager
     * positions, VideoPageHolder.position and page view ids all index this list.
     */
    private List<VideoDetailInfo> videoList;

    /**
     * Fallback share link filled by the arg1 16 reply, or set to null when that reply carries no
     * data. The share button uses it when a video has no share link of its own.
     */
    String shareUrl;

    /**
     * Replaced by a new instance when a reset reply arrives. ViewPager.setAdapter destroys the
     * items of the previous adapter, which releases their players through destroyItem.
     */
    private VideoPagerAdapter pagerAdapter;
    LoadingDialogFragment loadingFragment;

    /**
     * Called from onResume. It removes the download overlay only when the overlay is attached and
     * marked dismissible. showLoadingMessage clears that mark, so an overlay for a running
     * download stays in place across a pause and resume.
     */
    private void resumeIfLoadingShown() {
        if (loadingFragment == null) {
            return;
        }
        if (loadingFragment.isAdded() && loadingFragment.canDismiss()) {
            hideLoadingFragment();
        }
    }

    /**
     * 是否正在请求中
     */
    private boolean requesting = false;

    /**
     * Guards the transformer's work for the first page. While currentPosition is 0 and more data
     * is expected, the transformer acts only when this is true. It is set when the first batch
     * arrives and whenever another page is current, and cleared once page 0 has been activated.
     * Repeated transform callbacks at rest on page 0 therefore do not restart or re-report it.
     */
    private boolean firstLoaded;
    /**
     * 是否已经加载到最后
     */
    private boolean noMoreVideos;

    /**
     * 视频页码
     */
    private int videoPage = 1;


    /**
     * When true, the next video reply builds a new adapter and clears videoList before adding
     * entries. initData and onRefresh set it, and handleMessage clears it as soon as it has been
     * used.
     */
    private boolean needReset;

    /**
     * 是否已经请求了打赏
     */
    private boolean rewardRequesting;

    /**
     * 页面是否在前台可见
     */
    private boolean resumed = false;
    /**
     * Builds the presenter from the app component found through mContext. Requests sent with
     * Message.obtain(this) have their results delivered to handleMessage.
     */
    @Override
    public VideoPresenter obtainPresenter() {
        return new VideoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    /**
     * Inflating with a null parent means the root layout attributes in the XML are not resolved
     * against the container.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_pager, null);
    }


    /**
     * Setup order matters here. The list is created before the pager listeners that index it, and
     * the phone listener is registered while no player exists yet. The adapter is attached while
     * the list is empty, and the first request then goes out with id 0 and needReset set, so its
     * reply replaces whatever the pager shows.
     */
    @Override
    public void initData() {
        super.initData();

        showLoading("加载中");
        mBackContainer.setVisibility(View.GONE);

        initRefresh();

        videoList = new ArrayList<>();

        listenPhoneState();

        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the index of the first visible page while scrolling. During a
                // drag, currentPosition therefore follows the upper page, and the transformer
                // reads it on every frame.
                currentPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
                // Keeps the previously selected index so the stop report below is filed against
                // the page being left, not the one just selected.
                int lastPosition = ShortVideoPlayFragment.this.lastPosition;
                ShortVideoPlayFragment.this.lastPosition = position;
                currentPosition = position;

                if (player != null) {

                    // Handles a swipe forward by one page: the page above holds the shared player.
                    // That player is stopped completely and its holder is marked paused, so the
                    // transformer later restarts it with startPlay. Example: moving from 3 to 4
                    // stops the player of holder 3. Moving from 4 back to 3 finds holder 2, which
                    // does not own the player, so the player is rewound and paused instead.
                    if (currentPosition > 0) {
                        VideoPageHolder holder = pagerAdapter.findHolder(currentPosition - 1);
                        if (holder != null && holder.player == player) {
                            holder.paused = true;
                            holder.player.stopPlay(false);
                            if (holder.coverView != null)
                                holder.coverView.setVisibility(View.VISIBLE);
                        } else {
                            player.seek(0);
                            player.pause();
                        }
                    } else {
                        player.seek(0);
                        player.pause();
                    }
                    reportPlayState(false, lastPosition, player, false, false);
                }

                // Each selection reloads the comments from page 1 for the new video. loadComments
                // also sends a view count for it.
                VideoDetailInfo videoDetailInfo = videoList.get(currentPosition);
                loadComments(videoDetailInfo, true);
                // Prefetch trigger. When the selected page is two before the last loaded count and
                // the feed has not ended, the next batch is requested, anchored on the id of the
                // last video. Example: with loadedCount 9, selecting position 7 fires the request.
                // Zeroing loadedCount stops it firing again until the next reply sets it back to
                // the list size.
                if (position == loadedCount - 2 && !noMoreVideos) {
                    loadedCount = 0;
                    VideoDetailInfo videoInfo = pagerAdapter.getVideoInfo(pagerAdapter.getCount() - 1);
                    videoPage++;
                    requestVideos(videoInfo.id);
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // transformPage runs for every visible page on every scroll frame. Acting only at offset 0
        // means a page has fully settled. It then points the shared view fields at that page,
        // plays its player if allowed, files the outgoing player's watch time, and makes this
        // holder's player the shared one.
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                if (position != 0) {
                    return;
                }
                if (currentPosition == 0 && !firstLoaded && hasMore) {
                    return;
                }
                if (currentPosition != 0) {
                    firstLoaded = true;
                }
                ViewGroup frameLayout = (ViewGroup) view;
                // From here on, resumePlayback, onPlayEvent and the visibility callbacks act on
                // these views of the settled page.
                firstFrameView = frameLayout.findViewById(R.id.first_frame_cover);
                coverView = frameLayout.findViewById(R.id.thumbnail);
                playerView = frameLayout.findViewById(R.id.video_view);

                VideoPageHolder videoPageHolder = pagerAdapter.findHolder(currentPosition);
                if (videoPageHolder != null) {
                    if (currentPosition == 0) {
                        firstLoaded = false;
                    }
                    // When the AntiAddictionManager time limit is enabled and used up, playback is
                    // not started. At most one dialog is shown at a time; operationPending stays
                    // true until the dialog's click listener clears it.
                    if (AntiAddictionManager.getInstance().isIndulgeOpen() && AntiAddictionManager.getInstance().isIndulgeTimeUp()) {
                        if (!operationPending) {
                            AntiAddictionManager.getInstance().showIndulgeDialog(getActivity(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    operationPending = false;
                                }
                            });
                            operationPending = true;
                        }
                    } else if (getUserVisibleHint()) {
                        // A paused holder was stopped by onPageSelected and must reload its URL.
                        // Otherwise the player was already loaded by instantiateItem with autoplay
                        // off, and resume starts it.
                        if (videoPageHolder.paused) {
                            videoPageHolder.player.startPlay(videoPageHolder.videoUrl);
                        } else {
                            videoPageHolder.player.resume();
                        }
                        // The last flag is true here, so reportPlayState also files a
                        // recommend-show event with the 1-based position.
                        reportPlayState(true, currentPosition, videoPageHolder.player, false, true);
                        shareVideo(videoList.get(currentPosition));
                        if (coverView != null)
                            coverView.setVisibility(View.GONE);
                    }

                    // A different page became active, so the outgoing player's counted seconds are
                    // filed before the counters restart. The report needs the duration stored for
                    // its URL at the first frame; without it nothing is sent. Example: 12 counted
                    // seconds of a video whose duration was recorded are sent as play_time 12.
                    if (player != null && player != videoPageHolder.player) {
                        lastProgress = 0;
                        // 上报时长
                        if (playCount > 0) {
                            VideoPageHolder outgoingHolder = pagerAdapter.findHolderByPlayer(player);
                            if (outgoingHolder != null) {
                                int outgoingPosition = outgoingHolder.position;
                                VideoDetailInfo outgoingVideo = videoList.get(outgoingPosition);
                                if (outgoingVideo != null)
                                    if (durationMap.get(outgoingVideo.video) != null)
                                        reportPlayTime(outgoingVideo.request_id, outgoingVideo.id, playCount, durationMap.get(outgoingVideo.video));
                            }
                        }
                        playCount = 0;
                    }
                    // Every later call that uses the shared player now acts on this page. The
                    // phone listener's weak reference is repointed at it as well, so a call mutes
                    // the video actually on screen.
                    player = videoPageHolder.player;
                    if (phoneListener != null)
                        ((PhoneCallListener) phoneListener).playerRef = new WeakReference<>(player);
                }
            }
        });

        pagerAdapter = new VideoPagerAdapter();
        mVerticalViewPager.setAdapter(pagerAdapter);
        // With a limit of 1 the pager builds the current page and at most one neighbor on each
        // side. Usually no more than three holders, and so three players, exist at once.
        mVerticalViewPager.setOffscreenPageLimit(1);
        imageLoader = new ImageLoaderHelper(getContext());

        // The first request uses id 0, which requestVideos always sends, with needReset set so the
        // reply replaces the empty adapter.
        needReset = true;
        requestVideos(0);

        onInitDone();
    }

    private void onInitDone() {

    }

    /**
     * Follow-state event from elsewhere in the app. It is applied on the UI thread through
     * refreshLayout.post. It updates the video at lastPosition, the last selected page, and hides
     * or shows that page's follow button to match.
     */
    @Subscriber
    public void attention(AttentionEvent event) {
        refreshLayout.post(()-> {
            pagerAdapter.getVideoInfo(lastPosition).user.follow = event.isAttention;
            pagerAdapter.findHolder(lastPosition).followView.setVisibility(event.isAttention ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Called at the start of every handleMessage, so any reply closes an open refresh header half
     * a second later. The view is checked again inside the runnable because it may be gone by the
     * time the delay ends.
     */
    private void finishRefreshLater() {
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
     * Login-state events restart the feed from page 1 through onRefresh.
     */
    @Subscriber(tag = "9")
    public void logout(String msg) {
        onRefresh();
    }

    @Subscriber(tag = "16")
    public void loginOk(String ok) {
        onRefresh();
    }

    /**
     * The header height is applied 500 ms later, after the layout has been set up, and only if the
     * view still exists.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                ShortVideoPlayFragment.this.onRefresh();
            }
        });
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
     * A refresh restarts from page 1 with id 0, which passes the in-flight guard. needReset makes
     * the response replace the adapter. rewardRequesting is cleared so reward history can be
     * requested again.
     */
    @Override
    public void onRefresh() {
        needReset = true;
        // firstLoad makes the next reply clear the list and load comments for its first playable
        // video. Setting hasMore again re-arms the transformer's first-page guard.
        firstLoad = true;
        rewardRequesting = false;
        noMoreVideos = false;
        hasMore = true;
        videoPage = 1;
        requestVideos(0);
    }
    /**
     * Player of the page the transformer last activated. Playback, pause and watch-time reports
     * all go through it. Only the transformer assigns it, and onDestroy clears it.
     */
    private TXVodPlayer player;

    /**
     * Single entry point for presenter replies. A what of 1001 selects the branch that consumes
     * reply payloads, chosen by arg1. Any other what only clears flags and loading state.
     */
    @Override
    public void handleMessage(Message msg) {

        finishRefreshLater();

        if (msg.what == 1001) {
            hideLoading();
            if (msg.arg1 == 11) {
                // Clearing the flag lets the chained or prefetch requests below pass the in-flight
                // guard in requestVideos.
                requesting = false;

                Log.d("reqSlideDownVideos", "success");

                VideoData data = (VideoData) msg.obj;
                List<VideoDetailInfo> videos = data.data;

                // Whether comments are allowed without login. onSendClicked and onCommentClick
                // read it together with the login state.
                commentEnabled = data.comment;

                if (needReset) {
                    pagerAdapter = new VideoPagerAdapter();
                    videoList.clear();
                    mVerticalViewPager.setAdapter(pagerAdapter);
                    needReset = false;
                }

                // Runs for the first non-empty batch after initData or a refresh. Comments are
                // loaded for the first video, or for the second when the first has no URL.
                // Example: for [noUrl, v2] the comments of v2 are requested.
                if (firstLoad) {
                    if (videos != null && videos.size() > 0) {
                        firstLoad = false;
                        loadedCount = 0;

                        videoList.clear();

                        if (!TextUtils.isEmpty(videos.get(0).video))
                            loadComments(videos.get(0), true);
                        else if (videos.size() > 1)
                            loadComments(videos.get(1), true);
                        firstLoaded = true;

                    }
                }

                // Entries without a URL are skipped. An empty URL in the last slot marks the end
                // of the feed and returns before loadedCount is updated, after the playable
                // entries before it have been added. Example: for [a, "", b, ""] the list gains a
                // and b, then noMoreVideos and hasMore become false.
                if (videos != null && videos.size() > 0) {
                    for (int i = 0; i < videos.size(); i++) {

                        if (TextUtils.isEmpty(videos.get(i).video) && i == videos.size() - 1) {
                            noMoreVideos = true;
                            hasMore = false;
                            pagerAdapter.notifyDataSetChanged();
                            return;
                        }
                        if(!TextUtils.isEmpty(videos.get(i).video))
                            videoList.add(videos.get(i));
                    }

                    // loadedCount is set to the whole list size, not the batch size. Example:
                    // after a first batch of 4 playable videos it is 4. If the list then reaches
                    // 9, it becomes 9.
                    loadedCount = videoList.size();
                    pagerAdapter.notifyDataSetChanged();
                    // With six or fewer entries another batch is chained at once, so startup fills
                    // at least seven entries unless the feed ends. Example: a first batch of 4
                    // requests page 2, and a reply of 5 makes 9, which goes to the else branch.
                    // That branch still fetches when the user is within two pages of the end.
                    if (loadedCount <= 6) {
                        VideoDetailInfo videoInfo = videoList.get(videoList.size() - 1);
                        videoPage++;
                        requestVideos(videoInfo.id);
                    } else {
                        if (currentPosition >= pagerAdapter.getCount() - 2) {
                            if (!noMoreVideos) {
                                VideoDetailInfo videoInfo = videoList.get(videoList.size() - 1);
                                videoPage++;
                                requestVideos(videoInfo.id);
                            }
                        }
                        hasMore = false;
                    }
                }
            } else if (msg.arg1 == 12) {
                // Only a page-1 reply replaces the cached list used when the popup opens. Later
                // pages are appended to the popup while it is showing and are dropped when it is
                // closed.
                CommentList data = (CommentList) msg.obj;
                if (commentPage == 1) {
                    commentList = data;
                }
                if (commentPopup != null && commentPopup.isShowing() && commentPage == 1) {
                    commentPopup.setComments(commentList);
                } else {
                    if (commentPopup != null && commentPopup.isShowing()) {
                        commentPopup.appendComments(data);
                    }
                }

            } else if (msg.arg1 == 3) {
                // A successful comment shows the server text or a default string resource, reloads
                // the comments from page 1 and raises the local count. The page view is found by
                // the id instantiateItem set to its position.
                CommentResult data = (CommentResult) msg.obj;
                if (TextUtils.isEmpty(data.msg)) {
                    data.msg = getString(R.string.video_comment_success);
                }
                shortToast(data.msg);

                VideoDetailInfo videoDetailInfo = videoList.get(currentPosition);
                loadComments(videoDetailInfo, true);
                videoDetailInfo.comment++;
                TextView commentNumTv = mVerticalViewPager.findViewById(currentPosition).findViewById(R.id.comment_count);
                commentNumTv.setText("" + videoDetailInfo.comment);

            } else if (msg.arg1 == 14) {
                // After a follow, the button is hidden on the current page and on either neighbor
                // by the same author. markFollowed then sets the flag on every entry of that
                // author and refreshes the pager.
                View follow = mVerticalViewPager.findViewById(currentPosition).findViewById(R.id.follow);
                follow.setVisibility(View.GONE);

                VideoDetailInfo info = videoList.get(currentPosition);
                if (videoList.size() - 1 != currentPosition) {
                    VideoDetailInfo videoDetailInfo = videoList.get(currentPosition + 1);
                    if (info.user.userid == videoDetailInfo.user.userid) {
                        View followView = mVerticalViewPager.findViewById(currentPosition + 1).findViewById(R.id.follow);
                        followView.setVisibility(View.GONE);
                    }
                }
                if (currentPosition != 0) {
                    VideoDetailInfo videoDetailInfo = videoList.get(currentPosition - 1);
                    if (info.user.userid == videoDetailInfo.user.userid) {
                        View followView = mVerticalViewPager.findViewById(currentPosition - 1).findViewById(R.id.follow);
                        followView.setVisibility(View.GONE);
                    }
                }

                markFollowed(currentPosition);

            } else if (msg.arg1 == 273) {
                // Reply to the request the like button sends with arg1 273. The count and icon are
                // updated locally. Only when the server sends neither msg nor error_msg does the
                // default toast appear and the task-finish event get tracked.
                hideLoading();
                VideoDetailInfo info = videoList.get(currentPosition);
                info.like++;
                info.is_like = true;
                View view = mVerticalViewPager.findViewById(currentPosition);
                ImageView likeIv = view.findViewById(R.id.like);
                likeIv.setImageResource(R.mipmap.ic_like_red);
                TextView likeCount = view.findViewById(R.id.like_count);
                likeCount.setText("" + info.like);

                ResponseBase responseBase = (ResponseBase) msg.obj;
                if (responseBase != null && !TextUtils.isEmpty(responseBase.msg))
                    shortToast(responseBase.msg);
                else if (responseBase != null && !TextUtils.isEmpty(responseBase.error_msg))
                    shortToast(responseBase.error_msg);
                else {
                    shortToast("点赞成功");
                    TrackEvents.trackTaskFinish("点赞", 2);
                }

            } else if (msg.arg1 == 274) {
                // Reply to the unlike request sent with arg1 274. The count is clamped at 0, so a
                // local count of 0 stays 0 instead of going negative.
                hideLoading();
                VideoDetailInfo info = videoList.get(currentPosition);
                info.like--;
                if (info.like < 0) {
                    info.like = 0;
                }
                info.is_like = false;

                View view = mVerticalViewPager.findViewById(currentPosition);
                ImageView likeIv = view.findViewById(R.id.like);
                likeIv.setImageResource(R.mipmap.ic_like);
                TextView likeCount = view.findViewById(R.id.like_count);
                likeCount.setText("" + info.like);

                ResponseBase responseBase = (ResponseBase) msg.obj;
                if (responseBase != null && !TextUtils.isEmpty(responseBase.msg))
                    shortToast(responseBase.msg);
                else if (responseBase != null && !TextUtils.isEmpty(responseBase.error_msg))
                    shortToast(responseBase.error_msg);
                else {
                    shortToast("取消点赞成功");
                }

            } else if (msg.arg1 == 15) {
                // Toggles the like state of the comment row whose index onLikeClicked saved.
                commentPopup.toggleLike(replyPosition);
            } else if (msg.arg1 == 16) {
                ShareUrl data = (ShareUrl) msg.obj;
                shareUrl = data!=null?data.url:null;
            } else if (msg.arg1 == 272) {
                // Reply to the block request onShield sends with arg1 272. The success toast
                // depends on error_code 0, but the feed is reloaded in either case.
                hideLoading();
                if (((ResponseBase) msg.obj).error_code == 0)
                    shortToast("屏蔽成功");
                onRefresh();
            } else if (msg.arg1 == 1) {
                // Replies to the favorite requests onCollect sends with arg1 1 (add) and 2
                // (remove). The flag is written into the video remembered in pendingFavInfo, which
                // is then cleared.
                shortToast("收藏成功");
                hideLoading();

                if(pendingFavInfo != null) {
                    pendingFavInfo.is_fav = true;
                    pendingFavInfo = null;
                }

            } else if (msg.arg1 == 2) {
                hideLoading();
                shortToast("取消收藏成功");

                if(pendingFavInfo != null) {
                    pendingFavInfo.is_fav = false;
                    pendingFavInfo = null;
                }
            } else if (msg.arg1 == 20) {

                // Reward history for the current video. It keeps up to three distinct avatar URLs
                // and the total count. Example: avatars [A, A, B, C, D] give [A, B, C]. With an
                // empty list the image list stays empty, so instantiateItem shows the plain reward
                // button again. Clearing rewardRequesting allows the next request.
                rewardRequesting = false;
                VideoDetailInfo videoInfo = pagerAdapter.getVideoInfo(currentPosition);

                RewardInfo rewardInfo = new RewardInfo();
                videoInfo.reward = rewardInfo;
                rewardInfo.image = new ArrayList<>();

                ResponseBase responseBase = (ResponseBase) msg.obj;
                RewardHistoryList historyList = (RewardHistoryList) responseBase.data;
                if (historyList.list != null && historyList.list.size() > 0) {
                    for (RewardHistory history : historyList.list) {
                        if (rewardInfo.image.size() >= 3)
                            break;
                        if (!rewardInfo.image.contains(history.user.image))
                            rewardInfo.image.add(history.user.image);
                    }
                    rewardInfo.count = historyList.num;
                }

                pagerAdapter.notifyDataSetChanged();
            }
        } else {
            hideLoading();
            // A failed video request marks the feed as ended, which stops prefetching until
            // onRefresh clears the mark.
            if (msg.arg1 == 11) {
                requesting = false;
                noMoreVideos = true;
            } else if (msg.arg1 == 273) {
                hideLoading();
            } else if (msg.arg1 == 274) {
                hideLoading();
            } else if (msg.arg1 == 1) {
                hideLoading();
            } else if (msg.arg1 == 2) {
                hideLoading();
            } else if (msg.arg1 == 272) {
                hideLoading();
            } else if (msg.arg1 == 16) {
                // For arg1 16 with arg2 10086, the extra view of the page at lastPosition is made
                // visible on the UI thread.
                if (msg.arg2 == 10086) {
                    refreshLayout.post(()-> pagerAdapter.findHolder(lastPosition).extraView.setVisibility(View.VISIBLE));
                }
            }
        }
    }


    @Override
    public void showMessage(String message) {

    }

    /**
     * Shared by every AntiAddictionManager prompt in this class, so only one dialog is open at a
     * time. Each dialog's click listener sets it back to false.
     */
    boolean operationPending = false;


    @Override
    public void setData(Object data) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Per-page playback state. paused means onPageSelected stopped the player, so it must be
     * restarted with startPlay. prepared means the first video frame arrived. position indexes
     * videoList. The follow and extra views let event handlers update a page without searching its
     * layout.
     */
    static class VideoPageHolder {
        public TXVodPlayer player;
        public ImageView coverView;
        public View videoView;
        public int position;
        public String videoUrl;
        public boolean paused;
        public boolean prepared;
        public ImageView followView;
        public View extraView;

    }

    /**
     * Builds one page per entry of videoList. holders tracks the live pages: createHolder adds to
     * it and releaseHolder removes from it. Lookups by position or player go through this list.
     */
    class VideoPagerAdapter extends PagerAdapter {
        final ShortVideoPlayFragment fragment = ShortVideoPlayFragment.this;
        ArrayList<VideoPageHolder> holders = new ArrayList<>();

        /**
         * tags must not be null, since isEmpty is called first. Slots beyond the list size are
         * hidden and extra tags past the third are ignored.
         */
        private void bindTags(TextView tag1, TextView tag2, TextView tag3, List<Tag> tags) {
            if (tags.isEmpty()) {
                tag1.setVisibility(View.GONE);
                tag2.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
            } else if (tags.size() == 1) {
                tag1.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);

                bindTag(tag1, tags.get(0));
            } else if (tags.size() == 2) {
                tag1.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.VISIBLE);
                tag3.setVisibility(View.GONE);

                bindTag(tag1, tags.get(0));
                bindTag(tag2, tags.get(1));
            } else {
                tag1.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.VISIBLE);
                tag3.setVisibility(View.VISIBLE);

                bindTag(tag1, tags.get(0));
                bindTag(tag2, tags.get(1));
                bindTag(tag3, tags.get(2));
            }
        }

        /**
         * mutate gives this view its own copy of the background drawable, so changing the stroke
         * does not recolor other views that share it. Color.parseColor throws
         * IllegalArgumentException for a color string it cannot parse. The fill is transparent,
         * with a 1-pixel border and 2 dp corners.
         */
        private void bindTag(TextView tag, Tag tagModel) {
            GradientDrawable shape = (GradientDrawable) tag.getBackground().mutate();
            int borderColor = Color.parseColor(tagModel.border_color);
            shape.setColor(Color.parseColor("#00000000"));
            shape.setStroke(1, borderColor);
            shape.setCornerRadius(ScreenUtils.dp2px(2));

            tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            tag.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(2),
                    ScreenUtils.dp2px(3), ScreenUtils.dp2px(2));
            tag.setTextColor(Color.parseColor(tagModel.getFont_color()));
            tag.setText(tagModel.name);
        }

        /**
         * Loops until no holder has this position, so every holder registered for it is stopped
         * and removed, not just the first. The listener is detached after the stop.
         */
        protected void releaseHolder(int position) {

            while (true) {
                VideoPageHolder holder = findHolder(position);
                if (holder == null)
                    break;
                holder.player.stopPlay(true);
                holders.remove(holder);

                holder.player.setVodListener(null);
            }

        }

        /**
         * Returns the first holder with that position, or null when the page is not built.
         */
        public VideoPageHolder findHolder(int position) {
            for (int i = 0; i < holders.size(); i++) {
                VideoPageHolder videoPageHolder = holders.get(i);
                if (videoPageHolder.position == position)
                    return videoPageHolder;
            }
            return null;
        }

        /**
         * Scans the whole list and returns the last holder owning this player, or null. Callers
         * use it to map the shared player back to its video.
         */
        public VideoPageHolder findHolderByPlayer(TXVodPlayer player) {
            VideoPageHolder match = null;
            for (int i = 0; i < holders.size(); i++) {
                VideoPageHolder videoPageHolder = holders.get(i);
                if (videoPageHolder.player == player) {
                    match = videoPageHolder;
                }
            }
            return match;
        }

        /**
         * Returns null for any index outside the list instead of throwing.
         */
        public VideoDetailInfo getVideoInfo(int position) {
            if (position >= 0 && position < videoList.size())
                return videoList.get(position);
            return null;
        }

        /**
         * Releases the page's players before its view is removed from the container.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
            releaseHolder(position);
            container.removeView((View) object);
        }

        /**
         * Each page gets its own player. Because autoplay is off, the startPlay call in
         * instantiateItem only loads the video, and the transformer's resume starts it. The
         * fragment is set as listener here, but instantiateItem replaces it with a page-specific
         * listener that forwards back to the fragment.
         */
        protected VideoPageHolder createHolder(int position) {

            VideoPageHolder holder = new VideoPageHolder();

            TXVodPlayer player;
            player = new TXVodPlayer(getContext());


            player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            player.setVodListener(ShortVideoPlayFragment.this);

            TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
            player.setConfig(mPlayConfig);
            player.setAutoPlay(false);


            holder.videoUrl = videoList.get(position).video;
            holder.player = player;
            holder.position = position;
            holders.add(holder);

            return holder;
        }

        @Override
        public int getCount() {
            return videoList.size();
        }

        /**
         * An untagged page view keeps its place. A view whose tag equals currentPosition is
         * reported as POSITION_NONE, which makes ViewPager destroy and rebuild it when
         * notifyDataSetChanged is called.
         */
        @Override
        public int getItemPosition(Object object) {
            View view = (View) object;
            if (view.getTag() == null)
                return POSITION_UNCHANGED;
            int index = (int) view.getTag();
            return currentPosition == index ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            final VideoDetailInfo info = videoList.get(position);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_pager, null);

            // The view id equals the list index. handleMessage relies on this when it finds pages
            // with findViewById(currentPosition).
            view.setId(position);

            final ImageView coverView = view.findViewById(R.id.thumbnail);
            final ImageView firstFrameCoverView = view.findViewById(R.id.first_frame_cover);
            // Tapping the cover toggles the shared player rather than this page's own. Pausing
            // shows the thumbnail; playing again goes through resumePlayback unless the time limit
            // is used up.
            firstFrameCoverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player != null && player.isPlaying()) {
                        player.pause();
                        if (playerView != null)
                            playerView.onPause();
                        coverView.setVisibility(View.VISIBLE);
                    } else {
                        if (player != null) {
                            if (AntiAddictionManager.getInstance().isIndulgeOpen() && AntiAddictionManager.getInstance().isIndulgeTimeUp()) {
                                if (!operationPending) {
                                    AntiAddictionManager.getInstance().showIndulgeDialog(getActivity(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            operationPending = false;
                                        }
                                    });
                                    operationPending = true;
                                }
                            } else {
                                Log.d("logout_play", "989");
                                resumePlayback(null);
                                coverView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
            // The cover is not loaded while the hosting activity is finishing.
            Activity activity = ContextUtils.findActivity(mContext);
            if (activity != null && activity.isFinishing()) {

            } else {
                Glide.with(mContext).load(info.cover).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Crops when the image is taller than 4:3 portrait, otherwise fits it.
                        // Example: 1080x1920 gives 17280 > 12960, so it crops; a square 1080x1080
                        // gives 9720, so it fits. Returning false lets Glide set the drawable
                        // itself.
                        if (resource.getIntrinsicHeight() * 9 > resource.getIntrinsicWidth() * 12)
                            firstFrameCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        else firstFrameCoverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        return false;
                    }
                }).into(firstFrameCoverView);
            }
            TextView tvTitle = view.findViewById(R.id.title);
            tvTitle.setText(info.content);
            View rewardLayout = view.findViewById(R.id.right_container);
            // With rewards switched on, a tap opens RewardDialog. Its last argument is 1 when the
            // config is null or both coin and score are on, 2 for coin only and 3 for score only;
            // with neither on, the tap does nothing. When rewards are off, the area is hidden and
            // the title takes its space.
            RewardConfigInfo rewardConfigInfo = RewardConfigHolder.rewardConfig;
            if (rewardConfigInfo != null && rewardConfigInfo.short_video.on == 1) {
                rewardLayout.setOnClickListener(v -> {
                    if (LoginSession.getInstance().isLoggedIn()) {
                        if (RewardConfigHolder.rewardConfig == null){
                            RewardDialog.newInstance(false, 3, info.user.userid, info.id, 1).show(getChildFragmentManager(), "short_video_reward");
                        } else if (RewardConfigHolder.rewardConfig.short_video.coin == 1 && RewardConfigHolder.rewardConfig.short_video.score == 1) {
                            RewardDialog.newInstance(false, 3, info.user.userid, info.id, 1).show(getChildFragmentManager(), "short_video_reward");
                        } else if (RewardConfigHolder.rewardConfig.short_video.coin == 1) {
                            RewardDialog.newInstance(false, 3, info.user.userid, info.id, 2).show(getChildFragmentManager(), "short_video_reward");
                        } else if (RewardConfigHolder.rewardConfig.short_video.score == 1) {
                            RewardDialog.newInstance(false, 3, info.user.userid, info.id, 3).show(getChildFragmentManager(), "short_video_reward");
                        }
                    } else {
                        LoginActivityX.start(getContext());
                    }
                });
            }else{
                rewardLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                // removeRule is available only from API 17, which is why the version test is above
                // 16.
                if (Build.VERSION.SDK_INT > 16){
                    layoutParams.removeRule(RelativeLayout.LEFT_OF);
                    layoutParams.rightMargin = ScreenUtils.dp2px(58);
                    tvTitle.setLayoutParams(layoutParams);
                }
            }


            TextView accountTv = view.findViewById(R.id.account);
            TextView mTvCity = view.findViewById(R.id.tv_city);
            mTvCity.setText("");
            mTvCity.setText(TextUtils.isEmpty(info.ipAddress)?"":"来自 " + info.ipAddress);

            // Pages with an author show "@nickname". Otherwise the title is used, without the "@"
            // prefix for ads, which have adv_type above 0.
            if (info.user != null) {
                accountTv.setText("@" + info.user.nickname);
            } else if (!TextUtils.isEmpty(info.title)) {
                if (info.adv_type > 0) {
                    accountTv.setText(info.title);
                } else
                    accountTv.setText("@" + info.title);
            }

            TextView tagTv = view.findViewById(R.id.tag);
            View tagDivider = view.findViewById(R.id.divider2);
            if (info.tag != null && !TextUtils.isEmpty(info.tag.title)) {
                tagTv.setText(info.tag.title);
                tagTv.setVisibility(View.VISIBLE);
                tagDivider.setVisibility(View.VISIBLE);
                tagTv.setOnClickListener(v -> {
                    VideoTopicActivity.start(getActivity(), info.tag.id, info.tag.rate == 1);
                });
            } else {
                tagTv.setVisibility(View.INVISIBLE);
                tagDivider.setVisibility(View.INVISIBLE);
            }

            final ImageView avatar = view.findViewById(R.id.avatar);
            if (info.user != null)
                imageLoader.loadCircleImage(info.user.image, avatar);

            // Opening the author page reads info.user, so this assumes a page with a non-null
            // author once the user is logged in.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LoginSession.getInstance().isLoggedIn()) {
                        LoginActivityX.start(getActivity());
                    } else {
                        VideoTracker.trackAuthorClick(info.user, "推荐");
                        PersonalHomePageActivity.start(getActivity(), 2, info.user.userid + "");
                    }
                }
            });

            TextView likeCountTv = view.findViewById(R.id.like_count);
            // A liked video never shows 0. Example: is_like true with like 0 stores and shows 1.
            if (info.is_like) {
                if(info.like<=0)
                    info.like =1;
                likeCountTv.setText("" + info.like);
            } else {
                likeCountTv.setText("" + info.like);
            }

            TextView commentCountTv = view.findViewById(R.id.comment_count);
            commentCountTv.setText("" + info.comment);

            final ImageView followView = view.findViewById(R.id.follow);
            View extraView = view.findViewById(R.id.extra);
            followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LoginSession.getInstance().isLoggedIn()) {
                        LoginActivityX.start(getActivity());
                    } else {
                        VideoTracker.trackFollow(info.user);
                        CommonParam param = new CommonParam();
                        param.put("f_uid", info.user.userid);
                        mPresenter.addAttention(Message.obtain(ShortVideoPlayFragment.this), param);
                    }
                }
            });

            // INVISIBLE keeps the button's space in the layout, so the surrounding views do not
            // shift once the author is followed.
            if (info.user != null && info.user.follow) {
                followView.setVisibility(View.INVISIBLE);
            } else {
                followView.setVisibility(View.VISIBLE);
            }

            ImageView likeIv = view.findViewById(R.id.like);
            if (info.is_like) {
                likeIv.setImageResource(R.mipmap.ic_like_red);
            } else {
                likeIv.setImageResource(R.mipmap.ic_like);
            }

            // The arg1 set on each request selects the matching handleMessage branch, 274 for
            // unlike and 273 for like. Only a like sends the video's request_id.
            likeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LoginSession.getInstance().isLoggedIn()) {
                        LoginActivityX.start(getActivity());
                    } else {
                        VideoTracker.trackLike(info);
                        if (info.is_like) {
                            CommonParam param = new CommonParam();
                            param.put("cid", info.id);
                            param.put("type", "300");
                            Message message = Message.obtain(ShortVideoPlayFragment.this);
                            message.arg1 = 274;
                            mPresenter.addPraise(message, param);
                            showLoading("处理中");
                        } else {
                            CommonParam param = new CommonParam();
                            param.put("cid", info.id);
                            param.put("type", "300");
                            if (!TextUtils.isEmpty(info.request_id))
                                param.put("request_id", info.request_id);
                            Log.d("request_id", "like.request_id=" + param.get("request_id"));

                            Message message = Message.obtain(ShortVideoPlayFragment.this);
                            message.arg1 = 273;
                            showLoading("处理中");
                            mPresenter.addPraise(message, param);
                        }
                    }
                }
            });

            View commentIv = view.findViewById(R.id.comment);
            commentIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentPopup();
                }
            });

            // Image-based videos (by_img 1) are rejected with a toast. Others go through
            // saveVideo(true), which downloads the file and then opens the recorder.
            View addBtn = view.findViewById(R.id.camera);
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.by_img == 1) {
                        shortToast("暂不支持图片视频合拍");
                        return;
                    }
                    if (!LoginSession.getInstance().isLoggedIn()) {
                        LoginActivityX.start(getActivity());
                    } else {
                        saveVideo(true);
                    }
                }
            });

            View shareIv = view.findViewById(R.id.share);
            // The video's own share link is used when present, otherwise the fallback from the
            // arg1 16 reply.
            shareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("share_url", "share_url=" + info.share);
                    showShareDialog(info, " ", info.cover, info.content, TextUtils.isEmpty(info.share)?shareUrl:info.share);
                }
            });

            // The guide event is posted for the first page's follow button only once, as recorded
            // in SharedPrefsHelper under a key built from this class's simple name.
            if (followView != null && position == 0) {
                String guideKey = ShortVideoPlayFragment.this.getClass().getSimpleName() + "_guide";
                if (!me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean(guideKey, false)) {
                    EventBusManager.getInstance().post(new GuideForShortVideoEvent(followView));
                    me.jessyan.art.utils.SharedPrefsHelper.getInstance().putBoolean(guideKey, true);
                }
            }

            final TXCloudVideoView videoView =
                    view.findViewById(R.id.video_view);
            // The holder is created only now, after all views are bound, and startPlay just loads
            // the video because autoplay is off.
            final VideoPageHolder pageHolder = createHolder(position);
            pageHolder.videoView = videoView;
            pageHolder.coverView = firstFrameCoverView;
            pageHolder.followView = followView;
            pageHolder.extraView = extraView;
            pageHolder.followView = followView;
            pageHolder.player.setPlayerView(videoView);
            pageHolder.player.startPlay(pageHolder.videoUrl);

            // A tap pauses this page's own player when it is playing. Otherwise it resumes the
            // shared player through resumePlayback, subject to the time limit. Here coverView is
            // this page's thumbnail, not the fragment field.
            videoView.setOnClickListener(v -> {
                if (pageHolder.player != null && pageHolder.player.isPlaying()) {
                    pageHolder.player.pause();
                    reportPlayState(false, currentPosition, player, false, false);
                    if (coverView != null)
                        coverView.setVisibility(View.VISIBLE);
                } else {
                    if (player != null) {
                        if (AntiAddictionManager.getInstance().isIndulgeOpen() && AntiAddictionManager.getInstance().isIndulgeTimeUp()) {
                            if (!operationPending) {
                                AntiAddictionManager.getInstance().showIndulgeDialog(getActivity(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        operationPending = false;
                                    }
                                });
                                operationPending = true;
                            }
                        } else {
                            Log.d("logout_play", "1147");
                            resumePlayback(null);
                            reportPlayState(true, currentPosition, player, false, false);
                            coverView.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // Replaces the fragment listener set in createHolder. Every event first goes through
            // the fragment's onPlayEvent; lastSecond is kept separately for each page.
            pageHolder.player.setVodListener(new ITXVodPlayListener() {
                private int lastSecond;

                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
                    ShortVideoPlayFragment.this.onPlayEvent(player, event, bundle);

                    // When page 0 is already the shared player and not playing once prepared, it
                    // is started again. If the time limit is used up by then, the player is paused
                    // and this page's thumbnail is shown.
                    if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
                        if (currentPosition == 0 && ShortVideoPlayFragment.this.player == pageHolder.player) {
                            if (!ShortVideoPlayFragment.this.player.isPlaying()) {
                                ShortVideoPlayFragment.this.player.startPlay(pageHolder.videoUrl);
                            }
                        }

                        if (AntiAddictionManager.getInstance().isIndulgeOpen() && AntiAddictionManager.getInstance().isIndulgeTimeUp()) {
                            player.pause();
                            if (!operationPending) {
                                AntiAddictionManager.getInstance().showIndulgeDialog(getActivity(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        operationPending = false;
                                    }
                                });
                                operationPending = true;
                            }
                            coverView.setVisibility(View.VISIBLE);
                        }
                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                        // Usage time is added only when progress moves forward by exactly one
                        // second. Example: lastSecond 4 and progress 5 add one second; a jump from
                        // 5 to 8 adds nothing and resets lastSecond to 8. Nothing is tracked while
                        // the limit is disabled.
                        int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                        if (AntiAddictionManager.getInstance().isIndulgeOpen()) {
                            if (lastSecond == progress - 1) {
                                AntiAddictionManager.getInstance().addUsedTime(1);
                                if (AntiAddictionManager.getInstance().isIndulgeTimeUp()) {
                                    player.pause();
                                    coverView.setVisibility(View.VISIBLE);
                                    if (!operationPending) {
                                        AntiAddictionManager.getInstance().showIndulgeDialog(getActivity(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                operationPending = false;
                                            }
                                        });
                                        operationPending = true;
                                    }
                                }
                            }
                            lastSecond = progress;
                        }
                    }

                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle bundle) {
                    ShortVideoPlayFragment.this.onNetStatus(player, bundle);
                }
            });

            TextView extendTv = view.findViewById(R.id.extend_tv);
            RecyclerView extendComments = view.findViewById(R.id.extend_list);
            View imgContainer = view.findViewById(R.id.extend_image_container);
            View extendContainer = view.findViewById(R.id.extend_layout);
            View tag1Tv = view.findViewById(R.id.tag1);
            View tag2Tv = view.findViewById(R.id.tag2);
            View tag3Tv = view.findViewById(R.id.tag3);
            // Ad pages hide the avatar and every social action and show their tag row. The shop
            // button appears only when a URL is present.
            if (info.adv_type > 0) {
                avatar.setVisibility(View.GONE);
                extendContainer.setVisibility(View.VISIBLE);
                // bindTags shows no tag for an empty list, one or two tags for lists of that size
                // and three for any larger size.
                bindTags((TextView) tag1Tv, (TextView) tag2Tv, (TextView) tag3Tv, info.tags);

                view.findViewById(R.id.share).setVisibility(View.GONE);
                view.findViewById(R.id.comment).setVisibility(View.GONE);
                view.findViewById(R.id.camera).setVisibility(View.GONE);
                view.findViewById(R.id.like).setVisibility(View.GONE);
                likeCountTv.setVisibility(View.GONE);
                commentCountTv.setVisibility(View.GONE);
                followView.setVisibility(View.GONE);
                tagTv.setVisibility(View.GONE);
                tagDivider.setVisibility(View.GONE);

                if(!TextUtils.isEmpty(info.url)) {
                    view.findViewById(R.id.shop).setVisibility(View.VISIBLE);
                }else{
                    view.findViewById(R.id.shop).setVisibility(View.GONE);
                }

                view.findViewById(R.id.shop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ad click is reported before navigating. Status 0 opens the URL in
                        // the shareable web page; any other status goes through ActionRouter with
                        // the routing fields of the entry.
                        reportAdClick(info.id);

                        if(info.status == 0){
                            ShopWebActivity.startShareable(getActivity(), info.url, info.title,true);
                        }else {
                            ActionRouter.route(info.modelid, info.cid_type, getActivity(), info.cid,info.url,info.title,info.live_type,info.adv_data);
                        }
                    }
                });
            } else {
                extendContainer.setVisibility(View.GONE);
                view.findViewById(R.id.shop).setVisibility(View.GONE);

                if (info.tag != null && !TextUtils.isEmpty(info.tag.title)) {
                    tagTv.setText(info.tag.title);
                    tagTv.setVisibility(View.VISIBLE);
                    tagDivider.setVisibility(View.VISIBLE);
                    tagTv.setOnClickListener(v -> {
                        VideoTopicActivity.start(getActivity(), info.tag.id, info.tag.rate == 1);
                        // A failure in topic tracking is caught, so the topic page still opens.
                        try {
                            TrackEvents.trackTopicClick(PageType.PHOTOGRAPHY_PAGE, "推荐", info.tag.title);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    tagTv.setVisibility(View.INVISIBLE);
                    tagDivider.setVisibility(View.INVISIBLE);
                }

                avatar.setVisibility(View.VISIBLE);
                likeCountTv.setVisibility(View.VISIBLE);
                commentCountTv.setVisibility(View.VISIBLE);
                view.findViewById(R.id.share).setVisibility(View.VISIBLE);
                view.findViewById(R.id.comment).setVisibility(View.VISIBLE);
                view.findViewById(R.id.camera).setVisibility(View.VISIBLE);
                likeIv.setVisibility(View.VISIBLE);

                followView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!LoginSession.getInstance().isLoggedIn()) {
                            LoginActivityX.start(getActivity());
                        } else {
                            VideoTracker.trackFollow(info.user);
                            CommonParam param = new CommonParam();
                            param.put("f_uid", info.user.userid);
                            mPresenter.addAttention(Message.obtain(ShortVideoPlayFragment.this), param);
                        }
                    }
                });

                if (info.user != null && info.user.follow) {
                    followView.setVisibility(View.INVISIBLE);
                } else {
                    followView.setVisibility(View.VISIBLE);
                }
            }

            // Three cases for the reward area. It is hidden when rewards are off or the page is an
            // ad. The plain button is shown when no history is loaded. When the arg1 20 reply has
            // filled info.reward, the avatar strip with the count is shown.
            if (rewardConfigInfo == null || rewardConfigInfo.short_video.on != 1 || info.adv_type > 0) {
                imgContainer.setVisibility(View.GONE);
                rewardLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                if (Build.VERSION.SDK_INT > 16){
                    layoutParams.removeRule(RelativeLayout.LEFT_OF);
                    layoutParams.rightMargin = ScreenUtils.dp2px(58);
                    tvTitle.setLayoutParams(layoutParams);
                }
            } else if (info.reward == null || info.reward.image.size() <= 0) {
                imgContainer.setVisibility(View.GONE);
                rewardLayout.setVisibility(View.VISIBLE);
                rewardLayout.setOnClickListener(v -> {
                    if (LoginSession.getInstance().isLoggedIn()) {
                        if (RewardConfigHolder.rewardConfig == null){
                            RewardDialog.newInstance(false, 3, info.user.userid, info.id, 1).show(getChildFragmentManager(), "short_video_reward");
                        } else if (RewardConfigHolder.rewardConfig.short_video.coin == 1 && RewardConfigHolder.rewardConfig.short_video.score == 1) {
                            RewardDialog.newInstance(false, 3, info.user.userid, info.id, 1).show(getChildFragmentManager(), "short_video_reward");
                        } else if (RewardConfigHolder.rewardConfig.short_video.coin == 1) {
                            RewardDialog.newInstance(false, 3, info.user.userid, info.id, 2).show(getChildFragmentManager(), "short_video_reward");
                        } else if (RewardConfigHolder.rewardConfig.short_video.score == 1) {
                            RewardDialog.newInstance(false, 3, info.user.userid, info.id, 3).show(getChildFragmentManager(), "short_video_reward");
                        }
                    } else {
                        LoginActivityX.start(getContext());
                    }
                });
            } else {
                imgContainer.setVisibility(View.VISIBLE);

                view.findViewById(R.id.image_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RewardPersonActivity.start(getActivity(), 3, info.id);
                    }
                });

                rewardLayout.setVisibility(View.GONE);
                extendTv.setText("已获得" + info.reward.count + "次打赏");
                BaseQuickAdapter<String, BaseViewHolder> adapter = new HomeBannerAdapter();
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                extendComments.setLayoutManager(layoutManager);
                // Every avatar after the first is pulled 8 dp left, so the row overlaps. Example:
                // the second avatar starts 8 dp inside the first.
                extendComments.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (parent.getChildAdapterPosition(view) != 0) {
                            outRect.left = -ScreenUtils.dp2px(8);
                        }
                    }
                });
                extendComments.setAdapter(adapter);
                adapter.setNewData(info.reward.image);

                view.findViewById(R.id.add_reward).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LoginSession.getInstance().isLoggedIn()) {
                            if (RewardConfigHolder.rewardConfig == null){
                                RewardDialog.newInstance(false, 3, info.user.userid, info.id, 1).show(getChildFragmentManager(), "short_video_reward");
                            } else if (RewardConfigHolder.rewardConfig.short_video.coin == 1 && RewardConfigHolder.rewardConfig.short_video.score == 1) {
                                RewardDialog.newInstance(false, 3, info.user.userid, info.id, 1).show(getChildFragmentManager(), "short_video_reward");
                            } else if (RewardConfigHolder.rewardConfig.short_video.coin == 1) {
                                RewardDialog.newInstance(false, 3, info.user.userid, info.id, 2).show(getChildFragmentManager(), "short_video_reward");
                            } else if (RewardConfigHolder.rewardConfig.short_video.score == 1) {
                                RewardDialog.newInstance(false, 3, info.user.userid, info.id, 3).show(getChildFragmentManager(), "short_video_reward");
                            }
                        } else {
                            LoginActivityX.start(getContext());
                        }
                    }
                });
            }


            container.addView(view);

            // The inflated view itself is the key object, which is why isViewFromObject compares
            // by identity.
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Comment page number. loadComments resets it to 1 and onLoadMore advances it.
     * requestRewardHistory also sends it as its page.
     */
    private int commentPage = 1;
    /**
     * Index into videoList of the page in view, updated on every scroll frame and on selection.
     */
    private int currentPosition;

    private int pageSize = 20;
    /**
     * Cached first page of comments, shown when the popup opens.
     */
    CommentList commentList;
    /**
     * While true, the transformer's first-page guard applies. It is set by onRefresh and cleared
     * when the list passes six entries or the feed ends.
     */
    private boolean hasMore = true;
    CommentPopupWindow commentPopup;
    private boolean commentEnabled;


    /**
     * Last selected index. The attention event and the arg2 10086 reply update the page at this
     * index.
     */
    private int lastPosition;

    /**
     * The dialog is created once and reused. Each call retargets it to the current video and reply
     * target, with the same comment type 5 that onSubmit and loadComments send.
     */
    protected void showCommentDialog(int replyId, String toName) {
        VideoDetailInfo videoDetailInfo = videoList.get(currentPosition);
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(getActivity());
        }
        commentDialog.replyToUserWithName(videoDetailInfo.id, replyId, toName, 5, 0);
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }

    /**
     * Same login rule as onSendClicked, but the dialog replies to the tapped comment's id and
     * author name.
     */
    @Override
    public void onCommentClick(Comment comment) {
        if (!LoginSession.getInstance().isLoggedIn() && !commentEnabled) {
            LoginActivityX.startWithListener(getActivity(), new LoginSession.LogoutCallback() {
                @Override
                public void onLogout(Context context) {
                    showCommentDialog(comment.id, comment.user.name);
                }
            });
        } else {
            showCommentDialog(comment.id, comment.user.name);
        }
    }

    /**
     * A reply carries replyId and no request_id; a top-level comment carries the request_id when
     * present. A logged-in user sends uid and nickname, an anonymous one the configured anonymous
     * nickname. create_uid is omitted when the author id is 0.
     */
    @Override
    public void onSubmit(String content, long commentId) {
        VideoDetailInfo data = videoList.get(currentPosition);
        VideoTracker.trackComment(data);

        CommonParam param = new CommonParam();
        param.put("cid", data.id);
        param.put("content", "" + content);
        if (commentId != -1) {
            param.put("replyId", "" + commentId);
        }else if (!TextUtils.isEmpty(data.request_id))
            param.put("request_id", data.request_id);

        Log.d("request_id", "comment.request_id=" + param.get("request_id"));
        if (LoginSession.getInstance().isLoggedIn()) {
            param.put("uid", LoginSession.getInstance().getUser().id);
            param.put("userName", LoginSession.getInstance().getUser().nickname);
        } else {
            param.put("userName", AppConstants.anonymousNickname);
        }
        param.put("type", 5);
        if(Integer.valueOf(data.user.userid) != 0)
            param.put("create_uid", data.user.userid);
        mPresenter.sendComment(Message.obtain(ShortVideoPlayFragment.this), param);
    }

    /**
     * Records the video as a card through UiHelper.saveCard with a single tag, the topic title or
     * a default text, and the author's name and image when an author exists. The transformer calls
     * it each time a page starts playing.
     */
    private void shareVideo(VideoDetailInfo info) {
        String tagText = "醒目一拍";
        if (info.tag != null && !TextUtils.isEmpty(info.tag.title)) {
            tagText = info.tag.title;
        }
        ArrayList<Tag> tags = new ArrayList<>();
        tags.add(UiHelper.createTag(tagText));

        User user = new User();
        if (info.user != null) {
            user.nickname = info.user.nickname;
            user.image = info.user.image;
        }

        UiHelper.saveCard(info.id, "", info.cover, info.content,
                Integer.parseInt(TypeEnum.Linkype.SHORT_VIDEO.getValue()), true, tags, user, "");
    }

    /**
     * pageVisible is set by the host through setPageVisible. pendingVisible remembers a visible
     * hint that arrived while the page was hidden, so playback starts once the page is shown.
     */
    private boolean pageVisible = true;
    private boolean pendingVisible = false;

    /**
     * Starts deferred playback when the page becomes visible after a pending hint. setFlags(0,
     * FLAG_KEEP_SCREEN_ON) clears only that flag, because the second argument is the mask.
     */
    public void setPageVisible(boolean visible) {
        this.pageVisible = visible;
        if (visible && pendingVisible) {
            pendingVisible = false;
            Log.d("logout_play", "205");
            resumePlayback(null);
            reportPlayState(true, currentPosition, player, false, true);
            if (getActivity() != null)
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if (!visible) {
            if (getActivity() != null)
                getActivity().getWindow().setFlags(0,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private boolean userVisible = true;

    /**
     * When becoming visible, playback resumes at once if the page is visible, or is deferred
     * otherwise. When hidden, any deferral is dropped, the player pauses, its counted seconds are
     * filed and the counter restarts. State reports are sent only between onResume and onPause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        Log.d("setUserVisibleHint", "setUserVisibleHint.visible=" + isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (pageVisible) {
                pendingVisible = false;
                Log.d("logout_play", "217");
                resumePlayback(null);
                if (resumed)
                    reportPlayState(true, currentPosition, player, false, true);
                if (getActivity() != null)
                    getActivity().getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                pendingVisible = true;
            }
        } else {

            if (getActivity() != null)
                getActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            pendingVisible = false;

            if (coverView != null)
                coverView.setVisibility(View.GONE);

            if (playerView != null)
                playerView.onPause();
            if (player != null) {
                player.pause();
                if (resumed)
                    reportPlayState(false, currentPosition, player, false, false);
            }
            if (player != null && playCount > 0) {
                // 上报时长
                VideoPageHolder playerHolder = pagerAdapter.findHolderByPlayer(player);
                if (playerHolder != null) {
                    int position = playerHolder.position;
                    VideoDetailInfo videoDetailInfo = videoList.get(position);
                    if (videoDetailInfo != null)
                        if (durationMap.get(videoDetailInfo.video) != null){
                            Log.d("request_id", "url=" + videoDetailInfo.video);
                            reportPlayTime(videoDetailInfo.request_id, videoDetailInfo.id, playCount, durationMap.get(videoDetailInfo.video));
                        }
                }
            }

            playCount = 0;
        }
    }

    /**
     * With reset the comments restart at page 1. Every call also sends a view count for the video,
     * including paging calls from onLoadMore.
     */
    private void loadComments(VideoDetailInfo data, boolean reset) {
        if (reset)
            commentPage = 1;
        CommonParam param = new CommonParam();
        param.put("cid", data.id);
        param.put("page", "" + commentPage);
        param.put("type", "5");
        param.put("pcount", "" + pageSize);
        mPresenter.getCommentList(Message.obtain(ShortVideoPlayFragment.this), param);

        CommonParam viewParam = new CommonParam();
        viewParam.put("id", data.id);
        if (!TextUtils.isEmpty(data.request_id))
            viewParam.put("request_id", data.request_id);
        mPresenter.addViews(Message.obtain(ShortVideoPlayFragment.this), viewParam);
    }

    /**
     * List size after the last batch. It is zeroed when the prefetch fires, so the trigger in
     * onPageSelected fires at most once per reply.
     */
    private int loadedCount = 0;

    /**
     * True until a non-empty batch arrives after initData or onRefresh.
     */
    private boolean firstLoad = true;

    private void reportShare(int id) {
        CommonParam param = new CommonParam();
        param.put("id", id);
        mPresenter.reportShareVideo(Message.obtain(this), param);
    }

    private void reportAdClick(int id) {
        CommonParam param = new CommonParam();
        param.put("id", id);
        mPresenter.addAdvClick(Message.obtain(ShortVideoPlayFragment.this), param);
    }

    /**
     * While a request is in flight, later calls are dropped, except id 0, which always goes out
     * because it starts the feed over. The id is the last known video id, used as the anchor, sent
     * with videoPage. Example: a prefetch with id 57 during a request is ignored, while
     * onRefresh's id 0 is sent.
     */
    private void requestVideos(int id) {
        Log.d("reqSlideDownVideos", "videoId=" + id + ",mIsReq = " + requesting);
        if (!requesting || id == 0) {
            requesting = true;
            CommonParam param = new CommonParam();
            param.put("id", id);
            param.put("page", videoPage);
            mPresenter.getShortVideoInfo(Message.obtain(this), param);
        }
    }

    /**
     * At most one history request is outstanding; the arg1 20 reply or onRefresh clears the flag.
     * It targets the current video, ten entries per page.
     */
    private void requestRewardHistory() {
        if (rewardRequesting)
            return;
        rewardRequesting = true;
        Message message = Message.obtain(this);
        CommonParam param = new CommonParam();
        param.put("type", 3);
        param.put("id", pagerAdapter.getVideoInfo(currentPosition).id);
        param.put("page", commentPage);
        param.put("pcount", 10);
        if (mPresenter != null)
            mPresenter.getRewardHistory(message, param);
    }

    private PhoneStateListener phoneListener = null;

    /**
     * The listener is created once and registered with the application context for call-state
     * changes. onDestroy unregisters it.
     */
    private void listenPhoneState() {
        if (phoneListener == null)
            phoneListener = new PhoneCallListener(player);

        TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance()
                .getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Subscriber
    public void onEvent(RewardEvent event) {
        requestRewardHistory();
    }

    /**
     * Acts only for the shared player: a null argument means "whatever is shared". Nothing happens
     * before the transformer has set playerView. Every branch below ends in playerView.onResume,
     * player.resume and hiding the cover; the Wi-Fi test and the two preference reads only choose
     * among these paths.
     */
    private void resumePlayback(TXVodPlayer tpPlayer) {
        if (mContext == null)
            return;
        if (playerView == null) {
            return;
        }
        if (player == tpPlayer || tpPlayer == null) {
            boolean dontTip = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false);
            boolean tipped = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_item_first_tip", false);
            if (!me.jessyan.art.utils.NetworkUtils.isWifi(mContext) && !dontTip) {
                if (tipped) {
                    playerView.onResume();
                    if (player != null) {
                        Log.d("logout_play", "705");
                        player.resume();
                    }
                    if (coverView != null)
                        coverView.setVisibility(View.GONE);
                    return;
                }
                playerView.onResume();
                if (player != null) {
                    Log.d("logout_play", "705");
                    player.resume();
                }
                if (coverView != null)
                    coverView.setVisibility(View.GONE);
                playerView.onResume();
                if (player != null) {
                    Log.d("logout_play", "749");
                    player.resume();
                }
                if (coverView != null)
                    coverView.setVisibility(View.GONE);
            } else {
                playerView.onResume();
                if (player != null) {
                    Log.d("logout_play", "749");
                    player.resume();
                }
                if (coverView != null) {
                    coverView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The listeners are replaced on each call, so they capture this video and link. In the action
     * listener, shareUrl is the method parameter, which shadows the field, so copy-link copies the
     * link passed in. A successful share also reports the share for the video.
     */
    protected void showShareDialog(final VideoDetailInfo info, String title, final String imageUrl, final String text, final String shareUrl) {
        if (shareDialog == null) {
            shareDialog = new ShareShortVideoDialog(getActivity(), info.is_fav);
        }else {
            shareDialog.setCollected(info.is_fav);
        }
        timber.log.Timber.d("showShareDialog:" + text + ",," + imageUrl + "," + shareUrl);
        shareDialog.setShareSender(new TextResultCallback() {
            @Override
            public void onResult(final String wechatShareUrl) {
                shareDialog.dismiss();
                // The link sent out is derived from the passed link and the URL the dialog
                // returns. Every model uses text as the title and imageUrl as the image; the Weibo
                // model carries the raw link as text instead of a share URL.
                final String url = VideoTracker.appendTypeParam(shareUrl, wechatShareUrl, info);
                VideoTracker.trackShare(info, wechatShareUrl);
                ShareHelper shareHelper = new ShareHelper(getActivity());
                shareHelper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public String copy() {
                        return url;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(text);
                        if (!TextUtils.isEmpty("")) {
                            String description = "";
                            shareModel.setDescription(description.substring(0, Math.min(description.length(), 140)));
                        }
                        shareModel.setShareUrl(url);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(text);
                        if (!TextUtils.isEmpty("")) {
                            String description = "";
                            shareModel.setDescription(description.substring(0, Math.min(description.length(), 140)));
                        }
                        shareModel.setShareUrl(url);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setText("" + shareUrl);
                        shareModel.setTitle(text);
                        if (!TextUtils.isEmpty("")) {
                            String description = "";
                            shareModel.setDescription(description.substring(0, Math.min(description.length(), 140)));
                        }
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(text);
                        if (!TextUtils.isEmpty("")) {
                            String description = "";
                            shareModel.setDescription(description.substring(0, Math.min(description.length(), 140)));
                        }
                        shareModel.setShareUrl(url);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(text);
                        shareModel.setShareUrl(url);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }
                });
                shareHelper.share(wechatShareUrl);
                reportShare(info.id);
            }
        });
        shareDialog.setActionListener(new ShareShortVideoDialog.ShareActionListener() {
            @Override
            public void onShield() {
                if (LoginSession.getInstance().isLoggedIn()) {
                    Message message = Message.obtain(ShortVideoPlayFragment.this);
                    message.arg1 = 272;
                    CommonParam param = new CommonParam();
                    param.put("type", 1);
                    param.put("uid_block", videoList.get(currentPosition).user.userid);
                    showLoading("处理中");
                    mPresenter.blockUser(message, param);
                } else {
                    LoginActivityX.start(mContext);
                }
            }

            @Override
            public void onReport() {
                if (LoginSession.getInstance().isLoggedIn()) {
                    ReportActivity.startReport(mContext, 3, String.valueOf(videoList.get(currentPosition).id));
                } else {
                    LoginActivityX.start(mContext);
                }
            }

            @Override
            public void onCollect() {
                // pendingFavInfo marks which video the favorite reply should update. The arg1 (2
                // to remove, 1 to add) selects the handleMessage branch; only adding sends the
                // request_id.
                if (LoginSession.getInstance().isLoggedIn()) {
                    VideoTracker.trackFavorite(info);
                    pendingFavInfo = info;
                    if (info.is_fav) {
                        Message message = Message.obtain(ShortVideoPlayFragment.this);
                        message.arg1 = 2;
                        CommonParam param = new CommonParam();
                        param.put("type", 300);
                        param.put("cid", info.id);
                        param.put("uid", LoginSession.getInstance().getUser().id);
                        mPresenter.delCollect(message, param);
                    } else {
                        Message message = Message.obtain(ShortVideoPlayFragment.this);
                        message.arg1 = 1;
                        CommonParam param = new CommonParam();
                        param.put("type", 300);
                        param.put("cid", info.id);
                        param.put("uid", LoginSession.getInstance().getUser().id);

                        if (!TextUtils.isEmpty(info.request_id))
                            param.put("request_id", info.request_id);
                        Log.d("request_id", "fav.request_id=" + param.get("request_id"));

                        mPresenter.coolect(message, param);
                    }
                    showLoading("处理中");
                } else {
                    LoginActivityX.start(mContext);
                }
            }

            @Override
            public void onIntune() {
                // Same rule as the camera button, with a bounds check on the current index first.
                if (videoList != null && currentPosition < videoList.size()) {
                    if (videoList.get(currentPosition).by_img == 1) {
                        shortToast("暂不支持图片视频合拍");
                        return;
                    }
                    if (!LoginSession.getInstance().isLoggedIn()) {
                        LoginActivityX.start(getActivity());
                    } else {
                        saveVideo(true);
                    }
                }
            }

            @Override
            public void onDownload() {
                saveVideo(false);
            }

            @Override
            public void onCopyLink() {
                VideoDetailInfo currentVideo = videoList.get(currentPosition);
                if (currentVideo != null && getActivity() != null) {
                    ClipboardManager clipboardManager = (ClipboardManager) BaseApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", shareUrl);
                    clipboardManager.setPrimaryClip(clip);
                    shortToast("复制成功");
                }
            }
        });
        shareDialog.show();
    }

    /**
     * Runs saveOrShareVideo only after storage permission is granted; otherwise a toast explains
     * the refusal. The lambdas return Unit because PermissionHelper takes Kotlin functions.
     */
    private void saveVideo(boolean shoot) {
        PermissionHelper.requestLuxiangStorage(requireActivity(), true, () -> {
            saveOrShareVideo(shoot);
            return Unit.INSTANCE;
        }, () -> {
            shortToast("下载需要您打开存储权限");
            return Unit.INSTANCE;
        });
    }

    /**
     * The target name is the current time in milliseconds, an underscore and the downloader's file
     * name for the URL. For an existing file, shooting reads its fps and sample rate for the
     * recorder, and saving broadcasts a media scan so the gallery lists it. Otherwise the overlay
     * is shown and the download is started, with its result going to a VideoDownloadCallback built
     * with this fragment and the shoot flag.
     */
    private void saveOrShareVideo(boolean shoot) {
        if (videoList == null || currentPosition >= videoList.size())
            return;
        if (videoInfoReader == null) {
            videoInfoReader = TXVideoInfoReader.getInstance();
        }

        VideoDetailInfo videoDetailInfo = videoList.get(currentPosition);
        File dir = new File(
                Environment.getExternalStorageDirectory(),
                FileUtils.externalStorageRoot + FileUtils.videoDir);
        File videoFile = new File(dir, System.currentTimeMillis() + "_" + VideoDownloader.getFileName(videoDetailInfo.video));
        if (videoFile.exists()) {
            if (shoot) {
                TXVideoEditConstants.TXVideoInfo videoInfo = videoInfoReader.getVideoFileInfo(videoFile.getAbsolutePath());
                int fps = (int) videoInfo.fps;
                int audioSampleRate = videoInfo.audioSampleRate;
                openVideoRecord(videoFile.getPath(), fps, audioSampleRate);
            } else {
                // 通知图库更新
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri fileUri = Uri.fromFile(new File(videoFile.getAbsolutePath()));
                mediaScanIntent.setData(fileUri);
                getActivity().sendBroadcast(mediaScanIntent);
                Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (shoot)
            showLoadingMessage("视频加载中");
        else
            showLoadingMessage("正在下载");
        VideoDownloader.getInstance().download(videoDetailInfo.video, FileUtils.videoDir, new VideoDownloadCallback(this, shoot));
    }

    /**
     * Nothing is sent without a request_id or for less than one counted second. The duration is
     * sent as a string.
     */
    private void reportPlayTime(String request_id, int id, int progress, float duration) {
        if (TextUtils.isEmpty(request_id)) {
            return;
        }
        if (progress < 1) {
            return;
        }
        CommonParam param = new CommonParam();
        param.put("id", id);
        param.put("request_id", request_id);
        param.put("play_time", progress);
        param.put("play_integrity", String.valueOf(duration));
        if (mPresenter != null)
            mPresenter.reportPlayTime(Message.obtain(this), param);
    }

    /**
     * Seconds watched on the shared player, counted in onPlayEvent. lastProgress is the last
     * progress second seen. Both are reset when a different page takes over or a report is filed.
     */
    private int lastProgress = 0;
    private int playCount = 0;
    /**
     * Video URL to duration, filled at the first video frame. A watch-time report is sent only
     * when an entry exists for the URL.
     */
    private HashMap<String, Float> durationMap = new HashMap<>();

    /**
     * Falls back to 20 fps when none is known, and to 48000 Hz for any rate outside the four
     * listed. Example: 22050 becomes 48000 and fps 0 becomes 20. The duration comes from the
     * shared player.
     */
    final void openVideoRecord(String mVideoPath, int fps, int sampleRate) {
        if (fps <= 0) {
            fps = 20;
        }
        if (sampleRate != 8000 && sampleRate != 16000 && sampleRate != 32000 && sampleRate != 44100) {
            sampleRate = 48000;
        }

        TCVideoRecordActivity.startChorus(getActivity(), mVideoPath, player.getDuration(), sampleRate, fps);
    }

    /**
     * Ignores a null player or an index outside the list. The logout flag adds a recommend-show
     * event with the 1-based position, so index 0 is reported as "1".
     */
    private void reportPlayState(boolean play, int position, TXVodPlayer tpPlayer, boolean autoNext, boolean logout) {
        if (tpPlayer == null || position < 0 || position >= videoList.size())
            return;

        VideoDetailInfo item = videoList.get(position);
        VideoTracker.trackPlayDuration(play, item, autoNext, false, (int) tpPlayer.getDuration());
        if (logout)
            VideoTracker.trackRecommendShow(item, String.valueOf(position + 1), false);
    }

    /**
     * Showing the fragment resumes and reports the shared player; hiding it pauses the view and
     * player and reports the stop.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            resumePlayback(null);
            reportPlayState(true, currentPosition, player, false, false);
        } else {
            if (playerView != null)
                playerView.onPause();
            if (player != null) {
                player.pause();
                reportPlayState(false, currentPosition, player, false, false);
            }
        }
    }

    /**
     * Pauses the shared player and files its counted seconds, like setUserVisibleHint does when
     * hidden. The stop is tracked only when the fragment is visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        Log.d("logout_play", "onResume");
        if (playerView != null)
            playerView.onPause();
        if (player != null) {
            player.pause();
            if(isFragmentVisible())
                reportPlayState(false, currentPosition, player, false, false);
        }

        if (player != null && playCount > 0) {
            // 上报时长
            VideoPageHolder playerHolder = pagerAdapter.findHolderByPlayer(player);
            if (playerHolder != null) {
                int position = playerHolder.position;
                VideoDetailInfo videoDetailInfo = videoList.get(position);
                if (videoDetailInfo != null)
                    if (durationMap.get(videoDetailInfo.video) != null){
                        Log.d("request_id", "url=" + videoDetailInfo.video);
                        reportPlayTime(videoDetailInfo.request_id, videoDetailInfo.id, playCount, durationMap.get(videoDetailInfo.video));
                    }
            }
        }

        playCount = 0;
    }

    /**
     * Resumes only when both the user hint and the host's page visibility allow it, and only once
     * a player exists. It also removes a download overlay already marked dismissible.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        Log.d("logout_play", "onResume");
        Log.d("setUserVisibleHint", "onResume.visible=" + userVisible + ",getUserVisibleHint()=" + getUserVisibleHint());
        if (userVisible && pageVisible) {
            if (coverView != null)
                coverView.setVisibility(View.GONE);
            if (player != null) {
                Log.d("logout_play", "146");
                resumePlayback(null);
                reportPlayState(true, currentPosition, player, false, false);
            }
        }
        resumeIfLoadingShown();
    }

    /**
     * The view is released before the players are stopped. The phone listener is unregistered so the
     * telephony service no longer holds this fragment's listener.
     */
    @Override
    public void onDestroy() {
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        // The shared player is stopped first, then every tracked page's player, which includes it
        // again.
        stopPlayer(true);
        if (pagerAdapter != null) {
            for (VideoPageHolder holder : pagerAdapter.holders)
                holder.player.stopPlay(true);
        }
        player = null;
        if (phoneListener != null) {
            TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance()
                    .getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            phoneListener = null;
        }
        super.onDestroy();
    }

    /**
     * clearLastFrame is passed to stopPlay unchanged.
     */
    protected void stopPlayer(boolean clearLastFrame) {
        if (player != null) {
            player.stopPlay(clearLastFrame);
        }
    }

    /**
     * Row index saved by onLikeClicked, used when the arg1 15 reply arrives.
     */
    private int replyPosition;
    /**
     * Created on first use in saveOrShareVideo.
     */
    TXVideoInfoReader videoInfoReader;
    /**
     * Video whose favorite request is outstanding. A second tap before the reply overwrites it, so
     * the reply updates the later video.
     */
    private VideoDetailInfo pendingFavInfo;

    /**
     * Saves the row so the reply can toggle it, then sends the comment like with type 3.
     */
    @Override
    public void onLikeClicked(int position, int commentId) {
        replyPosition = position;

        CommonParam param = new CommonParam();
        param.put("cid", commentId);
        param.put("type", "3");

        mPresenter.addLikeComment(Message.obtain(ShortVideoPlayFragment.this), param);
    }

    /**
     * Views of the page the transformer last activated; coverView is that page's thumbnail image.
     */
    TXCloudVideoView playerView;

    ImageView coverView;

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    /**
     * Shared handler that every page's listener calls first, so checks against the player field
     * separate the active page from preloading neighbors. Example of counting: progress 3 to 4
     * counts one second, 4 to 6 counts none.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event != TXLiveConstants.PLAY_EVT_PLAY_PROGRESS)
            Log.d("play_event", "event=" + event);
        if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            // the new width and height are read but not used
            param.getInt(TXLiveConstants.EVT_PARAM1);
            param.getInt(TXLiveConstants.EVT_PARAM2);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {

            // At the end of a video, a stop is reported, the shared player is resumed and a new
            // start is reported, both marked autoNext.
            reportPlayState(false, currentPosition, this.player, true, false);
            resumeCurrentPlayer();

            reportPlayState(true, currentPosition, this.player, true, false);
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            // The duration is recorded for every page at its first frame, while the cover and
            // first-frame image are hidden only for the active page.
            VideoPageHolder videoPageHolder = pagerAdapter.findHolderByPlayer(player);
            if (videoPageHolder != null) {
                videoPageHolder.prepared = true;
                Log.d("request_id", "duration=" + player.getDuration());
                durationMap.put(videoPageHolder.videoUrl, player.getDuration());
            }
            if (this.player == player) {
                coverView.setVisibility(View.GONE);
                firstFrameView.setVisibility(View.INVISIBLE);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            // Only the active page starts on prepare, and only while the fragment is resumed and
            // visible to the user. Otherwise a used-up time limit keeps it paused with the cover
            // shown.
            if (this.player == player) {
                if (AntiAddictionManager.getInstance().isIndulgeOpen() && AntiAddictionManager.getInstance().isIndulgeTimeUp()) {
                    this.player.pause();
                    coverView.setVisibility(View.VISIBLE);
                } else if (userVisible && resumed) {
                    Log.d("play_event", "667");
                    resumePlayback(player);
                }
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            VideoPageHolder videoPageHolder = pagerAdapter.findHolderByPlayer(player);
            if (videoPageHolder != null) {
                if (videoPageHolder.prepared)
                    coverView.setVisibility(View.GONE);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);

            if (player == this.player) {
                if (progress - lastProgress == 1) {
                    playCount++;
                }
                lastProgress = progress;
            }
        }
    }

    /**
     * Resumes the shared player and its view and hides the cover. It runs after a video ends.
     */
    private void resumeCurrentPlayer() {
        if (player != null) {
            Log.d("logout_play", "760");
            player.resume();
        }

        if (playerView != null)
            playerView.onResume();
        if (coverView != null)
            coverView.setVisibility(View.GONE);
    }

    /**
     * The popup is created once; the listener is set again and the cached first page shown. It is
     * anchored at the bottom of the pager.
     */
    private void showCommentPopup() {
        if (commentPopup == null) {
            commentPopup = new CommentPopupWindow(getActivity());
        }
        commentPopup.setListener(this);
        if (commentList != null)
            commentPopup.setComments(commentList);
        commentPopup.showAtLocation(mVerticalViewPager, Gravity.BOTTOM, 0, 0);
    }

    /**
     * commitAllowingStateLoss lets the removal run after the fragment state has been saved without
     * throwing IllegalStateException. Marking the overlay dismissible first keeps it consistent
     * with resumeIfLoadingShown.
     */
    final void hideLoadingFragment() {
        if (loadingFragment != null && loadingFragment.isAdded()) {
            loadingFragment.setCanDismiss(true);
            androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(loadingFragment);
            transaction.commitAllowingStateLoss();
            mFragmentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the overlay's title and progress and makes it non-cancelable before adding it.
     * Marking it non-dismissible keeps onResume from removing it while a download runs.
     */
    private void showLoadingMessage(String msg) {
        if (loadingFragment == null) {
            createLoadingFragment();
        }
        loadingFragment.setTitle(msg);
        loadingFragment.setProgress(0);
        loadingFragment.setCancelable(false);
        loadingFragment.setCloseVisible(false);
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.container, loadingFragment);
        transaction.commit();

        mFragmentContainer.setVisibility(View.VISIBLE);
        loadingFragment.setCanDismiss(false);
    }

    /**
     * The overlay is built once without a close listener and reused; only its progress is reset
     * here.
     */
    private void createLoadingFragment() {
        if (loadingFragment == null) {
            loadingFragment = LoadingDialogFragment.newInstance("正在下载");
            loadingFragment.setCloseListener(null);
        }
        loadingFragment.setProgress(0);
    }

    /**
     * Sets the follow flag on every entry by the same author, skipping entries without an author,
     * then refreshes the pager. The followed video itself must have an author.
     */
    private void markFollowed(int position) {
        VideoDetailInfo info = videoList.get(position);
        for (int i = 0; i < videoList.size(); i++) {
            VideoDetailInfo currInfo = videoList.get(i);
            if (currInfo.user != null && currInfo.user.userid == info.user.userid) {
                currInfo.user.follow = true;
            }
        }
        pagerAdapter.notifyDataSetChanged();
    }
}
