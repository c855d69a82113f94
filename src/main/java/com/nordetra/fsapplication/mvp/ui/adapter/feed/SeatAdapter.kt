/*
 * Binds each ZhiboRspentity seat to a row whose look follows its selected flag. A selected seat
 * marks the name as selected, shows v_status and plays the Lottie view, while an unselected seat
 * hides the status and cancels the animation.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.playLottie

class SeatAdapter(context: Context, items: List<ZhiboRspentity.SeatEntity>) :
    BaseItemAdapter<ZhiboRspentity.SeatEntity>(context, R.layout.item_zhibo_seat, items) {
    override fun convert(holder: CommonHolder, item: ZhiboRspentity.SeatEntity, position: Int) {
        // Each setter returns the holder, so one expression sets the row's state and then fetches
        // the animation view.
        val loadView =
            holder.setSelected(R.id.tv_name, item.selected).setText(R.id.tv_name, item.title)
                .setImage(R.id.iv_pic, item.image).setVisible(R.id.v_status, item.selected)
                .getView(R.id.lav_) as LottieAnimationView
        if (item.selected) {
            loadView.playLottie()
        } else {
            loadView.cancelAnimation()
        }
    }
}
