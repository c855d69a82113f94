/*
 * Fragment version of the bridge web view base. onCreateView lets BaseFragment build the view,
 * then looks up bridge_webview inside mBaseView and applies the same settings, bridge client,
 * no-op default handler and chrome client. It then passes mBaseView to useBridgeWebView and
 * returns it as the fragment's view.
 */
package com.nordetra.fsapplication.base;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.jsbridge.BridgeHandler;
import com.nordetra.fsapplication.widget.jsbridge.BridgeWebView;
import com.nordetra.fsapplication.widget.jsbridge.CallBackFunction;

/**
 * base基类WebViewFragment
 */

public abstract class BaseWebViewFragment extends BaseFragment{

    /** The fragment's web view: the bridge_webview of its layout. */
    protected BridgeWebView mBridgeWebView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The value returned by super is dropped; mBaseView must already be set by BaseFragment
        // here, or the lookup in initBridgeWebView throws.
        super.onCreateView(inflater, container, savedInstanceState);
        initBridgeWebView();
        useBridgeWebView(mBaseView);
        return mBaseView;
    }

    /*URL桥接*/
    public void initBridgeWebView() {
        mBridgeWebView = mBaseView.findViewById(R.id.bridge_webview);
        mBridgeWebView.getSettings().setJavaScriptEnabled(true);
        mBridgeWebView.getSettings().setDomStorageEnabled(true);
        mBridgeWebView.getSettings().setAllowContentAccess(true);
        mBridgeWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // This client also receives the fragment's context, which is non-null here because
        // onCreateView runs only while the fragment is attached.
        mBridgeWebView.setWebViewClient(new MyWebViewClient(mBridgeWebView, getContext()));
        mBridgeWebView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });

        mBridgeWebView.setWebChromeClient(new WebChromeClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            //优先使用缓存,无缓存时从网络加载
            mBridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    public abstract void useBridgeWebView(View view);
}
