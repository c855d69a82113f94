/*
 * Turns anti-addiction mode on after the user enters a password twice on one code input.
 * isFirstStep decides whether a completed entry fills firstPassword or confirmPassword, and what
 * the submit button does next. When the two entries match, the limit and both entries go to the
 * presenter. The reply comes back through handleMessage. On success it updates the shared
 * AntiAddictionInfo held by AntiAddictionManager, posts AntiAddictionEvent(true) on the event bus
 * and returns to SettingActivityX.
 */
package com.nordetra.fsapplication.mvp.ui.activity.antiaddiction;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.event.AntiAddictionEvent;
import com.nordetra.fsapplication.mvp.modle.AntiAddictionInfo;
import com.nordetra.fsapplication.mvp.presenter.AntiAddictionPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.SettingActivityX;
import com.nordetra.fsapplication.util.AntiAddictionManager;
import com.nordetra.fsapplication.widget.VerificationHideCodeInput;
import com.nordetra.fsapplication.R;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class AntiAddictionApplyActivity extends BaseActivity<AntiAddictionPresenter> {
    @BindView(R.id.codeTv)
    VerificationHideCodeInput mCodeInput;
    @BindView(R.id.submit_text)
    TextView mSubmit;
    @BindView(R.id.title_text)
    TextView mTitleText;

    /**
     * True while the first entry is being collected. The submit click sets it to false after a
     * first entry, and back to true when the two entries differ.
     */
    private boolean isFirstStep = true;

    /**
     * Daily limit sent with the request; the starting 60 is always replaced in initData by the
     * TIME extra or the fallback.
     */
    private int indulgeTime = 60;
    private String firstPassword;
    private String confirmPassword;

    /**
     * Passing 0 as indulgeTime makes initData fall back to the value of the first entry in the
     * manager's time list.
     */
    public static void start(Context context, int indulgeTime) {
        Intent intent = new Intent(context, AntiAddictionApplyActivity.class);
        intent.putExtra("TIME", indulgeTime);
        context.startActivity(intent);
    }

    @Override
    public AntiAddictionPresenter obtainPresenter() {
        return new AntiAddictionPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Only the reply to submitOpenRequest is handled, because that request is tagged with arg1
        // 272. Other messages and replies with a non-zero error_code are ignored here without
        // feedback.
        if(1001 == message.what && 272 == message.arg1) {
            ResponseBase response = (ResponseBase) message.obj;
            if(0 == response.error_code) {
                shortToast("防沉迷开启成功");
                AntiAddictionInfo info = AntiAddictionManager.getInstance().getIndulgeInfo();
                // The shared info is changed in place before the event is posted, so subscribers
                // that read it see the new state.
                info.indulge_time = indulgeTime;
                info.is_open_indulge = true;
                EventBusManager.getInstance().post(new AntiAddictionEvent(true));

                Intent intent = new Intent(this, SettingActivityX.class);
                // If SettingActivityX is already in the task, CLEAR_TOP with SINGLE_TOP reuses
                // that instance and finishes the activities above it, this one included, instead
                // of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_anti_addiction_apply;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(0xff000000);
        }
        View view = getWindow().getDecorView();
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Example: started with TIME 30, indulgeTime becomes 30. Started without the extra, or
        // with 0, it becomes the value of the first entry in the time list.
        indulgeTime = getIntent().getIntExtra("TIME", 0);
        if(indulgeTime == 0)
            indulgeTime = AntiAddictionManager.getInstance().getTimeList().get(0).value;

        // The first step sets the password, the second step confirms it
        mCodeInput.setOnCompleteListener(inputCode -> {
            Log.d(TAG, "code=" + inputCode);
            // Each completion overwrites the field for the current step, so only the latest entry
            // before submit is used.
            if(isFirstStep)
                firstPassword = inputCode;
            else
                confirmPassword = inputCode;
        });
        mSubmit.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // The first press only checks that an entry exists. It then clears the input and
            // switches the title and button to the confirm state; no request is sent yet.
            if(isFirstStep) {
                if(TextUtils.isEmpty(firstPassword))
                    shortToast("请输入四位密码");
                else {
                    mSubmit.setText("开启保护");
                    mTitleText.setText("确认密码");
                    mCodeInput.clearCode();
                    isFirstStep = false;
                }
            } else {
                if(TextUtils.isEmpty(confirmPassword))
                    shortToast("请输入四位密码");
                else if(!firstPassword.equals(confirmPassword)) {
                    // On a mismatch both entries are wiped and the screen returns to the first
                    // step, so the password must be entered twice again.
                    shortToast("两次密码不一致，请重新输入");
                    confirmPassword = "";
                    firstPassword = "";
                    mTitleText.setText("设置密码");
                    mSubmit.setText("继续");
                    mCodeInput.clearCode();
                    isFirstStep = true;
                } else submitOpenRequest();
            }
        });
    }

    /**
     * Sends the limit with both entries; arg1 272 is the tag handleMessage checks when the reply
     * arrives.
     */
    private void submitOpenRequest() {
        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        CommonParam param = new CommonParam();
        param.put("time", indulgeTime);
        param.put("pwd", firstPassword);
        param.put("pwds", confirmPassword);
        mPresenter.openAntiAddiction(msg, param);
    }

}
