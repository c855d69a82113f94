/*
 * Binds topic tags as cells showing a title and a description, and gives each cell a click
 * handler. A tag whose id is 0 opens MoreTopicActivity. Any other id opens VideoTopicActivity for
 * that tag and then logs a topic-click event.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.content.Intent
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.modle.video.Tag
import com.nordetra.fsapplication.mvp.ui.activity.video.MoreTopicActivity
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoTopicActivity
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents

class TopicTagAdapter(context: Context, items: List<Tag>) :
    BaseItemAdapter<Tag>(context, R.layout.item_video_topic, items) {
    override fun convert(holder: CommonHolder, item: Tag, position: Int) {
        holder.setTextNotHide(R.id.tv_title,item.title)
        holder.setTextNotHide(R.id.tv_tip,item.description)
        // The listener is replaced on every bind and captures the current item, so a recycled view
        // never acts on the tag it showed before.
        holder.itemView.setOnClickListener {
            when(item.id) {
                0 -> {
                    mContext.startActivity(Intent(mContext, MoreTopicActivity::class.java))
                }
                else -> {
                    // The boolean argument is true only when rate equals 1.
                    VideoTopicActivity.start(mContext, item.id,item.rate == 1)
                    // Exceptions from tracking are caught and printed so they do not escape the
                    // click handler. The activity has already been started by this point.
                    try {
                        TrackEvents.trackTopicClick(
                            PageType.PHOTOGRAPHY_PAGE,
                            "全部",
                            item.title
                        )
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }
}
