/*
 * Reads incoming SMS broadcasts and parses each PDU into a message. It scans each message body for
 * a verification code and hands the first match to codeCallback. onReceive takes the PDU array
 * from the intent extras and calls extractCode once per PDU.
 */
package com.nordetra.fsapplication.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsMessage
import java.util.regex.Pattern
import me.jessyan.art.base.BaseApplication
import timber.log.Timber

class SMSReceiver : BroadcastReceiver() {
    private val logTag: String? = null
    private lateinit var codeCallback: (String) -> Unit
    private fun extractCode(context: Context, body: String) {
        val pattern = Pattern.compile("(\\d{6})")
        val matcher = pattern.matcher(body)
        val pattern2 = Pattern.compile("(\\d{4})")
        val matcher2 = pattern2.matcher(body)
        // A six-digit run is tried before a four-digit one, so "code 123456" yields 123456, not
        // 1234, while a body holding only "4821" yields 4821.
        if (matcher.find()) {
            val yanzhengma = matcher.group(0)
            // The isInitialized check skips the callback instead of throwing when codeCallback was
            // never set.
            if (::codeCallback.isInitialized) codeCallback(yanzhengma)
            Timber.e(logTag + " onReceive: code found")
        } else if (matcher2.find()) {
            val yanzhengma = matcher2.group(0)
            if (::codeCallback.isInitialized) codeCallback(yanzhengma)
            Timber.e(logTag + " onReceive: code found")
        } else {
            Timber.e(logTag + " onReceive: 未检测到验证码")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Timber.e(logTag + " onReceive: start")
        val bundle = intent.extras
        val pdus = bundle?.get("pdus") as Array<Any>
        //解析短信内容
        for (pdu in pdus) { //一般来说对于一般短信来说一般不会超过140个字节，一条短信就包含在一个pdu字节数组中，但是对于较长的短信就可能被分为多个字节数组，所以要循环
            val message = SmsMessage.createFromPdu(pdu as ByteArray)
            //获取短信的电话号码
            val from = message.originatingAddress
            //获取短信的具体内容
            val body = message.messageBody
            Timber.e(logTag + " onReceive: message received")
            // Each PDU body is scanned separately, so a long message split over several PDUs can
            // trigger more than one callback.
            extractCode(BaseApplication.getInstance().applicationContext, body)
        }
    }
}
