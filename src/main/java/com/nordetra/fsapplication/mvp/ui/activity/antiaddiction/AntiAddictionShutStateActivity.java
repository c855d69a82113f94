/*
 * Screen shown while anti-addiction mode is off. The user picks a time limit in
 * AntiAddictionTimeActivity, and the apply view passes the chosen value on to
 * AntiAddictionApplyActivity. The chosen name and value are saved in the "anti_addiction"
 * preferences. initData restores them, so the last choice is shown the next time the screen opens.
 * An empty timeName counts as no choice.
 */
package com.nordetra.fsapplication.mvp.ui.activity.antiaddiction;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.presenter.AntiAddictionPresenter;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.mvp.Message;
import com.nordetra.fsapplication.R;

public class AntiAddictionShutStateActivity extends BaseActivity<AntiAddictionPresenter> {
    @BindView(R.id.choose_time)
    View mChooseTime;
    @BindView(R.id.anti_addiction_time)
    TextView mTime;
    @BindView(R.id.apply_anti_addiction)
    View mApply;

    /**
     * Label of the chosen limit. While it is empty, the apply view shows a toast instead of moving
     * on.
     */
    private String timeName;
    /**
     * Value paired with timeName and forwarded to AntiAddictionApplyActivity as its TIME extra.
     */
    private int timeValue;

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
        return R.layout.activity_anti_addiction_shut_state;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(0xff000000);
        }
        View view = getWindow().getDecorView();
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mChooseTime.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // 272 is the request code that onActivityResult matches to read the picker's choice.
            AntiAddictionTimeActivity.start(this, 272);
        });
        mApply.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // Only the name is checked. If the value is 0, AntiAddictionApplyActivity falls back
            // to the first entry of the time list.
            if(TextUtils.isEmpty(timeName))
                shortToast("请选择防沉迷时间");
            else
                AntiAddictionApplyActivity.start(this, timeValue);
        });

        // Restore the last chosen time
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences("anti_addiction", Context.MODE_PRIVATE);
        // The defaults, an empty name and 0, leave the label as laid out and keep the apply view
        // blocked.
        timeName = sharedPreferences.getString("anti_time_str", "");
        timeValue = sharedPreferences.getInt("anti_time_value", 0);
        if(!TextUtils.isEmpty(timeName))
            mTime.setText(timeName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; the choice is read from data alone. A null intent means the
        // picker closed without a pick.
        if(data == null)
            return;
        switch (requestCode) {
            case 272:
                timeName = data.getStringExtra("SELECTED_TIME_NAME");
                timeValue = data.getIntExtra("SELECTED_TIME_VALUE", 0);
                // Only a non-empty name is shown and saved. apply() writes both preference keys
                // together, in the background.
                if(!TextUtils.isEmpty(timeName)) {
                    mTime.setText(timeName);
                    SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences("anti_addiction", Context.MODE_PRIVATE);
                    sharedPreferences.edit().putString("anti_time_str", timeName).putInt("anti_time_value", timeValue).apply();
                }
                break;
        }
    }
}
