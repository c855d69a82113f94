package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.common.VideoPlayer
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.modle.comment.CommentList
import com.nordetra.fsapplication.mvp.ui.dialog.ZhiboGoodsDialog
import com.nordetra.fsapplication.mvp.ui.fragment.home.WebPageFragment
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel
import com.nordetra.fsapplication.util.Analytics
import com.nordetra.fsapplication.widget.CommentPopupWindow
import com.nordetra.fsapplication.widget.GestureTopFrameLayout
import com.nordetra.fsapplication.widget.PageBottomBar
import com.nordetra.fsapplication.widget.ProportionFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.utovr.ma
import com.utovr.player.UVMediaPlayer
import com.utovr.player.UVPlayerCallBack
import dagger.hilt.android.AndroidEntryPoint
import master.flame.danmaku.ui.widget.DanmakuView
import org.simple.eventbus.Subscriber

@AndroidEntryPoint
class ZhiboActivityXMix : Hilt_ZhiboActivityXMix(), ITabContent, PageBottomBar.OnViewClickListener, ITXLivePlayListener, UVPlayerCallBack {
    private var channelKey: String? = null
    private val zhiboViewModel: ZhiboViewModel by viewModels()
    private lateinit var zhiboData: ZhiboRspentity
    private var networkReceiver: NetworkChangeReceiver? = null
    private val vodListener = VodEventListener()
    private var playbackThread: Thread? = null
    private var mediaPlayer: UVMediaPlayer? = null
    private var livePlayer: TXLivePlayer? = null
    private var dataHelper: g.b.a.a.a? = null
    private var vodPlayer: TXVodPlayer? = null
    private var commentPageNo = 0
    private lateinit var zhiboGoodsDialog: ZhiboGoodsDialog
    private var dataLoaded = false
    private var commentPopupWindow: CommentPopupWindow? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private var isDanmakuOn2 = false
    private var stateFlag = false

    override fun initViews(savedInstanceState: Bundle?) {
        if (TextUtils.isEmpty(channelKey)) {
            finish()
        }

        // Exactly one surface is shown: the VR layout for VR rooms, otherwise the
        // TXCloudVideoView.
        findViewById<RelativeLayout>(R.id.rl_vr_PlayView).visibility = if (zhiboData.isVr) View.VISIBLE else View.GONE
        findViewById<TXCloudVideoView>(R.id.video_view).visibility = if (zhiboData.isVr) View.GONE else View.VISIBLE

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        var filter = IntentFilter().apply {
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
        }
        // A connectivity broadcast that fails this check is routed through onPlayEvent as
        // PLAY_ERR_NET_DISCONNECT, so it is handled like a player-reported disconnect.
        networkReceiver = NetworkChangeReceiver {
            if (!me.jessyan.art.c.g_2.c()) {
                onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, null)
            }
        }.also {
            registerReceiver(it, filter)
        }
    }

    fun resumePlayback() {
        if (findViewById<DanmakuView>(R.id.danmaku_view) != null && findViewById<DanmakuView>(R.id.danmaku_view).isPrepared
                && findViewById<DanmakuView>(R.id.danmaku_view).isPaused) {
            findViewById<DanmakuView>(R.id.danmaku_view).resume()
        }

        //是否从vod切换过来?
        if ((vodPlayer != null && vodPlayer == VideoPlayer.getInstance().vodPlayer)) {
            vodPlayer?.setPlayerView(findViewById<TXCloudVideoView>(R.id.video_view2))
            vodPlayer?.resume()
            vodPlayer?.setVodListener(vodListener)
            findViewById<TXCloudVideoView>(R.id.video_view2)?.onResume()
            // Cleared after takeover so the held players are not picked up a second time.
            VideoPlayer.getInstance().reset()
        } else {
            // && binds tighter than ||, so this runs for a live-player handover or whenever a UV
            // player is ready.
            if (livePlayer != null && livePlayer == VideoPlayer.getInstance().livePlayer || VideoPlayer.getInstance().isUvReady) {
                var startPlay = false
                if (VideoPlayer.getInstance().isUvReady) {
                    // The shared UV container is moved into this layout and the player adopted,
                    // with this activity's listeners attached.
                    findViewById<GestureTopFrameLayout>(R.id.fl_container).addView(VideoPlayer.getInstance().container)
                    mediaPlayer = VideoPlayer.getInstance().uvPlayer
                    mediaPlayer?.setToolVisibleListener(object : ma {
                        override fun a(i: Int) {
                            // Repeated taps inside the fast-click window are dropped.
                            if (beFastClick()) {
                                return
                            }
                            findViewById<TXCloudVideoView>(R.id.video_view)?.performClick()
                        }
                    })
                    mediaPlayer?.setListener(eventListener)
                    mediaPlayer?.setInfoListener(infoListener)
                }

                livePlayer?.setPlayerView(findViewById<TXCloudVideoView>(R.id.video_view))
                livePlayer?.setPlayListener(this)

                // Handover flags are copied into zhiboData; e.g. is_love 0, loves 10 and
                // isFullScreen true give is_love 1 and loves 11.
                val full = if (VideoPlayer.getInstance().isFullScreen) 1 else 0
                if (full != zhiboData.is_love) {
                    zhiboData.is_love = full
                    zhiboData.loves += if (zhiboData.is_love == 1) 1 else -1
                    startPlay = true
                }

                val faved = if (VideoPlayer.getInstance().isLive) 1 else 0
                if (faved != zhiboData.is_faved) {
                    zhiboData.is_faved = faved
                    startPlay = true
                }

                // The player view is rebuilt only when a copied flag changed.
                if (startPlay) {
                    initPlayerView()
                }
                if (VideoPlayer.getInstance().isAdPlaying) {
                    findViewById<ImageView>(R.id.img_dlna).performClick()
                }
                VideoPlayer.getInstance().reset()
            }
            // Runs for both the handover and the plain resume path.
            mediaPlayer?.onResume(this)
            mediaPlayer?.play()
            livePlayer?.resume()
            findViewById<TXCloudVideoView>(R.id.video_view)?.onResume()
        }
    }

    var commentList: CommentList? = null
        set(commentList) {
            field = commentList
        }

    override fun loadData() {
        // The first call requests the list; later calls re-emit the cached zhiboData, which must
        // already be set.
        if (!dataLoaded) {
            zhiboViewModel.loadZhiboList(channelKey)
            dataLoaded = true
            return
        }
        zhiboViewModel.zhiboInfo.o(zhiboData)
    }

    override fun onBackPressed() {
        if (dataHelper != null) {
            // The pending count is sent once and zeroed so a later back press does not send it
            // again.
            if (commentPageNo > 0) {
                zhiboViewModel.addLikes(zhiboData.id.toString(), commentPageNo)
                commentPageNo = 0
            }
            dataHelper?.d(null)
        }
        // While the fl_player overlay is visible, back only hides it and pauses vod; the next
        // press leaves.
        val isNeedClear = findViewById<ProportionFrameLayout>(R.id.fl_player).visibility == View.VISIBLE
        if (!isNeedClear) {
            super.onBackPressed()
        } else {
            findViewById<ProportionFrameLayout>(R.id.fl_player).visibility = View.GONE
            vodPlayer?.pause()
            findViewById<TXCloudVideoView>(R.id.video_view2)?.onPause()
        }
    }

    override fun onDestroy() {
        updateHeartbeat(false)
        commentAdapter.d(null)
        if (mediaPlayer != null) {
            // Paused before release, then nulled so later calls are no-ops.
            mediaPlayer!!.onPause()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        super.onDestroy()

        findViewById<TXCloudVideoView>(R.id.video_view)?.clearLastFrame(true)
        livePlayer?.setPlayerView(null)
        livePlayer?.setPlayListener(null)
        livePlayer?.stopPlay(true)
        // The stopped live player is stored back in the shared holder.
        VideoPlayer.getInstance().livePlayer = livePlayer
        // Pairs with registerReceiver in initViews; null if that point was never reached.
        networkReceiver?.let {
            unregisterReceiver(it)
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        findViewById<PageBottomBar>(R.id.pager_bottom).setmBaseDetail(null)


        //弹幕相关
        if (findViewById<DanmakuView>(R.id.danmaku_view) != null) {
            findViewById<DanmakuView>(R.id.danmaku_view).release()
        }
    }

    override fun onLoadError(t: Throwable) {
        // Only this error type is handled; any other Throwable is ignored.
        if (t is me.jessyan.art.c.f_2) {
            when {
                // Codes 11 and 14 end loading with state 3; code 29 only stops the goods dialog;
                // other errors show their message if any.
                t.d == 11 || t.d == 14 -> {
                    loadingComplete(3,t.message)
                }
                t.d == 29 -> {
                    // Checked because the dialog is lateinit and may never have been created.
                    if (::zhiboGoodsDialog.isInitialized) {
                        zhiboGoodsDialog.finishLoading(0)
                    }
                }
                !TextUtils.isEmpty(t.message) -> {
                    shortToast(t.message ?: "")
                }
            }
        }
    }

    @Subscriber(tag = "16")
    fun onLoginSuccess(msg: String?) {
        if (zhiboData.hasActive() && findViewById<ViewPager>(R.id.pre_pager) != null) {
            val adapter: PagerAdapter? =  findViewById<ViewPager>(R.id.pre_pager)!!.adapter
            if (adapter is TabPagerAdapter) {
                val fragment = adapter.getCurrentFragment()
                if (fragment is WebPageFragment) {
                    restartWithPosition( findViewById<ViewPager>(R.id.pre_pager) .currentItem)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        updateHeartbeat(false)
        isDanmakuOn2 = true
        mediaPlayer?.onPause()
        // Checked before pause() so isPlaying still reflects the running state.
        if (livePlayer != null && livePlayer!!.isPlaying) {
            updateProgress2(false, false)
        }
        livePlayer?.pause()
        findViewById<TXCloudVideoView>(R.id.video_view)?.onPause()
        for (frag in supportFragmentManager.fragments) {
            frag.userVisibleHint = false
        }

        if (findViewById<ProportionFrameLayout>(R.id.fl_player) != null && findViewById<ProportionFrameLayout>(R.id.fl_player).visibility == View.VISIBLE) {
            vodPlayer?.pause()
            findViewById<TXCloudVideoView>(R.id.video_view2)?.onPause()
        }

        // The thread is interrupted and dropped so resume starts from no thread.
        playbackThread?.apply {
            interrupt()
        }
        playbackThread = null
        Analytics.TrackEvents.setUserId("live_room_detail_page")
    }

}
