/*
 * Covers the screen with a popup that lists HomeCardEntity items and pages them by pull-up
 * loading. The caller opens it with showWithItems, which resets the list, re-enables loading and
 * drops the no-more footer. Each load-more request passes the trimmed title text to onloadMore,
 * and the caller answers with updateItems or showNoMoreFooter. Picking an item hands it to
 * onclickEvent and closes the popup, as does a tap on the background.
 */
package com.nordetra.fsapplication.mvp.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.util.RecyclerAdapterWithHF
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.getTrimmedText
import com.nordetra.fsapplication.mvp.ui.adapter.feed.HomeCardViewsAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * @description 首页卡片列表Popup，支持加载更多
 */
class HomeCardPopup(context: Context,
                    onclickEvent: (item: HomeCardEntity) -> Unit,
                    onloadMore: (counpid: String) -> Unit) : PopupWindow() {

    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Both values are lazy, so the adapter is built on its first use in init and holds this very
     * list; clearing and refilling the list in place is what the adapter then draws.
     */
    private val itemsLazy = lazy {
        arrayListOf<HomeCardEntity>()
    }
    private val adapterLazy = lazy {
        HomeCardViewsAdapter(context, cardItems)
    }
    private val adapter by adapterLazy
    private val cardItems by itemsLazy
    private var wrapAdapter: RecyclerAdapterWithHF? = null
    private var tipView: TextView? = null
    private lateinit var mFooter: View

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_home_cards, null)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_no_more, null)
        mFooter = view
        setContentView(contentView)
        isFocusable = true
        inputMethodMode = INPUT_METHOD_NEEDED
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        contentView.findViewById<View>(R.id.bg_clickview).setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            dismiss()
        }
        contentView.findViewById<View>(R.id.content_panel).setOnClickListener(EmptyClickListener)
        refreshLayout = contentView.findViewById(R.id.refresh_layout)
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setOnLoadMoreListener(object: OnLoadMoreListener {
            override fun onLoadMore(layout: RefreshLayout) {
                // tipView is looked up a few lines below, but that lookup runs before any load
                // event can fire. If the title view is missing, an empty id is sent.
                val counpid = tipView?.getTrimmedText() ?: ""
                onloadMore(counpid)
            }
        })
        tipView = contentView.findViewById(R.id.title)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The RecyclerView shows the header/footer wrapper, so footers are added to the wrapper
        // while change notifications still go to the inner adapter.
        wrapAdapter = RecyclerAdapterWithHF(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        recyclerView.adapter = wrapAdapter
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<HomeCardEntity> {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, item: HomeCardEntity, position: Int) {
                onclickEvent(item)
                dismiss()
            }
        })
    }

    // 拦截内容区域的点击，不让它落到背景上
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            com.bytedance.applog.tracker.Tracker.onClick(v)
        }
    }

    /**
     * Ends the current load, turns off further loading and appends the layout_no_more view as a
     * footer; showWithItems undoes both.
     */
    fun showNoMoreFooter() {
        refreshLayout?.run {
            finishLoadMore()
            setEnableLoadMore(false)
        }
        wrapAdapter?.addFooter(mFooter)
    }

    /**
     * Replaces the whole list rather than appending, so a caller paging results must pass every
     * item loaded so far, not just the new page.
     */
    fun updateItems(items: List<HomeCardEntity>) {
        cardItems.clear()
        cardItems.addAll(items)
        refreshLayout?.finishLoadMore()
        adapter.notifyDataSetChanged()
    }

    fun showWithItems(viewLocat: View, items: List<HomeCardEntity>, tip: String?) {
        // The anchor view only supplies the window token; the popup is placed at the top with no
        // offset before its data is reset.
        showAtLocation(viewLocat, Gravity.TOP, 0, 0)
        cardItems.clear()
        cardItems.addAll(items)
        refreshLayout?.run {
            finishLoadMore()
            setEnableLoadMore(true)
        }
        // Removing the footer clears a no-more state left over from an earlier showing.
        wrapAdapter?.removeFooter(mFooter)
        adapter.notifyDataSetChanged()
        // A null or empty tip keeps the previous title, and that title is what later goes out as
        // the load-more id.
        if (!tip.isNullOrEmpty()) {
            tipView?.text = tip
        }
    }
}
