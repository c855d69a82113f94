package com.nordetra.fsapplication.mvp.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.nordetra.fsapplication.app.AppConstants
import com.nordetra.fsapplication.app.RewardConfigHolder
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.mvp.modle.SplashAD
import com.nordetra.fsapplication.mvp.repository.BaseRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SplanViewModel(mRepository: BaseRepository) : BaseViewModel() {

    val repository = mRepository

    private val minSkipSeconds = 3

    val splashAd = MutableLiveData<SplashAD>()

    val jumpEvent = MutableLiveData<Boolean>()
    val skipText = MutableLiveData<String>()

    private var timerDisposable: Disposable? = null

    /**
     * 记录广告点击
     */
    fun recordAdClick(id: Long) {
        launchGo {
            repository.addAdvClick(id)
        }
    }

    /**
     * 开始默认跳转定时器
     */
    fun startTimer() {
        timerDisposable = Observable.timer(3L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { notifyJump() }
    }

    /**
     * 取消跳转定时器
     */
    fun cancelTimer() {
        // This does nothing when no timer exists or the timer has already been disposed.
        timerDisposable?.takeIf { !it.isDisposed }?.dispose()
        timerDisposable = null
    }

    /**
     * 加载闪屏
     */
    fun loadSplashAd() {
        launchGo({
            val ad = repository.splashAD()
            splashAd.o(ad)
        }, { splashAd.o(null) })
    }

    /**
     * 加载配置
     */
    fun loadConfigs() {
        // These three requests run independently. A null agreement or an empty image keeps the
        // existing AppConstants value.
        launchGo {
            val agreement = repository.appAgreement()
            if (null != agreement) {
                AppConstants.agreement = agreement
            }
        }

        launchGo {
            val mApiResponse = repository.getDefaultImage()
            if (mApiResponse.error_code === 0) {
                if (!TextUtils.isEmpty(mApiResponse.image)) {
                    AppConstants.accessTokenCache = mApiResponse.image
                }
            }
        }

        launchOnlyResult(
            { repository.rewardConfig() },
            { RewardConfigHolder.setRewardConfig(it) }
        )
    }

    /**
     * 开始跳过倒计时
     */
    fun startCountdown(delay: Int) {
        //倒计时结束后跳转
        var time = delay.coerceAtLeast(minSkipSeconds)//最少保留3秒时间
        // This stops any running default timer or earlier countdown first, so two timers cannot
        // both call notifyJump.
        cancelTimer()
        // The first tick fires at once, then one tick per second. For delay 5 it shows 跳过5s down
        // to 跳过0s and jumps on the 0s tick, five seconds after starting. A delay below 3, such as
        // 1, is raised to 3.
        timerDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                skipText.o("跳过${time}s")
                if (time <= 0) {
                    cancelTimer()
                    notifyJump()
                }
                time--
            }
    }

    /**
     * 跳转
     */
    fun notifyJump() {
        jumpEvent.o(true)
    }
}
