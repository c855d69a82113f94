/*
 * Opens the shopping mall page of the shop H5 site in the bridge web view with the shared web view
 * layout; initView and initData do nothing.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.HttpUrl;
import com.nordetra.fsapplication.base.BaseWebViewActivity;

public class MyShoppingMallActivity extends BaseWebViewActivity {
    @Override
    public void initView(View contentView) {

    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void useBridgeWebView(View view) {
        // The fragment after '#' picks the page; only the route differs from the points screen.
        mBridgeWebView.loadUrl(HttpUrl.SHOP_H5_URL + "#/shoppingMall?tdsourcetag=s_pctim_aiomsg");
    }

    @Override
    public boolean initSystemBar() {
        return false;
    }
}
