package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.activities.BaseStateLoadingActivity
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.mvp.entity.GoodsEntity
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboVoteEntity
import com.nordetra.fsapplication.mvp.modle.comment.Comment
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.ui.dialog.GoodsCardPopup
import com.nordetra.fsapplication.mvp.ui.dialog.RedEnvelopeGetDialog
import com.nordetra.fsapplication.mvp.ui.dialog.VideoSelectorDialog
import com.nordetra.fsapplication.mvp.ui.fragment.live.CommentFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboHostFragment
import com.nordetra.fsapplication.mvp.viewmodel.DlnaViewModel
import com.nordetra.fsapplication.stats.tracker.BannerTracker
import com.nordetra.fsapplication.widget.CheckAbleImageView
import com.nordetra.fsapplication.widget.PageBottomBar
import com.nordetra.fsapplication.widget.dialog.CommentDialog
import com.nordetra.fsapplication.ydzb.widget.HeartLayout
import com.google.android.material.appbar.AppBarLayout
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.TXVodPlayer
import com.utovr.player.UVMediaPlayer
import com.utovr.player.UVPlayerCallBack
import dagger.hilt.android.AndroidEntryPoint
import me.jessyan.art.integration.AppManager
import master.flame.danmaku.ui.widget.DanmakuView
import lib.common.util.handler.DelayedRunner

@AndroidEntryPoint
class ZhiboActivityXMix : BaseStateLoadingActivity(), ITabContent, PageBottomBar.OnViewClickListener, ITXLivePlayListener, UVPlayerCallBack {

    private var dataHelper: DelayedRunner? = null
    private var currentIndex = 0


    private var commentDialog: CommentDialog? = null

    private var commentPage: Int = 0

    private var autoPlayAllowed = false

    private var isFullscreen = false

    private var redEnvelopeDialog: RedEnvelopeGetDialog? = null


    private var goodsPageNo = 0

    private var vote: ZhiboVoteEntity? = null

    private var goods: GoodsEntity? = null


    private var actionDialog: GoodsCardPopup? = null

    private var videoSelectorDialog: VideoSelectorDialog? = null

    private var isAppBarCollapsed = false

    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null


    private var mediaType = 0

    private var livePlayer: TXLivePlayer? = null
    private var vodPlayer: TXVodPlayer? = null
    private var mediaPlayer: UVMediaPlayer? = null

    override fun initObserve() {
        super.initObserve()

        observeLiveData(getZhiboViewModel().pendingNewsMsg) {
            findViewById<ImageView>(R.id.img_draw).visibility = if (it.isShowDraw) View.VISIBLE else View.INVISIBLE
            zhiboData.draw_id = it.draw_id.toInt()
        }


        observeLiveData(getZhiboViewModel().newsMsg) {
            findViewById<ImageView>(R.id.img_draw).visibility = if (it.isShowDraw) View.VISIBLE else View.INVISIBLE
            zhiboData.draw_id = it.draw_id.toInt()
            // Every ZhiboHostFragment that is attached gets the new message.
            supportFragmentManager.fragments.forEach { fm ->
                if (fm is ZhiboHostFragment) {
                    fm.showNewMsg(it)
                }
            }
        }

        // dlna
        getDlnaViewModel().setCallback(object : DlnaViewModel.PlaybackCallback {
            override fun onPlayStateChanged(isPlaying: Boolean) {
                runOnUiThread {
                    findViewById<LinearLayout>(R.id.ll_dlnaing)?.isVisible = isPlaying
                    // 播放时隐藏图片和视频
                    findViewById<ImageView>(R.id.vw_image)?.isVisible = !isPlaying
                    findViewById<View>(R.id.video_view)?.isVisible = !isPlaying

                    // While casting, the local image and video are hidden and the players are
                    // paused. Playback resumes when casting stops.
                    if (isPlaying) {
                        pausePlayers()
                    } else {
                        resumePlayback()
                    }
                }
            }

            override fun onDeviceNameChanged(name: String) {
                runOnUiThread {
                    findViewById<TextView>(R.id.tv_device_name)?.text = name
                }
            }
        })
        // The same casting switch also runs from LiveData, so the callback and this observer must
        // keep identical behaviour.
        observeLiveData(getDlnaViewModel().playingLiveData) { isPlaying ->
            runOnUiThread {
                findViewById<LinearLayout>(R.id.ll_dlnaing)?.isVisible = isPlaying
                findViewById<ImageView>(R.id.vw_image)?.isVisible = !isPlaying
                findViewById<View>(R.id.video_view)?.isVisible = !isPlaying
                if (isPlaying) {
                    pausePlayers()
                } else {
                    resumePlayback()
                }
            }
        }

        observeLiveData(getDlnaViewModel().deviceNameLiveData) { deviceName ->
            runOnUiThread {
                findViewById<TextView>(R.id.tv_device_name)?.text = deviceName
            }
        }


        observeLiveData(getZhiboViewModel().voteInfo) {
            it?.let {
                if (it.hasData()){
                    vote = it
                    // Only a vote that has data replaces the stored one, and an open vote dialog
                    // is rebound to it.
                    if (voteDialog != null && voteDialog!!.isShowing) {
                        voteDialog!!.bindEntity(vote)
                    }
                }
            }
        }

        observeLiveData(getZhiboViewModel().voteId) {
            // A vote is reloaded only after one has already been received, using zhiboData.voteid.
            if (!TextUtils.isEmpty(it) && vote != null) {
                viewModel.loadLiveVote(streamTitle, zhiboData.voteid)
            }
        }

        observeLiveData(getZhiboViewModel().needCode) {
            // When a code is required, the pre-screen is opened and this activity closes.
            // Otherwise the stream info is refreshed.
            if (it) {
                ZhiboPreActivity.launch(this, streamTitle)
                finish()
            } else {
                viewModel.refreshInfo(streamTitle)
            }
        }

        observeLiveData(getZhiboViewModel().definitionList) {
            findViewById<CheckAbleImageView>(R.id.img_resolution).visibility = if (isNotEmpty(it)) View.VISIBLE else View.GONE

            findViewById<TextView>(R.id.tv_fun_definition)?.let { tv ->
                tv.isGone = false
            }

            selectorItems.clear()
            it?.forEach { definition ->
                selectorItems.add(SelectorEntity().apply {
                    text = definition.broadcast_tile ?: ""
                    mp4 = definition.sm_play_url
                    // The entry whose URL matches the current playKey is marked as selected.
                    isSelected = definition.sm_play_url == playKey
                })
            }
            val selects = seats.filter { it.selected }
            selects[0].definition = selectorItems
        }

        observeLiveData(getZhiboViewModel().commentList) {
            BannerTracker.trackPlay(zhiboData)
            // Each comment list event resets currentIndex to 1, reloads comments and refreshes
            // every added CommentFragment.
            currentIndex = 1
            viewModel.loadComments(streamTitle, commentPage)
            // 刷新 CommentFragment
            supportFragmentManager.fragments.forEach { fm ->
                if (fm is CommentFragment && fm.isAdded) {
                    fm.onRefresh()
                }
            }
        }



        observeLiveData(getZhiboViewModel().commentResult) { data ->
            // Only comments not already shown go to the danmaku view
            val newComments = ArrayList<Comment>()
            // On the first page, only comments whose id is not already in commentList go to the
            // danmaku view. Later pages are sent in full.
            if (commentPage == 1) {
                data.data.forEach { comment ->
                    if (commentList?.data.isNullOrEmpty()) {
                        newComments.add(comment)
                    } else {
                        var isChecking = true
                        commentList?.let {
                            it.data.forEach { rawComment ->
                                if (rawComment.id == comment.id) {
                                    isChecking = false
                                    return@forEach
                                }

                            }
                        }
                        if (isChecking) {
                            newComments.add(comment)
                        }
                    }
                }
                // This replacement must come after the id check above, because that check compares
                // against the previous page-one list.
                commentList = data
                findViewById<PageBottomBar>(R.id.pager_bottom).setCommentCount(commentList?.total ?: 0L)
            } else {
                newComments.addAll(data.data)
            }

            // The popup is updated only while it is showing. Page one replaces its list and later
            // pages are appended.
            if (commentPopup != null && commentPopup!!.isShowing) {
                if (commentPage == 1) {
                    commentPopup?.setComments(commentList)
                } else {
                    commentPopup?.appendComments(data)
                }
            }

            // Danmakus are added 600 ms after the data arrives, not at once.
            findViewById<DanmakuView>(R.id.danmaku_view)?.postDelayed({
                addDanmakus(newComments)
            },600)
        }


        observeLiveData(getZhiboViewModel().zhiboInfo) {
            if (it != null) {
                viewSelAll()
                loadingComplete(0)
                // zhiboData is assigned first, because channelKey, the addon and afterZhiboLoaded
                // all read it.
                zhiboData = it
                channelKey = zhiboData.id.toString()
                zhiboData.addon?.let { onAddonReceive(it) }
                afterZhiboLoaded()
            } else {
                loadingComplete(1)
            }
        }


        observeLiveData(getZhiboViewModel().collectResult) {
            // The favourite flag is flipped locally on any result, without reading the response.
            zhiboData.is_faved = if (zhiboData.is_faved == 0) 1 else 0
            refreshPage()
        }

        observeLiveData(getZhiboViewModel().likeResult) {
            // A non-negative Int result toggles a comment like in the popup and reloads the first
            // CommentFragment. Any other result toggles the like on the stream itself.
            if (it is Int && it >= 0) {
                commentPopup?.toggleLike(it)
                for (fm in supportFragmentManager.fragments) {
                    if (fm is CommentFragment) {
                        fm.autoLoad()
                        break
                    }
                }
                return@observeLiveData
            }
            zhiboData.is_love = if (zhiboData.is_love == 0) 1 else 0
            // The count follows the flipped flag. For example, is_love 0 with loves 10 becomes
            // is_love 1 with loves 11.
            zhiboData.loves += if (zhiboData.is_love == 0) -1 else 1
            refreshPage()
        }

        observeLiveData(getZhiboViewModel().likeCount) {
            if (it !is Int) return@observeLiveData
            // Hearts are animated only while this activity is the current one. Counts received in
            // the background are not applied.
            if (this != AppManager.getAppManager().currentActivity) return@observeLiveData
            // The count only ever grows here. For example, loves 10 and an incoming 13 adds 3
            // hearts, stores 13, and the bar shows 13 + heartCount.
            if (it > zhiboData.loves) {
                findViewById<HeartLayout>(R.id.heart_layout).addHearts(it - zhiboData.loves)
                zhiboData.loves = it
                findViewById<PageBottomBar>(R.id.pager_bottom)?.setLovesCount((it + heartCount).toLong())
            }
        }

        observeLiveData(getZhiboViewModel().redEnvelopeInfo) {
            // The info is stored before the list is requested, because the redItemList observer
            // ignores lists while redEnvelopeInfo is null.
            redEnvelopeInfo = it
            viewModel.loadRedEnvelopes(zhiboData.id, zhiboData.red_id)
            showRedEnvelope()
        }


        observeLiveData(getZhiboViewModel().redItemList) {
            if (redEnvelopeInfo != null && it.isNotEmpty()) {
                redEnvelopeInfo?.list = it
                // Only an already open dialog is refreshed with the new list.
                if (redEnvelopeGetDialog.isShowing) showRedEnvelope()
            }
        }

        observeLiveData(getZhiboViewModel().drawInfo) {
            drawInfo = it
            showDraw()
        }
        observeLiveData(getZhiboViewModel().tryDrawInfo) {
            getDrawFragment().setWinState(it.is_win)
            // drawState is set to 1 before tryDraw, and drawUserList later reads that same value.
            drawState = 1
            viewModel.tryDraw(zhiboData.draw_id, drawState)
        }
        observeLiveData(getZhiboViewModel().drawUserList) {
            getDrawFragment().setDrawUsers(it, drawState)
        }
        observeLiveData(getZhiboViewModel().goodsInfo) {
            goods = it
            showGoods()
            if (goodsDialog != null && goodsDialog!!.isShowing && goods != null) {
                goodsDialog!!.showAt(goods!!.id)
            }
        }
        observeLiveData(getZhiboViewModel().goodsList) {
            // Page 1 replaces the goods list and any other page appends to it.
            if (goodsPageNo == 1) {
                goodsList.clear()
            }
            goodsList.addAll(it)

            if (goodsDialog != null) {
                goodsDialog!!.finishLoading(it.size)
            }

            // The card is shown for a first page, or for any page while the goods dialog is open.
            if (goodsPageNo == 1 || goodsDialog != null && goodsDialog!!.isShowing) {
                showGoodsCard()
            }

        }
        observeLiveData(getZhiboViewModel().giftImage) {
            // An empty image URL hides the gift view.
            if (TextUtils.isEmpty(it)) findViewById<ImageView>(R.id.animImg).visibility = View.GONE else {
                findViewById<ImageView>(R.id.animImg).visibility = View.VISIBLE
                me.jessyan.art.http.imageloader.glide.b.d(this).load(it).into(findViewById<ImageView>(R.id.animImg))
                startAppealAnim(false, 400)
            }
        }
    }


}
