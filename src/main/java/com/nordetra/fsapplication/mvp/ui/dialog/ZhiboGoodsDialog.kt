/*
 * Shows a dialog that lists GoodsEntity items, with pull-to-refresh and load-more handled by
 * listeners the caller supplies. The caller owns goodsItems and fills it. showAt opens the dialog,
 * marks one id as selected and redraws the list. finishLoading stops both spinners after a
 * request. A tap on an item is ignored when it comes too fast after another; otherwise the goods
 * fields are copied into an AdvEntity and handed to TypeEnum.onAdvClick.
 */
package com.nordetra.fsapplication.mvp.ui.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.base.ui.fragment.BaseDialog
import com.nordetra.fsapplication.mvp.entity.AdvEntity
import com.nordetra.fsapplication.mvp.entity.GoodsEntity
import com.nordetra.fsapplication.mvp.ui.adapter.feed.GoodsAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ZhiboGoodsDialog(context: Context, val goodsItems: ArrayList<GoodsEntity>,
                       private val refreshlister: OnRefreshListener, private val morelister: OnLoadMoreListener)
    : BaseDialog(context) {

    private var smartRefreshLayout: SmartRefreshLayout? = null
    private val adapterLazy = lazy {
        GoodsAdapter(mContext, goodsItems)
    }

    override fun getLayoutRes(): Int  = R.layout.dialog_zhibo_goods

    override fun initView() {
        findViewById<View>(R.id.dialog_close).setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            dismiss()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        smartRefreshLayout = findViewById(R.id.pre_refresh)
        smartRefreshLayout?.run {
            setOnRefreshListener(refreshlister)
            setOnLoadMoreListener(morelister)
        }
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<GoodsEntity> {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, item: GoodsEntity?, position: Int) {
                // When beFastClick reports true, the tap is dropped before anything is opened.
                if (beFastClick()) {
                    return
                }
                item?.run {
                    // Inside apply, this@run names the goods item, because apply rebinds this to
                    // the new AdvEntity. The goods url fills both content_url and url, and name
                    // becomes title.
                    val advEntity = AdvEntity().apply {
                        cid_type = this@run.cid_type
                        cid = this@run.cid
                        title = this@run.name
                        content_url = this@run.url
                        url = this@run.url
                        xcx_id = this@run.xcx_id
                        xcx_url = this@run.xcx_url
                    }
                    TypeEnum.onAdvClick(mContext, advEntity, false)
                }
            }
        })
    }

    override fun setHeightPercent(): Double {
        return getHeightPercentValue()
    }

    private val adapter by adapterLazy

    fun showAt(selectedGoodsId: Int) {
        super.show()
        // selectedId is set after show, and notifyDataSetChanged makes rows that are already bound
        // pick it up.
        adapter.selectedId = selectedGoodsId
        adapter.notifyDataSetChanged()
    }

    /**
     * A size of 0 turns load-more off: finishLoading(0) after an empty page stops further pull-up
     * requests, and any positive size turns it back on.
     */
    fun finishLoading(size: Int) {
        smartRefreshLayout?.run {
            finishLoadMore()
            finishRefresh()
            setEnableLoadMore(size > 0)
        }
    }

    open fun getHeightPercentValue(): Double {
        return 1.0
    }
}
