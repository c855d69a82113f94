/*
 * Shows the splash layout and opens MainActivity after three seconds or on the first tap,
 * whichever comes first. A non-empty PUSHMSG_INFO string from the launching intent is passed on.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.main.MainActivity;
import com.nordetra.fsapplication.util.UIHelper;

/**
 * 欢迎界面Activity
 */
public class SplashActivity extends BaseActivity {

    private MyHandler mMyHandler;

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initView(View view) {

        mMyHandler = new MyHandler();
        // Both the tap handler and onDestroy remove this pending runnable, so MainActivity is not
        // opened a second time or after this screen is destroyed.
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toMainActivity();
            }
        }, 3000);

        findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyHandler.removeCallbacksAndMessages(null);
                toMainActivity();
            }
        });
    }

    private void toMainActivity() {
        Bundle bundle = new Bundle();
        String stringExtra = (String) getIntent().getSerializableExtra("PUSHMSG_INFO");
        // An empty or missing value is not forwarded, and MainActivity then gets an empty bundle.
        if (stringExtra != null && stringExtra.length() > 0) {
            bundle.putString("PUSHMSG_INFO", stringExtra);
        }

        UIHelper.showActivity(mBaseActivity, MainActivity.class, bundle);
        finish();
    }

    /**
     * Adds no behaviour to Handler; it is used only to post the delayed runnable and to clear it.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean initSystemBar() {
        return false;
    }

}
