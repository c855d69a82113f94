/*
 * Shows a web page in a transparent dialog, with a v_empty view above it whose height the caller
 * passes in. Tapping v_empty or the close image dismisses the dialog. initView sets that height,
 * wires both views to dismiss and calls onLoadUrl when the URL is non-empty. onLoadUrl syncs login
 * cookies for the URL, configures the WebView settings, client and chrome client, and then
 * requests the page through the tracker. The progress bar follows the load and hides when it
 * reaches 100.
 */
package com.nordetra.fsapplication.mvp.ui.dialog

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.fragment.BaseDialog
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.util.KeyboardUtils
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class VideoWebDialog : BaseDialog {
    /**
     * Assigned in initView, so onLoadUrl and the chrome client depend on initView having run
     * first.
     */
    private lateinit var mWebView: WebView
    private lateinit var progressBar: ProgressBar
    private val url: String
    /**
     * Pixel height written into the layout params of the v_empty view.
     */
    private val topHeight: Int

    /**
     * The activity stored here is used in onLoadUrl to hide the keyboard before the page loads.
     */
    constructor(
        context: FragmentActivity,
        mUrl: String,
        topH: Int
    ) : super(context, R.style.TransparentDialogTheme) {
        this.activity = context
        this.url = mUrl
        this.topHeight = topH
    }

    override fun isHeightWrapContent(): Boolean? = shouldWrapHeight()

    fun shouldWrapHeight(): Boolean = false

    private val activity: FragmentActivity

    /**
     * Both overrides defer to the base behaviour, so link handling stays the default for this
     * WebView.
     */
    class DialogWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun initView() {
        // FLAG_DIM_BEHIND together with a dimAmount of 0 leaves whatever is behind the dialog
        // undimmed.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.attributes?.dimAmount = 0f
        // The layout params are edited in place rather than replaced, which keeps the parent's
        // params type.
        val lp = findViewById<View>(R.id.v_empty).layoutParams
        lp.height = topHeight
        mWebView = findViewById(R.id.web_view)
        progressBar = findViewById(R.id.progressBar)

        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            dismiss()
        }
        findViewById<View>(R.id.v_empty).setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            dismiss()
        }
        if (!TextUtils.isEmpty(url)) {
            onLoadUrl(url)
        }
    }

    private fun onLoadUrl(url: String) {
        activity.run {
            // Cookies are synced before any settings or the request, so the page load carries the
            // login session.
            LoginSession.getInstance().syncCookies(url)
            val webSettings = mWebView.settings
            webSettings.loadWithOverviewMode = true
            webSettings.setGeolocationEnabled(true)
            webSettings.textZoom = 100
            webSettings.pluginState = WebSettings.PluginState.ON
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.javaScriptEnabled = true
            KeyboardUtils.hideKeyboard(this)
            webSettings.setSupportZoom(false)
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            // Appends a slash-separated suffix with the app version name and OS version from
            // KeyboardUtils to the existing user agent.
            webSettings.userAgentString =
                "${webSettings.userAgentString}/xingmu/${KeyboardUtils.getVersionName()}/android/${KeyboardUtils.getOsVersion()}"
            mWebView.webViewClient = DialogWebViewClient()
            mWebView.webChromeClient = object : WebChromeClient() {
                // At 40 the bar is visible and shows 40. At 100 it is hidden and reset to 0, so
                // the next load starts from empty.
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    com.bytedance.applog.tracker.Tracker.onProgressChanged(this, view, newProgress)
                    progressBar.let { progressBar ->
                        progressBar.visibility = View.VISIBLE
                        progressBar.progress = newProgress
                        if (newProgress == 100) {
                            progressBar.visibility = View.GONE
                            progressBar.progress = 0
                        }
                    }
                    super.onProgressChanged(view, newProgress)
                }
            }
            webSettings.domStorageEnabled = true //节点存储
            webSettings.databaseEnabled = true
            webSettings.blockNetworkImage = false
            // LOAD_NO_CACHE fetches every page from the network. On API 21 and above, mixed
            // http/https content uses compatibility mode.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // File access and file-URL cross-access are all turned off, while DOM storage, the
            // database and the app cache stay enabled.
            webSettings.allowFileAccess = false //禁止读取本地文件数据
            webSettings.setAllowFileAccessFromFileURLs(false)
            webSettings.setAllowUniversalAccessFromFileURLs(false)
            webSettings.setAppCacheEnabled(true) // 启动应用缓存
            // The page is requested through the tracker's loadUrl call, which receives both the
            // WebView and the URL.
            com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, url)
        }
    }

    override fun getLayoutRes(): Int = R.layout.dialog_video_web
}
