/*
 * Shows the page reached after an application is accepted. initData styles the window bars and
 * routes both the finish button and the title bar's left button to onBackPressed. onBackPressed is
 * overridden to open MainActivity, so the back key and both buttons all lead there.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.widget.TitleBar;

/**
 * Des:提交以后的页面
 */
public class YDZBApplySubmitActivity extends SimpleActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.submit)
    View mFinish;

    public static void start(Context context) {
        Intent intent = new Intent(context, YDZBApplySubmitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        //导航栏设为黑色
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        View decorView = getWindow().getDecorView();
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LIGHT_STATUS_BAR asks
        // for dark status bar icons.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        mFinish.setOnClickListener(v -> {
            Tracker.onClick(v);
            onBackPressed();
        });
        mTitleBar.setLeftClickListener(v -> {
            Tracker.onClick(v);
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not finish this page itself; leaving depends
        // on MainActivity.start.
        MainActivity.start(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ydzb_apply_submit;
    }
}
