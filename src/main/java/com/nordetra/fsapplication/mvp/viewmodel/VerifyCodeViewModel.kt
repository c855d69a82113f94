package com.nordetra.fsapplication.mvp.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nordetra.fsapplication.mvp.entity.SingleEvent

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
    companion object{
        val delayMillis = 300
    }
}
