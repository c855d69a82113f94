/*
 * CountDownTimer that drives a "send verification code" TextView: while counting it disables
 * clicks and shows the remaining seconds, and on finish it shows "重新发送" and re-enables clicks.
 * Nothing happens until the caller invokes start().
 */
package com.nordetra.fsapplication.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.nordetra.fsapplication.R;

/**
 * 发送验证码倒计时辅助类
 */

public class TimeVeryCodeUtil extends CountDownTimer {

    private Context mContext;
    private TextView mTextGetVeryCode;

    public TimeVeryCodeUtil(Context context, long millisInFuture, long countDownInterval, TextView getVeryCode) {
        super(millisInFuture, countDownInterval);
        mContext = context;
        mTextGetVeryCode = getVeryCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 按钮变成不可点击状态
        mTextGetVeryCode.setClickable(false);
        UIHelper.setTextViewColor(mContext,mTextGetVeryCode, R.color.c333333);
        // Integer division truncates, so 59500 ms left shows "59s" and under one second shows
        // "0s".
        mTextGetVeryCode.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // 按钮变成可点击状态
        mTextGetVeryCode.setText("重新发送");
        UIHelper.setTextViewColor(mContext,mTextGetVeryCode, R.color.c333333);
        mTextGetVeryCode.setClickable(true);
    }
}
