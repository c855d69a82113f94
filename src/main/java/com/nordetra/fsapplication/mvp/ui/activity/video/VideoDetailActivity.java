/*
 * Runs a vertically swiped feed of short videos that starts at one video id and grows in both
 * directions as the user nears either end. Each server call goes through VideoPresenter with a
 * Message whose arg1 tags it, and handleMessage branches on msg.what and that arg1 to merge pages
 * into videoList, update counts or clear in-flight flags. VideoPagerAdapter maps ViewPager
 * positions to list indices through a 10000 base plus pageShift and builds one TXVodPlayer per
 * page, tracked as PlayerHolders. The page change listener stops the old player, and the page
 * transformer starts or resumes the new one. Lifecycle callbacks, a phone call listener and an
 * anti-addiction listener pause, mute or release those players, while share, comment, like,
 * follow, favourite and reward actions hang off each page.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.markmjw.platform.ShareModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.app.RewardConfigHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.event.AttentionEvent;
import com.nordetra.fsapplication.event.CollectChangeEvent;
import com.nordetra.fsapplication.event.DeleteShortVideoEvent;
import com.nordetra.fsapplication.event.LikeVideoEvent;
import com.nordetra.fsapplication.event.RewardEvent;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.ShareUrl;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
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
import com.nordetra.fsapplication.mvp.ui.adapter.HomeBannerAdapter;
import com.nordetra.fsapplication.reward.activity.RewardPersonActivity;
import com.nordetra.fsapplication.reward.dialog.RewardDialog;
import com.nordetra.fsapplication.tcvideo.activity.TCVideoRecordActivity;
import com.nordetra.fsapplication.tcvideo.dialog.ShareShortVideoDialog;
import com.nordetra.fsapplication.tcvideo.fragment.LoadingDialogFragment;
import com.nordetra.fsapplication.util.AntiAddictionManager;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.PermissionHelper;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.VideoDownloader;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.video.tracking.VideoTracker;
import com.nordetra.fsapplication.widget.CommentPopupWindow;
import com.nordetra.fsapplication.widget.CustomVerticalViewPager;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.NetworkUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * Implements ITXVodPlayListener itself so that every page's player can hand its events to one
 * onPlayEvent; the per-page listener installed in instantiateItem forwards to it and adds progress
 * timing.
 */
public class VideoDetailActivity
        extends BaseActivity<VideoPresenter>
        implements ITXVodPlayListener, CommentPopupWindow.CommentActionListener,
        CommentDialog.CommentSubmitListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Loads the circular author avatar in instantiateItem; it is assigned near the end of
     * initData.
     */
    ImageLoaderHelper imageHelper;
    /**
     * These three views belong to the page that last settled at offset 0. The page transformer
     * captures them, and onPlayEvent, onPause, onResume and togglePlayback act on them.
     */
    TXCloudVideoView playerView;
    ImageView coverImage;
    ImageView pauseIcon;
    /**
     * Index into videoList, not a ViewPager position, of the page on screen. onPageSelected
     * computes it as pos - 10000 - pageShift, and an upward-load reply adds one for each item it
     * prepends so that the index keeps pointing at the same video.
     */
    private int currentPosition;
    /**
     * Set when a down-load reply's last item has an empty video URL. It then stops onPageSelected
     * and the near-end check in the 272 reply from asking for more, and onRefresh clears it.
     */
    private boolean noMoreData;
    /**
     * Copied from each down-load reply's comment flag. When true, a guest can open the comment
     * dialog from onSendClicked or onCommentClick without logging in.
     */
    private boolean commentEnabled;
    /**
     * Holds only the first comment page, so that showCommentPopup can fill a popup opened later.
     * Later pages go straight into an open popup and are not stored here.
     */
    CommentList commentList;
    /**
     * Player duration stored on play event 2009 and handed to TCVideoRecordActivity by
     * startRecord.
     */
    private float videoDuration;
    CommentPopupWindow commentPopup;
    /**
     * Obtained lazily in saveVideo to read the frame rate and sample rate of an existing file
     * before recording against it.
     */
    TXVideoInfoReader videoInfoReader;
    /**
     * Progress overlay placed in viewContainer during a download. Its canDismiss flag tells
     * resumeLoadingFragment whether onResume may remove it.
     */
    LoadingDialogFragment loadingFragment;
    private boolean rewardRequesting;
    /**
     * List index of the selected page, read by the AttentionEvent handler. It moves together with
     * currentPosition in onPageSelected and whenever items are prepended.
     */
    private int selectedPosition;

    @BindView(R.id.back)
    View back;

    /**
     * The values from here to orderId come from intent extras in initIntentData, and each defaults
     * to -1 when its extra is absent. videoId seeds the first down-load and every refresh.
     */
    private int videoId;
    /**
     * Sent as type with both feed requests. A value of 2 also sends orderId as stat, and a value
     * of 3 with subType equal to the logged-in user id marks the feed as the user's own.
     */
    private int videoType;
    /**
     * Sent as tid only when positive.
     */
    private int subType;
    /**
     * Row of the comment whose like was requested; the arg1 15 reply toggles that row in the
     * popup.
     */
    private int commentPosition;
    /**
     * Set by onRefresh so that the next down-load reply installs a fresh adapter and empties
     * videoList before merging.
     */
    private boolean needRefresh;
    private int orderId;

    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.animationView)
    View mAnimationView;
    @BindView(R.id.viewContainer)
    View mFragmentContainer;
    @BindView(R.id.contentViewPager)
    CustomVerticalViewPager mVerticalViewPager;


    /**
     * Fallback share link from the arg1 16 reply, used by the share button when a video has no
     * share field of its own.
     */
    String shareUrl;
    /**
     * When its pass flag is false, every share channel is refused and its msg is shown instead.
     */
    ShareUrl.ShareInfo shareInfo;

    /**
     * Player of the settled page. The page transformer sets it and at the same time repoints the
     * phone listener's weak reference to it.
     */
    private TXVodPlayer currentPlayer;
    /**
     * Replaced by a new instance when a refresh reply arrives; onDestroy releases the players of
     * the instance current at that time.
     */
    private VideoPagerAdapter videoAdapter;
    /**
     * Videos in display order. Only items with a non-empty video URL are ever added, and index 0
     * is the earliest item loaded by upward requests.
     */
    private List<VideoDetailInfo> videoList;
    private CommentDialog commentDialog;
    private ShareShortVideoDialog shareDialog;
    /**
     * Video whose favourite toggle is waiting for its reply; the arg1 1 or 2 reply flips is_fav on
     * it and then clears it.
     */
    private VideoDetailInfo pendingFavVideo;
    /**
     * Id of the video being deleted. The arg1 277 reply posts it in a DeleteShortVideoEvent and
     * then resets it to -1.
     */
    private int deleteVideoId = -1;

    /**
     * Decides whether to keep preloading downward. Each down reply adds the whole list size, and
     * while the total is 6 or less another page is requested at once. Example: a first reply of 4
     * items gives 4, so it loads again; the next reply with 8 items in the list gives 12, so later
     * loads wait for the near-end check.
     */
    private int pageOffset = 0;
    /**
     * Set when an upward reply's first item has no video URL, or when the requested video turns
     * out to be first. requestUpVideos then returns at once.
     */
    private boolean noMoreUp = false;
    /**
     * True until the first non-empty down reply. That reply clears videoList, takes msg.arg2 as
     * the id to jump to and loads that page's comments. onRefresh sets it again.
     */
    private boolean firstLoad = true;
    /**
     * True when videoType is 3 and subType equals the logged-in user id. Every page then shows the
     * delete icon in place of avatar and follow.
     */
    private boolean isSelfVideo = false;
    /**
     * From the IS_PERSONA extra; it decides whether togglePlayback leaves a finished video paused
     * or resumes it.
     */
    private boolean isPersona = false;

    /**
     * Lets reportPlayStat skip the recommend-show event for the very first started play; that
     * first call clears it.
     */
    private boolean firstPlay = true;

    /**
     * Comment page, reset to 1 by loadComments with renew. loadRewardHistory always asks for page
     * 1 instead.
     */
    private int page = 1;
    /**
     * Comment page size, sent as pcount.
     */
    private int pageSize = 20;
    /**
     * In-flight flags for the down and up feed requests. Each is set when its request is sent and
     * cleared by the 272 or 273 reply, on success or failure.
     */
    private boolean reqDownLoading = false;
    private boolean reqUpLoading = false;
    /**
     * Falls by one for each item an upward reply prepends, so 10000 + pageShift is always the
     * ViewPager position of list index 0. Example: after three prepends it is -3, index 0 sits at
     * 9997, and the video that was at index 0 stays at position 10000.
     */
    private int pageShift = 0;

    /**
     * Created once by listenPhoneState and unregistered with LISTEN_NONE in onDestroy.
     */
    private PhoneStateListener phoneListener = null;
    /**
     * Anti-addiction listener, registered in initData only when time remains and removed in
     * onDestroy.
     */
    private AntiAddictionManager.UsedTimeListener loginListener;

    /**
     * Called from onResume. It removes the overlay only when it is attached and its canDismiss
     * flag is set; showLoadingText clears that flag when it shows the overlay.
     */
    private void resumeLoadingFragment() {
        if (loadingFragment == null)
            return;
        if (loadingFragment.isAdded() && loadingFragment.canDismiss()) {
            hideLoadingFragment();
        }
    }

    /**
     * Tags the request arg1 277 and remembers the id in deleteVideoId, so the reply can broadcast
     * the deletion before closing the screen.
     */
    private void deleteVideo(VideoDetailInfo info) {
        CommonParam param = new CommonParam();
        param.put("id", info.id);
        Message msg = Message.obtain(this);
        msg.arg1 = 277;
        deleteVideoId = info.id;
        mPresenter.delVideo(msg, param);
    }

    /**
     * Removes the overlay through a fragment transaction, hides its container and marks it
     * dismissable. It does nothing when the fragment was never made or is not attached.
     */
    final void hideLoadingFragment() {
        if (loadingFragment != null && loadingFragment.isAdded()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction t = fm.beginTransaction();
            t.remove(loadingFragment);
            t.commit();
            mFragmentContainer.setVisibility(View.GONE);
            loadingFragment.setCanDismiss(true);
        }
    }

    /**
     * Download and intune share this method. The target name is the current time in milliseconds,
     * an underscore and VideoDownloader's file name for the URL, placed under the external storage
     * root plus FileUtils.videoDir.
     */
    private void saveVideo(boolean intune) {
        if (videoInfoReader == null) {
            videoInfoReader = TXVideoInfoReader.getInstance();
        }

        VideoDetailInfo info = videoList.get(currentPosition);
        File dir = new File(Environment.getExternalStorageDirectory(), FileUtils.externalStorageRoot + FileUtils.videoDir);
        File desc = new File(dir, System.currentTimeMillis() + "_" + VideoDownloader.getFileName(info.video));
        // When the file is already there, it is used directly: intune records against it, and a
        // plain download only announces it and confirms with a toast.
        if (desc.exists()) {
            if (intune) {
                // Reads the file's frame rate and audio sample rate so that startRecord can match
                // them.
                TXVideoEditConstants.TXVideoInfo video = videoInfoReader.getVideoFileInfo(desc.getAbsolutePath());
                startRecord(desc.getPath(), (int) video.fps, video.audioSampleRate);
            } else {
                // Asks the media scanner to index the saved file, so that it shows up in gallery
                // apps.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(desc.getAbsolutePath());
                Uri uri = Uri.fromFile(file);
                scanIntent.setData(uri);
                sendBroadcast(scanIntent);
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The overlay title depends on the mode; showLoadingText also attaches the overlay and
        // blocks cancelling.
        if (intune) {
            showLoadingText("视频加载中");
        } else {
            showLoadingText("正在下载");
        }
        String saveFolder = FileUtils.videoDir;
        // Downloads into FileUtils.videoDir; DownloadListener2 receives this activity and the
        // intune flag.
        VideoDownloader.getInstance().download(info.video, saveFolder, new DownloadListener2(this, intune));
    }

    /**
     * Registers for call state changes through the application's TelephonyManager. In initData
     * currentPlayer has not been assigned yet, so the weak reference starts empty until the page
     * transformer repoints it.
     */
    private void listenPhoneState() {
        if (phoneListener == null) {
            phoneListener = new PhoneCallListener(currentPlayer);
        }
        TelephonyManager telManager = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        telManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE); //监听来电状态改变事件
    }

    /**
     * 电话状态监听
     */
    static class PhoneCallListener extends PhoneStateListener {
        /**
         * Weak, so that the listener, which TelephonyManager holds until onDestroy unregisters it,
         * does not keep a player alive; the page transformer replaces it for each new current
         * player.
         */
        WeakReference<TXVodPlayer> playerRef;

        public PhoneCallListener(TXVodPlayer player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = playerRef.get();
            // Mutes while ringing or off the hook and unmutes when idle. A cleared reference is
            // skipped, and other states are ignored.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:  //空闲状态，取消静音
                    if (player != null)
                        player.setMute(false);
                    break;
                case TelephonyManager.CALL_STATE_RINGING://响铃状态，静音
                    if (player != null)
                        player.setMute(true);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null)
                        player.setMute(true);
                    break;
            }
        }
    }

    /**
     * Creates the overlay on first use with no close listener and resets its progress; attaching
     * it is left to showLoadingText.
     */
    private void showLoadingFragment() {
        if (loadingFragment == null) {
            loadingFragment = LoadingDialogFragment.newInstance("正在下载");
            loadingFragment.setCloseListener(null);
        }
        // 设置进度为0
        loadingFragment.setProgress(0);
    }

    /**
     * The three launchers differ only in extras. This one leaves out extra_orderid and IS_PERSONA,
     * which then read as -1 and false. subType travels as an int under the extra_stringinfo key.
     */
    public static void startVideo(Context context, int videoId, int videoType, int subType) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("extra_id", videoId);
        intent.putExtra("extra_type", videoType);
        intent.putExtra("extra_stringinfo", subType);
        context.startActivity(intent);
    }

    /**
     * Adds extra_orderid, which both feed requests send as stat when videoType is 2.
     */
    public static void startVideoWithOrder(Context context, int videoId, int videoType, int subType, int orderId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("extra_id", videoId);
        intent.putExtra("extra_type", videoType);
        intent.putExtra("extra_stringinfo", subType);
        intent.putExtra("extra_orderid", orderId);
        context.startActivity(intent);
    }

    /**
     * Adds IS_PERSONA, which makes the end-of-play handler leave the video paused.
     */
    public static void startPersonaVideo(Context context, int videoId, int videoType, int subType, boolean isPersona) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("extra_id", videoId);
        intent.putExtra("extra_type", videoType);
        intent.putExtra("extra_stringinfo", subType);
        intent.putExtra("IS_PERSONA", isPersona);
        context.startActivity(intent);
    }

    /**
     * With no intent the fields keep their Java defaults, so videoId stays 0 rather than -1.
     */
    private void initIntentData() {
        if (getIntent() != null) {
            videoId = getIntent().getIntExtra("extra_id", -1);
            videoType = getIntent().getIntExtra("extra_type", -1);
            subType = getIntent().getIntExtra("extra_stringinfo", -1);
            orderId = getIntent().getIntExtra("extra_orderid", -1);
            isPersona = getIntent().getBooleanExtra("IS_PERSONA", false);
        }
    }

    /**
     * 上报视频分享
     */
    private void reportShareVideo(int videoId) {
        CommonParam params = new CommonParam();
        params.put("id", videoId);
        mPresenter.reportShareVideo(Message.obtain(this), params);
    }

    /**
     * 广告点击
     */
    private void addAdvClick(int videoId) {
        // Sent when the ad's shop window is tapped, just before ShopWebActivity opens.
        CommonParam params = new CommonParam();
        params.put("id", videoId);
        mPresenter.addAdvClick(Message.obtain(this), params);
    }

    /**
     * Fetches one page of comments for the video, starting again from page 1 when renew is set. It
     * also sends addViews on every call, including pages asked for by onLoadMore.
     */
    private void loadComments(VideoDetailInfo info, boolean renew) {
        if (info == null)
            return;
        if (renew) {
            page = 1;
        }
        CommonParam params = new CommonParam();
        params.put("cid", info.id);
        params.put("page", "" + page);
        params.put("type", "5");
        params.put("pcount", "" + pageSize);
        mPresenter.getCommentList(Message.obtain(this), params);

        CommonParam addviewParams = new CommonParam();
        addviewParams.put("id", info.id);
        mPresenter.addViews(Message.obtain(this), addviewParams);
    }

    /**
     * rewardRequesting stops overlapping requests. It is cleared by the arg1 20 reply in both
     * branches of handleMessage.
     */
    private void loadRewardHistory() {
        if (rewardRequesting)
            return;
        rewardRequesting = true;
        Message msg = Message.obtain(this);
        // The presenter sets arg1 only on success, so the failure reply needs it set here.
        msg.arg1 = 20;
        CommonParam params = new CommonParam();
        params.put("type", 3);
        // Uses getVideoInfo, which returns null for an index outside videoList.
        params.put("id", videoAdapter.getVideoInfo(currentPosition).id);
        params.put("page", 1);
        params.put("pcount", 10);
        if (mPresenter != null) {
            mPresenter.getRewardHistory(msg, params);
        }
    }

    /**
     * Asks for the feed around id, tagged arg1 272, and does nothing while one such request is
     * pending. On the first load arg2 carries the id so the reply can jump to it; later loads
     * leave arg2 alone and the reply appends after the current last item.
     */
    private void requestDownVideos(int id) {
        Log.d("reqSlideDownVideos", "videoId=" + id + ",mIsReqDown = " + reqDownLoading);
        if (reqDownLoading)
            return;
        reqDownLoading = true;
        CommonParam params = new CommonParam();
        params.put("id", id);
        params.put("type", videoType);
        if (subType > 0) {
            params.put("tid", subType);
        }
        if (videoType == 2) {
            params.put("stat", orderId);
        }

        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        if (firstLoad) {
            msg.arg2 = id;
        }

        mPresenter.shortVideoDetail(msg, params);
    }

    /**
     * Asks for videos before id, tagged arg1 273, and does nothing once noMoreUp is set or while
     * one is pending. The reply locates its merge point by videoList.get(0) rather than arg2.
     */
    private void requestUpVideos(int id) {

        Log.d("reqSlideUpVideos", "videoId=" + id + ",mIsReqUp = " + reqUpLoading);
        if (noMoreUp)
            return;
        if (reqUpLoading)
            return;
        reqUpLoading = true;
        CommonParam params = new CommonParam();
        params.put("id", id);
        params.put("type", videoType);
        if (subType > 0) {
            params.put("tid", subType);
        }
        if (videoType == 2) {
            params.put("stat", orderId);
        }
        Message msg = Message.obtain(this);
        msg.arg1 = 273;
        msg.arg2 = id;
        mPresenter.shortVideoDetail(msg, params);
    }

    /**
     * Called only when a play ends. In persona mode the player is paused and the play icon shown;
     * otherwise the player is resumed and the icon hidden.
     */
    private void togglePlayback() {
        if (isPersona) {
            if (currentPlayer != null) {
                currentPlayer.pause();
                if (pauseIcon != null) {
                    pauseIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (currentPlayer != null) {
                currentPlayer.resume();
                if (pauseIcon != null) {
                    pauseIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Cancel only dismisses; confirm dismisses and then sends the delete through deleteVideo. Both
     * buttons first report the click to the app log tracker.
     */
    private void showDeleteDialog(VideoDetailInfo info) {
        CommonTipsDialog dialog = new CommonTipsDialog(this);
        dialog.setContentText("确认删除？");
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setCancelText("取消");
        dialog.setConfirmText("确认");
        dialog.setCancelClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            dialog.dismiss();
        });
        dialog.setConfirmClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            dialog.dismiss();
            deleteVideo(info);
        });
        dialog.show();
    }

    /**
     * Builds the overlay if needed, retitles it, makes it non-cancellable without a close button,
     * attaches it to viewContainer and marks it not dismissable, so that onResume leaves it up
     * while a download runs.
     */
    private void showLoadingText(String msg) {
        if (loadingFragment == null) {
            showLoadingFragment();
        }
        // 设置进度为0
        loadingFragment.setProgress(0);
        loadingFragment.setTitle(msg);

        loadingFragment.setCancelable(false);
        loadingFragment.setCloseVisible(false);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        t.add(R.id.viewContainer, loadingFragment);
        t.commit();
        mFragmentContainer.setVisibility(View.VISIBLE);
        loadingFragment.setCanDismiss(false);
    }

    /**
     * Creates the popup once and gives it a dismiss listener. Each call rebinds this activity as
     * the listener and the cached first page before showing it at the bottom over the pager.
     */
    private void showCommentPopup() {
        if (commentPopup == null) {
            commentPopup = new CommentPopupWindow(this);
            commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the popup resets the page counter; the next loadComments with renew
                    // sets it back to 1.
                    page = 0;
                }
            });
        }
        commentPopup.setListener(this);
        if (commentList != null) {
            commentPopup.setComments(commentList);
        }
        commentPopup.showAtLocation(mVerticalViewPager, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Normalises the inputs before launching TCVideoRecordActivity: a non-positive fps becomes 20,
     * and a sample rate other than 8000, 16000, 32000 or 44100 becomes 48000. Example: a file
     * reporting 22050 Hz and 0 fps records at 48000 Hz and 20 fps.
     */
    final void startRecord(String videoPath, int fps, int sampleRate) {
        if (fps <= 0)
            fps = 20;//设置20的帧率

        // Each listed rate is kept as it is; the chain only exists to send every other value to
        // the default.
        if (sampleRate == 8000) {
            sampleRate = 8000;
        } else if (sampleRate == 16000) {
            sampleRate = 16000;
        } else if (sampleRate == 32000) {
            sampleRate = 32000;
        } else if (sampleRate == 44100) {
            sampleRate = 44100;
        } else {
            sampleRate = 48000; //默认
        }
        TCVideoRecordActivity.start(this, videoPath, videoDuration, sampleRate, fps);
    }

    /**
     * 上报播放事件统计
     */
    private void reportPlayStat(boolean isStart, int position, TXVodPlayer player, boolean isSlide, boolean isFirst) {
        // Ignores a null player or an index outside videoList. The duration is reported as the
        // player's duration cast to int.
        if (player != null && position >= 0 && position < videoList.size()) {
            VideoDetailInfo item = videoList.get(position);
            VideoTracker.trackPlayDuration(isStart, item, isSlide, true, (int) player.getDuration());

            // The recommend-show event, with the 1-based list index as a string, goes out only for
            // first-play calls after the very first, so the opening video is not counted; any
            // first-play call then clears firstPlay.
            if (isFirst) {
                if (!firstPlay) {
                    VideoTracker.trackRecommendShow(item, String.valueOf(position + 1), true);
                }
            }
            if (isFirst) {
                firstPlay = false;
            }
        }
    }

    /**
     * Following applies to the author rather than one video, so every loaded video by the same
     * author is marked followed before the pager redraws.
     */
    private void markFollowed(int position) {
        VideoDetailInfo info = videoList.get(position);
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).user.userid == info.user.userid) {
                videoList.get(i).user.follow = true;
            }
        }
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * A commentId of -1 is the value that onSubmit treats as no reply. When guests may not
     * comment, login is started and the dialog opens from the callback handed to
     * startWithListener.
     */
    @Override
    public void onSendClicked() {
        if (LoginSession.getInstance().isLoggedIn() || commentEnabled) {
            showCommentDialog(-1, "");
        } else {
            LoginActivityX.startWithListener(this, new LoginSession.LogoutCallback() {
                @Override
                public void onLogout(Context context) {
                    showCommentDialog(-1, "");
                }
            });
        }
    }

    @Override
    public VideoPresenter obtainPresenter() {
        return new VideoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Posts a comment on the current video. Logged-in users send uid and nickname, guests the
     * anonymous nickname, and create_uid is added only when the author's userid is non-zero. The
     * CommentResult reply is handled under arg1 3.
     */
    @Override
    public void onSubmit(String content, long replyId) {

        VideoDetailInfo info = videoList.get(currentPosition);
        VideoTracker.trackDetailClick(info);

        CommonParam params = new CommonParam();
        params.put("cid", info.id);
        params.put("content", "" + content);
        if (replyId != -1) {
            params.put("replyId", "" + replyId);
        }
        if (LoginSession.getInstance().isLoggedIn()) {
            params.put("uid", LoginSession.getInstance().getUser().id);
            params.put("userName", LoginSession.getInstance().getUser().nickname);
        } else {
            params.put("userName", AppConstants.anonymousNickname);
        }
        params.put("type", 5);
        if (Integer.valueOf(info.user.userid) != 0)
            params.put("create_uid", info.user.userid);
        mPresenter.sendComment(Message.obtain(this), params);
    }

    /**
     * Runs on the container's message queue. It applies event.isAttention to the video at
     * selectedPosition and shows that page's follow button only when not followed.
     */
    @Subscriber
    public void attention(AttentionEvent event) {
        mFragmentContainer.post(() -> {
            VideoDetailInfo info = videoAdapter.getVideoInfo(selectedPosition);
            info.user.follow = event.isAttention;
            PlayerHolder holder = videoAdapter.getPlayerHolder(selectedPosition);
            holder.followButton.setVisibility(event.isAttention ? View.GONE : View.VISIBLE);
        });
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    /**
     * Moves to the next comment page and fetches it without renewing; the arg1 12 reply appends
     * pages after the first to the open popup.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadComments(videoList.get(currentPosition), false);
    }

    /**
     * Same login gate as onSendClicked, but the dialog replies to the tapped comment's id and
     * author name.
     */
    @Override
    public void onCommentClick(Comment commentItem) {
        if (LoginSession.getInstance().isLoggedIn() || commentEnabled) {
            showCommentDialog(commentItem.id, commentItem.user.name);
        } else {
            LoginActivityX.startWithListener(this, new LoginSession.LogoutCallback() {
                @Override
                public void onLogout(Context context) {
                    showCommentDialog(commentItem.id, commentItem.user.name);
                }
            });
        }
    }

    /**
     * Every reply first hides the loading view. Replies with what 1001 take the first branch and
     * read msg.obj; all others take the second, which clears flags or the loading view, except
     * that arg1 16 with arg2 10086 reveals the current page's loading container.
     */
    @Override
    public void handleMessage(Message msg) {
        hideLoading();
        if (msg.what == 1001) {
            // Down-load reply. It appends a page after the current list or, on the first load,
            // builds the list and jumps to the requested video, then decides whether to preload
            // more in either direction.
            if (msg.arg1 == 272) {
                Log.d("reqSlideDownVideos", "success");
                reqDownLoading = false;
                VideoData videos = (VideoData) msg.obj;
                List<VideoDetailInfo> data = videos.data;
                commentEnabled = videos.comment;
                // A refresh swaps in a new adapter and empties the list before anything is merged.
                if (needRefresh) {
                    videoAdapter = new VideoPagerAdapter();
                    mVerticalViewPager.setAdapter(videoAdapter);
                    videoList.clear();
                    needRefresh = false;
                }
                // Stays -1 except on the first non-empty load, where it takes the requested id
                // from arg2; a positive value selects the jump path below.
                int assornCount = -1;
                if (firstLoad && data != null && data.size() > 0) {
                    firstLoad = false;
                    pageOffset = 0;
                    videoList.clear();
                    assornCount = msg.arg2;
                    // Comments load for the first item, or for the second when the first has no
                    // user.
                    if (data.get(0).user != null) {
                        loadComments(data.get(0), true);
                    } else if (data.size() > 1) {
                        loadComments(data.get(1), true);
                    }
                }
                //过滤重复数据

                if (assornCount <= 0 && !videoList.isEmpty()) {
                    // Follow-up page: items up to and including the one matching the current last
                    // id are skipped, and only those after it are appended. Example: the list ends
                    // at id 42 and the reply holds 40, 41, 42, 43, 44, so 43 and 44 are added; if
                    // 42 is absent nothing is added. Items with no video URL are neither matched
                    // nor added.
                    boolean lastResited = false;
                    //普通上slide加载更多
                    VideoDetailInfo lastItem = videoList.get(videoList.size() - 1);
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            if (!lastResited) {
                                if (!TextUtils.isEmpty(data.get(i).video) && data.get(i).id == lastItem.id) {
                                    lastResited = true;
                                    continue;
                                }
                            } else {
                                if (!TextUtils.isEmpty(data.get(i).video)) {
                                    videoList.add(data.get(i));
                                    videoAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } else {
                    // First load, or an empty list: every item with a video URL is appended in
                    // order.
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            if (!TextUtils.isEmpty(data.get(i).video)) {
                                videoList.add(data.get(i));
                                videoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }


                // Jump path: finds the list index i of the requested id, selects page 10000 + i +
                // pageShift, and keeps the pager's pageBase at the position of index 0. When the
                // target is already first, noMoreUp is set as well.
                if (assornCount > 0) {
                    if (!videoList.isEmpty()) {
                        int i;
                        // 定位到指定的视频
                        for (i = 0; i < videoList.size(); i++) {
                            if (videoList.get(i).id == assornCount) {
                                break;
                            }
                        }
                        mVerticalViewPager.setCurrentItem(10000 + i + pageShift);
                        mVerticalViewPager.pageBase = 10000 + pageShift;
                        if (videoList.get(0).id == assornCount)
                            noMoreUp = true;
                    }
                }
                // A last item with no video URL marks the end of the downward feed.
                if (data != null && !data.isEmpty()) {
                    if (TextUtils.isEmpty(data.get(data.size() - 1).video)) {
                        noMoreData = true;
                    }
                }

                if (videoList.isEmpty()) {
                    return;
                }
                // Grows by the whole list size, not by the number of items added this time.
                pageOffset += videoList.size();

                // Keeps preloading while pageOffset is at most 6. After that, another page is
                // asked for only when the current page is within two of the adapter's last
                // position and more data exists. Example: 30 items, pageShift 0 and
                // currentPosition 28 give 10028 >= 10030 - 2, so it loads.
                if (pageOffset <= 6) {
                    requestDownVideos(videoList.get(videoList.size() - 1).id);
                } else {
                    boolean premature = (currentPosition + 10000 + pageShift >= videoAdapter.getCount() - 2);
                    if (premature && !noMoreData) {
                        requestDownVideos(videoList.get(videoList.size() - 1).id);
                    }
                }

                // Every down reply also tries an upward load from the first id; requestUpVideos
                // drops it if noMoreUp is set or one is pending.
                requestUpVideos(videoList.get(0).id);

            } else if (msg.arg1 == 273) {
                // Upward reply: it walks the page from its end toward its start and skips items
                // until it meets the current first id. Each earlier item with a video URL is then
                // inserted at 0, which keeps their order. Example: the list starts at 50 and the
                // reply holds 47, 48, 49, 50, 51; 51 is skipped, 50 matches, and 49, 48, 47 are
                // prepended, giving 47, 48, 49, 50.
                Log.d("reqSlideUpVideos", "success");
                reqUpLoading = false;
                VideoData videos = (VideoData) msg.obj;
                List<VideoDetailInfo> data = videos.data;
                int firstItem = videoList.get(0).id;
                boolean firstResited = false;
                for (int i = data.size() - 1; i >= 0; i--) {
                    if (!TextUtils.isEmpty(data.get(i).video)) {
                        if (!firstResited) {
                            if (firstItem == data.get(i).id) {
                                firstResited = true;
                            }
                        } else {
                            // Each prepend moves every index up by one, so pageShift, both
                            // positions and pageBase are adjusted together to keep the visible
                            // video at the same ViewPager position.
                            videoList.add(0, data.get(i));
                            pageShift -= 1;
                            currentPosition += 1;
                            selectedPosition += 1;
                            mVerticalViewPager.pageBase = 10000 + pageShift;
                            videoAdapter.notifyDataSetChanged();

                        }
                    }
                }

                // A first item with no video URL marks the top of the feed.
                if (!data.isEmpty()) {
                    if (TextUtils.isEmpty(data.get(0).video)) {
                        noMoreUp = true;
                    }
                }

                // While the visible video is one of the first two, another upward page is asked
                // for at once.
                if (currentPosition <= 1) {
                    requestUpVideos(videoList.get(0).id);
                }
            } else if (msg.arg1 == 12) {
                // Comment page reply. Page 1 replaces the cached list and the open popup's
                // content; later pages are appended to an open popup only, so commentList keeps
                // just the first page.
                CommentList data = (CommentList) msg.obj;
                if (page == 1)
                    commentList = data;
                if (commentPopup != null && commentPopup.isShowing() && page == 1)
                    commentPopup.setComments(commentList);
                else if (commentPopup != null && commentPopup.isShowing()) {
                    commentPopup.appendComments(data);
                }
            } else if (msg.arg1 == 3) {
                // Comment sent: shows the server message or a default text and reloads page 1. It
                // also raises the count in the data and in the page view found by id 10000 +
                // currentPosition + pageShift, the id that instantiateItem gave it.
                CommentResult result = (CommentResult) msg.obj;
                if (TextUtils.isEmpty(result.msg)) {
                    result.msg = getString(R.string.comment_send_success);
                }
                shortToast(result.msg);
                VideoDetailInfo info = videoList.get(currentPosition);
                loadComments(info, true);
                info.comment = info.comment + 1;
                View itemView = mVerticalViewPager.findViewById(10000 + currentPosition + pageShift);
                TextView textView = itemView.findViewById(R.id.comment);
                textView.setText(info.comment + "");
                videoAdapter.notifyDataSetChanged();
            } else if (msg.arg1 == 14) {

                // Follow done: hides the follow button on this page and on the pages on either
                // side when they share the author, then markFollowed updates every loaded video.
                // setOffscreenPageLimit(1) keeps one page on each side instantiated, and they are
                // found by view id.
                View item = mVerticalViewPager.findViewById(10000 + currentPosition + pageShift);
                View followView = item.findViewById(R.id.followButton);
                followView.setVisibility(View.GONE);

                VideoDetailInfo info = videoList.get(currentPosition);
                if ((videoList.size() - 1) != currentPosition) {
                    VideoDetailInfo nextInfo = videoList.get(currentPosition + 1);
                    if (info.user.userid == nextInfo.user.userid) {
                        mVerticalViewPager.findViewById(10000 + currentPosition + pageShift + 1).findViewById(R.id.followButton).setVisibility(View.GONE);
                    }
                }
                if (currentPosition != 0) {
                    VideoDetailInfo preInfo = videoList.get(currentPosition - 1);
                    if (info.user.userid == preInfo.user.userid) {
                        mVerticalViewPager.findViewById(10000 + currentPosition + pageShift - 1).findViewById(R.id.followButton).setVisibility(View.GONE);
                    }
                }
                markFollowed(currentPosition);
            } else if (msg.arg1 == 275) {
                // Like done: sets is_like, raises the count, updates icon and text in place, then
                // reports the task and posts a LikeVideoEvent for other screens.
                hideLoading();
                VideoDetailInfo info = videoList.get(currentPosition);
                info.is_like = true;
                info.like += 1;
                View itemView = mVerticalViewPager.findViewById(10000 + currentPosition + pageShift);
                ImageView likeView = itemView.findViewById(R.id.like);
                likeView.setImageResource(R.mipmap.like_yes);
                TextView textView = itemView.findViewById(R.id.count);
                textView.setText(info.like + "");
                videoAdapter.notifyDataSetChanged();
                TrackEvents.trackTaskFinish("点赞", 2);
                EventBusManager.getInstance().post(new LikeVideoEvent(info.id, true));
            } else if (msg.arg1 == 278) {
                // Unlike done: lowers the count but never below 0, swaps the icon back and posts
                // the matching LikeVideoEvent.
                hideLoading();
                VideoDetailInfo info = videoList.get(currentPosition);
                info.is_like = false;
                info.like = info.like - 1;
                if (info.like < 0) {
                    info.like = 0;
                }
                View itemView = mVerticalViewPager.findViewById(10000 + currentPosition + pageShift);
                ImageView likeView = itemView.findViewById(R.id.like);
                likeView.setImageResource(R.mipmap.like_no);
                TextView textView = itemView.findViewById(R.id.count);
                textView.setText(info.like + "");
                videoAdapter.notifyDataSetChanged();
                EventBusManager.getInstance().post(new LikeVideoEvent(info.id, false));
            } else if (msg.arg1 == 15) {
                // Toggles the like on the comment row stored by onLikeClicked.
                commentPopup.toggleLike(commentPosition);
            } else if (msg.arg1 == 1) {
                // Favourite added; this branch and the removal below both post
                // CollectChangeEvent(1) and flip is_fav on the video held in pendingFavVideo.
                hideLoading();
                shortToast("收藏成功");
                EventBusManager.getInstance().post(new CollectChangeEvent(1));
                if (pendingFavVideo != null) {
                    pendingFavVideo.is_fav = true;
                    pendingFavVideo = null;
                }
            } else if (msg.arg1 == 2) {
                hideLoading();
                shortToast("取消收藏成功");
                EventBusManager.getInstance().post(new CollectChangeEvent(1));
                if (pendingFavVideo != null) {
                    pendingFavVideo.is_fav = false;
                    pendingFavVideo = null;
                }
            } else if (msg.arg1 == 276) {
                // Block reply: a toast appears only when error_code is 0, preferring error_msg,
                // then msg, then a default text.
                hideLoading();
                ResponseBase resp = (ResponseBase) msg.obj;
                if (resp.error_code == 0) {
                    if (!TextUtils.isEmpty(resp.error_msg)) {
                        shortToast(resp.error_msg);
                    } else if (!TextUtils.isEmpty(resp.msg)) {
                        shortToast(resp.msg);
                    } else {
                        shortToast("屏蔽成功");
                    }
                }
            } else if (msg.arg1 == 277) {
                // Delete reply: shows any message or a default, broadcasts the deleted id and
                // closes the screen; a null response shows the default text.
                ResponseBase resp = (ResponseBase) msg.obj;
                if (resp != null && !TextUtils.isEmpty(resp.error_msg)) {
                    shortToast(resp.error_msg);
                } else if (resp != null && !TextUtils.isEmpty(resp.msg)) {
                    shortToast(resp.msg);
                } else {
                    shortToast("删除成功");
                }
                if (deleteVideoId > 0) {
                    EventBusManager.getInstance().post(new DeleteShortVideoEvent(deleteVideoId));
                    deleteVideoId = -1;
                }
                finish();
            } else if (msg.arg1 == 16) {
                // Share info reply; a null result clears both fields.
                ShareUrl url = (ShareUrl) msg.obj;
                shareInfo = url == null ? null : url.share;
                shareUrl = url == null ? null : url.url;
            } else if (msg.arg1 == 20) {
                // Reward history reply: rebuilds the current video's reward with up to three
                // distinct donor avatars in list order and the server's total, then redraws.
                // Example: donors A, A, B, C, D give A, B, C. An empty list leaves no images, so
                // the page shows the reward prompt.
                rewardRequesting = false;
                VideoDetailInfo info = videoAdapter.getVideoInfo(currentPosition);
                info.reward = new RewardInfo();
                info.reward.image = new ArrayList<>();
                ResponseBase resp = (ResponseBase) msg.obj;
                RewardHistoryList rh = (RewardHistoryList) resp.data;
                if (rh.list != null && rh.list.size() > 0) {
                    for (RewardHistory history : rh.list) {
                        if (info.reward.image.size() >= 3)
                            break;
                        if (!info.reward.image.contains(history.user.image)) {
                            info.reward.image.add(history.user.image);
                        }
                    }
                    info.reward.count = rh.num;
                }
                videoAdapter.notifyDataSetChanged();
            }
        } else {
            // Failure replies only clear the matching in-flight flag or hide the loading view, so
            // a failed feed request can be retried on the next swipe.
            if (msg.arg1 == 272) {
                Log.d("reqSlideDownVideos", "failed");
                reqDownLoading = false;
            } else if (msg.arg1 == 275) {
                hideLoading();
            } else if (msg.arg1 == 278) {
                hideLoading();
            } else if (msg.arg1 == 1) {
                hideLoading();
            } else if (msg.arg1 == 2) {
                hideLoading();
            } else if (msg.arg1 == 276) {
                hideLoading();
            } else if (msg.arg1 == 273) {
                Log.d("reqSlideUpVideos", "failed");
                reqUpLoading = false;
            } else if (msg.arg1 == 20) {
                rewardRequesting = false;
            } else if (msg.arg1 == 16) {
                // A failed share-info reply carrying arg2 10086 shows the current page's loading
                // container on the pager's message queue.
                if (msg.arg2 == 10086) {
                    mVerticalViewPager.post(() -> {
                        PlayerHolder holder = videoAdapter.getPlayerHolder(currentPosition);
                        holder.loadingContainer.setVisibility(View.VISIBLE);
                    });
                }
            }
        }
    }

    /**
     * Reuses one dialog, pointing it at the current video and the reply target each time; the 5
     * matches the type sent by loadComments and onSubmit.
     */
    protected void showCommentDialog(int commentId, String userName) {
        VideoDetailInfo info = videoList.get(currentPosition);
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this);
        }
        commentDialog.replyToUserWithName(info.id, commentId, userName, 5, 0);
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }

    /**
     * Sets up the screen in order: the anti-addiction check may stop early, the intent is read
     * before isSelfVideo uses videoType and subType, and videoList exists before the adapter
     * counts it. imageHelper is created before the first feed request is sent.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        if (AntiAddictionManager.getInstance().isIndulgeOpen()) {
            //开启了防沉迷,则需要做判断处理
            boolean indulgeIsOut = AntiAddictionManager.getInstance().isIndulgeTimeUp();
            // When time is already up, the dialog's button closes the activity and setup stops, so
            // no adapter, player or request is created.
            if (indulgeIsOut) {
                //防沉迷时间到,弹窗强制退出
                AntiAddictionManager.getInstance().showIndulgeDialog(VideoDetailActivity.this, v -> {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    finish();
                });
                return;
            } else {
                //防沉迷未到时间
                loginListener = used -> {
                    // When time runs out while watching, the listener pauses the current player
                    // and shows the same closing dialog.
                    if (currentPlayer != null) {
                        currentPlayer.pause();
                    }
                    //防沉迷时间到,弹窗强制退出
                    AntiAddictionManager.getInstance().showIndulgeDialog(VideoDetailActivity.this, v -> {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        finish();
                    });
                };
                AntiAddictionManager.getInstance().addListener(loginListener);
            }
        }

        initCommentViews();
        showLoading("加载中");
        initIntentData();
        // A type 3 feed whose subType equals the logged-in user's id belongs to that user.
        isSelfVideo = LoginSession.getInstance().isLoggedIn()
                && videoType == 3
                && String.valueOf(subType).equals(LoginSession.getInstance().getUser().id);
        initPlayerViews();
        back.setVisibility(View.VISIBLE);
        videoList = new ArrayList<>();
        listenPhoneState();
        videoAdapter = new VideoPagerAdapter();
        mVerticalViewPager.setAdapter(videoAdapter);
        // Keeps one page on each side instantiated, each with its own player from instantiateItem.
        mVerticalViewPager.setOffscreenPageLimit(1);

        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Converts the ViewPager position to a list index; positions below index 0 belong
                // to placeholder pages and are ignored.
                int position = (pos - 10000) - pageShift;
                if (position < 0)
                    return;
                selectedPosition = position;
                // Keeps the previous index so that the stop report below names the page that was
                // left.
                int lastIndex = currentPosition;
                currentPosition = position;
                Log.d(TAG, "mCurrentPosition=" + currentPosition);
                VideoDetailInfo info = videoList.get(currentPosition);
                loadComments(info, true);
                //切换Item后
                if (currentPlayer != null) {
                    // When the page above holds the current player, that player is fully stopped,
                    // its cover shown, and needResume set so the transformer restarts it with
                    // startPlay if the user returns. In every other case the current player is
                    // rewound and paused.
                    if (currentPosition > 0) {
                        PlayerHolder lastHolder = videoAdapter.getPlayerHolder(currentPosition - 1);
                        if (lastHolder != null && lastHolder.player == currentPlayer) {
                            lastHolder.needResume = true;
                            lastHolder.player.stopPlay(false);
                            if (lastHolder.coverImage != null) {
                                lastHolder.coverImage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            currentPlayer.seek(0);
                            currentPlayer.pause();
                        }
                    } else {
                        currentPlayer.seek(0);
                        currentPlayer.pause();
                    }
                    // Reports the end of watching for the page that was left.
                    reportPlayStat(false, lastIndex, currentPlayer, false, false);
                }
                // Reaching the second-to-last item asks for more from the last id, with pageOffset
                // reset to 0 first so the reply can preload again.
                if (position == videoList.size() - 2
                        && !noMoreData) {
                    VideoDetailInfo lastItem = videoList.get(videoList.size() - 1);
                    pageOffset = 0;
                    requestDownVideos(lastItem.id);
                }

                // Within the first three items an upward load is attempted.
                if (position <= 2) {
                    requestUpVideos(videoList.get(0).id);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Playback switching happens here rather than in onPageSelected: only a page sitting
        // exactly at offset 0 is handled. Its views are captured, and the holder for
        // currentPosition is started or resumed and becomes currentPlayer.
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                //page回调被调用会很频繁，不必要的情况要减少
                // 处理page_change逻辑，如果页面没有切换则直接return
                if (position != 0) {
                    return;
                }

                Log.d(TAG, "transformPage:position=" + position);
                ViewGroup rootView = (ViewGroup) view;
                coverImage = rootView.findViewById(R.id.cover);
                pauseIcon = rootView.findViewById(R.id.play_button);
                playerView = rootView.findViewById(R.id.videoView);
                // Looked up by currentPosition, which onPageSelected has already set;
                // getPlayerHolder accepts either a raw position or a list index.
                PlayerHolder playerHolder = videoAdapter.getPlayerHolder(currentPosition);
                if (playerHolder != null) {
                    // A holder stopped by onPageSelected needs startPlay with its URL again; any
                    // other was started with autoplay off in instantiateItem and only needs
                    // resume.
                    if (playerHolder.needResume) {
                        playerHolder.player.startPlay(playerHolder.videoUrl); // 开始渲染视频画面
                        currentPlayer = playerHolder.player;
                    } else {
                        playerHolder.player.resume();// 开始播放音视频数据
                        currentPlayer = playerHolder.player;
                    }
                    // Repoints the phone listener's weak reference at the new player so calls mute
                    // the video actually playing.
                    if (phoneListener instanceof PhoneCallListener) {
                        ((PhoneCallListener) phoneListener).playerRef = new WeakReference<>(currentPlayer);
                    }
                    reportPlayStat(true, currentPosition, playerHolder.player, false, true);
                    if (pauseIcon != null) {
                        pauseIcon.setVisibility(View.GONE);
                    }

                }
            }
        });
        imageHelper = new ImageLoaderHelper(this);
        // First down-load for the intent's id; with firstLoad set, its reply jumps to that id.
        requestDownVideos(videoId);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Keeps the screen on while this activity's window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_video_detail2;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * An EventBus message tagged 16 triggers a full refresh of the feed.
     */
    @Subscriber(tag = "16")
    public void loginOk(String hint) {
        onRefresh();
    }

    /**
     * Reuses one dialog and updates only its favourite state. The sender and action listeners are
     * replaced on each call, so they capture the latest info and share link.
     */
    protected void showShareDialog(VideoDetailInfo info, String shareTitle, String shareImgUrl, String shareDesc, String shareLink) {
        if (shareDialog == null) {
            shareDialog = new ShareShortVideoDialog(this, info.is_fav);
        } else {
            shareDialog.setCollected(info.is_fav);
        }

        timber.log.Timber.e("showShareDialog:" + shareTitle + "," + shareDesc + "," + shareImgUrl + "," + shareLink);
        // Example of the fallback below: an empty title with desc "Hi" gives "Hi" for both; title
        // "Cat" with an empty or single-space desc gives "Cat" for both; title " " with desc "Hi"
        // gives "Hi" for both; title "Cat" with desc "Fun" keeps both.
        String realTitle;
        String realDesc;
        //标题为空的时候用描述代替，描述为空的时候用标题代替
        if (!" ".equalsIgnoreCase(shareDesc) && !TextUtils.isEmpty(shareDesc) || TextUtils.isEmpty(shareTitle)) {
            if (TextUtils.isEmpty(shareDesc) || !" ".equalsIgnoreCase(shareTitle) && !TextUtils.isEmpty(shareTitle)) {
                realTitle = shareTitle;
                realDesc = shareDesc;
            } else {
                realDesc = shareDesc;
                realTitle = shareDesc;
            }
        } else {
            realDesc = shareTitle;
            realTitle = shareTitle;
        }

        // Copied into effectively final locals so that the anonymous provider below can capture
        // them.
        String realShareDesc = realDesc;
        String realShareTitle = realTitle;

        shareDialog.setShareSender(new TextResultCallback() {
            @Override
            public void onResult(String text) {
                shareDialog.dismiss();
                // A share-info result whose pass is false blocks every channel and shows its
                // message instead.
                if (shareInfo != null && !shareInfo.pass) {
                    shortToast(shareInfo.msg);
                    return;
                }

                String shareUrl = shareLink;
                // The link passes through VideoTracker.appendTypeParam with the channel text
                // chosen in the dialog before the share is tracked.
                shareUrl = VideoTracker.appendTypeParam(shareUrl, text, info);
                VideoTracker.trackShare(info, text);

                String finalShareUrl = shareUrl;
                ShareHelper helper = new ShareHelper(VideoDetailActivity.this);
                // The four platform models cut the description to at most 140 characters, so a
                // 200-character one keeps its first 140. The last model puts the description plus
                // the original shareLink in its text and sets no share URL.
                helper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public String copy() {
                        return finalShareUrl;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel model = new ShareModel();
                        model.setTitle(realShareTitle);
                        model.setShareUrl(finalShareUrl);
                        model.setImageUri(shareImgUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(realShareTitle);
                        if (!TextUtils.isEmpty(realShareDesc))
                            model.setDescription(realShareDesc.substring(0, Math.min(realShareDesc.length(), 140)));
                        model.setShareUrl(finalShareUrl);
                        model.setImageUri(shareImgUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(realShareTitle);
                        if (!TextUtils.isEmpty(realShareDesc))
                            model.setDescription(realShareDesc.substring(0, Math.min(realShareDesc.length(), 140)));
                        model.setShareUrl(finalShareUrl);
                        model.setImageUri(shareImgUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(realShareTitle);
                        if (!TextUtils.isEmpty(realShareDesc))
                            model.setDescription(realShareDesc.substring(0, Math.min(realShareDesc.length(), 140)));
                        model.setShareUrl(finalShareUrl);
                        model.setImageUri(shareImgUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel model = new ShareModel();
                        model.setText(realShareDesc + shareLink);
                        model.setTitle(realShareTitle);
                        if (!TextUtils.isEmpty(realShareDesc))
                            model.setDescription(realShareDesc.substring(0, Math.min(realShareDesc.length(), 140)));
                        model.setImageUri(shareImgUrl);
                        return model;
                    }
                });
                // Shares through the chosen channel and then reports the share for this video to
                // the server.
                helper.share(text);
                reportShareVideo(info.id);
            }
        });

        shareDialog.setActionListener(new ShareShortVideoDialog.ShareActionListener() {
            @Override
            public void onShield() {
                // Blocking the author needs login; the reply comes back under arg1 276.
                if (LoginSession.getInstance().isLoggedIn()) {
                    Message msg = Message.obtain(VideoDetailActivity.this);
                    msg.arg1 = 276;

                    CommonParam params = new CommonParam();
                    params.put("type", 1);
                    params.put("uid_block", videoList.get(currentPosition).user.userid);
                    showLoading("处理中");
                    mPresenter.blockUser(msg, params);
                } else {
                    LoginActivityX.start(VideoDetailActivity.this);
                }
            }

            @Override
            public void onReport() {
                if (LoginSession.getInstance().isLoggedIn()) {
                    ReportActivity.startReport(VideoDetailActivity.this,
                            3,
                            String.valueOf(videoList.get(currentPosition).id));
                } else {
                    LoginActivityX.start(VideoDetailActivity.this);
                }
            }

            @Override
            public void onCollect() {
                // Chooses removal or addition from the current is_fav and tags the reply 2 or 1;
                // pendingFavVideo lets that reply flip the flag on the same video even if the page
                // changes meanwhile.
                if (LoginSession.getInstance().isLoggedIn()) {
                    VideoTracker.trackFavorite(info);
                    pendingFavVideo = info;
                    if (info.is_fav) {
                        Message msg = Message.obtain(VideoDetailActivity.this);
                        msg.arg1 = 2;

                        CommonParam params = new CommonParam();
                        params.put("type", 300);
                        params.put("cid", info.id);
                        params.put("uid", LoginSession.getInstance().getUser().id);
                        showLoading("处理中");
                        mPresenter.delCollect(msg, params);
                    } else {
                        Message msg = Message.obtain(VideoDetailActivity.this);
                        msg.arg1 = 1;

                        CommonParam params = new CommonParam();
                        params.put("type", 300);
                        params.put("cid", info.id);
                        params.put("uid", LoginSession.getInstance().getUser().id);
                        showLoading("处理中");
                        mPresenter.coolect(msg, params);
                    }
                } else {
                    LoginActivityX.start(VideoDetailActivity.this);
                }
            }

            @Override
            public void onIntune() {
                // Checks currentPosition against the list, refuses image videos with by_img 1, and
                // requires login before saveVideo(true).
                if (videoList != null && currentPosition < videoList.size()) {
                    VideoDetailInfo detailInfo = videoList.get(currentPosition);
                    if (detailInfo.by_img == 1) {
                        shortToast("暂不支持图片视频合拍");
                        return;
                    }
                    if (!LoginSession.getInstance().isLoggedIn()) {
                        LoginActivityX.start(VideoDetailActivity.this);
                        return;
                    }
                    saveVideo(true);
                }
            }

            @Override
            public void onDownload() {
                // Saves the current video with no login or by_img check.
                saveVideo(false);
            }

            @Override
            public void onCopyLink() {
                // Copies the shareLink given to this dialog call, not the share field of the
                // current video.
                VideoDetailInfo info = videoList.get(currentPosition);
                if (info != null) {
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setPrimaryClip(ClipData.newPlainText("text", shareLink));
                    shortToast("复制成功");
                }
            }
        });
        shareDialog.show();
    }

    protected void stopPlayer(boolean clearLastImg) {
        if (currentPlayer != null) {
            currentPlayer.stopPlay(clearLastImg); // true代表清除最后一帧画面
        }
    }

    /**
     * Removes the anti-addiction listener and stops every adapter player before super, then tears
     * down the last captured view and player and unregisters the phone listener with LISTEN_NONE.
     */
    @Override
    protected void onDestroy() {
        if (loginListener != null) {
            AntiAddictionManager.getInstance().removeListener(loginListener);
            loginListener = null;
        }
        if (videoAdapter != null) {
            videoAdapter.releasePlayers();
        }
        super.onDestroy();

        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        stopPlayer(true);
        currentPlayer = null;

        if (phoneListener != null) {
            TelephonyManager telManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            telManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            phoneListener = null;
        }
    }

    /**
     * A finished reward refreshes the current video's donor list.
     */
    @Subscriber
    public void onEvent(RewardEvent event) {
        loadRewardHistory();
    }

    /**
     * Pauses the captured view and the current player and reports the end of watching; onResume
     * reverses this and reports a new start.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.onPause();
        }
        if (currentPlayer != null) {
            currentPlayer.pause();
            reportPlayStat(false, currentPosition, currentPlayer, false, false);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Shared handler for every page's player, reached through the forwarding listener. Event
        // 2009 stores the player's duration for recording, and event 2006 runs the end-of-play
        // steps against currentPlayer.
        if (event == 2009) {
            videoDuration = player.getDuration();
        } else if (event == 2006) {
            //结束
            reportPlayStat(false, currentPosition, currentPlayer, true, false);
            togglePlayback();
            reportPlayStat(true, currentPosition, currentPlayer, true, false);
        } else if (event == 2003) {
            // 收到首帧
            PlayerHolder holder = videoAdapter.findHolderByPlayer(player);
            // firstFrameShown lets a later 2004 event from this player hide the play icon.
            if (holder != null) {
                holder.firstFrameShown = true;
            }
            if (currentPlayer == player) {
                coverImage.setVisibility(View.INVISIBLE);
                pauseIcon.setVisibility(View.GONE);
            }
        } else if (event == 2013) {
            // 点播准备完成
            if (currentPlayer == player) {
                // Only the current player is resumed here, so other pages stay paused. On mobile
                // data without the opt-out flag, the first time shows a toast and records
                // pre_key_item_first_tip, and every branch resumes playback.
                boolean showTip = me.jessyan.art.utils.SharedPrefsHelper.getInstance()
                        .getBoolean("pre_key_videoitem", false);
                boolean itemfirstTip = me.jessyan.art.utils.SharedPrefsHelper.getInstance()
                        .getBoolean("pre_key_item_first_tip", false);

                boolean wifiConnected = NetworkUtils.isWifi(this);
                if (!wifiConnected && !showTip) {
                    if (!itemfirstTip) {
                        shortToast("当前为非Wi-Fi环境，请注意流量消耗");
                        me.jessyan.art.utils.SharedPrefsHelper.getInstance()
                                .putBoolean("pre_key_item_first_tip", true);
                        currentPlayer.resume();
                    } else {
                        currentPlayer.resume();
                    }
                } else {
                    currentPlayer.resume();
                }
            }
        } else if (event == 2004) {
            // 开始播放
            PlayerHolder holder = videoAdapter.findHolderByPlayer(player);
            if (holder != null && holder.firstFrameShown) {
                pauseIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    /**
     * Resets the feed flags so the next down reply rebuilds the list around the intent's video id.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        needRefresh = true;
        firstLoad = true;
        noMoreData = false;
        noMoreUp = false;
        requestDownVideos(videoId);
    }

    /**
     * Resumes whatever player was current, hides the icon, then removes a finished download
     * overlay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
        if (currentPlayer != null) {
            currentPlayer.resume();
            reportPlayStat(true, currentPosition, currentPlayer, false, false);
        }
        if (pauseIcon != null) {
            pauseIcon.setVisibility(View.GONE);
        }
        resumeLoadingFragment();
    }

    /**
     * Stores the row so the arg1 15 reply can toggle that comment's like.
     */
    @Override
    public void onLikeClicked(int position, int id) {
        commentPosition = position;
        CommonParam params = new CommonParam();
        params.put("cid", id);
        params.put("type", 3);
        mPresenter.addLikeComment(Message.obtain(this), params);
    }

    private void initCommentViews() {
    }

    private void initPlayerViews() {
    }

    /**
     * Serves a large virtual range: getCount is 10000 + size + pageShift, and only positions from
     * 10000 + pageShift upward map to real items; lower positions get placeholder objects. The
     * base of 10000 leaves room for pageShift to fall below zero as items are prepended.
     */
    class VideoPagerAdapter extends PagerAdapter {

        /**
         * One holder per instantiated page, keyed by the ViewPager position it was built for.
         */
        ArrayList<PlayerHolder> holders = new ArrayList<>();

        /**
         * Inverse of the page offset. Example: with pageShift -2, position 10003 maps to index 5.
         */
        private int toRealPosition(int position) {
            int realPosition = (position - 10000) - pageShift;
            return realPosition;
        }

        /**
         * One or two tags show that many views, and no tags hide all three. Any larger count shows
         * all three and reads tags.get(2).
         */
        private void bindTags(TextView tag1, TextView tag2, TextView tag3, List<Tag> tags) {
            if (tags.size() == 1) {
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
            } else if (tags.isEmpty()) {
                tag1.setVisibility(View.GONE);
                tag2.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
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
         * Mutates the background so recolouring one tag leaves other views sharing that drawable
         * unchanged. The fill is transparent with a 1 px border in the tag's border colour and 2
         * dp corners, and the text is 9 dp in the tag's font colour.
         */
        private void bindTag(TextView textView, Tag tag) {
            GradientDrawable gd = (GradientDrawable) textView.getBackground().mutate();
            int border = Color.parseColor(tag.border_color);
            gd.setColor(Color.parseColor("#00000000"));
            gd.setStroke(1, border);
            gd.setCornerRadius(ScreenUtils.dpToPx(2));

            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            textView.setPadding(ScreenUtils.dpToPx(3),
                    ScreenUtils.dpToPx(2),
                    ScreenUtils.dpToPx(3),
                    ScreenUtils.dpToPx(2));

            textView.setTextColor(Color.parseColor(tag.getFont_color()));
            textView.setText(tag.name);
        }

        /**
         * Stops, detaches and drops every holder that matches the position, looping until none is
         * left. Positions below index 0 never get a holder, so they return at once.
         */
        protected void destroyPlayerAt(int position) {
            int realPosition = toRealPosition(position);
            if (realPosition < 0) {
                return;
            }
            while (true) {
                PlayerHolder holder = getPlayerHolder(position);
                if (holder != null) {
                    holder.player.stopPlay(true);
                    holder.player.setVodListener(null);
                    holders.remove(holder);
                } else {
                    break;
                }
            }
        }

        /**
         * Matches either a raw ViewPager position or a list index, so callers may pass
         * currentPosition. Example: with pageShift 0, the holder built at 10002 matches 10002 or
         * 2.
         */
        public PlayerHolder getPlayerHolder(int position) {
            for (int i = 0; i < holders.size(); i++) {
                PlayerHolder holder = holders.get(i);
                if (holder.position == position || toRealPosition(holder.position) == position) {
                    return holder;
                }
            }
            return null;
        }

        public PlayerHolder findHolderByPlayer(TXVodPlayer player) {
            for (int i = 0; i < holders.size(); i++) {
                PlayerHolder holder = holders.get(i);
                if (holder.player == player) {
                    return holder;
                }
            }
            return null;
        }

        /**
         * Returns null instead of throwing for an index outside the list.
         */
        public VideoDetailInfo getVideoInfo(int position) {
            if (position >= 0 && position < videoList.size()) {
                return videoList.get(position);
            }
            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Placeholder objects are not Views, so only real pages are removed from the container;
         * their players are stopped first.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            destroyPlayerAt(position);
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        /**
         * Builds a player for the page with rotation 0, render mode 1, no cache items and autoplay
         * off, listening to this activity until instantiateItem replaces the listener. The URL
         * comes from the mapped list index, so the position must map to a real item.
         */
        protected PlayerHolder createPlayerHolder(int position) {
            PlayerHolder holder = new PlayerHolder();
            TXVodPlayer player = new TXVodPlayer(VideoDetailActivity.this);
            player.setRenderRotation(0);
            player.setRenderMode(1);
            player.setVodListener(VideoDetailActivity.this);
            //不使用SDK的cache功能
            TXVodPlayConfig config = new TXVodPlayConfig();
            config.setMaxCacheItems(0);
            player.setConfig(config);
            player.setAutoPlay(false);

            holder.videoUrl = videoList.get(toRealPosition(position)).video;
            holder.player = player;
            holder.position = position;
            holders.add(holder);

            return holder;
        }


        @Override
        public int getCount() {
            // An empty list reports zero pages, so nothing is built before the first reply.
            if (videoList == null || videoList.isEmpty())
                return 0;
            return 10000 + videoList.size() + pageShift;
        }

        /**
         * The view tag is its ViewPager position. POSITION_NONE, which makes ViewPager recreate
         * the page, is returned only when that tag equals currentPosition. Placeholder objects are
         * not Views and always get POSITION_NONE, so they are rebuilt.
         */
        @Override
        public int getItemPosition(Object object) {
            if (!(object instanceof View)) {
                return POSITION_NONE;
            }
            // A view whose tag is not an Integer makes the cast throw; that is logged and the page
            // is kept unchanged.
            try {
                View view = (View) object;
                int index = currentPosition;
                int currentIndex = (int) view.getTag();
                if (index == currentIndex) {
                    return POSITION_NONE;
                }
            } catch (Exception e) {
                Log.e("tag", "-----------------------e " + e.getMessage());
                return POSITION_UNCHANGED;
            }
            return POSITION_UNCHANGED;
        }

        /**
         * Positions below index 0 return a bare Object, which isViewFromObject never matches, so
         * no page shows there.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int reallyPosition = toRealPosition(position);
            if (reallyPosition < 0) {
                return new Object();
            }
            TXCLog.i(TAG, "MyPagerAdapter instantiateItem, reallyPosition = " + reallyPosition);
            final VideoDetailInfo info = videoList.get(reallyPosition);

            View view = LayoutInflater.from(VideoDetailActivity.this).inflate(R.layout.layout_videolist_item, null);
            // Id and tag are both the ViewPager position; handleMessage finds live pages with
            // findViewById on it and getItemPosition reads the tag.
            view.setId(position);
            view.setTag(position);

            final ImageView playIcon = view.findViewById(R.id.play_button);
            View loadingContainer = view.findViewById(R.id.loadingContainer);

            ImageView coverImage = view.findViewById(R.id.cover);
            // Tapping the cover pauses the current player and shows the icon, or resumes it with
            // the same one-time mobile-data toast used in onPlayEvent.
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    if (currentPlayer != null && currentPlayer.isPlaying()) {
                        currentPlayer.pause();
                        if (playerView != null) {
                            playerView.onPause();
                        }
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (currentPlayer != null) {
                            boolean showTip = me.jessyan.art.utils.SharedPrefsHelper.getInstance()
                                    .getBoolean("pre_key_videoitem", false);
                            boolean itemfirstTip = me.jessyan.art.utils.SharedPrefsHelper.getInstance()
                                    .getBoolean("pre_key_item_first_tip", false);

                            boolean wifiConnected = NetworkUtils.isWifi(VideoDetailActivity.this);
                            if (!wifiConnected && !showTip) {
                                if (!itemfirstTip) {
                                    shortToast("当前为非Wi-Fi环境，请注意流量消耗");
                                    me.jessyan.art.utils.SharedPrefsHelper.getInstance()
                                            .putBoolean("pre_key_item_first_tip", true);
                                    currentPlayer.resume();
                                    if (playerView != null) {
                                        playerView.onResume();
                                    }
                                    playIcon.setVisibility(View.GONE);
                                } else {
                                    currentPlayer.resume();
                                    if (playerView != null) {
                                        playerView.onResume();
                                    }
                                    playIcon.setVisibility(View.GONE);
                                }
                            } else {
                                currentPlayer.resume(); // 开始播放
                                if (playerView != null) {
                                    playerView.onResume();
                                }
                                playIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
            // No image load starts once the activity is finishing.
            if (!isFinishing()) {

                RequestListener<Drawable> listener = new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        int intrinsicHeight = resource.getIntrinsicHeight();
                        int intrinsicWidth = resource.getIntrinsicWidth();
                        // Covers whose height is more than 4/3 of their width are cropped to fill,
                        // others fitted. Example: 720 by 1280 gives 11520 > 8640, so centre crop.
                        // Returning false lets Glide set the image itself.
                        if (intrinsicHeight * 9 > intrinsicWidth * 12) {
                            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                };
                Glide.with(VideoDetailActivity.this).load(info.cover).listener(listener).into(coverImage);
            }

            ImageView deleteIcon = view.findViewById(R.id.iv_delete);
            ImageView avatar = view.findViewById(R.id.avatar);
            ImageView intune = view.findViewById(R.id.intune);
            imageHelper.loadCircleImage(info.user.image, avatar);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    if (LoginSession.getInstance().isLoggedIn()) {
                        VideoTracker.trackAuthorClick(info.user, null);
                        PersonalHomePageActivity.start(VideoDetailActivity.this, 2, "" + info.user.userid);
                    } else {
                        LoginActivityX.start(VideoDetailActivity.this);
                    }
                }
            });
            TextView title = view.findViewById(R.id.title);
            title.setText(info.content);
            View rewardPromptArea = view.findViewById(R.id.layout_reward_prompt);
            TextView follow = view.findViewById(R.id.follow);
            follow.setText("@" + info.user.nickname);
            TextView likeCount = view.findViewById(R.id.count);
            // A liked video with a non-positive count shows 1, and the stored count is raised to
            // match.
            if (info.is_like) {
                if (info.like <= 0) {
                    info.like = 1;
                }
                likeCount.setText(info.like + "");
            } else {
                likeCount.setText(info.like + "");
            }
            TextView commentView = view.findViewById(R.id.comment);
            commentView.setText(info.comment + "");
            ImageView like = view.findViewById(R.id.like);
            if (info.is_like) {
                like.setImageResource(R.mipmap.like_yes);
            } else {
                like.setImageResource(R.mipmap.like_no);
            }
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    // Tagged 278 when already liked and 275 otherwise; both go through addPraise,
                    // and the reply branch decides the direction.
                    if (LoginSession.getInstance().isLoggedIn()) {
                        VideoTracker.trackLike(info);
                        if (info.is_like) {
                            CommonParam params = new CommonParam();
                            params.put("cid", info.id);
                            params.put("type", "300");
                            Message msg = Message.obtain(VideoDetailActivity.this);
                            msg.arg1 = 278;
                            showLoading("处理中");
                            mPresenter.addPraise(msg, params);
                        } else {
                            CommonParam params = new CommonParam();
                            params.put("cid", info.id);
                            params.put("type", "300");
                            Message msg = Message.obtain(VideoDetailActivity.this);
                            msg.arg1 = 275;
                            showLoading("处理中");
                            mPresenter.addPraise(msg, params);
                        }
                    } else {
                        LoginActivityX.start(VideoDetailActivity.this);
                    }
                }
            });

            view.findViewById(R.id.comment_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    showCommentPopup();
                }
            });

            intune.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    if (info.by_img == 1) {
                        shortToast("暂不支持图片视频合拍");
                        return;
                    }
                    if (LoginSession.getInstance().isLoggedIn()) {
                        // saveVideo(true) runs only after the storage permission request succeeds;
                        // a denial shows a toast.
                        PermissionHelper.requestLuxiangStorage(VideoDetailActivity.this, true, () -> {
                            saveVideo(true);
                            return Unit.INSTANCE;
                        }, () -> {
                            shortToast("下载需要您打开存储权限");
                            return Unit.INSTANCE;
                        });
                    } else {
                        LoginActivityX.start(VideoDetailActivity.this);
                    }
                }
            });

            view.findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    Log.d("share_url", "share_url=" + info.share);
                    // Content serves as both title and description; the link falls back to
                    // shareUrl from the arg1 16 reply when the video has none.
                    showShareDialog(info, info.content, info.cover, info.content,
                            TextUtils.isEmpty(info.share) ? shareUrl : info.share);
                }
            });


            TextView rewardView = view.findViewById(R.id.visible_reward);
            RecyclerView rcvRewardView = view.findViewById(R.id.rcv_reward);
            View groupRewardView = view.findViewById(R.id.group_reward);
            ImageView followButton = view.findViewById(R.id.followButton);
            TextView tag = view.findViewById(R.id.tag);
            View tagDivider = view.findViewById(R.id.tagDivider);
            View advPanel = view.findViewById(R.id.adv_panel);
            TextView tag1 = view.findViewById(R.id.tag1);
            TextView tag2 = view.findViewById(R.id.tag2);
            TextView tag3 = view.findViewById(R.id.tag3);

            TXCloudVideoView videoView = view.findViewById(R.id.videoView);
            // createPlayerHolder adds the holder to holders; its views are filled in here so later
            // lookups can reach them.
            PlayerHolder holder = createPlayerHolder(position);
            holder.playerView = videoView;
            holder.coverImage = coverImage;
            holder.followButton = followButton;
            holder.loadingContainer = loadingContainer;
            // Tapping the video pauses this page's player if it is playing. Otherwise it resumes
            // currentPlayer, and only the Wi-Fi or opted-out branch reports a new play start.
            videoView.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (holder.player != null
                        && holder.player.isPlaying()) { // 如果正在播放==》暂停
                    holder.player.pause();

                    reportPlayStat(false, currentPosition, currentPlayer, false, false);

                    if (playIcon != null) {
                        playIcon.setVisibility(View.VISIBLE);
                    }
                } else { // 已经暂停了==》重新开始
                    if (currentPlayer != null) {
                        boolean showTip = me.jessyan.art.utils.SharedPrefsHelper.getInstance()
                                .getBoolean("pre_key_videoitem", false);
                        boolean itemfirstTip = me.jessyan.art.utils.SharedPrefsHelper.getInstance()
                                .getBoolean("pre_key_item_first_tip", false);

                        boolean wifiConnected = NetworkUtils.isWifi(VideoDetailActivity.this);
                        if (!wifiConnected && !showTip) {
                            if (!itemfirstTip) {
                                shortToast("当前为非Wi-Fi环境，请注意流量消耗");
                                me.jessyan.art.utils.SharedPrefsHelper.getInstance()
                                        .putBoolean("pre_key_item_first_tip", true);
                                currentPlayer.resume();
                                if (playerView != null) {
                                    playerView.onResume();
                                }
                                playIcon.setVisibility(View.GONE);
                            } else {
                                currentPlayer.resume();
                                if (playerView != null) {
                                    playerView.onResume();
                                }
                                playIcon.setVisibility(View.GONE);
                            }
                        } else {
                            currentPlayer.resume(); // 开始播放
                            reportPlayStat(true, currentPosition, currentPlayer, false, false);
                            if (playerView != null) {
                                playerView.onResume();
                            }
                            playIcon.setVisibility(View.GONE);
                        }
                    }
                }
            });

            holder.player.setPlayerView(videoView);
            // With autoplay off this loads the video without playing it; the page transformer or
            // the prepared event resumes it.
            holder.player.startPlay(holder.videoUrl); // 开始播放
            // Replaces the listener set in createPlayerHolder: it forwards every event to the
            // activity and adds anti-addiction timing.
            holder.player.setVodListener(new ITXVodPlayListener() {
                private int lastProgress;

                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    VideoDetailActivity.this.onPlayEvent(player, event, param);
                    // 播放进度，防沉迷计时
                    if (event == 2005) {
                        // A second counts only when progress advances by exactly one from the last
                        // event, so seeks and repeated reports add nothing. Example: 4 then 5 adds
                        // one second; 5 then 9 adds nothing, and 9 becomes the new base. The base
                        // moves only while anti-addiction is open.
                        int progressSecond = param.getInt("EVT_PLAY_PROGRESS");
                        if (AntiAddictionManager.getInstance().isIndulgeOpen()) {
                            if (this.lastProgress == (progressSecond - 1)) {
                                AntiAddictionManager.getInstance().addUsedTime(1);
                            }
                            lastProgress = progressSecond;
                        }
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle status) {
                    VideoDetailActivity.this.onNetStatus(player, status);
                }
            });

            // Ads hide the social controls and show the ad panel with its tags. The shop window
            // appears only when a URL exists, and tapping it reports the click before opening the
            // page.
            if (info.adv_type > 0) {
                avatar.setVisibility(View.GONE);
                advPanel.setVisibility(View.VISIBLE);
                bindTags(tag1, tag2, tag3, info.tags);
                avatar.setVisibility(View.GONE);
                view.findViewById(R.id.share_btn).setVisibility(View.GONE);
                view.findViewById(R.id.comment_btn).setVisibility(View.GONE);
                view.findViewById(R.id.intune).setVisibility(View.GONE);
                like.setVisibility(View.GONE);
                likeCount.setVisibility(View.GONE);
                commentView.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
                tag.setVisibility(View.GONE);
                tagDivider.setVisibility(View.GONE);
                if (TextUtils.isEmpty(info.url)) {
                    view.findViewById(R.id.shop_window).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.shop_window).setVisibility(View.VISIBLE);
                }
                view.findViewById(R.id.shop_window).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        addAdvClick(info.id);
                        ShopWebActivity.startShareable(VideoDetailActivity.this, info.url, info.title, true);
                    }
                });
            } else {
                advPanel.setVisibility(View.GONE);
                view.findViewById(R.id.shop_window).setVisibility(View.GONE);
                // A topic tag with a title shows and opens VideoTopicActivity; without one it
                // stays invisible but keeps its space.
                if (info.tag != null && !TextUtils.isEmpty(info.tag.title)) {
                    tag.setText(info.tag.title);
                    tag.setVisibility(View.VISIBLE);
                    tagDivider.setVisibility(View.VISIBLE);
                    tag.setOnClickListener(v -> {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        VideoTopicActivity.start(VideoDetailActivity.this, info.tag.id, info.tag.rate == 1);
                    });
                } else {
                    tag.setVisibility(View.INVISIBLE);
                    tagDivider.setVisibility(View.INVISIBLE);
                }
                avatar.setVisibility(View.VISIBLE);
                likeCount.setVisibility(View.VISIBLE);
                commentView.setVisibility(View.VISIBLE);
                view.findViewById(R.id.share_btn).setVisibility(View.VISIBLE);
                view.findViewById(R.id.comment_btn).setVisibility(View.VISIBLE);
                view.findViewById(R.id.intune).setVisibility(View.VISIBLE);
                like.setVisibility(View.VISIBLE);
                // Own videos, either the whole feed through isSelfVideo or an author id equal to
                // the logged-in id, show delete in place of avatar and follow, with intune
                // anchored above delete. Others anchor intune above the author name with a 14 dp
                // margin.
                if (isSelfVideo
                        || (LoginSession.getInstance().isLoggedIn() && LoginSession.getInstance().getUser().id.equals(String.valueOf(info.user.userid)))) {
                    avatar.setVisibility(View.INVISIBLE);
                    followButton.setVisibility(View.INVISIBLE);
                    deleteIcon.setVisibility(View.VISIBLE);
                    deleteIcon.setOnClickListener(v -> {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        showDeleteDialog(info);
                    });

                    RelativeLayout.LayoutParams playerLayout = (RelativeLayout.LayoutParams) intune.getLayoutParams();
                    playerLayout.bottomMargin = 0;
                    playerLayout.addRule(RelativeLayout.ABOVE, R.id.iv_delete);
                    intune.setLayoutParams(playerLayout);
                } else {
                    deleteIcon.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams playerLayout = (RelativeLayout.LayoutParams) intune.getLayoutParams();
                    playerLayout.bottomMargin = ScreenUtils.dpToPx(14);
                    playerLayout.addRule(RelativeLayout.ABOVE, R.id.follow);
                    intune.setLayoutParams(playerLayout);
                }
                // The follow button shows only for another user's unfollowed author; its click
                // needs login and sends addAttention.
                if (!(isSelfVideo
                        || (LoginSession.getInstance().isLoggedIn() && LoginSession.getInstance().getUser().id.equals(String.valueOf(info.user.userid))))) {
                    if (info.user.follow) {
                        followButton.setVisibility(View.INVISIBLE);
                    } else {
                        followButton.setVisibility(View.VISIBLE);
                    }
                    followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            if (LoginSession.getInstance().isLoggedIn()) {
                                VideoTracker.trackFollow(info.user);
                                CommonParam params = new CommonParam();
                                params.put("f_uid", info.user.userid);
                                mPresenter.addAttention(Message.obtain(VideoDetailActivity.this), params);
                            } else {
                                LoginActivityX.start(VideoDetailActivity.this);
                            }
                        }
                    });
                }
            }
            // With reward config absent or switched off, both reward areas hide and the title
            // loses its LEFT_OF rule and gains a 58 dp right margin. removeRule needs API 17,
            // hence the version check.
            if (RewardConfigHolder.rewardConfig == null || RewardConfigHolder.rewardConfig.short_video.on != 1) {
                groupRewardView.setVisibility(View.GONE);
                rewardPromptArea.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    params.removeRule(RelativeLayout.LEFT_OF);
                    params.rightMargin = ScreenUtils.dpToPx(58);
                    title.setLayoutParams(params);
                }
            } else {
                // With donors, the avatar strip, total and reward button show; otherwise the
                // prompt area shows and opens the reward dialog itself.
                if (info.reward != null && info.reward.image.size() > 0) {
                    groupRewardView.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view_all_reward_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            RewardPersonActivity.start(VideoDetailActivity.this,
                                    3,
                                    info.id);
                        }
                    });
                    rewardPromptArea.setVisibility(View.GONE);
                    rewardView.setText("已获得" + info.reward.count + "次打赏");
                    BaseQuickAdapter<String, BaseViewHolder> adapter = new HomeBannerAdapter();
                    LinearLayoutManager manager = new LinearLayoutManager(VideoDetailActivity.this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rcvRewardView.setLayoutManager(manager);
                    // Each avatar after the first gets an 8 dp negative left offset, so the
                    // avatars overlap.
                    rcvRewardView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            int pos = parent.getChildAdapterPosition(view);
                            if (pos != 0) {
                                outRect.left = -ScreenUtils.dpToPx(8);
                            }
                        }
                    });
                    rcvRewardView.setAdapter(adapter);
                    adapter.setNewData(info.reward.image);
                    view.findViewById(R.id.reward_btn2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            if (LoginSession.getInstance().isLoggedIn()) {
                                // The last dialog argument is 1 when no config exists or both coin
                                // and score are on, 2 for coin only and 3 for score only; with
                                // neither on, no dialog opens.
                                if (RewardConfigHolder.rewardConfig == null
                                        || (RewardConfigHolder.rewardConfig.short_video.coin == 1
                                        && RewardConfigHolder.rewardConfig.short_video.score == 1)) {
                                    RewardDialog.newInstance(false, 3,
                                            info.user.userid, info.id, 1)
                                            .show(getSupportFragmentManager(), "short_video_reward");
                                } else if (RewardConfigHolder.rewardConfig.short_video.coin == 1) {
                                    RewardDialog.newInstance(false, 3,
                                            info.user.userid, info.id, 2)
                                            .show(getSupportFragmentManager(), "short_video_reward");
                                } else if (RewardConfigHolder.rewardConfig.short_video.score == 1) {
                                    RewardDialog.newInstance(false, 3,
                                            info.user.userid, info.id, 3)
                                            .show(getSupportFragmentManager(), "short_video_reward");
                                }

                            } else {
                                LoginActivityX.start(VideoDetailActivity.this);
                            }
                        }
                    });
                } else {
                    groupRewardView.setVisibility(View.GONE);
                    rewardPromptArea.setVisibility(View.VISIBLE);
                    rewardPromptArea.setOnClickListener(v -> {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        if (LoginSession.getInstance().isLoggedIn()) {
                            if (RewardConfigHolder.rewardConfig == null
                                    || (RewardConfigHolder.rewardConfig.short_video.coin == 1
                                    && RewardConfigHolder.rewardConfig.short_video.score == 1)) {
                                RewardDialog.newInstance(false, 3,
                                        info.user.userid, info.id, 1)
                                        .show(getSupportFragmentManager(), "short_video_reward");
                            } else if (RewardConfigHolder.rewardConfig.short_video.coin == 1) {
                                RewardDialog.newInstance(false, 3,
                                        info.user.userid, info.id, 2)
                                        .show(getSupportFragmentManager(), "short_video_reward");
                            } else if (RewardConfigHolder.rewardConfig.short_video.score == 1) {
                                RewardDialog.newInstance(false, 3,
                                        info.user.userid, info.id, 3)
                                        .show(getSupportFragmentManager(), "short_video_reward");
                            }
                        } else {
                            LoginActivityX.start(VideoDetailActivity.this);
                        }
                    });
                }
            }
            container.addView(view);
            return view;
        }

        /**
         * Stops every tracked player, clearing its last frame, and forgets them all; onDestroy
         * calls it before super.
         */
        public void releasePlayers() {
            for (PlayerHolder h : holders) {
                h.player.stopPlay(true);
            }
            holders.clear();
        }

    }

    /**
     * Per-page playback state. needResume marks a player stopped by onPageSelected that must
     * restart with videoUrl, firstFrameShown lets start events hide the icon, and position is the
     * ViewPager position the holder was built for.
     */
    class PlayerHolder {
        public TXVodPlayer player;
        public boolean firstFrameShown;
        public ImageView coverImage;
        public View loadingContainer;
        public View playerView;
        public String videoUrl;
        public ImageView followButton;
        public int position;
        public boolean needResume;
    }
}
