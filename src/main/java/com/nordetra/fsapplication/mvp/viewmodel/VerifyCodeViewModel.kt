package com.nordetra.fsapplication.mvp.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.util.ScreenUtils

class VerifyCodeViewModel : ViewModel() {
    private val mutableVerifyPassed = MutableLiveData<Boolean>()

    private val mutableSendCodeEvent = MutableLiveData<SingleEvent<Boolean>>()

    private val mutableLoginEvent = MutableLiveData<SingleEvent<Boolean>>()

    private val mutableCountdownSeconds = MutableLiveData<Int>()

    private val mutableResendSeconds = MutableLiveData<Int>()

    private val mutableMaxRetries = MutableLiveData<Int>()

    private val mutableCodeSent = MutableLiveData<Boolean>()

    private val mutablePhoneNumber = MutableLiveData<String>()

    private val mutableLoading = MutableLiveData<Boolean>()

    private val mutableTimerValue = MutableLiveData<Int>()

    private val mutableFocusView = MutableLiveData<View>()

    val verifyPassed: MutableLiveData<Boolean> get() = mutableVerifyPassed

    val sendCodeEvent: MutableLiveData<SingleEvent<Boolean>> get() = mutableSendCodeEvent

    val loginEvent: MutableLiveData<SingleEvent<Boolean>> get() = mutableLoginEvent
    val countdownSeconds: MutableLiveData<Int> get() = mutableCountdownSeconds
    val resendSeconds: MutableLiveData<Int> get() = mutableResendSeconds
    val maxRetries: MutableLiveData<Int> get() = mutableMaxRetries
    val codeSent: MutableLiveData<Boolean> get() = mutableCodeSent
    val phoneNumber: MutableLiveData<String> get() = mutablePhoneNumber
    val loading: MutableLiveData<Boolean> get() = mutableLoading
    val timerValue: MutableLiveData<Int> get() = mutableTimerValue
    val focusView: MutableLiveData<View> get() = mutableFocusView

    // State the home page and its channel pages share. The channel pages and the second floor set
    // these under the names on the left; HomeFragment reads them through the functions below.
    private val mutableScrollY = MutableLiveData<Int>()
    private val mutableHeaderMoveOffset = MutableLiveData<Int>()
    private val mutableBannerColor = MutableLiveData<Int>()
    private val mutableIsCovered = MutableLiveData<Boolean>()
    private val mutableBannerVisible = MutableLiveData<Boolean>()
    private val mutableBannerPause = MutableLiveData<Boolean>()
    private val mutableChannelIndex = MutableLiveData<Int>()
    private val mutableLightMode = MutableLiveData<Boolean>()
    private val mutableBottomBarEvent = MutableLiveData<SingleEvent<Boolean>>()

    /** The second floor's ad image (the second floor publishes it as phoneNumber). */
    val secondFloorImage: MutableLiveData<String> get() = mutablePhoneNumber
    /** The channel list's scroll offset over the banner. */
    val scrollY: MutableLiveData<Int> get() = mutableScrollY
    /** How far the refresh header is pulled down. */
    val headerMoveOffset: MutableLiveData<Int> get() = mutableHeaderMoveOffset
    val headerOffset: MutableLiveData<Int> get() = mutableHeaderMoveOffset
    /** The colour of the banner page in view, which the home header takes. */
    val bannerColor: MutableLiveData<Int> get() = mutableBannerColor
    /** True while the pull-down ad covers the channel page. */
    val isCovered: MutableLiveData<Boolean> get() = mutableIsCovered
    val bannerVisible: MutableLiveData<Boolean> get() = mutableBannerVisible
    /** True while the home pager is being swiped: the banner stops turning. */
    val bannerPause: MutableLiveData<Boolean> get() = mutableBannerPause
    val channelIndex: MutableLiveData<Int> get() = mutableChannelIndex
    /** True while releasing would open the second floor. */
    val releaseToTwoLevel: MutableLiveData<SingleEvent<Boolean>> get() = mutableLoginEvent
    /** True when the second floor opens, false when it closes. */
    val twoLevelOpened: MutableLiveData<SingleEvent<Boolean>> get() = mutableSendCodeEvent

    fun secondFloorImage(): MutableLiveData<String> = secondFloorImage
    fun headerColor(): MutableLiveData<Int> = bannerColor
    fun downAdShowing(): MutableLiveData<Boolean> = isCovered
    fun pageScrolling(): MutableLiveData<Boolean> = bannerPause
    fun scrollOffset(): MutableLiveData<Int> = scrollY
    fun pullOffset(): MutableLiveData<Int> = headerMoveOffset
    /** The index of a channel page that shows its light header. */
    fun lightPage(): MutableLiveData<Int> = countdownSeconds
    fun lightMode(): MutableLiveData<Boolean> = mutableLightMode
    /** The second floor opening hides the home header and bottom bar. */
    fun fullScreenEvent(): MutableLiveData<SingleEvent<Boolean>> = twoLevelOpened
    fun bottomBarEvent(): MutableLiveData<SingleEvent<Boolean>> = mutableBottomBarEvent

    companion object{
        val delayMillis = 300

        /** How far the channel list scrolls over its banner, in pixels. */
        fun bannerScrollRange(): Int = ScreenUtils.dp2px(200f)

        val headerHeight: Float get() = bannerScrollRange().toFloat()

        fun initialValue(): Int = 0
    }
}
