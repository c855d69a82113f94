/*
 * Shows a web page as a dialog-style screen. initData loads the URL from the "extra_url" extra,
 * sizes the empty top view, and makes both that view and the close image end the activity when
 * tapped. No presenter is supplied. Custom schemes are never claimed, and message and share
 * requests are ignored.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.presenter.WebPresenter
import com.nordetra.fsapplication.mvp.ui.activity.index.BaseWebActivity
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.xingmu_activity_web_dialog.*

class WebDialogActivity : BaseWebActivity<WebPresenter>() {

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.xingmu_activity_web_dialog;
    }

    override fun obtainPresenter(): WebPresenter? {
        // With no presenter, any presenter work this activity does depends on the base class
        // handling null.
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The extra may be absent, and the resulting null URL is passed straight to loadUrl.
        val url: String? = intent.getStringExtra("extra_url")
        loadUrl(url)

        // Height is ImmersionBar.getStatusBarHeight(this) plus 220.pxToDp(), replacing whatever the layout declared.
        v_empty.layoutParams.height = ImmersionBar.getStatusBarHeight(this) + 220.pxToDp()
        // Tapping either the close image or the empty area above the page closes the screen.
        img_close.onClick()
        v_empty.onClick()
    }

    // Tracker.onClick(it) runs before finish(), so each tap reaches it first.
    private fun View.onClick() {
        this.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }
    }

    // Returns false for every scheme, host and uri.
    override fun handleCustomScheme(scheme: String?, host: String?, uri: Uri?): Boolean {
        return false
    }

    override fun showMessage(message: String) {

    }

    override fun onShareRequest(platform: String?, channelId: String?, param1: String?, param2: String?) {

    }

}
