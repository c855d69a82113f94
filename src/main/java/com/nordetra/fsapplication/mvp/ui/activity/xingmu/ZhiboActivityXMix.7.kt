package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.analytics.tracker.BannerTracker
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.common.LoginManager
import com.nordetra.fsapplication.common.VideoPlayer
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.entity.ZhiboVoteEntity
import com.nordetra.fsapplication.mvp.isLoggedIn
import com.nordetra.fsapplication.mvp.modle.comment.Comment
import com.nordetra.fsapplication.mvp.modle.comment.CommentList
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX
import com.nordetra.fsapplication.mvp.ui.fragment.home.WebPageFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.CommentFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.LiveCountdownFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboHostFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboImFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboVideoListFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboVoteFragment
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvFragment
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel
import com.nordetra.fsapplication.widget.CommentPopupWindow
import com.nordetra.fsapplication.widget.PageBottomBar
import com.nordetra.fsapplication.widget.dialog.CommentDialog
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.utovr.player.UVMediaPlayer
import com.utovr.player.UVMediaType
import com.utovr.player.UVPlayerCallBack
import dagger.hilt.android.AndroidEntryPoint

/**
 * Live-room screen that can drive two players, a UVMediaPlayer and a TXLivePlayer. It also builds
 * each tab page from mtabItems through getContent.
 */
@AndroidEntryPoint
class ZhiboActivityXMix : BaseActivity<ZhiboViewModel>(), ITabContent,
    PageBottomBar.OnViewClickListener, ITXLivePlayListener, UVPlayerCallBack {
    private var mediaPlayer: UVMediaPlayer? = null
    private lateinit var zhiboData: ZhiboRspentity
    private var goodsPageNo = 0
    private var livePlayer: TXLivePlayer? = null
    private var voteEntity: ZhiboVoteEntity? = null
    private var dataLoaded = false
    private var playbackThread: Thread? = null
    private var dataHelper: g.b.a.a.a? = null
    private var mediaType = 0
    private lateinit var mtabItems: ArrayList<TabPagerEntity>
    private var channelKey: String = ""
    private var currentIndex = 0
    private var currentUrl: String? = null

    private var popupWindow: CommentPopupWindow? = null
    private var commentList: CommentList? = null
    private var commentDialog: CommentDialog? = null

    override fun onFavoriteClick() {
        if (::zhiboData.isInitialized) {
            if (ensureLogin(this)) {
                BannerTracker.trackFavorite(zhiboData)
            }
        }
        // Tracking runs only when ensureLogin passes, but the collect request below is sent either
        // way. It passes whether the item is currently favourited (is_faved() == 1).
        zhiboViewModel.collectContent(zhiboData.is_faved() == 1, zhiboData.getId().toString())
    }

    override fun onCommentClick() {
        if (beFastClick()) {
            return
        }
        // Guests may comment only when the room allows tourist comments; otherwise a login screen
        // opens instead of the dialog.
        if (!(::zhiboData.isInitialized && zhiboData.isTouristComment) && !isLoggedIn) {
            LoginActivityX.start(this)
            return
        }
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this)
        }
        // The last argument is the user's id when logged in, and the content id otherwise.
        commentDialog?.resetReplyTarget(
            zhiboData.getId().toLong(),
            -1L, "6".toInt(),
            if (isLoggedIn) LoginManager.getInstance().user.id.toInt() else zhiboData.getId()
        )
        commentDialog?.setCommentListener(object : CommentDialog.CommentSubmitListener {
            override fun onSubmit(
                content: String?,
                replayId: Long
            ) {
                var isLogin = false
                // When an IM fragment is attached, the text goes to every such fragment through
                // search() and addComment is skipped; isLogin only records that one was found.
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is ZhiboImFragment) {
                        isLogin = true
                        fragment.search(content)
                    }

                }
                if (!isLogin) {
                    zhiboViewModel.addComment(
                        zhiboData.getId().toString(),
                        content,
                        replayId,
                        zhiboData.getNoneId()
                    );
                }
            }

        })
        commentDialog?.show()
    }

    //动态创建播放器实例调用
    override fun createEnv() {

        // When the controls are hidden nothing is set up. When the shared VideoPlayer has its own
        // callback, that callback handles setup and this activity's mediaPlayer is left untouched.
        if (!VideoPlayer.getLazyInstance().isControlsVisible) {
            return
        }
        if (VideoPlayer.getLazyInstance().uvCallback != null) {
            VideoPlayer.getLazyInstance().uvCallback?.createEnv()
            return
        }
        try {
            // initPlayer runs only once; the isInited check keeps a repeat createEnv from
            // initialising again.
            if (null != mediaPlayer && !mediaPlayer!!.isInited) {
                mediaPlayer?.initPlayer()
            }
            mediaPlayer?.setToolVisibleListener { scrAnchor ->
                if (beFastClick()) {
                    return@setToolVisibleListener
                }
                val view =
                    findViewById<TXCloudVideoView>(R.id.video_view)
                view?.performClick()
            }
            mediaPlayer?.setGyroEnabled(true)
            mediaPlayer?.setListener(eventListener)
            mediaPlayer?.setInfoListener(infoListener)
            // mediaType 4 selects MP4; every other value is treated as an M3U8 stream.
            mediaPlayer?.setSource(
                if (mediaType == 4) UVMediaType.UVMEDIA_TYPE_MP4 else UVMediaType.UVMEDIA_TYPE_M3U8,
                currentUrl
            )
        } catch (e: Exception) {
            // Failures are logged and swallowed, so the player may stay partly configured.
            o.a.a.b("utovr exception:" + e.message + " \ne")
        }

    }

    override fun obtainViewModel(): ZhiboViewModel {
        return zhiboViewModel
    }

    override fun onDownloadClick() {
        if (!::zhiboData.isInitialized) return
        if (isLoggedIn && zhiboData.is_im()) {
            // Index of the first tab of type "2", or the tab count when there is none
            var position = 0
            for (mtabItem in mtabItems) {
                if (TextUtils.equals("2", mtabItem.type)) {
                    break
                }
                position++
            }
            findViewById<ViewPager>(R.id.pre_pager).currentItem = position
            onCommentClick()
            return
        }
        // When no comments are loaded yet, the first tap only requests page 1 and returns without
        // showing the popup.
        if (commentList == null) {
            currentIndex = 1
            zhiboViewModel.loadComments(zhiboData.getId().toString(), currentIndex)
            return
        }
        // The popup and its listeners are built once. setComments runs only at creation, so later
        // taps show the same popup again.
        if (popupWindow == null) {
            popupWindow = CommentPopupWindow(this)
            popupWindow?.setListener(object :
                CommentPopupWindow.CommentActionListener {
                override fun onSendClicked() {
                    this@ZhiboActivityXMix.onCommentClick()
                }

                override fun onLoadMore() {
                    currentIndex += 1
                    zhiboViewModel.loadComments(channelKey, currentIndex)
                }

                override fun onCommentClick(comment: Comment?) {
                    showCommentDialog(comment)
                }

                override fun onLikeClicked(position: Int, contentId: Int) {
                    zhiboViewModel.likeItem(contentId.toString(), "3", position)
                }

            })
            // Restores full opacity after the 0.6 dimming applied below.
            popupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    setWindowAlpha(1f)
                }

            })
            popupWindow?.setComments(commentList)
        }
        if (findViewById<PageBottomBar>(R.id.pager_bottom) != null && !isFinishing) {
            popupWindow?.showAtLocation(
                findViewById<PageBottomBar>(
                    R.id.pager_bottom
                ), Gravity.BOTTOM, 0, 0
            )
        }
        setWindowAlpha(0.6f)
    }

    /**
     * Relaunches this screen with the same channel and data, passing value_2 as false. The
     * position comes back through "reCreateDataPos" into goodsPageNo.
     */
    fun restartWithPosition(position: Int) {
        val bundle = Bundle()
        bundle.putString("value_1", channelKey)
        bundle.putBoolean("value_2", false)
        bundle.putSerializable("value_3", zhiboData)
        bundle.putInt("reCreateDataPos", position)
        startActivity(Intent(this, ZhiboActivityXMix::class.java).apply {
            putExtras(bundle)
        })
        overridePendingTransition(2130772030, 2130772003)
        finish()
    }

    override fun getContent(pos: Int): Fragment {
        when (mtabItems[pos].type) {
            "1" -> {
                return LiveCountdownFragment().apply {
                    arguments = Bundle().apply {
                        putLong("value_1", zhiboData.getLive_time())
                        putString(
                            "value_2",
                            zhiboData.getAddon()?.get(pos)?.getContent()
                        )
                        putInt("value_3", zhiboData.getStatus())
                        putString("extra_id", channelKey)
                        putBoolean("extra_type", zhiboData.getIsappo()==1)
                        putString("extra_stringinfo", zhiboData.getTitle())
                        putString("card_color", zhiboData.getCard_color())
                        putBoolean("is_show_time", zhiboData.is_show_time() == 1)
                    }
                }
            }
            "2" -> {
                return when {
                    // A chat fragment only when the room supports IM and the user is logged in;
                    // otherwise tab "2" shows plain comments.
                    zhiboData.is_im() && isLoggedIn -> {
                        ZhiboImFragment().apply {
                            arguments = Bundle().apply {
                                putString("value_1", channelKey)
                                putString("value_2", zhiboData.getRoom_id())
                                putString(
                                    "value_3", if (TextUtils.isEmpty(zhiboData.getIm_bg_image())) {
                                        zhiboData.getCard_color()
                                    } else {
                                        zhiboData.getIm_bg_image()
                                    }
                                )
                                putString("text_color", zhiboData.getText_color())
                                putBoolean("deepColor", zhiboData.isImColorInDeep)
                            }
                        }
                    }
                    else -> {
                        CommentFragment().apply {
                            arguments = Bundle().apply {
                                putString("value_1", channelKey)
                                putString("card_color", zhiboData.getCard_color())
                            }
                        }
                    }
                }

            }
            "3" -> {
                return ZhiboVideoListFragment().apply {
                    arguments = Bundle().apply {
                        putString("value_1", channelKey)
                        putString("card_color", zhiboData.getCard_color())
                    }
                }
            }
            "4" -> {
                return ZhiboHostFragment().apply {
                    arguments = Bundle().apply {
                        putString("value_1", channelKey)
                        putInt("value_2", zhiboData.getMaxId())
                        putString("card_color", zhiboData.getCard_color())
                    }
                }
            }
            "5" -> {
                return ZhiboVoteFragment().apply {
                    arguments = Bundle().apply {
                        putString("value_1", channelKey)
                        putParcelable("value_2", voteEntity)
                        putInt("value_3", zhiboData.getVoteid())
                        putString("card_color", zhiboData.getCard_color())
                    }
                }
            }
            "6" -> {
                // Tab "6" shows the activity web page only when one exists. Unknown tab types also
                // fall back to TvFragment.
                return if (zhiboData.hasActive()) {
                    WebPageFragment.newInstanceWithFlag(zhiboData.activity?.url, true)
                } else {
                    TvFragment()
                }
            }
            else -> return TvFragment()
        }
    }

    /**
     * Reads the launch extras before the layout is chosen, so channelKey and zhiboData are set
     * from here on. The cast throws if "value_3" is missing.
     */
    override fun getContentViewId(): Int {
        channelKey = intent.getStringExtra("value_1") ?: ""
        dataLoaded = intent.getBooleanExtra("value_2", false)
        goodsPageNo = intent.getIntExtra("reCreateDataPos", 0)
        zhiboData = intent.getSerializableExtra("value_3") as ZhiboRspentity
        return when {
            // A non-empty seat list picks the first layout even for vertical video; the vertical
            // layout is used only without seats.
            !zhiboData.getSeat().isNullOrEmpty() -> {
                2131493164
            }
            zhiboData.isVerticalVideo -> {
                2131493165
            }
            else -> {
                2131493164
            }
        }
    }

    /**
     * Pauses both players and the video view before stopping playback.
     */
    fun pausePlayers() {
        mediaPlayer?.pause()
        livePlayer?.pause()
        findViewById<TXCloudVideoView>(R.id.video_view)?.onPause()
        stopPlayback()
    }
}
