/*
 * Binds each category head entity to a tv_library_headcell row by writing its name into
 * category_name; Tv4kAdapter uses it to fill the horizontal category strip on the first head
 * cover.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.TvLibaryHeadEntity

class CategoryAdapter(context: Context, items: List<TvLibaryHeadEntity>
): BaseItemAdapter<TvLibaryHeadEntity>(context, R.layout.tv_library_headcell, items) {
    override fun convert(holder: CommonHolder, item: TvLibaryHeadEntity, position: Int) {
        holder.setTextNotHide(R.id.category_name, item.name)
    }
}
