/*
 * Full-screen, centred dialog that shows a single ad image with a close button. Tapping the image
 * routes the ad through TypeEnum.onAdvClick, reports its id to onevent and then dismisses the
 * dialog. The close button only dismisses.
 */
package com.nordetra.fsapplication.mvp.ui.dialog

import android.content.Context
import android.widget.ImageView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.base.ui.fragment.BaseDialog
import com.nordetra.fsapplication.mvp.entity.AdvEntity

class FullScreenAdvDlg(
    context: Context,
    val adEntity: AdvEntity,
    val onevent: (id: Int) -> Unit
) : BaseDialog(context, R.style.FullScreenDialog) {

    override fun initView() {
        GlideUtils.loadImage(mContext, adEntity.image, false, findViewById<ImageView>(R.id.img_cover))
        findViewById<ImageView>(R.id.img_close).setOnClickListener { dismiss() }
        // Routing runs before the id callback, and dismissal comes last.
        findViewById<ImageView>(R.id.img_cover).setOnClickListener {
            TypeEnum.onAdvClick(mContext, adEntity)
            onevent.invoke(adEntity.id)
            dismiss()
        }
    }

    override fun isGravityCenter(): Boolean = true

    override fun getLayoutRes(): Int {
        return R.layout.dialog_fullscreen_adv
    }
}
