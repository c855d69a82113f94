/*
 * Shows one live stream's card: it reads the start time, link, id, title, colour, status and
 * booking flag from the arguments, embeds the link in a child web page, and sets the status button
 * and timer by status. For status 2 the timer counts up from the start. For status 1, and any
 * status other than 2 to 4, it counts down to the start. Statuses 3 and 4 do not tick. A reposting
 * runnable adds one to a signed second count each second and redraws only the time fields that
 * changed. Tapping the button before the start asks, in a dialog, to toggle the booking through
 * the view model, and the observed result flips the local flag and label.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.fragment.BaseStateLoadingFragment
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXMix
import com.nordetra.fsapplication.mvp.ui.dialog.TipsDialog
import com.nordetra.fsapplication.mvp.ui.fragment.home.WebPageFragment
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel
import com.nordetra.fsapplication.util.UiHelper
import kotlinx.android.synthetic.main.x_fragment_live_countdown.*

class LiveCountdownFragment : IntroductionBaseLoadingFragment() {
    override fun obtainViewModel(): ZhiboViewModel = viewModel
    // Lazily scoped to this fragment, so the reservation observer and the button tap share one
    // instance.
    private val viewModel by lazy { ViewModelProvider(this)[ZhiboViewModel::class.java] }
    // Carries the one-second tick. It is cleared in onDestroyView and before every new start, so
    // at most one tick chain is pending.
    private val timer by lazy { com.badoo.mobile.util.WeakHandler() }

    // Signed. It is negative before the start, so the ticks count up toward zero as a countdown.
    // It is positive after the start, counting up.
    private var elapsedSeconds = 0L // 已过时间（秒）
    private lateinit var tickRunnable: Runnable
    // Start time in seconds. It is compared with currentTimeMillis / 1000 and multiplied by 1000
    // when formatted.
    private var startTime = 0L
    // Toggled only by the reservation result, never set directly by the tap.
    private var booked = false

    // 上次显示的值，避免重复刷新
    private var lastDay = -1
    // Start at -1, so the first updateDisplay always writes every field.
    private var lastHour = -1
    private var lastMinute = -1
    private var lastSecond = -1

    // Splits the absolute second count into fields. For example, 90061 gives day 1, hour 25 - 24 =
    // 1, minute 1501 - 1440 - 60 = 1 and second 1. Each field is written only when it differs from
    // the cached value.
    fun updateDisplay() {
        // 计算天数（秒差转换为天）
        val day = (Math.abs(elapsedSeconds) / 60 / 60 / 24)
        // 计算已过小时数
        val hour = (Math.abs(elapsedSeconds) / 60 / 60 - day * 24)
        // 计算已过分钟数
        val minute = (Math.abs(elapsedSeconds) / 60 - day * 24 * 60 - 60 * hour)
        // 计算已过秒数
        val sec = Math.abs(elapsedSeconds) % 60

        // Hides the day field and its label when under one day remains or has passed.
        if (lastDay != day.toInt()) {
            lastDay = day.toInt()
            tv_day.visibility = if (lastDay == 0) View.GONE else View.VISIBLE
            tv_day_tip.visibility = if (lastDay == 0) View.GONE else View.VISIBLE
            tv_day.text = "%02d".format(lastDay)
        }
        if (lastHour != hour.toInt()) {
            lastHour = Math.abs(hour.toInt())
            tv_hour.visibility = View.VISIBLE
            tv_hour_tip.visibility = View.VISIBLE
            tv_hour.text = "%02d".format(lastHour)
        }
        if (lastMinute != minute.toInt()) {
            lastMinute = minute.toInt()
            tv_min.visibility = View.VISIBLE
            tv_min_tip.visibility = View.VISIBLE
            tv_min.text = "%02d".format(lastMinute)
        }
        if (lastSecond != sec.toInt()) {
            lastSecond = sec.toInt()
            // Safe-call because the tick may land after the view is gone.
            tv_sec?.text = "%02d".format(lastSecond)
        }
    }

    // Integer division drops the sub-second part, so 1999 ms becomes 1 s.
    fun setElapsedMillis(ms: Int) {
        elapsedSeconds = ms / 1000L
        updateDisplay()
    }

    private var webUrl: String = ""
    // Compared as strings below: "1" gets the booking button and countdown, "2" counts up, "3" and
    // "4" are static.
    private var liveStatus = 1 //1未开始 2直播中 3回顾 4回顾生成中
    private var showTime = true
    private var liveId = ""
    private var title = ""
    private var cardColor = ""//背景色
    // Fills the argument fields here, so they are set before loadData reads them.
    override fun getContentViewId(): Int {
        startTime = arguments?.getLong("value_1") ?: 0L//开始时间
        webUrl = arguments?.getString("value_2") ?: ""//直播链接
        liveId = arguments?.getString("extra_id") ?: ""//直播ID
        title = arguments?.getString("extra_stringinfo") ?: ""//直播标题
        cardColor = arguments?.getString("card_color") ?: ""//背景色
        // Defaults to 0, which falls into the else branch of loadData like status 1.
        liveStatus = arguments?.getInt("value_3", 0) ?: 0//直播状态
        booked = arguments?.getBoolean("extra_type", false) ?: false//已预约
        showTime = arguments?.getBoolean("is_show_time", true) ?: true//是否显示计时
        return R.layout.x_fragment_live_countdown
    }

    override fun initData() {
        super.initData()
        getView<ImageView>(R.id.img_share).setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            // Sharing is delegated to the host and ignored under any other activity.
            if (activity is ZhiboActivityXMix) (activity as ZhiboActivityXMix).onShareClick()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        observeLiveData(viewModel.reservationResult) {
            // Flips rather than sets, because the same call both books and cancels. The label
            // follows the new value.
            booked = !booked
            tv_live.text = "${if (booked) "已" else ""}预约"
            shortToast("操作成功")
        }
    }

    override fun loadData() {
        // With no link the state layout shows the empty tip, but the card is still filled below.
        loadingComplete(if (TextUtils.isEmpty(webUrl)) BaseStateLoadingFragment.STATE_EMPTY else BaseStateLoadingFragment.STATE_CONTENT)
        //直播标题
        tv_title?.text = title
        //背景色
        if (!TextUtils.isEmpty(cardColor)) {
            // cardColor must be in a form Color.parseColor accepts, such as "#RRGGBB", or this
            // call throws.
            val color = Color.parseColor(cardColor)
            rootLayout.setBackgroundColor(color)
            stateLayout?.setBgColor(color)
        }
        if (!TextUtils.isEmpty(webUrl)) {
            val fragment = childFragmentManager
            // Adds the web page only once, so a repeat loadData does not stack a second child.
            if (fragment.fragments.isEmpty()) {
                val frag = WebPageFragment.newInstanceWithOptions(webUrl, false, false) as Fragment
                frag.setMenuVisibility(true)
                frag.userVisibleHint = true
                childFragmentManager.beginTransaction().add(R.id.live_web_list, frag).commit()
            }
        }
        val isLivingStart = liveStatus.toString() == "1"
        tv_living_start?.text = if (isLivingStart) "距离直播开始还有" else "开始时间 ${UiHelper.formatDateTime(startTime * 1000)}"
        ll_live_status?.setOnClickListener {
            // Taps do nothing once the stream has started or ended. Both dialog branches send the
            // same toggle request.
            if (beFastClick() || !isLivingStart) return@setOnClickListener
            if (booked) {
                TipsDialog<String>(mContext).apply {
                    setCallback(object : TipsDialog.Callback<String> {
                        override fun onCancel(ext: String?) {}

                        override fun onEnsure(ext: String?) {
                            // Sends nothing until login succeeds.
                            if (ensureLogin(mContext!!)) viewModel.reserveZhibo(liveId)
                        }
                    })
                }.showWithButtons("您是否取消预约于‘${UiHelper.formatDateTime(startTime * 1000)}’的直播？", "确定", "取消", "")
            } else {
                TipsDialog<String>(mContext).apply {
                    setCallback(object : TipsDialog.Callback<String> {
                        override fun onCancel(ext: String?) {}

                        override fun onEnsure(ext: String?) {
                            if (ensureLogin(mContext!!)) viewModel.reserveZhibo(liveId)
                        }
                    })
                }.showWithButtons("您是否预约于‘${UiHelper.formatDateTime(startTime * 1000)}’的直播？", "确定", "取消", "")
            }
        }
        when (liveStatus.toString()) {
            "4" -> {
                tv_living_desc.apply {
                    isVisible = showTime
                    text = "直播已结束，回顾生成中，请耐心等待"
                }
                // Overwritten at the end of loadData by the showTime check.
                ll_times.visibility = if (showTime) View.INVISIBLE else View.VISIBLE
                img_notice_icon.visibility = View.GONE
                tv_live.text = "回顾生成中"
                tv_live.setTextColor(resources.getColor(R.color.color_tab_normal))
                ll_live_status.isEnabled = false
            }
            "3" -> {
                tv_living_desc.apply {
                    isVisible = showTime
                    text = "直播时长"
                }
                img_notice_icon.visibility = View.GONE
                tv_live.text = "回顾"
                tv_live.setTextColor(resources.getColor(com.luck.picture.lib.R.color.white))
                ll_live_status.isChecked = true
            }
            "2" -> {
                tv_living_desc.apply {
                    isVisible = showTime
                    text = "已直播"
                }
                img_notice_icon.visibility = View.GONE
                tv_live.text = "直播中"
                tv_live.setTextColor(resources.getColor(com.luck.picture.lib.R.color.white))
                ll_live_status.isSelected = true
                // For a running stream, elapsedSeconds starts positive and counts up from the
                // start time.
                startTicking()
            }
            else -> {
                img_notice_icon.visibility = View.VISIBLE
                tv_living_start.apply {
                    isVisible = showTime
                }
                tv_living_desc.visibility = View.GONE
                tv_live.text = if (booked) "已预约" else "预约"
                tv_live.setTextColor(resources.getColor(R.color.color_tab_selected))
                ll_live_status.isSelected = false
                ll_live_status.isChecked = false
                ll_live_status.isEnabled = true
                // Before the start, elapsedSeconds starts negative, and the runnable stops when it
                // reaches zero.
                startTicking()
            }
        }
        // May call startTicking a second time. That is harmless because startTicking clears
        // pending ticks first.
        onVisible()
        ll_times.visibility = if (showTime) View.VISIBLE else View.GONE
    }

    override fun getEmptyTip(): String {
        return "没有发现任何东西..."
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending tick so it cannot touch views after they are destroyed.
        timer.removeCallbacksAndMessages(null)
    }

    override fun onInvisible() {
        super.onInvisible()
    }

    override fun onVisible() {
        super.onVisible()
        // Guards against calls while the fragment is detached, when views and the activity are
        // unavailable.
        if (!isAdded) return
        // Needs a known start time and a live view. Statuses 3 and 4 show a fixed state and never
        // tick.
        if (startTime != 0L && tv_sec != null) {
            if (!TextUtils.equals(liveStatus.toString(), "3") && !TextUtils.equals(liveStatus.toString(), "4")) startTicking()
        }
    }

    private fun startTicking() {
        // With the timer hidden, nothing is computed or posted.
        if (!showTime) return
        // Recomputed from the clock on every start, so time spent invisible without ticks is
        // caught up. For example, a start 120 s away gives -120.
        elapsedSeconds = System.currentTimeMillis() / 1000 - startTime
        // Created once and reused, so removeCallbacksAndMessages and the repost refer to the same
        // runnable.
        if (!::tickRunnable.isInitialized) {
            tickRunnable = object : Runnable {
                override fun run() {
                    // An exact zero means the countdown reached the start. The host is asked to
                    // refresh, and ticking ends without a repost.
                    if (elapsedSeconds == 0L) {
                        // 倒计时结束刷新控件状态
                        val hostActivity = activity
                        if (hostActivity is ZhiboActivityXMix) hostActivity.refreshLiveState()
                        return
                    }
                    // A null view means it was destroyed, so all ticks are dropped.
                    if (tv_sec == null) {
                        timer.removeCallbacksAndMessages(null)
                        return
                    }
                    elapsedSeconds++
                    updateDisplay()
                    // Reposts only while visible. onVisible restarts the chain later.
                    if (isVisible) timer.postDelayed(tickRunnable, 1000)
                }
            }
        }
        // Clears any earlier chain first, so repeated calls never run two ticks per second.
        timer.removeCallbacksAndMessages(null)
        timer.postDelayed(tickRunnable, 1000)
    }
}
