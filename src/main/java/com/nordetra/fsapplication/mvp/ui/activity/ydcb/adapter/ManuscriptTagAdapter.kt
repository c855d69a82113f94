/*
 * Binds each Manuscript to a list row with its title, creation time and image, then shows either
 * an annotation button or the item's first tag. The choice depends on mode. When mode is above
 * zero, tapping the button opens an AnnotationDialog for that item, and mode is passed in as the
 * annotation type.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder
import com.nordetra.fsapplication.common.ImageLoaderHelper
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.modle.ydcb.Manuscript
import com.nordetra.fsapplication.widget.AnnotationDialog
import me.jessyan.art.base.BaseApplication

class ManuscriptTagAdapter : BaseQuickAdapter<Manuscript, BaseViewHolder>(R.layout.manuscript_item_1) {
    private val imageLoader = ImageLoaderHelper(BaseApplication.getInstance())
    //大于 0 时显示批注按钮，并作为批注类型传给批注对话框；否则显示标签
    var mode = 0
    override fun convert(helper: BaseViewHolder?, item: Manuscript?) {
        // Both arguments are asserted non-null, so a null holder or item throws here.
        helper!!
        item!!
        helper.setText(R.id.title, item.title)
                .setText(R.id.date, item.create_time)
        imageLoader.loadDefaultImage(item.image, helper.getView(R.id.image) as ImageView)
        val tv_tag: TextView = helper.getView(R.id.tv_tag)
        val ivAnno: ImageView = helper.getView(R.id.iv_anno)
        // Both branches set the visibility of the tag and the button, because a recycled row may
        // still carry the other mode's state.
        if (mode > 0) {
            tv_tag.visibility = View.GONE
            ivAnno.visibility = View.VISIBLE
            ivAnno.setOnClickListener {
                val anno = AnnotationDialog.create(mContext)
                anno.setContentType(item.modelid)
                // Passes the item id, the fixed value 2 and the current mode to the dialog.
                anno.setContent(item.id, 2, mode)
                anno.show()
            }
        } else {
            tv_tag.visibility = View.VISIBLE
            ivAnno.visibility = View.GONE
            helper.setVisible(R.id.iv_anno, false)
            // An empty tag list hides the tag view, so no text from a previous item stays visible.
            if (isNotEmpty(item.tags)) {
                tv_tag.visibility = View.VISIBLE
                tv_tag.text = item.tags[0].name
            } else {
                tv_tag.visibility = View.GONE
            }
        }

    }
}
