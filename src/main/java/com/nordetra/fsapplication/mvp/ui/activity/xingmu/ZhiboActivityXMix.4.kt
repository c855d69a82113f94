package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.common.VideoPlayer
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.entity.ZhiboVoteEntity
import com.nordetra.fsapplication.mvp.modle.comment.CommentList
import com.nordetra.fsapplication.mvp.ui.dialog.TipsDialog
import com.nordetra.fsapplication.mvp.ui.dialog.VideoSelectorDialog
import com.nordetra.fsapplication.mvp.ui.dialog.ZhiboGoodsDialog
import com.nordetra.fsapplication.mvp.ui.dialog.ZhiboVotePopup
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.widget.CheckAbleImageView
import com.nordetra.fsapplication.widget.GestureTopFrameLayout
import com.nordetra.fsapplication.widget.PageBottomBar
import com.nordetra.fsapplication.widget.ProportionFrameLayout
import com.nordetra.fsapplication.widget.dialog.CommentDialog
import com.google.android.material.appbar.AppBarLayout
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ui.TXCloudVideoView
import com.utovr.player.UVMediaPlayer
import com.utovr.player.UVPlayerCallBack
import dagger.hilt.android.AndroidEntryPoint
import master.flame.danmaku.ui.widget.DanmakuView

@AndroidEntryPoint
class ZhiboActivityXMix : Hilt_ZhiboActivityXMix(), ITabContent, PageBottomBar.OnViewClickListener, ITXLivePlayListener, UVPlayerCallBack{

    private var workerThread: Thread? = null

    private var playState = true

    private var mediaPlayer: UVMediaPlayer? = null

    private var goodsDialog: ZhiboGoodsDialog? = null
    private lateinit var zhiboData: ZhiboRspentity
    private var commentList: CommentList? = null
    private var commentDialog: CommentDialog? = null

    private var networkReceiver: NetworkChangeReceiver? = null

    private var isAppBarCollapsed = false
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    private fun initPlayerListeners() {
        // The gesture layer is wired only for non-VR streams.
        if (!zhiboData.isVr) {

            findViewById<GestureTopFrameLayout>(R.id.fl_container).setGesturePlayerListener(object : GestureTopFrameLayout.GesturePlayerListener{
                override fun getPosition(): Int {
                    // The seek bar progress is in milliseconds and gestures work in seconds; for
                    // example, a progress of 65000 reports position 65.
                    return findViewById<SeekBar>(R.id.progress).progress  /1000
                }

                override fun onSeekEnd(position: Int) {
                   // Gesture seeks only take effect when playType is 4; for other types they are
                   // ignored.
                   if (playType == 4){
                       VideoPlayer.getLazyInstance().seekTo(position)
                       // This pairs with updateProgress(true) from the drag start, so progress
                       // updates resume after a gesture seek.
                       g.b.a.a.a().b({
                           updateProgress(false)
                       },500)

                   }
                }

                override fun onSingleTap(e: MotionEvent?) {
                    findViewById<TXCloudVideoView>(R.id.video_view)?.performClick()
                }

                override fun onDown(e: MotionEvent?) {
                    // only a quick repeated tap toggles playback
                    if (beFastClick()) {
                        VideoPlayer.getLazyInstance()
                            .togglePlay(findViewById<ImageView>(R.id.playStatus))
                    }
                }

            })
        }

        findViewById<ImageView>(R.id.playStatus).setOnClickListener {
            // While the casting layout is shown, the button controls remote playback only, and the
            // return keeps the local players from toggling as well.
            if(findViewById<LinearLayout>(R.id.ll_dlnaing)?.visibility == View.VISIBLE){
                dlnaViewModel.togglePlayback(it)
                return@setOnClickListener
            }


            // Both blocks run when both players exist, and each one toggles by its own isPlaying.
            mediaPlayer?.let {
                if (it.isPlaying()) {
                    findViewById<ImageView>(R.id.playStatus).isSelected = false
                    pausePlayers()
                } else {
                    findViewById<ImageView>(R.id.playStatus).isSelected = true
                    resumePlayback()
                }
            }

            livePlayer?.let{
                // This receives the state being switched to, read before the toggle below changes
                // isPlaying.
                updatePlayState( !it.isPlaying, false )
                if(it.isPlaying){
                findViewById<ImageView>(R.id.playStatus).isSelected = false
                    pausePlayers()
                }else{
                findViewById<ImageView>(R.id.playStatus).isSelected = true
                    resumePlayback()
                }
            }
        }

        findViewById<SeekBar>(R.id.progress).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<TextView>(R.id.playDuration).text= UiHelper.formatTime(progress / 1000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                updateProgress(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // There is no return after the DLNA seek, so the local players below are also
                // moved to the same position.
                if (findViewById<LinearLayout>(R.id.ll_dlnaing)?.visibility == View.VISIBLE){
                    dlnaViewModel.seekTo(UiHelper.formatDuration(seekBar.progress))
                }

                // The same progress goes to the two players in different units: for 90000,
                // livePlayer gets seek(90) and mediaPlayer gets seekTo(90000L).
                livePlayer?.seek(seekBar.progress /1000)
                mediaPlayer?.seekTo(seekBar.progress /1L)
                g.b.a.a.a().b({
                    updateProgress(false)
                }, 500)

                findViewById<LinearLayout>(R.id.ll_preview_end)?.isVisible = false
            }
        })

        findViewById<ImageView>(R.id.iv_fullscreen).setOnClickListener {
            // zhiboRaw must be loaded before full screen can open, and a fast repeat click is
            // dropped.
            if (beFastClick() || zhiboRaw == null) return@setOnClickListener
            if (zhiboData.isVr && mediaPlayer != null) {
                mediaPlayer?.pause()
                VideoPlayer.getLazyInstance().setVrPlayer(mediaPlayer)
                // A view can have only one parent, so the VR play view is detached from this
                // container before it is handed to the shared VideoPlayer for the full-screen
                // page.
                findViewById<GestureTopFrameLayout>(R.id.fl_container).removeView(findViewById<RelativeLayout>(R.id.rl_vr_PlayView))
                VideoPlayer.getLazyInstance().setVrPlayView(findViewById<RelativeLayout>(R.id.rl_vr_PlayView))
            }
            // possrc is false only when status reads "3" and is null otherwise. The status is
            // compared as text.
            FullScreenPlayerActivity.launch(this, zhiboData.title ?: "",vodPlayer = null,livePlayer = livePlayer,lotsID = zhiboData.id.toString(),playUrl = playKey,itemLists = selectorItems, little_share_url = zhiboData.share_url,
                shareTitle = zhiboData.desc, shareCover = zhiboData.image,possrc = if ( TextUtils.equals(zhiboData.status.toString(),"3")) false  else null ,booleanLove = zhiboData.booleanLove,booleanfave = zhiboData.booleanfave, isVerticalVideo = zhiboData.isVerticalVideo, pageTracker =pageTracker.getTrackParams())
        }

        findViewById<TextView>(R.id.tipsBtn2).setOnClickListener {
            mViewModel.reportError(zhiboData.id.toString())
        }
        findViewById<ImageView>(R.id.video_lock_icon).apply {
            visibility = View.GONE
        }
        findViewById<ImageView>(R.id.backImg)?.isVisible = false
        // 分辨率切换
        findViewById<TextView>(R.id.tv_more).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        findViewById<CheckAbleImageView>(R.id.img_resolution).setOnClickListener {

            if (beFastClick()) return@setOnClickListener

            // The dialog is built once, so selectorItems are read only on the first click and
            // later changes to that list are not passed to it.
            if (resolutionDialog == null) {
                resolutionDialog = VideoSelectorDialog(this) {
                    // A missing mp4 URL sets liveUrl to an empty string rather than null.
                    liveUrl = it.mp4 ?: ""
                    it.notifyViewStatus(findViewById<CheckAbleImageView>(R.id.img_resolution))
                }
                resolutionDialog?.apply {
                    setPortrait()
                }?.setItems(selectorItems)
            }
            resolutionDialog?.show()
        }

        findViewById<ImageView>(R.id.img_danmu).apply {
            visibility = View.VISIBLE
            isSelected = false
        }
        findViewById<ImageView>(R.id.img_danmu).setOnClickListener {
            // The selection is flipped first, so the branch below acts on the new state.
            findViewById<ImageView>(R.id.img_danmu).isSelected =
                !findViewById<ImageView>(R.id.img_danmu).isSelected
            if (findViewById<ImageView>(R.id.img_danmu).isSelected) {
                findViewById<DanmakuView?>(R.id.danmaku_view)?.apply {
                    if (n()) k()
                }
            } else {
                findViewById<DanmakuView?>(R.id.danmaku_view)?.x()
            }
        }


        findViewById<ImageView>(R.id.img_dlna).setOnClickListener {

            if (beFastClick()) return@setOnClickListener
            // The definition entry in the casting bar is shown only when the resolution button is
            // visible.
            findViewById<TextView>(R.id.tv_fun_definition)?.isVisible = findViewById<CheckAbleImageView>(R.id.img_resolution).visibility == View.VISIBLE

            if(findViewById<LinearLayout>(R.id.ll_dlnaing)?.visibility == View.VISIBLE){
                dlnaViewModel.showDevices(playKey)
            }else{
                // The seek bar max is passed as the media length for the cast session.
                dlnaViewModel.openPlayer(this,playKey,findViewById<SeekBar>(R.id.progress).max,zhiboData.title ?: "",streamTitle,pxToDp(258))
            }
        }
        findViewById<ImageView>(R.id.img_dlna2).setOnClickListener {

            if (beFastClick()) return@setOnClickListener

            if(findViewById<LinearLayout>(R.id.ll_dlnaing)?.visibility == View.VISIBLE){
                // This second cast button serves the VOD panel, so it uses playUrl and
                // seek_progress2 instead of playKey and progress.
                dlnaViewModel.showDevices(playUrl ?: "")
            }else{
                dlnaViewModel.openPlayer(this,playUrl ?: "",findViewById<SeekBar>(R.id.seek_progress2).max,zhiboData.title ?: "",streamTitle,pxToDp(258))
            }
        }

        findViewById<ImageView>(R.id.img_more).setOnClickListener {
            onShareClick()
        }


        findViewById<ImageView>(R.id.iv_fullscreen2).setOnClickListener {
            // The shared VideoPlayer is reset before the VOD player is handed to the full-screen
            // page.
            if (beFastClick() || TextUtils.isEmpty(playUrl)) return@setOnClickListener
            VideoPlayer.getLazyInstance().reset()
            FullScreenPlayerActivity.launch(this, vodTitle ?: "",vodPlayer = vodPlayer,livePlayer = null,lotsID = zhiboData.id.toString(),playUrl = playUrl, booleanLove = zhiboData.booleanLove,booleanfave = zhiboData.booleanfave, isVerticalVideo = false, pageTracker =pageTracker.getTrackParams())
        }

        findViewById<PageBottomBar>(R.id.pager_bottom).setOnViewClickListener(this)

        findViewById<TXCloudVideoView>(R.id.video_view)?.setOnClickListener {
            showBottomBar(findViewById<LinearLayout>(R.id.fl_bottom).visibility != View.VISIBLE)
        }
        // The bottom bar starts hidden, and taps on video_view toggle it.
        setBottomVisible(false)

        findViewById<TextView>(R.id.tv_back_live).setOnClickListener {
            if (beFastClick())return@setOnClickListener
            findViewById<ProportionFrameLayout>(R.id.fl_player).visibility = View.GONE
            findViewById<TextView>(R.id.tv_back_live).visibility = View.GONE
            // Clearing playUrl makes the iv_fullscreen2 handler return early until a new VOD URL
            // is set.
            vodTitle = null
            playUrl = null
            vodPlayer?.pause()
            findViewById<TXCloudVideoView>(R.id.video_view2)?.onPause()
            if(isAutoRefreshOn){
                refreshLive(false,1)
                // After the live data is refreshed, the app bar is expanded so the live player is
                // shown again.
                findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(true,true)
            }
            resumePlayback()
        }

        findViewById<TXCloudVideoView>(R.id.video_view2)?.setOnClickListener {
            setPlayState(!findViewById<LinearLayout>(R.id.fl_bottom2).isVisible)
        }
        findViewById<ImageView>(R.id.playStatus2).setOnClickListener {
            vodPlayer?.let {
                if (it.isPlaying) {
                    findViewById<ImageView>(R.id.playStatus2).isSelected = false
                    it.pause()
                    findViewById<TXCloudVideoView>(R.id.video_view2)?.onPause()
                } else {
                    findViewById<ImageView>(R.id.playStatus2).isSelected = true
                    it.resume()
                    findViewById<TXCloudVideoView>(R.id.video_view2)?.onResume()
                }
            }

        }
        // This closes the VOD panel like tv_back_live does, but it leaves vodTitle and playUrl set
        // and skips the live refresh.
        findViewById<ProportionFrameLayout>(R.id.fl_player).setOnClickListener {
            it.visibility = View.GONE
            vodPlayer?.pause()
            findViewById<TXCloudVideoView>(R.id.video_view2)?.onPause()
            resumePlayback()
        }

        findViewById<SeekBar>(R.id.seek_progress2).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<TextView>(R.id.playDuration2)?.run{
                    // For example, 125000 ms gives "02:05". Minutes are not wrapped into hours, so
                    // 3725 s gives "62:05".
                    val totalSeconds = progress / 1000
                    this.text= String.format("%02" +
                            "d:%02d",totalSeconds / 60, totalSeconds % 60)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                updateProgress(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                vodPlayer?.seek(seekBar.progress /1000)
                g.b.a.a.a().b({
                    updateProgress(false)
                }, 500)
            }
        })

        findViewById<TextView>(R.id.tv_fun_definition)?.setOnClickListener {
            findViewById<CheckAbleImageView>(R.id.img_resolution).performClick()
        }


        findViewById<ImageView>(R.id.img_fun_shutdown)?.setOnClickListener {
            dlnaViewModel.stopPlayback()
        }

        findViewById<TextView>(R.id.tv_fun_devices)?.setOnClickListener {
            dlnaViewModel.showDevices()
        }


        findViewById<LinearLayout>(R.id.fl_pk).apply {
            visibility = View.GONE
            setOnClickListener {
                if (beFastClick())return@setOnClickListener
                if (popupDialog == null ) {
                    // The popup is created once and bound to the vote present at that first click.
                    popupDialog = ZhiboVotePopup(this@ZhiboActivityXMix, vote!!.isPk)
                    popupDialog?.setListener(object : TipsDialog.Callback<ZhiboVoteEntity.Vote> {
                        override fun onEnsure(entity: ZhiboVoteEntity.Vote?) {
                            // The fast-click guard is repeated here so a double tap on the confirm
                            // button submits one vote.
                            if (beFastClick())return
                            entity?.let {
                                // A missing mul_id is sent as an empty string.
                                mViewModel.submitVote(streamTitle, vote!!.isPk, entity.mul_id ?: "",zhiboData.voteid)
                            }
                        }

                        override fun onCancel(entity: ZhiboVoteEntity.Vote?) {
                        }
                    })
                    popupDialog?.bindEntity(vote)
                }
                // The negative y offset places the popup above the anchor's bottom edge instead of
                // below it.
                popupDialog?.showAsDropDown(findViewById<LinearLayout>(R.id.fl_pk), 0, -pxToDp(60))
            }
        }
        }

}
