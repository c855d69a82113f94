/*
 * Shows a full-screen dialog whose collect, like and report buttons hand a type string back to the
 * caller's onClick and then close the dialog. The share buttons close it and pass a platform key
 * to a ShareHelper, which is built on the first share and reused after that. Its content provider
 * returns one ShareModel, built from the title, image, description and URL given to the
 * constructor. The poster button asks for storage write permission first and shares only once that
 * is granted. showWithStatus opens the dialog and sets the collect and like labels from the
 * caller's flags.
 */
package com.nordetra.fsapplication.mvp.ui.dialog

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.markmjw.platform.ShareModel

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.common.ShareHelper
import com.nordetra.fsapplication.base.ui.fragment.BaseDialog
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider
import com.tbruyelle.rxpermissions2.RxPermissions
import ecomm.lib_comm.permission.PermissionRequest

class FullScreenShareDlg(context: Context, private val title: String, private val image: String, private val desc: String, val shareUrl: String, private val onClick: (String) -> Unit) :
    BaseDialog(context, R.style.TipsDialogTheme) {
    private var shareDialog: ShareHelper? = null
    /**
     * Calls show before looking up the labels, then sets each label's text from its flag, so every
     * call shows the state that was passed in.
     */
    fun showWithStatus(collected: Boolean, liked: Boolean) {
        super.show()
        val btnCollect = findViewById<TextView>(R.id.img_setting_collect)
        btnCollect.text = if (collected) "已收藏" else "收藏"
        val btnLike = findViewById<TextView>(R.id.icon_setting_like)
        btnLike.text = if (liked) "已点赞" else "点赞"
    }

    /**
     * Closes the dialog, then shares. If mContext is not a FragmentActivity, shareDialog stays
     * null and the safe call at the end does nothing.
     */
    private fun performShare(targetPlatform: String) {
        dismiss()
        // The null check means the helper and its provider are set up only once per dialog. Later
        // shares reuse the same ShareModel, whichever platform key they pass.
        if (shareDialog == null && mContext is FragmentActivity) {
            shareDialog = ShareHelper((mContext as FragmentActivity?)!!)
            val shareModel = ShareModel()
            // The text is the description with the URL appended directly after it, with no
            // separator.
            shareModel.setText(desc + shareUrl)
            shareModel.setTitle(title)
            if (!TextUtils.isEmpty(desc)) {
                // Caps the description at 140 characters: a 200-character desc keeps its first
                // 140, and a 50-character one is kept whole. An empty desc skips the description.
                shareModel.setDescription(desc.substring(0, Math.min(desc.length, 140)))
            }
            shareModel.setImageUri(image)
            shareModel.setShareUrl(shareUrl)
            // Every platform getter and generatePoster return the same model, while copy returns
            // only the URL.
            shareDialog?.setContentProvider(object : IShareContentProvider {
                override fun copy(): String {
                    return shareUrl
                }

                override fun generatePoster(): ShareModel {
                    return shareModel
                }

                override fun getQQShareModel(): ShareModel {
                    return shareModel
                }

                override fun getQzoneShareModel(): ShareModel {
                    return shareModel
                }

                override fun getWeChatShareModel(): ShareModel {
                    return shareModel
                }

                override fun getWeiboShareModel(): ShareModel {
                    return shareModel
                }
            })
        }
        shareDialog?.share(targetPlatform)
    }

    override fun initView() {
        findViewById<TextView>(R.id.img_setting_collect).setOnClickListener { v ->
            invokeCallback("SETTINGCOLLECT")
        }
        findViewById<TextView>(R.id.icon_setting_like).setOnClickListener { v ->
            invokeCallback("SETTINGLIKE")
        }
        findViewById<TextView>(R.id.img_setting_report).setOnClickListener { v ->
            invokeCallback("SETTINGREPORT")
        }
        findViewById<TextView>(R.id.share_wechat).setOnClickListener { v ->
            performShare("wechat")
        }
        findViewById<TextView>(R.id.share_pengyouquan).setOnClickListener { v ->
            performShare("wechat_timeline")
        }
        findViewById<TextView>(R.id.share_weibo).setOnClickListener { v ->
            performShare("weibo")
        }
        findViewById<TextView>(R.id.share_qq).setOnClickListener { v ->
            performShare("qq")
        }
        findViewById<TextView>(R.id.share_qzone).setOnClickListener { v ->
            performShare("qzone")
        }
        findViewById<TextView>(R.id.share_other).setOnClickListener { v ->
            performShare("other")
        }
        // The poster share needs the WRITE_EXTERNAL_STORAGE request. The dialog is not dismissed
        // here; performShare dismisses it once permission is granted.
        findViewById<TextView>(R.id.share_other1).setOnClickListener { v ->
            if (mContext is FragmentActivity) {
                RxPermissions((mContext as FragmentActivity?)!!)
                val hint = context.getString(R.string.common_share)
                object : PermissionRequest((mContext as FragmentActivity?)!!, mContext, *arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )) {
                    override fun getTipMessage(requestCode: Int, permissions: ArrayList<String>, permissionForced: Boolean): String {
                        // Only request code 0 gets the shared hint text. Any other code gets an
                        // empty tip.
                        return if (requestCode == 0) hint else ""
                    }

                    override fun showPermissionDialog(tips: String, needGoSetting: Boolean, requestCode: Int, permissions: ArrayList<String>, isLowerIgnore: Boolean, okCall: Runnable, cancelCall: Runnable) {
                        super.showPermissionDialog(tips, needGoSetting, requestCode, permissions, isLowerIgnore, okCall, cancelCall)
                    }

                    override fun onPermissionsGranted(lowerPermissions: ArrayList<String>) {
                        super.onPermissionsGranted(lowerPermissions)
                        // Sharing with the "haibao" key happens only on this grant path. The
                        // denied callback just defers to the superclass.
                        performShare("haibao")
                    }

                    override fun onPermissionsDenied(rejectFinalPermissions: ArrayList<String>, rejectPermissions: ArrayList<String>, invalidPermissions: ArrayList<String>) {
                        super.onPermissionsDenied(rejectFinalPermissions, rejectPermissions, invalidPermissions)
                    }
                }
            }
        }
        findViewById<LinearLayout>(R.id.ll_root).setOnClickListener { v ->
            dismiss()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_full_screen_share
    }

    /**
     * Passes the type to the caller first and dismisses afterwards, so the callback runs while the
     * dialog is still showing.
     */
    private fun invokeCallback(type: String) {
        onClick(type)
        dismiss()
    }

    /**
     * Stores the context that performShare and the permission request check, sets the layout, and
     * makes the window fill the screen, centered.
     */
    override fun init(context: Context?) {
        mContext = context
        setContentView(layoutRes)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val lp = window.attributes
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
    }
}
