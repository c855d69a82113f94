/*
 * Forwards a tap on a search result's follow button to the click listener registered on
 * SearchAnchorAdapter. It passes along the button, holder, item and position captured when the row
 * was bound.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.view.View
import android.widget.TextView

import com.bytedance.applog.tracker.Tracker
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.SearchAnchorEnity

internal class FollowClickListener(
    private val textView: TextView,
    private val adapter: SearchAnchorAdapter,
    private val item: SearchAnchorEnity,
    private val holder: CommonHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Reports the click to the applog tracker before dispatching it.
        Tracker.onClick(view)

        adapter.getOnItemClickListener().onItemClick(textView, holder, item, position)

    }
}
