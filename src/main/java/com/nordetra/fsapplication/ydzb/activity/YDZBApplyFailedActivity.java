/*
 * Shows why an application was rejected. On start it enters the loading state and asks
 * YDZBPresenter for the reason with a message tagged 272. handleMessage later shows either the
 * reason text or the error layout, depending on the reply. The close area finishes this screen and
 * opens YDZBApplyTipsActivity, while the title bar's back button and the system back key both go
 * to MainActivity.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.model.ApplyFailedReason;

import me.jessyan.art.mvp.Message;

public class YDZBApplyFailedActivity extends BaseActivity<YDZBPresenter> {

    @BindView(R.id.tl_ydzb_title)
    TitleBar mTitleBar;

    @BindView(R.id.layout_ydzb_cannel)
    View mFinish;

    @BindView(R.id.reason)
    TextView mReason;

    public static void start(Context context) {
        Intent intent = new Intent(context, YDZBApplyFailedActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_ydzb_apply_failed;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setErrorResource(R.layout.view_load_error);
        super.initData(savedInstanceState);

        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setNavigationBarColor(Color.BLACK);
        }

        // Lets the layout draw under the status bar and asks for dark status bar icons.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mFinish.setOnClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            YDZBApplyFailedActivity.this.finish();

            YDZBApplyTipsActivity.startWithFlags(YDZBApplyFailedActivity.this, true);
        });

        // Routed through onBackPressed, so this button also opens MainActivity.
        mTitleBar.setLeftClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            YDZBApplyFailedActivity.this.onBackPressed();
        });

        // Loading state comes first; handleMessage later replaces it with the main or error state.
        stateLoading();
        loadFailedReason();
    }

    private void loadFailedReason() {
        Message message = Message.obtain(this);
        // arg1 272 tags this request so handleMessage can pick out its reply; the same value is
        // checked there.
        message.arg1 = 272;
        CommonParam commonParam = new CommonParam();
        mPresenter.getApplyFailedReason(message, commonParam);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        // A what of 1001 reads obj as an ApplyFailedReason and shows its data. Any other what with
        // arg1 272 shows the error state, and replies with another arg1 are ignored.
        if (1001 == message.what){
            if (272 == message.arg1){
                stateMain();

                final ApplyFailedReason reason = (ApplyFailedReason)message.obj;

                mReason.setText(reason.data);

            }
        }else {
            if (272 == message.arg1){
                stateError();
            }
        }
    }

    /**
     * super is not called, so the back key only starts MainActivity and skips the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        MainActivity.start(this);
    }
}
