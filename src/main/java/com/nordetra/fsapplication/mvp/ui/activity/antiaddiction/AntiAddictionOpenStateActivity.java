/*
 * Shows that anti-addiction mode is on, with the daily limit in minutes read from the shared
 * AntiAddictionInfo. Its close view leads to AntiAddictionCloseActivity. The screen needs no
 * presenter, so obtainPresenter returns null and the message callbacks do nothing.
 */
package com.nordetra.fsapplication.mvp.ui.activity.antiaddiction;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.presenter.AntiAddictionPresenter;
import com.nordetra.fsapplication.util.AntiAddictionManager;

import me.jessyan.art.mvp.Message;
import com.nordetra.fsapplication.R;

public class AntiAddictionOpenStateActivity extends BaseActivity<AntiAddictionPresenter> {
    @BindView(R.id.close_text)
    View mClose;
    @BindView(R.id.anti_addiction_time_desc)
    TextView mTimeDesc;

    @Override
    public AntiAddictionPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_anti_addiction_open_state;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(0xff000000);
        }
        View view = getWindow().getDecorView();
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The limit is read once, in initData, so a change made while this screen stays open is
        // not shown until the screen is created again.
        mTimeDesc.setText("防沉迷模式已开启，单日使用时长超过" + AntiAddictionManager.getInstance().getIndulgeInfo().indulge_time + "分钟，需输入密码才能继续使用");
        mClose.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // Only opens the close screen; turning the mode off and updating the shared info
            // happen there.
            AntiAddictionCloseActivity.start(this);
        });
    }
}
