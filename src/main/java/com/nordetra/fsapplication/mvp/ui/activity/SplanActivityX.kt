/*
 * Shows a splash screen that ends by opening MainActivity: the agreement dialog on first launch,
 * and otherwise an image or video ad from SplanViewModel. The ad flows from the view model's
 * splashAd LiveData through handleAd and showSplashView, then to either Glide or playAdVideo.
 * Every exit path ends in toMainPage: the countdown's jumpEvent, the skip label, an ad click, the
 * end of the video, and the dialog. The fields vodPlayer and videoHelper are created only for
 * video ads, then driven by the lifecycle callbacks and released in onDestroy. init must set
 * screenWidth before buildImageOptions reads it.
 */
package com.nordetra.fsapplication.mvp.ui.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.activity.viewModels
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.app.AppConstants
import com.nordetra.fsapplication.base.BaseApp
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.mvp.entity.AdvEntity
import com.nordetra.fsapplication.mvp.modle.SplashAD
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.VideoAdDownloadWork
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity
import com.nordetra.fsapplication.mvp.viewmodel.SplanViewModel
import com.nordetra.fsapplication.util.FileUtils
import com.nordetra.fsapplication.util.KeyboardUtils
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.util.analytics.AdTracker
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.decoration.PlaybackPauseController
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_splan.*

import me.jessyan.art.utils.NetworkUtils
import me.jessyan.art.utils.SharedPrefsHelper
import me.jessyan.art.http.imageloader.glide.GlideArt

@AndroidEntryPoint
class SplanActivityX : Hilt_SplanActivityX(), ITXVodPlayListener {

    private var vodPlayer: TXVodPlayer? = null
    private var videoHelper: PlaybackPauseController? = null
    private var screenWidth = 0
    private val viewModel: SplanViewModel by viewModels()

    /**
     * When this activity is not the task root and was brought to the front of an existing task, it
     * finishes at once and returns 0 instead of a layout id. Every other case inflates
     * activity_splan.
     */
    override fun getContentViewId(): Int = if (!isTaskRoot) {
        val intent = intent
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            0
        } else R.layout.activity_splan
    } else R.layout.activity_splan

    override fun obtainViewModel(): SplanViewModel = viewModel

    override fun init(savedInstanceState: Bundle?) {
        screenWidth = ScreenUtils.getScreenWidth(this)
        img_cover.visibility = View.VISIBLE
        fl_operating.visibility = View.GONE
        rl_bottom.visibility = View.GONE
        tx_video.visibility = View.GONE
        img_splash.visibility = View.GONE
        fl_operating.visibility = View.GONE

        // Both preference flags are written only by the dialog's btn_cancel handler, so the 3 s
        // jump, ads and startup data wait until the agreement has been accepted once.
        if (SharedPrefsHelper.getInstance().getBoolean("xinmeng_sharedpreference_first", false)) {
            viewModel.startTimer()
            viewModel.loadSplashAd()
            viewModel.loadConfigs()
        } else {
            // If only this flag is set and the first-run flag is not, init starts nothing: no
            // timer, no ad and no dialog.
            if (!SharedPrefsHelper.getInstance()
                    .getBoolean("has_show_permission_dialog", false)
            ) {
                showAgreementDialog()
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // A null or empty ad is passed on unchanged, and handleAd then sends the user straight to
        // the main page.
        observeLiveData(viewModel.splashAd) {
            handleAd(it)
        }
        // The Boolean from jumpEvent is passed to toMainPage. toMainPage ignores its parameter, so
        // every value opens MainActivity.
        observeLiveData(viewModel.jumpEvent) {
            toMainPage(it)
        }
        observeLiveData(viewModel.skipText) {
            tv_jump_ad.visibility = View.VISIBLE
            tv_jump_ad.text = it
        }
    }

    private fun handleAd(e: SplashAD?) {
        if (NetworkUtils.isNetworkAvailable()) {
            // Because && binds tighter than ||, this reads as "e is null, or the ad has no
            // video_url and no image". An ad with only a video_url still goes on to
            // showSplashView.
            if (e == null || TextUtils.isEmpty(e.video_url) && e.image == null) {
                toMainPage(true)
            } else showSplashView(e)
        } else toMainPage(true)
    }

    @SuppressLint("SetTextI18n")
    private fun showSplashView(e: SplashAD?) {
        // For a null e, the first line navigates away and the second line stops the method.
        e ?: toMainPage(true)
        e ?: return
        tv_jump_ad.setOnClickListener { toMainPage(true) }
        tv_goad.setOnClickListener(SplashAdClickListener(e))
        // The label depends on cid_type. For 1 to 8 it names the detail page, and for 9 to 14 it
        // names a third-party page. For example, cid_type 10 shows the button with the third-party
        // text.
        tv_goad.text =
            "点击跳转至${if (1 <= e.cid_type && 8 >= e.cid_type) "详情页" else "第三方页面"}"
        // Outside the range 1 to 14 the button is hidden. The image itself still opens the ad,
        // through its own listener.
        tv_goad.visibility = if (1 <= e.cid_type && 14 >= e.cid_type) View.VISIBLE else View.GONE
        fl_operating.visibility = View.VISIBLE

        AdTracker.trackAdView(e.url, e.title, "1")
        TrackEvents.trackOpenScreenPage(e.id.toString(), e.title)

        img_splash.setOnClickListener(SplashAdClickListener(e))

        // The countdown label comes back through skipText, which initObserve writes into
        // tv_jump_ad.
        viewModel.startCountdown(e.keep)
        // adv_type 3 is treated as a video ad. Any other type needs a non-blank adv_image, or the
        // method returns with the cover still showing.
        if (e.adv_type == 3) {
            playAdVideo(e)
            rl_bottom.visibility = View.GONE
            img_voice.visibility = View.VISIBLE
        } else {
            if (e.adv_image.isBlank()) {
                return
            }
            img_cover.visibility = View.GONE
            img_voice.visibility = View.GONE
            img_splash.visibility = View.VISIBLE

            // The fade runs on the view while Glide loads into it. Glide's own animation is turned
            // off in buildImageOptions.
            ObjectAnimator.ofFloat(img_splash, "alpha", 0f, 0.4f, 1f).apply {
                duration = 700
                start()
            }
            rl_bottom.visibility = View.VISIBLE
            GlideArt.with(this).load(e.adv_image)
                .apply(buildImageOptions())
                .into(img_splash)
        }
    }

    private fun buildImageOptions(): RequestOptions = RequestOptions().apply {
        dontAnimate()
        // Scales the image to the screen width and keeps its original height. The memory cache is
        // skipped, so each start decodes the image again.
        override(screenWidth, Target.SIZE_ORIGINAL)
        skipMemoryCache(true)
        fitCenter()
        placeholder(com.luck.picture.lib.R.color.white)
        error(com.luck.picture.lib.R.color.white)
    }

    private fun playAdVideo(value: SplashAD) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        tx_video.visibility = View.VISIBLE
        vodPlayer = TXVodPlayer(this)
        vodPlayer?.let {
            it.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
            it.setVodListener(this)
            // Playback starts muted, which matches the unselected state of img_voice. The voice
            // toggle below keeps these two in sync.
            it.setMute(true)

            val config = TXVodPlayConfig().apply {
                cacheFolderPath = FileUtils.videoDir
                maxCacheItems = 0
            }
            it.setConfig(config)
            // Auto-play is off, so the video only starts when onPlayEvent calls resume on
            // PLAY_EVT_VOD_PLAY_PREPARED.
            it.setAutoPlay(false)
            it.setPlayerView(tx_video)
            // Registered here and unregistered in onDestroy. It only exists while a video ad is
            // playing.
            videoHelper = PlaybackPauseController(this@SplanActivityX, it)
            videoHelper?.register()
            var localVideoUrl =
                SharedPrefsHelper.getInstance().getString("/video/splan_loacl_video.mp4")
            var localVideo = File(VideoAdDownloadWork.getFilePath())
            // Play the cached copy only when it belongs to this ad; otherwise stream and download it
            if (localVideoUrl == null || !TextUtils.equals(
                    localVideoUrl,
                    value.video_url
                ) || !localVideo.exists()
            ) {
                it.startPlay(value.video_url)
                // Downloads the video in the background 6000 ms after this point, passing the URL
                // under "value_1". The first showing of a new video streams it from the network.
                WorkManager.getInstance().enqueue(
                    OneTimeWorkRequestBuilder<VideoAdDownloadWork>()
                        .setInitialDelay(6000, TimeUnit.MILLISECONDS)
                        .setInputData(
                            workDataOf(
                                "value_1" to value.video_url
                            )
                        ).build()
                )
            } else {
                it.startPlay(VideoAdDownloadWork.getFilePath())
            }

            img_cover.visibility = View.GONE
            img_voice.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Selected means sound on. Selecting the icon therefore calls setMute(false),
                    // and deselecting it mutes again.
                    val currentVoiceStatus = !img_voice.isSelected
                    img_voice.isSelected = currentVoiceStatus
                    vodPlayer?.setMute(!currentVoiceStatus)
                }
            })
        }
    }

    private fun openAdDetail(e: SplashAD?) {
        e ?: return
        TrackEvents.trackOpenScreenAdClick(e.id.toString(), e.title)
        // The click is tracked and recorded before navigation starts.
        viewModel.recordAdClick(e.id.toLong())
        // MainActivity is started and this activity finished first. After that,
        // TypeEnum.onAdvClick receives the ad's fields copied into an AdvEntity.
        toMainPage(true)
        TypeEnum.onAdvClick(this, AdvEntity().apply {
            this.modelid = e.modelid
            this.url = e.url
            this.id = e.id
            this.cid = e.cid
            title = e.title
            content_url = e.url
            // Both url and content_url end up holding e.url.
            url = this.content_url
            adv_type = e.adv_type
            cid_type = e.cid_type
        })
    }

    /**
     * This is reachable from the countdown, the skip label, ad clicks, the end of the video and
     * the dialog. The lock on this instance serializes those calls, but each call still starts
     * MainActivity.
     */
    @Synchronized
    private fun toMainPage(init: Boolean = true) {
        startActivity(Intent(this, MainActivity::class.java))
        overridePendingTransition(R.anim.fadeindown_fade_in, R.anim.fade_out)
        // The player is paused before finish(), so audio stops during the exit transition rather
        // than only at onDestroy.
        vodPlayer?.let {
            it.pause()
            tx_video.onPause()
        }
        finish()
    }

    private fun showAgreementDialog() {
        val dialog = Dialog(this, R.style.DialogWindowTheme)
        dialog.setContentView(R.layout.promt_dialog_layout)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0.5f)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The dialog can only be closed by its own buttons: outside touches and the back key are
        // both ignored.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window?.attributes?.let {
            it.width = ScreenUtils.getScreenWidth(BaseApp.instance) - ScreenUtils.dpToPx(60)
            // The dialog is the screen width minus 60 dp wide and 60% of the screen height tall.
            it.height = (ScreenUtils.getScreenHeight(BaseApp.instance) * 0.6).toInt()
            dialog.window?.attributes = it
        }

        var ssb = SpannableStringBuilder()
        ssb.append("欢迎使用示例应用，我们将通过《用户服务协议》与《隐私政策》，帮助您了解我们为您提供的服务，以及收集、处理个人信息的方式")

        ssb.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) { //设置文字颜色
                    ds.color = -0xd17301
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    // Tapping a link does nothing until AppConstants.agreement has been loaded.
                    val agreement = AppConstants.agreement ?: return
                    ShopWebActivity.startShareable(this@SplanActivityX, agreement.user_protocol_url, "用户服务协议", false)
                }
            },
            ssb.indexOf("用户服务协议", 0, false),
            ssb.indexOf("用户服务协议", 0, false) + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) { //设置文字颜色
                    ds.color = -0xd17301
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    val agreement = AppConstants.agreement ?: return
                    ShopWebActivity.startShareable(this@SplanActivityX, agreement.privacy_policy_url, "隐私政策", false)
                }
            },
            ssb.indexOf("隐私政策", 0, false),
            ssb.indexOf("隐私政策", 0, false) + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val tv_dialog_text = dialog.findViewById<TextView>(R.id.et_content)
        tv_dialog_text.text = ssb
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        tv_dialog_text.movementMethod = LinkMovementMethod.getInstance()
        val tv_dialog_content = dialog.findViewById<TextView>(R.id.tv_content)
        tv_dialog_content.movementMethod = ScrollingMovementMethod.getInstance()
        val btn_dialog_ok = dialog.findViewById<TextView>(R.id.btn_ok)
        val btn_dialog_cancel = dialog.findViewById<TextView>(R.id.btn_cancel)
        // This button only dismisses the dialog and writes no flags, so the dialog shows again on
        // the next launch.
        btn_dialog_ok.setOnClickListener(DialogDismissListener(dialog))
        btn_dialog_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This handler accepts the agreement. It writes both flags that init checks and
                // then leaves for the main page without waiting for the ad.
                SharedPrefsHelper.getInstance().putBoolean("has_show_permission_dialog", true)
                KeyboardUtils.onAgreementConfirmed()
                dialog.dismiss()
                img_cover.visibility = View.GONE
                view_pager_first.visibility = View.VISIBLE
                SharedPrefsHelper.getInstance().putBoolean("xinmeng_sharedpreference_first", true)
                toMainPage(true)
            }
        })
        dialog.show()
    }

    /**
     * A nested class, so it holds no reference to the activity.
     */
    class DialogDismissListener(var dialog: Dialog?) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            dialog?.dismiss()
        }
    }

    /**
     * An inner class, because openAdDetail belongs to the activity. Each listener is bound to the
     * ad it was created with.
     */
    inner class SplashAdClickListener(var data: SplashAD) : View.OnClickListener {
        override fun onClick(v: View?) {
            openAdDetail(data)
        }
    }

    override fun onPause() {
        super.onPause()
        // The user id is set to "open_screen_page" on pause and reset on resume.
        TrackEvents.setUserId("open_screen_page")
        vodPlayer?.let {
            it.pause()
            tx_video.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        TrackEvents.resetUserId("open_screen_page")
        vodPlayer?.let {
            it.resume()
            tx_video.onResume()
        }
    }

    override fun onDestroy() {
        // Cancelling the timer keeps a pending jumpEvent from firing after the activity is gone.
        viewModel.cancelTimer()
        videoHelper?.unregister()
        vodPlayer?.let {
            // The listener is detached before stopPlay(true), so no play event can call toMainPage
            // during teardown.
            it.setVodListener(null)
            it.stopPlay(true)
            tx_video.onDestroy()
        }
        vodPlayer = null
        super.onDestroy()
    }

    override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {}

    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {

        if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            val videoWidth = param.getInt(TXLiveConstants.EVT_PARAM1)
            val videoHeight = param.getInt(TXLiveConstants.EVT_PARAM2)
            // A video wider than 3:4 keeps its aspect ratio, and a narrower one fills the screen.
            // For example, 1080x1920 gives 4320 against 5760 and fills the screen, while 1080x1080
            // gives 4320 against 3240 and keeps its ratio.
            if (videoWidth * 4 > videoHeight * 3) {
                vodPlayer?.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
            } else {
                vodPlayer?.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
            }
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            // This is the only place playback begins, because auto-play was turned off in
            // playAdVideo.
            vodPlayer?.resume()
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // When the video finishes before the countdown ends, the user goes on to the main page
            // right away.
            toMainPage(true)
        }
    }
}
