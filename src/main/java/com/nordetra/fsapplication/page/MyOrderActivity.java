/*
 * Shows the user's orders as a web page in BaseWebViewActivity's bridge web view. The page is
 * loaded in useBridgeWebView, while initView and initData do nothing.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.HttpUrl;
import com.nordetra.fsapplication.base.BaseWebViewActivity;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseWebViewActivity {

    @Override
    public void initView(View view) {

    }

    @Override
    public void useBridgeWebView(View view) {
        // The order page is selected by the hash route after "#" appended to HttpUrl.SHOP_H5_URL.
        mBridgeWebView.loadUrl(HttpUrl.SHOP_H5_URL + "#/myOrder?tdsourcetag=s_pctim_aiomsg");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public boolean initSystemBar() {
        return false;
    }
}
