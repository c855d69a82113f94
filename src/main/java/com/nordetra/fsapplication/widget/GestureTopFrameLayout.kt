/*
 * Turns drags over a player area into brightness, volume and seek gestures, and shows a small
 * centered overlay with the result. Touches arrive through the touch listener set in
 * initGestureControl, which passes them to a GestureDetector. Its inner GestureListener picks a
 * mode on the first scroll, then applies each later scroll to the window brightness, the music
 * stream volume or a preview seek position. The overlay views are built on the first showOverlay
 * call and hidden again two seconds after the latest call. Gestures only take effect while a
 * GesturePlayerListener is set, and the seek position is handed to it when the finger lifts.
 */
package com.nordetra.fsapplication.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.media.AudioManager
import android.provider.Settings
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.util.ActivityUtils
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.R
import com.badoo.mobile.util.WeakHandler
import com.nordetra.fsapplication.util.Logger

class GestureTopFrameLayout : FrameLayout {

    /**
     * Minimum amount, in pixels per scroll event, by which horizontal movement must exceed
     * vertical movement for the gesture to count as a seek.
     */
    private val scrollThreshold: Int = 1
    private var savedVolume: Int = 0
    private var maxVolume: Int = 0
    /**
     * Brightness at the start of the current left-half drag, in the 0 to 1 range of
     * WindowManager.LayoutParams.screenBrightness; each later scroll event adds its offset to this
     * base.
     */
    private var brightness: Float = 0f

    // 0: not decided yet, 1: volume, 2: brightness, 3: seek
    private var gestureMode: Int = 0
    private var gestureListener: GestureListener? = null
    private var gestureDetector: GestureDetector? = null
    private var gesturePlayerListener: GesturePlayerListener? = null
    private var maxVideoDuration: Int = 0
    private var currentProgress: Int = 0
    /**
     * Seek target, in the same unit as maxVideoDuration, that is reported to onSeekEnd when the
     * finger lifts.
     */
    private var previewProgress: Int = 0
    /**
     * Set once a seek preview has been shown; the touch listener uses it to send onSeekEnd once
     * per lift, and onDown clears it.
     */
    private var seeking: Boolean = false
    private var windowLayoutParams: WindowManager.LayoutParams? = null
    private var window: Window? = null
    private var audioManager: AudioManager? = null
    private lateinit var progressTextView: TextView
    private lateinit var voiceOrLightView: ImageView
    private lateinit var progressBar: ProgressBar
    private val weakHandlerLazy =
        lazy { WeakHandler() }

    /**
     * Brightness currently applied to the window; it becomes the base for the next brightness
     * drag.
     */
    private var brightnessLevel: Float = 0f

    /**
     * Read from the styleable's first attribute; when false, no gesture handling is installed and
     * touch interception falls back to FrameLayout.
     */
    private var gestureEnabled = true

    private val weakHandler: WeakHandler
        get() = weakHandlerLazy.value

    /**
     * Builds a vertical stack of text, icon and progress bar, all hidden, and adds it centered in
     * this layout; showOverlay calls it only while the bar is not yet initialized.
     */
    private fun initView(context: Context) {
        progressTextView = TextView(context).apply {
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                setMargins(0, 0, 0, pxToDp(8))
            }
            layoutParams = lp
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(resources.getColor(R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.MARQUEE
            visibility = View.GONE
        }

        voiceOrLightView = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(pxToDp(24), pxToDp(24)).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                setMargins(0, 0, 0, pxToDp(8))
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.GONE
        }

        progressBar = ProgressBar(
            context,
            null, androidx.appcompat.R.style.Widget_AppCompat_ProgressBar_Horizontal
        ).apply {
            layoutParams = FrameLayout.LayoutParams(pxToDp(140), pxToDp(4))
            // horizontal progress drawable
            progressDrawable = ContextCompat.getDrawable(getContext(), R.drawable.progress_gesture_drawable)
            progress = 0
            // The 0 to 100 range matches the percentage computed in showOverlay.
            max = 100
            visibility = View.GONE
        }

        LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            orientation = LinearLayout.VERTICAL
            addView(progressTextView)
            addView(voiceOrLightView)
            addView(progressBar)
        }.also { addView(it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initGestureControl(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initGestureControl(context, attrs, defStyleAttr)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initGestureControl(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                com.nordetra.fsapplication.R.styleable.GestureTopFrameLayout,
                defStyleAttr,
                0
            )
        gestureEnabled = typedArray.getBoolean(0, true)
        typedArray.recycle()
        // Returning here leaves the detector and touch listener unset, so the view acts as a plain
        // FrameLayout.
        if (!gestureEnabled) {
            return
        }
        val activity = ActivityUtils.getActivity(context)
        // Without a host activity, the window, brightness and audio fields keep their defaults.
        if (activity != null && activity.window != null) {
            window = activity.window
            windowLayoutParams = window!!.attributes
            brightness = windowLayoutParams?.screenBrightness ?: 0f
            // A value of -1 means the window follows the system setting, so the system brightness,
            // stored as 0 to 255, is scaled into 0 to 1 instead; for example 153 becomes 0.6.
            if (brightness == -1f) {
                brightness = Settings.System.getInt(
                    activity.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                ) / 255.0f
            }
            brightnessLevel = brightness

            audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            this.maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // The current volume is the starting point that volume drags offset from; it is read
            // again whenever a new volume drag begins.
            this.savedVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        }

        gestureListener = GestureListener()
        gestureDetector = GestureDetector(context, gestureListener)

        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // The lift is checked before the event reaches the detector, so a seek preview is
                // committed once with its final value and the flag is cleared for the next
                // gesture.
                if (event.action == MotionEvent.ACTION_UP) {
                    if (seeking) {
                        gesturePlayerListener?.onSeekEnd(previewProgress)
                        seeking = false
                    }
                }
                // The detector's result becomes the listener's return value; since onDown returns
                // true, the view keeps receiving the rest of the gesture.
                return gestureDetector!!.onTouchEvent(event)
            }
        })
    }

    fun showOverlay(
        cur: Int,
        max: Int,
        gestureType: Int,
        text: String? = null
    ) {
        // Overlay views are created on first use; checking progressBar is enough because initView
        // sets all three views.
        if (!this::progressBar.isInitialized) {
            initView(this.context)
        }
        progressBar.visibility = View.VISIBLE;
        // Text and icon are reset first so that only the parts for this gestureType show; any
        // other type shows just the bar.
        progressTextView.visibility = View.GONE;
        voiceOrLightView.visibility = View.GONE;
        when (gestureType) {
            // brightness
            2 -> {
                voiceOrLightView.visibility = View.VISIBLE;
                voiceOrLightView.setBackgroundResource(R.mipmap.icon_light_gesturetop);
            }
            // volume
            1 -> {
                voiceOrLightView.visibility = View.VISIBLE;
                voiceOrLightView.setBackgroundResource(R.mipmap.icon_voice_gesturetop);
            }
            // seek progress
            3 -> {
                progressTextView.visibility = View.VISIBLE;
                progressTextView.text = text;
            }
        }
        // Percentage of cur over max, clamped to 0..100; volume 7 of 15 gives 700 / 15 = 46.6,
        // which truncates to 46.
        progressBar.progress = (((cur * 100).toDouble() / max).toInt()).coerceAtLeast(0)
            .coerceAtMost(100)

        // Clearing pending callbacks restarts the two-second hide timer on every call, so the
        // overlay stays up while the drag continues and disappears two seconds after the last
        // update.
        weakHandler.removeCallbacksAndMessages(null)
        weakHandler.postDelayed(object : Runnable {
            override fun run() {
                progressBar.visibility = View.GONE
                progressTextView.visibility = View.GONE
                voiceOrLightView.visibility = View.GONE
            }
        }, 2000L)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!gestureEnabled) {
            super.onInterceptTouchEvent(ev);
        } else {
            // With a player listener set, every event is intercepted, so children receive no
            // touches and the parent is told not to take the gesture; without a listener, events
            // pass through normally.
            val requestDisallowInterceptTouchEvent = hasGesturePlayerListener()
            parent.requestDisallowInterceptTouchEvent(requestDisallowInterceptTouchEvent)
            requestDisallowInterceptTouchEvent
        }
    }

    fun setGesturePlayerListener(gesturePlayerListener: GesturePlayerListener?) {
        this.gesturePlayerListener = gesturePlayerListener
    }

    /**
     * Seek positions are computed in the same unit as this value; while it is 0 or less,
     * horizontal drags show nothing.
     */
    fun setMaxVideoDurationInSecond(maxVideoDuration: Int) {
        this.maxVideoDuration = maxVideoDuration
    }

    fun hasGesturePlayerListener(): Boolean {
        return gesturePlayerListener != null
    }

    /**
     * Callbacks to the player: getPosition supplies the starting point of a seek, and onSeekEnd
     * receives the clamped target.
     */
    interface GesturePlayerListener {
        fun onDown(e: MotionEvent?)
        fun onSingleTap(e: MotionEvent?)
        fun getPosition(): Int
        fun onSeekEnd(position: Int)
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Each new touch resets the mode, so the next scroll decides the gesture afresh.
         */
        override fun onDown(e: MotionEvent): Boolean {
            seeking = false
            gestureMode = 0
            gesturePlayerListener?.onDown(e)
            return true
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // With no player listener, the scroll is consumed without any effect.
            if (gesturePlayerListener == null) {
                return true
            }
            when (gestureMode) {
                0 -> {
                    // Only the first scroll event of a gesture is compared, and no change is
                    // applied on that event. For example, distanceX 5 and distanceY 2 give 3 > 1
                    // and start a seek, while 2 and 2 fall through to a vertical gesture.
                    if (Math.abs(distanceX) - Math.abs(distanceY) > scrollThreshold) {
                        // 确定是水平单向滚动
                        currentProgress = gesturePlayerListener?.getPosition() ?: 0;
                        gestureMode = 3
                    } else {
                        // 上下滑动
                        if (e1.x < measuredWidth / 2) {
                            // 左半屏，调节亮度
                            brightness = brightnessLevel
                            gestureMode = 2
                        } else {
                            // 右半屏，调节声音
                            savedVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: savedVolume;
                            gestureMode = 1
                        }
                    }
                }
                2 -> {
                    // The offset is measured from the first touch rather than summed from
                    // distanceY, and a drag over the full view height spans the whole range; for
                    // example, a 200 px upward drag in a 1000 px view from base 0.3 gives 0.5.
                    brightnessLevel = (e1.y - e2.y) / (measuredHeight) + brightness
                    if (brightnessLevel < 0) {
                        brightnessLevel = 0f
                    } else if (brightnessLevel > 1) {
                        brightnessLevel = 1f
                    }
                    windowLayoutParams?.screenBrightness = brightnessLevel
                    window?.setAttributes(windowLayoutParams)
                    showOverlay((brightnessLevel * 100).toInt(), 100, 2);
                }
                1 -> {
                    // Integer division gives whole pixels per volume step. A 1500 px view with
                    // maxVolume 15 gives 100 px, so a 300 px upward drag from volume 5 sets 8,
                    // clamped to 0..maxVolume.
                    val pixelsPerStep = measuredHeight / maxVolume;
                    val volume = ((e1.y - e2.y) / pixelsPerStep + savedVolume).toInt()
                        .coerceAtLeast(0)
                        .coerceAtMost(maxVolume)

                    audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 4);
                    showOverlay(volume, maxVolume, 1);
                }
                3 -> {
                    if (maxVideoDuration > 0) {
                        // Maps horizontal travel across the full width onto the full duration,
                        // relative to the position at gesture start; for example, width 1000,
                        // duration 200, start 50 and a 250 px drag to the right give 50 + 50 =
                        // 100.
                        var offset = (-(e1.x - e2.x) / measuredWidth * maxVideoDuration + currentProgress).toInt();
                        Logger.info("test---distanceX=${distanceX} ;e1x-e2x=${e1.x - e2.x} ;measuredWidth=${measuredWidth }  ;videoNowProgress=${currentProgress}");
                        offset = offset.coerceAtLeast(0).coerceAtMost(maxVideoDuration)
                        previewProgress = offset
                        // The label shows the target and the total, both formatted by
                        // UiHelper.formatTime.
                        val progressText = String.format(
                            "%s / %s",
                            UiHelper.formatTime(offset),
                            UiHelper.formatTime(maxVideoDuration)
                        );
                        showOverlay(
                            offset,
                            maxVideoDuration,
                            3,
                            text = progressText
                        );
                        // Marks that a target exists, so the lift reports it through onSeekEnd.
                        seeking = true
                    }
                }
            }
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            gesturePlayerListener?.onSingleTap(e)
            // The tap goes to the player first, and the superclass result is still returned.
            return super.onSingleTapConfirmed(e)
        }
    }

}
