/*
 * Shows a small floating card with a goods item's cover image, name and price. The constructor
 * sizes and styles the window, inflates the card layout and caches its three views through
 * bindViews. bind fills those views from a GoodsEntity afterwards, so it only works once
 * construction is done. Clicks on the bag_bg view go to the listener the caller supplies.
 */
package com.nordetra.fsapplication.mvp.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.mvp.entity.GoodsEntity
import com.nordetra.fsapplication.mvp.pxToDp

class GoodsCardPopup(private val context: Context,
                     private val listener: View.OnClickListener) : PopupWindow() {

    private var coverImage: ImageView? = null
    private var nameText: TextView? = null
    private var priceText: TextView? = null

    init {
        // Width is fixed from pxToDp(110), while height follows the card layout's content.
        width = pxToDp(110)
        height =ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.CardPopupAnimation

        // The background drawable is transparent, so the card layout's own look shows through.
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        setBackgroundDrawable(colorDrawable)

        val view = LayoutInflater.from(context).inflate(getLayoutRes(), null, false)
        contentView = view
        bindViews(view)
    }

    fun bindViews(rootView: View) {
        coverImage = rootView.findViewById(R.id.img_cover)
        nameText = rootView.findViewById(R.id.title)
        priceText = rootView.findViewById(R.id.price)
        rootView.findViewById<View>(R.id.bag_bg).setOnClickListener(listener)
    }

    fun getLayoutRes(): Int = R.layout.card_goods_layout

    /**
     * A null item leaves the views showing whatever was bound before.
     */
    fun bind(item: GoodsEntity?) {
        item?.let {
            GlideUtils.loadImage(context, it.image, true, coverImage)
            nameText?.text = it.name
            priceText?.text = it.price
        }
    }
}
