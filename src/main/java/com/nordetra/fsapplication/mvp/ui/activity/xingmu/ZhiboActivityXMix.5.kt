package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.entity.GoodsEntity
import com.nordetra.fsapplication.mvp.entity.RedEnvelopeInfoEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.modle.comment.CommentList
import com.nordetra.fsapplication.mvp.modle.live.DrwaInfo
import com.nordetra.fsapplication.mvp.ui.dialog.DrawDialog
import com.nordetra.fsapplication.mvp.ui.dialog.GoodsCardPopup
import com.nordetra.fsapplication.mvp.ui.dialog.RedEnvelopeGetDialog
import com.nordetra.fsapplication.mvp.ui.dialog.VideoSelectorDialog
import com.nordetra.fsapplication.mvp.ui.dialog.ZhiboGoodsDialog
import com.nordetra.fsapplication.mvp.ui.dialog.ZhiboVotePopup
import com.nordetra.fsapplication.widget.CommentPopupWindow
import com.nordetra.fsapplication.widget.PageBottomBar
import com.nordetra.fsapplication.widget.dialog.CommentDialog
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.rtmp.ITXLivePlayListener
import com.utovr.player.UVPlayerCallBack
import dagger.hilt.android.AndroidEntryPoint
import master.flame.danmaku.ui.widget.DanmakuView

@AndroidEntryPoint
class ZhiboActivityXMix : Hilt_ZhiboActivityXMix(), ITabContent, PageBottomBar.OnViewClickListener, ITXLivePlayListener, UVPlayerCallBack {

    private lateinit var zhiboGoodsDialog: ZhiboGoodsDialog
    private var isFullscreen3: Boolean = false

    private var resolutionMode: Int = 0

    private var commentPageNo: Int = 0
    private lateinit var redEnvelopeGetDialog: RedEnvelopeGetDialog
    private var actionDialog: GoodsCardPopup? = null
    private var commentPage: Int = 0

    private lateinit var drawDialog: DrawDialog

    private var autoPlayAllowed: Boolean = false
    private var currentIndex: Int = 0
    private var isDanmakuOn: Boolean = false
    private var isCommentRunning: Boolean = false
    private var isFullscreen: Boolean = false

    private lateinit var zhiboData: ZhiboRspentity
    private var playbackThread: Thread? = null
    private var commentDialog: CommentDialog? = null
    private var commentList: CommentList? = null

    private var videoSelectorDialog: VideoSelectorDialog? = null
    private var drawInfo: DrwaInfo? = null
    private var redEnvelopeInfo: RedEnvelopeInfoEntity? = null

    private var popupWindow: CommentPopupWindow? = null
    private var playUrl: String? = null
    private var coverUrl: String? = null
    private var popupDialog: ZhiboVotePopup? = null
    private var goodsPageNo: Int = 0

    private var goods: GoodsEntity? = null

    private val maxRetry: Int

    /**
     * The same five-second auto-hide is used by applyPlayState for the fl_bottom2 and fl_heade2
     * bars.
     */
    private fun setBarsVisible(show: Boolean) {
        findViewById<LinearLayout>(R.id.fl_bottom)?.let { it.isVisible = show }
        findViewById<LinearLayout>(R.id.fl_heade)?.let { it.isVisible = show }
        rankAdapter.d(null)
        // Shown bars hide themselves again after five seconds
        if (show) { rankAdapter.b({ setBarsVisible(false) }, 5000L) }
    }

    private fun applyPlayState(show: Boolean) {
        findViewById<LinearLayout>(R.id.fl_bottom2)?.let { it.isVisible = show }
        findViewById<LinearLayout>(R.id.fl_heade2)?.let { it.isVisible = show }
        goodsAdapter.d(null)
        if (show) { goodsAdapter.b({ applyPlayState(false) }, 5000L) }
    }

    private fun pauseDanmakuIfRunning() {
        findViewById<DanmakuView>(R.id.danmaku_view)?.let { if (it.n()) { it.q() } }
    }

    /**
     * The first tap only requests the draw info and opens nothing. The dialog appears on a later
     * tap once drawInfo is set.
     */
    private fun showDrawDialog() {
        // If the user is not logged in, nothing else happens here. Each dialog below also requires
        // zhiboData to be loaded first.
        if (ensureLogin(this)) {
            if (::zhiboData.isInitialized) {
                if (zhiboData.needDraw()) {
                    if (drawInfo == null) {
                        zhiboViewModel.loadDrawInfo(zhiboData.draw_id)
                    } else {
                        // The dialog is built once, and the draw result is bound only at that
                        // point.
                        if (!::drawDialog.isInitialized) {
                            drawDialog = DrawDialog.create(this)
                            drawDialog.setListener(object : DrawDialog.DrawActionListener {
                                override fun onDrawRequested() {
                                    zhiboViewModel.tryDraw(zhiboData.draw_id)
                                }

                                override fun onMoreRequested() {
                                    // Each "more" request passes the next resolutionMode value, so
                                    // it works as a running page counter for draw users.
                                    resolutionMode++
                                    zhiboViewModel.loadDrawUsers(zhiboData.draw_id, resolutionMode)
                                }
                            })
                            drawDialog.showDrawResult(drawInfo)
                        }
                        drawDialog.show()
                    }
                }
            }
        }
    }

    /**
     * An empty goods list only triggers a load of page commentPage, and the user must tap again to
     * open the dialog.
     */
    private fun showGoodsDialog() {
        if (ensureLogin(this)) {
            if (::zhiboData.isInitialized) {
                if (zhiboData.is_goods() > 0) {
                    if (goodsList.isEmpty()) {
                        zhiboViewModel.loadGoodsList(zhiboData.id, commentPage)
                        return
                    }
                    if (!::zhiboGoodsDialog.isInitialized) {
                        zhiboGoodsDialog = ZhiboGoodsDialog(
                            this,
                            goodsList,
                            OnRefreshListener {
                                commentPage = 1
                                zhiboViewModel.startGoodsPolling(zhiboData.id)
                                zhiboViewModel.loadGoodsList(zhiboData.id, commentPage)
                            },
                            OnLoadMoreListener {
                                commentPage++
                                zhiboViewModel.loadGoodsList(zhiboData.id, commentPage)
                            }
                        )
                    }
                    // -1 is passed when there is no current goods item.
                    zhiboGoodsDialog.showAt(goods?.id ?: -1)
                }
            }
        }
    }

    private fun showGoodsCard() {
        // Without a current goods item, no card is shown.
        val item = goods ?: return
        // The popup is created once and rebound to the latest item on each call.
        if (null == actionDialog) {
            actionDialog = GoodsCardPopup(this, View.OnClickListener { view ->
                com.bytedance.applog.tracker.a.onClick(view)
                // Tapping the card opens the goods dialog and then closes the card.
                showGoodsDialog()
                actionDialog?.dismiss()
            })
        }
        actionDialog?.bind(item)
        // The negative offsets move the card left and up from the shop icon.
        actionDialog?.showAsDropDown(findViewById<ImageView>(R.id.img_shop), -pxToDp(62), -pxToDp(186))
    }

    /**
     * This only builds the dialog and binds the envelope info. A red_id of 0 or less means the
     * stream has no envelope.
     */
    private fun showRedEnvelope() {
        if (ensureLogin(this)) {
            if (::zhiboData.isInitialized) {
                if (zhiboData.red_id > 0) {
                    // The first call only requests the envelope info and returns. Binding happens
                    // on a later call.
                    if (redEnvelopeInfo == null) {
                        zhiboViewModel.loadRedEnvelopeInfo(zhiboData.id, zhiboData.red_id)
                        return
                    }
                    if (!::redEnvelopeGetDialog.isInitialized) {
                        redEnvelopeGetDialog = RedEnvelopeGetDialog(this, View.OnClickListener { view ->
                            com.bytedance.applog.tracker.a.onClick(view)
                            zhiboViewModel.claimRedEnvelope(zhiboData.id, zhiboData.red_id)
                        })
                    }
                    redEnvelopeGetDialog.bindEnvelopeInfo(redEnvelopeInfo!!)
                }
            }
        }
    }

    /**
     * duration is how long the image holds at full size before shrinking; the grow-in always lasts
     * 1000 ms with a bounce. Callers must make animImg visible first, since the end of the shrink
     * leaves it GONE.
     */
    private fun animateImage(scaleSmallToLarge: Boolean, duration: Int) {
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1f)
        val alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1f)
        val animatorSet = ObjectAnimator.ofPropertyValuesHolder(findViewById<ImageView>(R.id.animImg), scaleX, scaleY, alpha)
        animatorSet.duration = 1000
        animatorSet.interpolator = BounceInterpolator()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (!isFinishing && !isDestroyed) {
                    // After the given delay, shrink and fade the image out again
                    findViewById<ImageView>(R.id.animImg).postDelayed({
                        // This runs after the delay, when the activity may already be finishing or
                        // destroyed.
                        if (!isFinishing && !isDestroyed) {
                            // The shrink starts from the current scale and alpha rather than fixed
                            // values, so nothing jumps if the grow-in stopped early.
                            val scaleX = PropertyValuesHolder.ofFloat("scaleX", findViewById<ImageView>(R.id.animImg).scaleX, 0.2f)
                            val scaleY = PropertyValuesHolder.ofFloat("scaleY", findViewById<ImageView>(R.id.animImg).scaleY, 0.2f)
                            val alpha = PropertyValuesHolder.ofFloat("alpha", findViewById<ImageView>(R.id.animImg).alpha, 0f)
                            val animator = ObjectAnimator.ofPropertyValuesHolder(findViewById<ImageView>(R.id.animImg), scaleX, scaleY, alpha)
                            animator.duration = 1000
                            animator.start()
                            animator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) {}
                                override fun onAnimationEnd(animation: Animator) {
                                    // Once fully faded, the image leaves the layout until a caller
                                    // shows it again.
                                    findViewById<ImageView>(R.id.animImg).visibility = View.GONE
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationStart(animation: Animator) {}
                            })
                        }
                    }, duration.toLong())
                }
            }
        })

        // The same check applies to starting the grow-in, so no animation runs on a closing
        // activity.
        if (!isFinishing && !isDestroyed) {
            animatorSet.start()
        }
    }
}
