package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.os.Bundle
import androidx.activity.viewModels
import com.nordetra.fsapplication.analytics.tracking.BannerTracker
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.entity.GoodsEntity
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.ui.activity.ReportActivity
import com.nordetra.fsapplication.mvp.ui.dialog.VideoSelectorDialog
import com.nordetra.fsapplication.mvp.viewmodel.DlnaViewModel
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.widget.PageBottomBar
import com.nordetra.fsapplication.widget.dialog.ShareDialog
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLivePlayer
import com.utovr.player.UVEventListener
import com.utovr.player.UVInfoListener
import com.utovr.player.UVPlayerCallBack
import g.b.a.a.a
import j.a.a.b.a.r.d_2
import java.util.ArrayList

class ZhiboActivityXMix : Hilt_ZhiboActivityXMix(), ITabContent,
    PageBottomBar.OnViewClickListener,
    ITXLivePlayListener, UVPlayerCallBack {

    private val dlnaViewModel: DlnaViewModel by viewModels()
    private var livePlayer: TXLivePlayer? = null
    private lateinit var zhiboData: ZhiboRspentity
    private lateinit var shareDialog: ShareDialog
    private var videoSelectorDialog: VideoSelectorDialog? = null
    private var danmakuContext: d_2? = null
    private var networkReceiver: NetworkChangeReceiver? = null

    override fun getTitleText(): String {
        return ""
    }


    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun needImmersionBar(): Boolean {
        return true
    }


    override fun onShareClick() {
        // Sharing does nothing until the live data has loaded, because reading the lateinit
        // zhiboData before then would throw.
        if (!this::zhiboData.isInitialized) return
        // The dialog is built on the first share and reused on later ones.
        if (!this::shareDialog.isInitialized) {
            shareDialog = ShareDialog.createWithFlags(this, true, true)
        }
        // Null title, image, description and URL are passed as empty strings; image is passed
        // through unchanged.
        UiHelper.showShareDialog(
            this, shareDialog,
            zhiboData.title ?: "",
            zhiboData.shareImage ?: "",
            zhiboData.desc ?: "",
            zhiboData.share_url ?: "",
            zhiboData.booleanLove,
            zhiboData.booleanfave,
            zhiboData.image,
            { platform, shareUrl ->
                BannerTracker.buildShareUrl(shareUrl, platform, zhiboData)
            }
        ) { action ->
            BannerTracker.trackShareAction(zhiboData, action)
            // Returns whether the action was handled here
            when (action) {
                "SETTINGREPORT" -> {
                    // The report screen opens only once ensureLogin confirms a login.
                    if (ensureLogin(this@ZhiboActivityXMix)) {
                        ReportActivity.startReportWithOrder(
                            this@ZhiboActivityXMix,
                            2,
                            zhiboData.id.toString(),
                            1
                        )
                    }
                    // The action counts as handled even when login was not confirmed and no report
                    // screen opened.
                    true
                }
                "SETTINGLIKE" -> {
                    onLoveClick()
                    true
                }

                "SETTINGCOLLECT" -> {
                    // Repeats the initialization check because the callback can run after the
                    // outer check. The first argument is whether the content is currently faved
                    // (is_faved() == 1).
                    if (this@ZhiboActivityXMix::zhiboData.isInitialized && ensureLogin(this@ZhiboActivityXMix)) {
                        viewModel.collectContent(
                            zhiboData.is_faved() == 1,
                            zhiboData.id.toString()
                        )
                    }
                    true
                }

                "SETTINGFONET" -> {
                    true
                }

                "SETTINGREAD" -> {
                    true
                }

                else -> false
            }

        }
    }


    /**
     * None of these lists or adapters are created until first accessed.
     */
    private val selectorList: ArrayList<SelectorEntity> by lazy {
        ArrayList<SelectorEntity>()
    }

    private val goodsAdapter: a by lazy {
        a({})
    }

    override fun onNetStatus(bundle: Bundle?) {

    }

    private val goodsList: ArrayList<GoodsEntity> by lazy {
        arrayListOf<GoodsEntity>()
    }

    private val commentAdapter: a by lazy {
        a({  })
    }

    /**
     * Scoped to this activity, so it lives across configuration changes but not beyond the
     * activity.
     */
    private val viewModel: ZhiboViewModel by viewModels()

    private val infoListener: UVInfoListener by lazy {
        UVInfoListener {
        }
    }

    private val eventListener: UVEventListener by lazy {
        UVEventListener { i, bundle ->

        }
    }

    private val seatList: ArrayList<ZhiboRspentity.SeatEntity> by lazy {
        arrayListOf<ZhiboRspentity.SeatEntity>()
    }

    private val extraAdapter: a by lazy {
        a({ })
    }


    override fun useEventBus(): Boolean = true

}
