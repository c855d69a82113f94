/*
 * Binds HomeCardEntity rows into the vertical live card, where live_type "2" marks a row as
 * living: that selects the title, shows the live badge and starts the living animation.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.startLivingAnim

class LiveCardAdapter(context: Context, items: List<HomeCardEntity>) :
    BaseItemAdapter<HomeCardEntity>(context, R.layout.include_short_standard_vertical_live, items) {

    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        val living = item.live_type == "2"
        holder.setSelected(R.id.title, living).setVisible(R.id.iv_tv_living,living)
            .setCircleImage(R.id.iv_head_portrait, item.user?.image, true)
            .setTextNotHide(R.id.tv_nickname, item.user?.nickname)
            .setTextNotHide(R.id.tv_vip, "${item.follow}粉丝")
            .setTextNotHide(R.id.tv_status, item.user?.level ?: "")
        if(living){
            startLivingAnim(holder.getView(R.id.iv_living) as LottieAnimationView)
        }
    }
}
