package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.analytics.tracker.BannerTracker
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.common.LoginManager
import com.nordetra.fsapplication.common.VideoPlayer
import com.nordetra.fsapplication.event.RewardEvent
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.entity.ZhiboVoteEntity
import com.nordetra.fsapplication.mvp.modle.comment.Comment
import com.nordetra.fsapplication.mvp.modle.comment.CommentList
import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail
import com.nordetra.fsapplication.mvp.ui.dialog.TipsDialog
import com.nordetra.fsapplication.mvp.ui.dialog.VideoSelectorDialog
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.widget.PageBottomBar
import com.nordetra.fsapplication.widget.dialog.CommentDialog
import com.nordetra.fsapplication.ydzb.widget.HeartLayout
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.utovr.player.UVMediaPlayer
import com.utovr.player.UVPlayerCallBack
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

// Live-stream screen: starts playback for a stream url, shows the play-tip dialogs,
// reports progress, opens the comment dialog and handles the heart-tap likes.
@AndroidEntryPoint
class ZhiboActivityXMix : BaseActivity(), ITabContent, PageBottomBar.OnViewClickListener, ITXLivePlayListener, UVPlayerCallBack {
    private lateinit var zhiboData: ZhiboRspentity
    private var currentUrl: String? = null
    private var autoPlayAllowed = false
    private var isFullscreen = false
    private var channelKey: String? = null
    private var mediaType = 0
    private var voteEntity: ZhiboVoteEntity? = null
    private lateinit var mtabItems: ArrayList<TabPagerEntity>
    private var videoSelectorDialog: VideoSelectorDialog? = null

    //播放器
    private var livePlayer: TXLivePlayer? = null
    private var mediaPlayer: UVMediaPlayer? = null
    private var networkReceiver: NetworkChangeReceiver? = null

    private var playbackThread: Thread? = null
    private var dataHelper: g.b.a.a.a? = null

    /**
     * Calls are serialized on the activity, but dialog and click callbacks run later outside the
     * lock.
     */
    @Synchronized
    private fun applyPlayUrl(url: String) {
        // The url is stored even when empty; an empty url then returns before any view or player
        // is touched.
        currentUrl = url
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (url.startsWith("rtmp://")) {
            mediaType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP
        } else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv")) {
            mediaType = TXLivePlayer.PLAY_TYPE_LIVE_FLV
        } else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".mp4")) {
            mediaType = TXLivePlayer.PLAY_TYPE_VOD_MP4
        } else {
            mediaType = TXLivePlayer.PLAY_TYPE_VOD_HLS
        }
        val placeHolder = findViewById<ImageView>(R.id.vw_image)
        placeHolder.visibility = View.VISIBLE

        val tipsTv = findViewById<TextView>(R.id.tipsTv)
        tipsTv.visibility = View.GONE

        val startPlay = findViewById<ImageView>(R.id.playStatus)
        startPlay.isSelected = false //重置当前播放状态
        if (zhiboData.isVr()) {
            mediaPlayer = UVMediaPlayer(this, findViewById<RelativeLayout>(R.id.rl_vr_PlayView))
            mediaPlayer?.setToolbar(null, null, null)
        } else {
            // An existing livePlayer is kept; otherwise the shared VideoPlayer player is reused or
            // a new one created, then bound to this screen's view and listener.
            if (livePlayer == null) {
                var player = VideoPlayer.getLazyInstance().livePlayer
                if (player == null) {
                    player = TXLivePlayer(applicationContext)
                }
                player!!.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
                player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
                player.setPlayListener(this)
                player.setConfig(TXLivePlayConfig())
                player.setPlayerView(findViewById(R.id.video_view))
                livePlayer = player
            }
            // Any running stream is stopped before one of the branches below starts the new url.
            findViewById<TXCloudVideoView>(R.id.video_view)?.onPause()
            livePlayer?.stopPlay(true)
            livePlayer?.pause()
        }

        val needTips = me.jessyan.art.c.j_2.c().b("pre_key_videoitem", false)
        val firstTime = me.jessyan.art.c.j_2.c().b("pre_key_item_first_tip", true)
        // Tips appear only when autoplay is allowed, both checks are false and mobile data has not
        // been allowed; in every other case playback starts at once.
        if (autoPlayAllowed && !me.jessyan.art.c.g_2.d(this) && !needTips && !VideoPlayer.getLazyInstance().isMobileDataAllowed()) {
            VideoPlayer.getLazyInstance().setPlaybackStarted(false)
            // After the first dialog is confirmed, "pre_key_item_first_tip" is stored as false, so
            // later calls show the inline tip buttons instead.
            if (firstTime) {
                val dialog = TipsDialog<String>(this)
                dialog.setCallback(object : TipsDialog.Callback<String> {
                    override fun onEnsure(result: String?) {
                        me.jessyan.art.c.j_2.c().j("pre_key_item_first_tip", false)
                        UiHelper.toggleLoading(findViewById(R.id.video_view_shadow), findViewById(R.id.lottie_playing), true)
                        livePlayer?.startPlay(url, mediaType)
                        if (zhiboData.isVr) {
                            VideoPlayer.getLazyInstance().setPlaybackStarted(true)
                            createEnv()
                        }
                    }

                    override fun onCancel(result: String?) {
                        val placeHolder = findViewById<ImageView>(R.id.vw_image)
                        placeHolder.visibility = View.VISIBLE
                        livePlayer?.pause()
                        mediaPlayer?.pause()
                    }
                })
                // Nothing plays until a dialog button is pressed; the method ends here with the
                // player stopped.
                dialog.showWithButtons("当前为非WIFI网络，可在设置中关闭自动播放", "土豪随意", "暂停播放", "")
            } else if (!VideoPlayer.getLazyInstance().isMobileDataAllowed()) {
                val placeHolder = findViewById<ImageView>(R.id.vw_image)
                placeHolder.visibility = View.GONE
                val startPlay = findViewById<ImageView>(R.id.playStatus)
                startPlay.isSelected = false

                UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.NO_WIFI_CONNECTION, findViewById(R.id.tipsTv),
                        findViewById(R.id.ll_btns), findViewById(R.id.tipsBtn1), findViewById(R.id.tipsBtn2))
                findViewById<TextView>(R.id.tipsBtn1).setOnClickListener {
                    com.bytedance.applog.tracker.a.onClick(it)
                    // Allowing mobile data here also makes later calls skip the tip branch.
                    VideoPlayer.getLazyInstance().setMobileDataAllowed(true)
                    UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, findViewById(R.id.tipsTv),
                            findViewById(R.id.ll_btns), findViewById(R.id.tipsBtn1), findViewById(R.id.tipsBtn2))
                    UiHelper.toggleLoading(findViewById(R.id.video_view_shadow), findViewById(R.id.lottie_playing), true)
                    if (zhiboData.isVr) {
                        VideoPlayer.getLazyInstance().setPlaybackStarted(true)
                        createEnv()
                    }
                    livePlayer?.startPlay(url, mediaType)
                }
                // Playback waits for the tip button, so the autoplay start below is skipped.
                return
            }
        } else {
            val placeHolder = findViewById<ImageView>(R.id.vw_image)
            placeHolder.visibility = View.GONE
            UiHelper.toggleLoading(findViewById(R.id.video_view_shadow), findViewById(R.id.lottie_playing), true)
            if (mediaType == 4) {
                // This listener replays the same url; taps passing the beFastClick check are
                // ignored.
                findViewById<LinearLayout>(R.id.ll_preview_end)?.setOnClickListener {
                    com.bytedance.applog.tracker.a.onClick(it)
                    if (beFastClick()) {
                        return@setOnClickListener
                    }
                    livePlayer?.startPlay(url, mediaType)
                    it.visibility = View.GONE
                }
            }
            livePlayer?.startPlay(url, mediaType)
            val startPlay2 = findViewById<ImageView>(R.id.playStatus)
            startPlay2.isSelected = true //当前正在播放
        }
    }


    private fun updateProgress2(play: Boolean, ref: Boolean) {
        livePlayer?.let {
            // Nothing is tracked while the shared player is muted.
            if (true == VideoPlayer.getLazyInstance().mute) {
                return
            }
            val progress = findViewById<SeekBar>(R.id.progress) ?: return
            // Integer division drops the remainder, e.g. a max of 125500 gives 125.
            val total = progress.max / 1000
            BannerTracker.trackPlay(play, zhiboData, ref, total)
        }
    }

    private fun initPlayerView() {
        // zhiboData is lateinit; reading it before assignment would throw.
        if (!this::zhiboData.isInitialized) {
            return
        }
        val bar = findViewById<PageBottomBar>(R.id.pager_bottom)
        // The existing detail is reused so fields not set below keep their values.
        var detail = bar.getmBaseDetail()
        if (detail == null) {
            detail = BaseDetail()
        }
        val pageBottomBar = findViewById<PageBottomBar>(R.id.pager_bottom)
        detail.is_love = zhiboData.is_love()
        detail.loves = zhiboData.getLoves()
        detail.is_faved = zhiboData.is_faved()
        detail.comments = zhiboData.getComments()
        // The deep background applies only to IM items.
        detail.isDeepBg = if (zhiboData.is_im()) zhiboData.isImColorInDeep else false
        pageBottomBar.bindDetail(detail)
    }

    //region 评论数据
    private var commentDialog: CommentDialog? = null
    //待提交的点赞数
    private var commentPageNo = 0
    var commentList: CommentList? = null
        private set
    //endregion

    //点赞动画
    private lateinit var mheartRunnable: Runnable
    fun onRewardEvent(event: RewardEvent?) {
        viewModel.onRewardEvent(event);
    }

    fun showCommentDialog(reComment: Comment?) {
        if (!ensureLogin(this)) {
            return
        }
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this)
        }
        // The dialog is created even without a comment to reply to, but only shown when one is
        // given.
        if (reComment == null) {
            return
        }
        commentDialog?.replyToUserWithName(zhiboData.id, reComment.id, reComment.user.name, Integer.parseInt("6"), LoginManager.getInstance().user.id.toInt())
        commentDialog?.setCommentListener(object : CommentDialog.CommentSubmitListener {
            override fun onSubmit(comment: String, replyId: Long) {
                viewModel.addComment(zhiboData.id.toString(), comment, replyId, zhiboData.getNoneId())
            }
        })
        commentDialog?.show()
    }

    fun clearCommentList() {
        commentList = null
    }

    //点赞
    override fun onLoveClick() {
        if (!this::zhiboData.isInitialized || !ensureLogin(this)) {
            // A failed check drops any pending taps so the next burst starts from zero.
            commentPageNo = 0
            return
        }
        BannerTracker.trackLove(zhiboData);
        // Only the first tap of a pending burst, and only if the item is not yet loved, sends the
        // like request; later taps just add to the count.
        if (commentPageNo == 0 && zhiboData.is_love() == 0) {
            findViewById<PageBottomBar>(R.id.pager_bottom).setLove(true)
            viewModel.likeItem(zhiboData.id.toString(), "6")
        }
        commentPageNo++
        findViewById<PageBottomBar>(R.id.pager_bottom).setLovesCount(zhiboData.loves + commentPageNo)
        findViewById<HeartLayout>(R.id.heart_layout).addHeartImmediately()
        if (dataHelper == null) {
            dataHelper = g.b.a.a.a()
        }
        dataHelper?.d(null)
        // When this runs it sends the pending tap count, folds it into zhiboData.loves and resets
        // the counter to zero, so the shown total stays loves plus pending.
        dataHelper?.b(object : Runnable {
            override fun run() {
                viewModel.addLikes(zhiboData.id.toString(), commentPageNo)
                zhiboData.loves = zhiboData.loves + commentPageNo
                commentPageNo = 0
                dataHelper?.d(null)
            }
        }, 3000L)
    }
}
