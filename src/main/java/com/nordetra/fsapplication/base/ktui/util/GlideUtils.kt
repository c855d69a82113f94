package com.nordetra.fsapplication.base.ktui.util

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.nordetra.fsapplication.R

/**
 * Image loading for the Kotlin screens: a URL (or drawable id) into an ImageView through Glide,
 * skipped when the view is gone or its activity is finishing.
 */
object GlideUtils {

    /** centerCrop crops the image to fill the view; otherwise it is scaled to fit inside. */
    @JvmStatic
    fun loadImage(context: Context?, model: Any?, centerCrop: Boolean, imageView: ImageView?) {
        if (context == null || imageView == null || isGone(context)) return
        val request = Glide.with(context).load(model)
        (if (centerCrop) request.centerCrop() else request.fitCenter()).into(imageView)
    }

    /** The image cut to a circle; centerCrop first crops it to fill the view. */
    @JvmStatic
    fun loadCircleImage(context: Context?, model: Any?, centerCrop: Boolean, imageView: ImageView?) {
        if (context == null || imageView == null || isGone(context)) return
        val request = Glide.with(context).load(model)
        (if (centerCrop) request.transform(CenterCrop(), CircleCrop()) else request.circleCrop()).into(imageView)
    }

    /** A user's avatar, cut to a circle, with the default avatar while it loads or if it fails. */
    @JvmStatic
    fun loadAvatarImage(context: Context?, url: String?, imageView: ImageView?) {
        if (context == null || imageView == null || isGone(context)) return
        Glide.with(context).load(url).circleCrop()
            .placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(imageView)
    }

    private fun isGone(context: Context) = context is Activity && (context.isFinishing || context.isDestroyed)
}
