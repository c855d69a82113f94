/*
 * Gates entry to a live session behind an optional invitation code. loadData asks the view model
 * whether a code is needed, and needCode either reveals the code form or fetches the session
 * directly. A verified code (codeSuccess) also triggers the fetch. When zhiboInfo arrives, the id
 * and data go to ZhiboActivityXMix and this page closes, while errors with codes 11 to 13 are
 * handled here.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.activities.BaseStateLoadingActivity
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.getTrimmedText
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel
import com.nordetra.fsapplication.util.UmengAnalytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_zhibo_pre.*

@AndroidEntryPoint
class ZhiboPreActivity : Hilt_ZhiboPreActivity() {
    override fun getContentViewId(): Int {
        // A missing extra leaves zhiboId empty, and loadData then sends no request.
        zhiboId = intent.getStringExtra("value_1") ?: ""
        return R.layout.activity_zhibo_pre
    }

    private val viewModel: ZhiboViewModel by viewModels()

    override fun obtainViewModel(): ZhiboViewModel = viewModel


    //直播id
    private var zhiboId: String = ""

    // Assigned only when zhiboInfo emits; reading it earlier throws.
    private lateinit var zhiboData:ZhiboRspentity

    override fun initObserve() {
        super.initObserve()
        // true means the submitted code was accepted, so the session is fetched just as if no code
        // had been needed.
        observeLiveData(viewModel.codeSuccess) {
            if(it){
                //重新加载数据
                viewModel.loadZhiboInfo(zhiboId)
            }
        }
        observeLiveData(viewModel.zhiboInfo) {
            zhiboData = it
            val bundle = Bundle()
            bundle.putString("value_1", zhiboId)
            bundle.putBoolean("value_2", true)
            // The entity goes as a Serializable extra, so ZhiboRspentity has to stay serializable
            // for this hand-off.
            bundle.putSerializable("value_3", zhiboData)
            val intent = Intent(this, ZhiboActivityXMix::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            overridePendingTransition(R.anim.fade_zoom_in,R.anim.fade_zoom_out)
            UmengAnalytics.trackPageView("直播")
            // Finishing removes this page from the back stack, so Back from the live page does not
            // return to the code form.
            finish()
        }
        observeLiveData(viewModel.needCode){
            hideLoading()
            // true shows the form and waits for tv_submit; false skips straight to fetching the
            // session.
            if(it){
                loadingComplete(0)
                ll_root.visibility = View.VISIBLE
            }else{
                viewModel.loadZhiboInfo(zhiboId)
            }
        }
    }

    override fun getTitleText() = ""


    override fun initViews(savedInstanceState: Bundle?) {
        showLoading()
        ll_root.visibility = View.GONE
        zhiboId = intent.getStringExtra("value_1") ?: ""

        tv_cancel.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            onBackPressed()
        }
        tv_submit.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            if (beFastClick()) {
                return@setOnClickListener
            }
            // The blank check looks at the raw text, while the request sends the trimmed text.
            if (et_code.editableText.isNullOrBlank()) {
                shortToast("请输入邀请码")
                return@setOnClickListener
            }
            viewModel.verifyBroadcastCode(zhiboId,et_code.getTrimmedText())
        }
    }

    override fun loadData(){
        if(!TextUtils.isEmpty(zhiboId)){
            viewModel.checkInvitation(zhiboId)
        }
    }

    override fun onLoadError(t: Throwable) {
        // Code 11 shows the message and closes, 13 closes silently, and 12 shows the message and
        // keeps the form open for another try; every other error goes to the base handling.
        if(t is me.jessyan.art.utils.ApiException && (t.code == 11 || t.code == 12 || t.code == 13)){
            if(t.code == 11){
                t.message?.let {
                    shortToast(it)
                }
                finish()
            }
            if(t.code == 13){
                finish()
            }
            if(t.code == 12){
                shortToast(t.message?:"")

            }
        } else {
            super.onLoadError(t)
        }
    }

    companion object Launcher{
        @JvmStatic
        fun start(context: Context, zhiboId: String) {
            // An empty id starts nothing.
            if (!TextUtils.isEmpty(zhiboId)) {
                val bd = Bundle()
                bd.putString("value_1", zhiboId)
                context.startActivity(Intent(context, ZhiboPreActivity::class.java).apply {
                    putExtras(bd)
                })
            }
        }

        /** The name the live pages call this launcher by. */
        val launcher: Launcher get() = this

        fun launch(context: Context, zhiboId: String) = start(context, zhiboId)

        /**
         * Behaves the same as start.
         */
        fun open(context: Context, zhiboId: String) {
            if (!TextUtils.isEmpty(zhiboId)) {
                val bd = Bundle()
                bd.putString("value_1", zhiboId)
                context.startActivity(Intent(context, ZhiboPreActivity::class.java).apply {
                    putExtras(bd)
                })
            }
        }
    }



    override fun isImmersionBlack() = true

    override fun needImmersionBar() = true
}
