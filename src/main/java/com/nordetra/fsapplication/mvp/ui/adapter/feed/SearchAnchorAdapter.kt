/*
 * Binds anchor search results into user rows: avatar, name with the current keyword highlighted,
 * fan count, and a follow button. The button's label and background follow isFollow. Button taps
 * go through FollowClickListener to the listener set on this adapter, which getOnItemClickListener
 * exposes.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.widget.TextView

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.entity.SearchAnchorEnity
import com.nordetra.fsapplication.util.UiHelper

class SearchAnchorAdapter(
    context: Context, data: List<SearchAnchorEnity>
) :
    BaseItemAdapter<SearchAnchorEnity>(context, R.layout.item_user_info, data) {

    /**
     * Stays null until setKeyword is called. It is read on every bind, so a new keyword reaches
     * only rows bound afterward, since nothing here refreshes the list.
     */
    private var keyword: String? = null

    fun setKeyword(key: String) {
        this.keyword = key
    }

    override fun convert(holder: CommonHolder, item: SearchAnchorEnity, position: Int) {
        val tvAttention: TextView = holder.getView(R.id.btnConcern) as TextView
        tvAttention.text = if (item.isFollow) "已关注" else "关注"
        tvAttention.setBackgroundResource(if (item.isFollow) R.drawable.shape_tag_hui else R.drawable.shape_tag_blue)
        // A new listener is created on each bind, so a recycled button reports the current item
        // and position.
        tvAttention.setOnClickListener(
            FollowClickListener(
                tvAttention,
                this,
                item,
                holder,
                position
            )
        )
        holder.setImage(R.id.imgHeader, item.image)?.setTextNotHide(
            R.id.tvName,
            UiHelper.highlightKeyword(item.name ?: "", keyword)
        )?.setTextNotHide(R.id.tvFans, "粉丝:${item.fans_num}")
    }

    /**
     * Lets FollowClickListener reach the protected listener field.
     */
    fun getOnItemClickListener(): MultiItemTypeAdapter.OnItemClickListener<SearchAnchorEnity> {
        return mOnItemClickListener
    }

}
