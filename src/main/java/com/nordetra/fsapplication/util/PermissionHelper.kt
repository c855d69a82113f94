/*
 * Wraps lib_comm's PermissionRequest so callers ask for runtime permissions with two plain
 * callbacks: one run on grant, and an optional one run on denial. The two core methods build an
 * anonymous PermissionRequest for a single permission or for an array, and both choose tip text
 * the same way. The other methods are presets that load a string resource as the tip and fix the
 * permission set.
 */
package com.nordetra.fsapplication.util

import android.Manifest
import android.app.Activity
import ecomm.lib_comm.permission.PermissionRequest

object PermissionHelper {
    /**
     * Tip used for a permanently denied permission: an empty string when showTip is true,
     * otherwise null.
     */
    private fun permissionTip(showTip: Boolean): String? {
        return if (showTip) {
            ""
        } else {
            null
        }
    }

    @JvmStatic
    fun requestPermission(
        activity: Activity,
        permission: String,
        tips: String,
        showTip: Boolean,
        grantedBlock: () -> Unit,
        definedBlock: (() -> Unit)?
    ) {
        // The object is neither stored nor called after construction, so its overrides are the
        // only route back to grantedBlock and definedBlock.
        object : PermissionRequest(activity, activity, permission) {
            override fun onPermissionsGranted(lowerPermissions: ArrayList<String>) {
                grantedBlock()
            }

            override fun onPermissionsDenied(
                rejectFinalPermissions: ArrayList<String>,
                rejectPermissions: ArrayList<String>,
                invalidPermissions: ArrayList<String>
            ) {
                // definedBlock may be null, in which case a denial runs nothing; the three denial
                // lists are not passed on.
                definedBlock?.invoke()
            }

            override fun getTipMessage(
                index: Int,
                permissions: ArrayList<String>,
                permanentlyDenied: Boolean
            ): String? {
                return if (permanentlyDenied) {
                    permissionTip(showTip)
                } else {
                    // Only the first tip slot gets the caller's text: for two storage permissions,
                    // index 0 yields the resource title and index 1 yields an empty string.
                    if (index == 0) tips else ""
                }
            }
        }
    }

    @JvmStatic
    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        tips: String,
        showTip: Boolean,
        grantedBlock: () -> Unit,
        definedBlock: (() -> Unit)?
    ) {
        // Same flow as requestPermission, but for several permissions at once; the extra empty
        // string goes to the constructor as is.
        object : PermissionRequest(activity, activity, permissions, "") {
            override fun onPermissionsGranted(lowerPermissions: ArrayList<String>) {
                grantedBlock()
            }

            override fun onPermissionsDenied(
                rejectFinalPermissions: ArrayList<String>,
                rejectPermissions: ArrayList<String>,
                invalidPermissions: ArrayList<String>
            ) {
                definedBlock?.invoke()
            }

            override fun getTipMessage(
                index: Int,
                permissions: ArrayList<String>,
                permanentlyDenied: Boolean
            ): String? {
                return if (permanentlyDenied) {
                    permissionTip(showTip)
                } else {
                    if (index == 0) tips else ""
                }
            }
        }
    }

    @JvmStatic
    fun requestPhonePermission(
        activity: Activity,
        grantedBlock: () -> Unit,
        definedBlock: () -> Unit
    ) {
        val tip = activity.getString(com.nordetra.fsapplication.R.string.common_phonePermissionHint)
        // showTip is fixed to false, so a permanent denial of READ_PHONE_STATE gets a null tip.
        requestPermission(
            activity,
            Manifest.permission.READ_PHONE_STATE,
            tip,
            false,
            grantedBlock,
            definedBlock
        )
    }

    /**
     * This method, requestLuxiangStorage and requestWriteStorage all request the same read and
     * write external storage pair and differ only in the tip resource.
     */
    @JvmStatic
    fun requestShareStorage(
        activity: Activity,
        showTip: Boolean,
        grantedBlock: () -> Unit,
        definedBlock: (() -> Unit)?
    ) {
        val arr = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val title = activity.getString(com.nordetra.fsapplication.R.string.common_share)
        requestPermissions(activity, arr, title, showTip, grantedBlock, definedBlock)
    }

    @JvmStatic
    fun requestLuxiangStorage(
        activity: Activity,
        showTip: Boolean,
        grantedBlock: () -> Unit,
        definedBlock: (() -> Unit)?
    ) {
        val arr = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val title = activity.getString(com.nordetra.fsapplication.R.string.common_luxiang)
        requestPermissions(activity, arr, title, showTip, grantedBlock, definedBlock)
    }

    @JvmStatic
    fun requestWriteStorage(
        activity: Activity,
        showTip: Boolean,
        grantedBlock: () -> Unit,
        definedBlock: (() -> Unit)?
    ) {
        val arr = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val title = activity.getString(com.nordetra.fsapplication.R.string.common_writePermissionHint)
        requestPermissions(activity, arr, title, showTip, grantedBlock, definedBlock)
    }
}
