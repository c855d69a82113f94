/*
 * Binds each ProblemEntity to an item_home_problem row that has a single text view.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.ProblemEntity

class ProblemAdapter(context: Context, items: List<ProblemEntity>) :
    BaseItemAdapter<ProblemEntity>(context, R.layout.item_home_problem, items) {
    override fun convert(holder: CommonHolder, item: ProblemEntity, position: Int) {
        // title is preferred, and name is shown only when title is null, so an empty title still
        // wins over name.
        holder.setTextNotHide(R.id.tv_name, item.title ?: item.name)
    }
}
