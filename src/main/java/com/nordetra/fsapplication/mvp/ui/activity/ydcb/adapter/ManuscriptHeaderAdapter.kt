/*
 * Binds each Manuscript to a header list row with its title, publish time and image. Only the
 * first data row shows a "more" control, which opens MyContentActivity. Rows are recycled, so
 * every other row hides that control explicitly instead of keeping the state it last had.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder
import com.nordetra.fsapplication.common.ImageLoaderHelper
import com.nordetra.fsapplication.mvp.modle.ydcb.Manuscript
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.MyContentActivity
import me.jessyan.art.base.BaseApplication

class ManuscriptHeaderAdapter : BaseQuickAdapter<Manuscript, BaseViewHolder>(R.layout.manuscript_header_list_item) {
    private val imageLoader = ImageLoaderHelper(BaseApplication.getInstance())

    override fun convert(helper: BaseViewHolder?, manuscript: Manuscript?) {
        // Both arguments are asserted non-null, so a null holder or item throws here.
        helper!!
        manuscript!!
        helper.setText(R.id.title, manuscript.title)
                .setText(R.id.date,manuscript.pub_time)

        imageLoader.loadDefaultImage(manuscript.image,helper.getView(R.id.image) as ImageView)

        //仅第一条数据显示“更多”入口
        if (helper.layoutPosition == headerLayoutCount) {
            // headerLayoutCount is the number of header views before the data, so this is the
            // first data item; with one header, layoutPosition 1 matches.
            helper.setVisible(R.id.more, true).getView<View>(R.id.more)
                    .setOnClickListener {
                        mContext.startActivity(Intent(mContext, MyContentActivity::class.java))
                    }
        } else helper.setVisible(R.id.more, false)
    }
}
