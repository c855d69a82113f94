package com.nordetra.fsapplication.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nordetra.fsapplication.widget.jsbridge.BridgeWebView;
import com.nordetra.fsapplication.widget.jsbridge.BridgeWebViewClient;

/**
 * The bridge client of the web fragments: as BaseWebViewActivity's, a tel: link opens the dialer,
 * from the context given.
 */
public class MyWebViewClient extends BridgeWebViewClient {

    private final Context mContext;

    public MyWebViewClient(BridgeWebView webView, Context context) {
        super(webView);
        mContext = context;
    }

    @Override
    public boolean processTelEvent(String url) {
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
