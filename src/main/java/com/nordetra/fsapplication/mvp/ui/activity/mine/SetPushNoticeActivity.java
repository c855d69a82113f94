/*
 * Shows whether the app may post notifications, as red '未开启' or green '已开启' text read once when
 * the screen starts. The activity has no presenter and handles no messages. isNotificationEnabled
 * is static and takes any Context, so it needs no instance of this activity.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

public class SetPushNoticeActivity extends BaseActivity {

    @BindView(R.id.statusTv)
    TextView statusTv;

    public static boolean isNotificationEnabled(Context context) {
        // On releases before KITKAT the check is skipped and notifications count as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        } else return true;

    }


    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_push_notice;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The status is read only here, so changing the system setting while this screen is open
        // does not update the text until the activity is created again.
        if (!isNotificationEnabled(this)) {
            statusTv.setText("未开启");
            statusTv.setTextColor(Color.parseColor("#FF4C67"));
        } else {
            statusTv.setText("已开启");
            statusTv.setTextColor(Color.parseColor("#00C5AA"));
        }
    }
}
