package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.app.RewardConfigHolder
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.ui.adapter.feed.SeatAdapter
import com.nordetra.fsapplication.reward.dialog.RewardDialog
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.updateVideoTips
import com.nordetra.fsapplication.widget.CheckAbleImageView
import com.nordetra.fsapplication.widget.HorizontalRecyclerView
import com.nordetra.fsapplication.widget.PageBottomBar
import com.nordetra.fsapplication.ydzb.widget.HeartLayout
import com.tencent.rtmp.ITXLivePlayListener
import com.utovr.player.UVPlayerCallBack
import dagger.hilt.android.AndroidEntryPoint
import net.lucode.hackware.magicindicator.MagicIndicator

@AndroidEntryPoint
class ZhiboActivityXMix : Hilt_ZhiboActivityXMix(), ITabContent, PageBottomBar.OnViewClickListener, ITXLivePlayListener, UVPlayerCallBack {

    private lateinit var zhiboData: ZhiboRspentity
    private lateinit var seatAdapter: SeatAdapter

    @SuppressLint("SetTextI18n")
    private fun updateViews() {
        // Leaves every view untouched until zhiboData has been assigned, so it is safe to call
        // before the room data arrives.
        if (!::zhiboData.isInitialized) return
        findViewById<TextView>(R.id.tv_more).text = "${zhiboData.partner_num}人参与"
        findViewById<CheckAbleImageView>(R.id.img_resolution).isVisible = zhiboData.hasDefinition()
        findViewById<HeartLayout>(R.id.heart_layout).isVisible = zhiboData.is_animation == 1
        // Safe call, because this view may be absent. When present it is shown exactly when the
        // resolution button is hidden.
        findViewById<TextView>(R.id.tv_fun_definition)?.isVisible = !zhiboData.hasDefinition()
        GlideUtils.loadImage(this, zhiboData.head_iamge, false, findViewById<ImageView>(R.id.vw_image))
        // isInvisible keeps the button's layout space when red_id is 0 or less.
        findViewById<ImageView>(R.id.ll_envelope_btn).isInvisible = zhiboData.red_id <= 0 //红包雨入口
        findViewById<ImageView>(R.id.ll_envelope_btn).setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            showEnvelopeRainDialog()
        }
        findViewById<ImageView>(R.id.img_draw).setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            showZhiboRewardDialog()
        }
        // 数据分析
        try {
            TrackEvents.trackLiveRoomDetailPage(zhiboData.id.toString(), zhiboData.title, buildShareUrl())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        toggleControlView()
        // 打赏按钮
        findViewById<ImageView>(R.id.img_reward).isVisible = RewardConfigHolder.rewardConfig?.broadcast?.on == 1
        findViewById<ImageView>(R.id.img_reward).setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            // 没登录先登录
            if (!ensureLogin(this)) return@setOnClickListener
            // Picks the opening tab of the reward dialog: 1 when broadcast rewards are off or both
            // score and coin are 0, 2 when only score is 0, 3 when only coin is 0, otherwise 1.
            val initialTab = when {
                RewardConfigHolder.rewardConfig?.broadcast?.on != 1 -> 1
                RewardConfigHolder.rewardConfig.broadcast.score == 0 && RewardConfigHolder.rewardConfig.broadcast.coin == 0 -> 1
                RewardConfigHolder.rewardConfig.broadcast.score == 0 -> 2
                RewardConfigHolder.rewardConfig.broadcast.coin == 0 -> 3
                else -> 1
            }
            val dialog = RewardDialog.newInstance(false, 7, zhiboData.create_uid,
                zhiboData.id, initialTab)
            dialog.show(supportFragmentManager, "zhibo_reward")
        }
        // 商城按钮
        findViewById<ImageView>(R.id.img_shop).isVisible = zhiboData.is_goods > 0
        findViewById<ImageView>(R.id.img_shop).setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            showZhiboShopListDialogFragment()
        }
        getZhiboViewModel().startGoodsPolling(zhiboData.id)


        // 显示封面
        findViewById<ImageView>(R.id.vw_image).apply {
            visibility = View.VISIBLE
        }

        updateProgress2(true)

        // 解析清晰度
        if (getSelectorItemList().isEmpty()) {
            val playUrl = getPlayUrl()
            zhiboData.tv?.forEach {
                getSelectorItemList().add(SelectorEntity().also { selector ->
                    selector.text = it.broadcast_tile ?: ""
                    selector.mp4 = it.sm_play_url
                    selector.selected = it.sm_play_url == playUrl
                    if (selector.selected)
                        selector.notifyViewStatusLive(findViewById<CheckAbleImageView>(R.id.img_resolution))
                })
            }
        }

        // 解析多机位
        if (zhiboData.seat != null && zhiboData.seat?.isNotEmpty() == true) {

            findViewById<HorizontalRecyclerView>(R.id.hr_multiseat)?.isVisible = true
            if (findViewById<HorizontalRecyclerView>(R.id.hr_multiseat)?.layoutManager == null) {
                findViewById<HorizontalRecyclerView>(R.id.hr_multiseat)?.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
            }
            // Seats are built only when no adapter is attached yet, so later calls to updateViews
            // do not rebuild or re-add the main seat.
            if (findViewById<HorizontalRecyclerView>(R.id.hr_multiseat)?.adapter == null) {
                seatAdapter = SeatAdapter(this, getSeatItems())
                findViewById<HorizontalRecyclerView>(R.id.hr_multiseat)?.adapter = seatAdapter
                getSeatItems().clear()
                getSeatItems().addAll(zhiboData.seat!!)
                val status = zhiboData.status

                // 添加主机位
                val photo = zhiboData.head_iamge
                val live = zhiboData.live
                val review = zhiboData.review
                // The main seat goes in at index 0, selected by default, and reuses the shared
                // quality list as its definitions.
                getSeatItems().add(0, ZhiboRspentity.SeatEntity(name = "主机位",
                    image = photo,
                    live_url = live,
                    review_url = review,
                    selected = true).apply { definition = getSelectorItemList() })

                // This runs after the main seat is inserted, so it is rewritten too. With status 2
                // an empty live_url falls back to review_url; with any other status live_url is
                // always replaced by review_url.
                getSeatItems().forEach {
                    if (status == Integer.parseInt("2")) {
                        // 直播地址为空时，替换为回放地址
                        if (TextUtils.isEmpty(it.live_url)) {
                            it.live_url = it.review_url
                        }
                    } else {
                        // 其他状态一律使用回放地址
                        it.live_url = it.review_url
                    }
                }
                seatAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<ZhiboRspentity.SeatEntity> {
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, sitem: ZhiboRspentity.SeatEntity, position: Int) {
                        // Fast repeat taps and taps on the seat already selected are ignored, so
                        // the stream is not restarted.
                        if (beFastClick() || sitem.selected) {
                            return
                        }
                        // Clears every seat before marking the tapped one, so only one seat is
                        // ever selected.
                        for (seat in getSeats()) {
                            seat.selected = false
                        }
                        sitem.selected = true
                        seatAdapter.notifyDataSetChanged()

                        // 刷新封面
                        GlideUtils.loadImage(
                            this@ZhiboActivityXMix,
                            sitem.image,
                            false,
                            findViewById<ImageView>(R.id.vw_image)
                        )

                        setFullscreen(true)
                        // 隐藏视频提示
                        updateVideoTips(TypeEnum.VideoTipStatus.HIDE,
                            findViewById<TextView>(R.id.tipsTv),
                            findViewById<LinearLayout>(R.id.ll_btns),
                            findViewById<TextView>(R.id.tipsBtn1),
                            findViewById<TextView>(R.id.tipsBtn2)
                        )
                        setProgressVisible(sitem.is_progress > 0)
                        // 切换机位显示播放器
                        setPlayerVisible(true)
                        // 播放新机位
                        setLiveUrl(sitem.live_url ?: "")
                        // 切换机位，清晰度列表处理
                        if (sitem.definitaionItems.isNullOrEmpty()) {
                            findViewById<CheckAbleImageView>(R.id.img_resolution).isVisible = false
                            if (!TextUtils.isEmpty(sitem.id)) {
                                // 加载机位清晰度
                                getViewModel().loadSeatDefinitions(sitem.id ?: "")
                            }
                        } else {
                            findViewById<CheckAbleImageView>(R.id.img_resolution).isVisible = true
                            // Replaces the shared quality items in place with the seat's own list.
                            getSelectorItems().clear()
                            getSelectorItems().addAll(sitem.definitaionItems!!)
                        }
                    }
                })
                seatAdapter.notifyDataSetChanged()
            }
        } else {
            findViewById<HorizontalRecyclerView>(R.id.hr_multiseat)?.isVisible = false
        }

        // 初始化播放器
        if (!TextUtils.isEmpty(getPlayUrl())) {
            applyPlayUrl(getPlayUrl()!!)
        }
        initPlayerView()

        // The divider colour is set only when card_color is non-empty, together with the indicator
        // and bottom bar backgrounds.
        if (!TextUtils.isEmpty(zhiboData.card_color)) {
            findViewById<MagicIndicator>(R.id.magic_indicator).apply {
                setBackgroundColor(Color.parseColor(zhiboData.card_color))
            }
            findViewById<PageBottomBar>(R.id.pager_bottom).apply {
                setBackgroundColor(Color.parseColor(zhiboData.card_color))
            }
            findViewById<View>(R.id.v_indicator_divider).setBackgroundColor(Color.parseColor("#E6E6E6"))
        }

        if (!zhiboData.is_im) {
            onDownloadClick()
        }
    }

}
