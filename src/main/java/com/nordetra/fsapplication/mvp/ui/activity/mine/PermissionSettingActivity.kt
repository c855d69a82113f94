/*
 * Shows whether the storage, camera and microphone permissions are granted, and links each row to
 * this app's system settings page. The labels are rebuilt in onResume, so a change made in
 * settings appears when the user returns. The view model is created lazily from this activity's
 * store and default factory.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView

import androidx.lifecycle.ViewModelLazy

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.activities.BaseSwipeBackActivity
import com.nordetra.fsapplication.mvp.viewmodel.PermissionSettingViewModel

import kotlinx.android.synthetic.main.activity_permission_setting.*

class PermissionSettingActivity : BaseSwipeBackActivity() {

    private val viewModelLazy = ViewModelLazy(
        PermissionSettingViewModel::class,
        PermissionViewModelStore(this),
        PermissionViewModelFactory(this)
    )

    companion object {
        // @JvmStatic lets Java callers write PermissionSettingActivity.start(context).
        @JvmStatic
        @JvmOverloads
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    PermissionSettingActivity::class.java
                )
            )
        }
    }

    // The label comes from checkPermission at call time. A tap opens the app details settings page
    // for this package, and every row opens that same page whatever permission it shows.
    private fun setupSettingLink(textView: TextView, permission: String) {
        textView.setText(if (checkPermission(permission)) R.string.permission_allowed else R.string.permission_go_setting)
        textView.setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The "package:" scheme with this app's package name targets this app's details page.
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        }
    }

    private fun bindSettingLinks() {
        setupSettingLink(
            tv_open_storage_setting,
            permission = "android.permission.READ_EXTERNAL_STORAGE"
        )
        setupSettingLink(tv_open_camera_setting, permission = "android.permission.CAMERA")
        setupSettingLink(tv_open_mic_setting, permission = "android.permission.RECORD_AUDIO")
    }

    override fun obtainViewModel() = permissionViewModel

    override fun getContentViewId() = R.layout.activity_permission_setting

    override fun getTitleText() = "权限设置"

    override fun isImmersionBlack() = true

    override fun needImmersionBar() = true

    // Runs on first show and again after returning from settings, so each label matches the
    // current grant state.
    override fun onResume() {
        super.onResume()
        bindSettingLinks()
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    private val permissionViewModel: PermissionSettingViewModel
        get() = viewModelLazy.value
}
