package com.nordetra.fsapplication.page;

import android.content.Context;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseWebViewActivity;

public class MyScoreActivity extends BaseWebViewActivity {
    @Override
    public void initView(View contentView) {

    }

    @Override
    public void initData(Context mContext) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void useBridgeWebView(View view) {
        //积分
        mBridgeWebView.loadUrl("http://203.0.113.10:8086/#/myPoints?tdsourcetag=s_pctim_aiomsg");
    }

    @Override
    public boolean initSystemBar() {
        return false;
    }
}
