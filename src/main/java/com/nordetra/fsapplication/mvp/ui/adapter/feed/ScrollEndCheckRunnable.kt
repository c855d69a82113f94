/*
 * When run, this gives the height of the list's staggered-grid layout manager to the outer
 * adapter's flagOfPreload, but only for the entity marked with end_last == 1.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

internal class ScrollEndCheckRunnable(private val recyclerView: RecyclerView, private val outer: HomeCardAdapter2, private val entity: HomeCardEntity, holder: CommonHolder) : Runnable {
    override fun run() {
        // Only the entity flagged as the last one passes the list height on
        if (entity.end_last == 1) {
            // The cast throws if the layout manager is null or is not a
            // StaggeredGridLayoutManager.
            outer.flagOfPreload((recyclerView.layoutManager as StaggeredGridLayoutManager).height)
        }
    }
}
