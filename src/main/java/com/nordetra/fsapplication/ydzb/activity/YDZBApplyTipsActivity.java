/*
 * Shows the tips page that comes before the application and leads on to YDZBHostAgreementActivity.
 * The start methods differ in what they put on the Intent: startDefault and startWithExtra pass a
 * fromOldAge extra, while startWithFlags passes launch flags instead. getLayout reads that extra,
 * and the apply button forwards it.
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

/**
 * Des:申请提示页面
 */
public class YDZBApplyTipsActivity extends SimpleActivity {
    @BindView(R.id.apply)
    View mApply;

    public static void startDefault(Context context) {
        // Same as startWithExtra with fromOldAge set to false.
        startWithExtra(context, false);
    }

    /**
     * 跳转清除栈顶
     */
    public static void startWithFlags(Context context, boolean isOldAge) {
        Intent intent = new Intent(context, YDZBApplyTipsActivity.class);
        // When isOldAge is false, the Intent carries no flags and the page starts normally. No
        // fromOldAge extra is put in either case, so the page reads the flag as false.
        if (isOldAge) {
            //清除栈顶
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //如果该Activity正在任务栈顶，则不进行新的实例化
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }


    /**
     * 跳转方法
     */
    public static void startWithExtra(Context context, Boolean isOldAge) {
        Intent intent = new Intent(context, YDZBApplyTipsActivity.class);
        intent.putExtra("fromOldAge", isOldAge);
        context.startActivity(intent);
    }

    private boolean isFromOldAge;

    @Override
    protected int getLayout() {
        // A missing extra defaults to false.
        isFromOldAge = getIntent().getBooleanExtra("fromOldAge", false);
        return R.layout.activity_ydzb_apply_tips;
    }

    @Override
    protected void initData() {
        //导航栏设为黑色
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);

        mApply.setOnClickListener(v -> {
            Tracker.onClick(v);
            // Passes the flag read in getLayout on to the agreement page.
            YDZBHostAgreementActivity.start(this,isFromOldAge);
        });
    }


}
