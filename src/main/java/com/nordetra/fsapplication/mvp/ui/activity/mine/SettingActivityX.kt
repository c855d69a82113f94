/*
 * A settings screen that shows whether an app update is available, toggles stored preferences for
 * two video switches, push and font size, clears the cache after confirmation, and sends row taps
 * on to other screens. initViews builds the screen from the login state and SharedPrefsHelper
 * values, and the event-bus subscribers for tags "16" and "9" run it again so the screen follows
 * login changes. For updates, the edition LiveData arms the version label, which opens
 * showUpdateDialog and then installApk; that can detour through system settings and resume in
 * onActivityResult through pendingEdition. Logout goes from a confirm dialog to viewModel.logout,
 * then to the logoutResult observer.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels

import cn.jpush.android.ups.JPushUPSManager
import cn.jpush.android.ups.TokenResult
import cn.jpush.android.ups.UPSTurnCallBack

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.entity.Edition
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.isLoggedIn
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX
import com.nordetra.fsapplication.mvp.ui.dialog.TipsDialog
import com.nordetra.fsapplication.mvp.viewmodel.SettingViewModel
import com.nordetra.fsapplication.util.AppDownloadManager
import com.nordetra.fsapplication.util.ContextUtils
import com.nordetra.fsapplication.util.FileUtils
import com.nordetra.fsapplication.util.KeyboardUtils

import dagger.hilt.android.AndroidEntryPoint

import com.badoo.mobile.util.WeakHandler

import kotlinx.coroutines.runBlocking

import me.jessyan.art.utils.SharedPrefsHelper
import me.jessyan.art.integration.EventBusManager

import org.simple.eventbus.Subscriber

/**
 * 设置页面
 */
@AndroidEntryPoint
class SettingActivityX : Hilt_SettingActivityX(), View.OnClickListener {

    /**
     * Created lazily by the activity-scoped delegate and also handed to the base class through
     * obtainViewModel, so both use the same instance.
     */
    private val viewModel: SettingViewModel by viewModels()

    /**
     * Request code used only for the unknown-sources settings screen, so onActivityResult can tell
     * that return apart from other results.
     */
    private val INSTALL_REQUEST_CODE = 291
    /**
     * Null until the user confirms an update; onActivityResult reads it to retry the install after
     * returning from system settings.
     */
    private var pendingEdition: Edition? = null
    /**
     * Runs the delayed cache clear posted by the clear-size dialog.
     */
    private val clearHandler = WeakHandler()

    override fun getTitleText(): String {
        return "设置"
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_setting_x
    }

    override fun initObserve() {
        super.initObserve()
        
        // On a logout result, the session is cleared and tag "9" is posted before finishing, so
        // subscribers, including logout below, refresh their login-dependent state.
        observeLiveData(viewModel.logoutResult) {
            LoginSession.getInstance().logout()
            EventBusManager.getInstance().post("9", "9")
            finish()
        }

        observeLiveData(viewModel.edition) { edition ->
            if (edition != null) {
                // Check if update is available based on version name comparison
                val hasUpdate = !TextUtils.isEmpty(edition.android_version) && 
                        ContextUtils.compareVersion(KeyboardUtils.getVersionName(), edition.android_version) < 0
                
                // Each emission rebuilds the label and replaces its click listener, so only the
                // most recent edition can open the update dialog. An empty android_version always
                // gives no update.
                val tvVersion = findViewById<TextView>(R.id.update_state_text)
                tvVersion.text = StringBuilder().apply {
                    if (hasUpdate) {
                        append("更新到最新版本 ")
                        append(edition.android_version)
                    } else {
                        append("当前已是最新版本")
                        append(KeyboardUtils.getVersionName())
                    }
                }.toString()
                // The selected state marks the label for styling only when an update exists.
                tvVersion.isSelected = hasUpdate
                tvVersion.setOnClickListener { if (hasUpdate) showUpdateDialog(edition) }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // INVISIBLE keeps the view's layout space; updateFontChecks still sets its checked state
        // and typeface.
        findViewById<CheckedTextView>(R.id.biggerCtv).visibility = View.INVISIBLE
        // Ensure clickability for all setting rows
        findViewById<LinearLayout>(R.id.ll_update).apply { isEnabled = true; isClickable = true }
        findViewById<LinearLayout>(R.id.ll_clear_size).apply { isEnabled = true; isClickable = true }
        findViewById<LinearLayout>(R.id.ll_wifi_video).apply { isEnabled = true; isClickable = true }
        findViewById<LinearLayout>(R.id.ll_wifi).apply { isEnabled = true; isClickable = true }
        
        // initViews can run several times through the subscribers, so every login-dependent label
        // and visibility is recomputed here and every listener below is reassigned, replacing the
        // earlier one.
        val isLoggedIn = isLoggedIn()
        findViewById<TextView>(R.id.tv_log_out).text = if (isLoggedIn) "退出登录" else "登录"
        findViewById<TextView>(R.id.tv_reset_password).visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        findViewById<View>(R.id.view_divider_password).visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_destroy_count).visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        findViewById<View>(R.id.view_divider_destroy).visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        
        findViewById<LinearLayout>(R.id.ll_wifi).setOnClickListener {
            findViewById<ImageView>(R.id.allvideoSW).isSelected = !findViewById<ImageView>(R.id.allvideoSW).isSelected
            SharedPrefsHelper.getInstance().putBoolean("pre_key_videoitem", findViewById<ImageView>(R.id.allvideoSW).isSelected)
        }

        findViewById<LinearLayout>(R.id.ll_wifi_video).setOnClickListener {
             findViewById<ImageView>(R.id.videoSW).isSelected = !findViewById<ImageView>(R.id.videoSW).isSelected
             SharedPrefsHelper.getInstance().putBoolean("pre_key_videolist", findViewById<ImageView>(R.id.videoSW).isSelected)
        }

        // Notification preference status using ViewModel
        val isNotificationEnabled = viewModel.areNotificationsEnabled(this)
        // Status is read once per initViews call; nothing here refreshes it when the user comes
        // back from the notification settings screen.
        findViewById<TextView>(R.id.tv_open_push).apply {
            isSelected = isNotificationEnabled
            text = if (isNotificationEnabled) "已开启" else "未开启"
        }

        // Starts the version check; the result arrives asynchronously through the edition observer
        // in initObserve.
        viewModel.checkVersion()

        // runBlocking blocks the calling main thread until the block ends, so the cache size and
        // preference reads are finished before initViews returns.
        runBlocking {
            findViewById<TextView>(R.id.tv_clear_size).text = FileUtils.getTotalCacheSize()
            findViewById<ImageView>(R.id.allvideoSW).isSelected = SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false)
            findViewById<ImageView>(R.id.videoSW).isSelected = SharedPrefsHelper.getInstance().getBoolean("pre_key_videolist", true)
            val savedFontType = SharedPrefsHelper.getInstance().getInt("page_setting_font", 0)
            // Passing false restores the saved font without writing it back; the default 0 checks
            // smallCTv.
            updateFontChecks(savedFontType, false)
        }

        findViewById<LinearLayout>(R.id.ll_clear_size).setOnClickListener { view ->
            val tipsDialog = TipsDialog<String>(this)
            tipsDialog.setCallback(object : TipsDialog.Callback<String> {
                override fun onEnsure(data: String?) {
                    // The clear runs 1000 ms after confirmation, and the label is then set to a
                    // fixed string resource instead of recomputing the size.
                    clearHandler.postDelayed({
                        FileUtils.clearCaches()
                        findViewById<TextView>(R.id.tv_clear_size).text = getString(R.string.clear_size)
                    }, 1000)
                }

                override fun onCancel(data: String?) {}
            })
            tipsDialog.showWithButtons(getString(R.string.clear_cache), "确定", "取消", "")
        }

        // Push defaults to on when the key has never been stored.
        findViewById<ImageView>(R.id.img_push).apply {
            isSelected = SharedPrefsHelper.getInstance().getBoolean("key_open_push", true)
        }

        findViewById<LinearLayout>(R.id.ll_push).setOnClickListener { v ->
            val isOpen = !findViewById<ImageView>(R.id.img_push).isSelected
            findViewById<ImageView>(R.id.img_push).isSelected = isOpen
            SharedPrefsHelper.getInstance().putBoolean("key_open_push", isOpen)
            
            if (isOpen) {
                 // Both callbacks ignore their TokenResult, so the icon and stored preference
                 // reflect the user's choice whatever the SDK reports.
                 JPushUPSManager.turnOnPush(application, object : UPSTurnCallBack {
                     override fun onResult(result: TokenResult) {}
                 })
            } else {
                 JPushUPSManager.turnOffPush(application, object : UPSTurnCallBack {
                     override fun onResult(result: TokenResult) {}
                 })
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The four font rows map to types 0 to 3 and are persisted, because saveSetting is true.
        when (v.id) {
            R.id.smallCTv -> updateFontChecks(0, true)
            R.id.middleCTv -> updateFontChecks(1, true)
            R.id.bigCTv -> updateFontChecks(2, true)
            R.id.biggerCtv -> updateFontChecks(3, true)
            R.id.tv_set_notice -> {
                startActivity(Intent(this, SetPushNoticeActivity::class.java))
                overridePendingTransition(R.anim.right_in, R.anim.fixed)
            }
            R.id.ll_about -> {
                startActivity(Intent(this, AboutUsActivity::class.java))
                overridePendingTransition(R.anim.right_in, R.anim.fixed)
            }
            R.id.tv_agreement_of_destroy_count -> {
                // Navigation happens only when ensureLogin returns true; tv_destroy_count below
                // opens the same agreement screen.
                if (ensureLogin(this)) {
                    startActivity(Intent(this, DestroyAccountAgreementActivity::class.java))
                    overridePendingTransition(R.anim.right_in, R.anim.fixed)
                }
            }
            R.id.tv_reset_password -> {
                 if (ensureLogin(this)) {
                     startActivity(Intent(this, ChangeSecretActivity::class.java))
                     overridePendingTransition(R.anim.right_in, R.anim.fixed)
                 }
            }
            R.id.tv_destroy_count -> {
                 if (ensureLogin(this)) {
                     startActivity(Intent(this, DestroyAccountAgreementActivity::class.java))
                     overridePendingTransition(R.anim.right_in, R.anim.fixed)
                 }
            }
            R.id.ll_permission -> {
                PermissionSettingActivity.start(this)
            }
            R.id.tv_privacy_charter -> PrivacyActivity.start(this, false)
            R.id.tv_child_privacy -> PrivacyActivity.start(this, true)
            // Matches the label set in initViews: logged-in users get a confirm dialog that calls
            // viewModel.logout, others go to the login screen.
            R.id.tv_log_out -> {
               if (isLoggedIn()) {
                   val tipsDialog = TipsDialog<String>(this)
                   tipsDialog.setCallback(object : TipsDialog.Callback<String> {
                       override fun onEnsure(data: String?) {
                           viewModel.logout()
                       }
                       override fun onCancel(data: String?) {}
                   })
                   tipsDialog.showWithButtons("确定要退出登录吗", "确定", "取消", "")
               } else {
                   LoginActivityX.start(this)
               }
            }
        }
    }

    /**
     * Tag "16" reruns initViews so the logged-in rows and the "退出登录" label appear; the event value
     * is unused.
     */
    @Subscriber(tag = "16")
    fun loginOk(event: String) {
         initViews(null)
    }

    /**
     * Also fires after this screen's own logout observer posts tag "9".
     */
    @Subscriber(tag = "9")
    fun logout(event: String?) {
        initViews(null)
    }

    /**
     * The edition is passed as the dialog's data, so onEnsure receives it back instead of
     * capturing it.
     */
    private fun showUpdateDialog(edition: Edition) {
        val dialog = TipsDialog<Edition>(this)
        dialog.setCallback(object : TipsDialog.Callback<Edition> {
            override fun onEnsure(data: Edition?) {
                data?.let {
                    pendingEdition = it
                    installApk(it.android_url, it.android_version)
                }
            }

            override fun onCancel(data: Edition?) {
            }
        })
        dialog.showWithButtons("更新到最新版本 ${edition.android_version}", "去升级", "再看看", edition)
        // The flag is set as soon as the dialog is shown, whichever button the user later picks.
        SharedPrefsHelper.getInstance().putBoolean("has_set_notification", true)
    }

    private fun installApk(url: String?, version: String?) {
        // A null, empty or whitespace-only URL returns silently; trimming with it <= ' ' also
        // strips control characters.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url!!.trim { it <= ' ' })) return
        // On Android 8.0 and later without install permission, this opens the unknown-sources
        // screen and stops; the download is retried from onActivityResult once the user returns
        // with RESULT_OK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
             val intent = Intent()
             intent.data = Uri.parse("package:${packageName}")
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                 intent.action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
             } else {
                 intent.action = Settings.ACTION_SECURITY_SETTINGS
             }
             startActivityForResult(intent, INSTALL_REQUEST_CODE)
             shortToast("请先打开更新应用权限")
             return
        }
        // Storage permissions gate the download; a denial only shows a toast, and pendingEdition
        // stays set.
        getPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            onSuccess {
                AppDownloadManager.getInstance(applicationContext).downloadApk(applicationContext, url, version)
            }
            onError { _, _ ->
                shortToast("请打开读写权限")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result leaves things alone, as does a null pendingEdition.
        if (requestCode == INSTALL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            pendingEdition?.let {
                installApk(it.android_url, it.android_version)
            }
        }
    }

    override fun obtainViewModel(): SettingViewModel {
        return viewModel
    }

    /**
     * Values 0 to 3 check and bold exactly one row, for example 2 gives bigCTv; any other value
     * leaves all four unchecked and regular. The value is written to "page_setting_font" only when
     * saveSetting is true.
     */
    private fun updateFontChecks(fontType: Int, saveSetting: Boolean = true) {
        findViewById<CheckedTextView>(R.id.biggerCtv).apply {
            isChecked = fontType == 3
            typeface = if (fontType == 3) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        findViewById<CheckedTextView>(R.id.bigCTv).apply {
            isChecked = fontType == 2
            typeface = if (fontType == 2) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        findViewById<CheckedTextView>(R.id.middleCTv).apply {
            isChecked = fontType == 1
            typeface = if (fontType == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        findViewById<CheckedTextView>(R.id.smallCTv).apply {
            isChecked = fontType == 0
            typeface = if (fontType == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        if (saveSetting) {
            SharedPrefsHelper.getInstance().putInt("page_setting_font", fontType)
        }
    }
}
