/*
 * Base activity for a paged pull-to-refresh list. initViews finds the refresh layout and recycler
 * view, sets the layout manager, and wraps the subclass adapter first in a scale-in animation
 * adapter and then in a header/footer adapter. It then starts loading page one. Subclasses
 * implement loadData(page) and must call refreshComplete when each request ends. That call rolls
 * mCurrPage back on failure, redraws the list, turns load-more on or off and shows or hides the
 * "no more" footer.
 */
package com.nordetra.fsapplication.base.ktui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.util.RecyclerAdapterWithHF
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.base.ui.adapter.WrapContentLinearLayoutManager
import com.nordetra.fsapplication.mvp.pxToDp
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

/**
 * T is the item type that the subclass adapter binds and passes to the click callbacks.
 */
abstract class BaseRefreshLoadingActivity<T> : BaseSwipeBackActivity(), OnRefreshListener,
    OnLoadMoreListener, MultiItemTypeAdapter.OnItemLongClickListener<T> {

    protected var mLayoutRefresh: SmartRefreshLayout? = null
    protected var mRecyclerView: RecyclerView? = null
    protected var mAdapter: RecyclerAdapterWithHF? = null
    protected var mInnerAdapter: RecyclerView.Adapter<*>? = null

    private lateinit var footerView: View

    /**
     * Page numbering starts at 1, so mCurrPage never drops below this value.
     */
    protected val FIRST_PAGE: Int = 1

    protected var mLayoutManager: RecyclerView.LayoutManager? = null
    /**
     * Starts at 0, so the first click is always measured against epoch time and never counts as
     * fast.
     */
    private var mLastItemClickTime: Long = 0

    protected var mItems = arrayListOf<T>()
    /**
     * Holds the page most recently requested. onLoadMore advances it before loading, and
     * refreshComplete moves it back when that load fails.
     */
    protected var mCurrPage = FIRST_PAGE

    abstract override fun getContentViewId(): Int

    abstract override fun obtainViewModel(): ViewModel

    /** UI  */
    override fun initViews(savedInstanceState: Bundle?) {
        mLayoutRefresh = findViewById<SmartRefreshLayout>(R.id.layoutRefresh)
        mRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        setupRecyclerView()
        setupRefreshAndLoadMore()
    }

    /**
     * 处理item点击触发的事件
     */
    open fun onNullItemClick(view: View?, holder: RecyclerView.ViewHolder?, item: T?, pos: Int) {
        // Clicks on a position with no item are dropped. With a non-null item, view and holder are
        // assumed non-null, and the !! throws otherwise.
        if (item != null) {
            onItemClick(view!!, holder!!, item, pos)
        }
    }

    open fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: T, pos: Int) {}

    override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, item: T, i: Int): Boolean {
        return false
    }

    /** 设置recyclerView Adapter和LayoutManager  */
    protected open fun getLayoutManager(): RecyclerView.LayoutManager {
        return WrapContentLinearLayoutManager(this)
    }

    protected open fun isShowDivider(): Boolean {
        return true
    }

    /**
     * 设置recyclerView的item分隔符
     */
    protected open fun setDivider() {
        mRecyclerView?.let {
            // Draws a horizontal divider in defaultStyleColor, sized pxToDp(12) and inset by
            // space_16 on each side.
            val dividerDecoration = com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.defaultStyleColor)
                .size(pxToDp(12))
                .marginResId(R.dimen.space_16)
                .build()
            it.addItemDecoration(dividerDecoration)
        }
    }

    /**
     * 动画适配器
     */
    protected fun dealAnimationAdapter(recyclerAdapterWithHF: RecyclerView.Adapter<*>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        val innerAdapter: jp.wasabeef.recyclerview.adapters.AnimationAdapter = ScaleInAnimationAdapter(recyclerAdapterWithHF)
        // With first-only set, each item plays the scale-in animation only the first time it is
        // bound, not when it is scrolled back into view.
        innerAdapter.setFirstOnly(true)
        innerAdapter.setDuration(500)
        innerAdapter.setInterpolator(OvershootInterpolator(.5f))
        return innerAdapter
    }

    protected abstract fun getAdapter(): MultiItemTypeAdapter<T>?

    @Suppress("UNCHECKED_CAST")
    protected fun initAdapter(): RecyclerView.Adapter<*>? {
        // getAdapter must return a MultiItemTypeAdapter; a null result makes the casts below
        // throw.
        mInnerAdapter = getAdapter()

        (mInnerAdapter as MultiItemTypeAdapter<T>).setOnItemClickListener(object: MultiItemTypeAdapter.OnItemClickListener<T> {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, item: T?, pos: Int) {
                onNullItemClick(view, holder, item, pos)
            }
        })

        (mInnerAdapter as MultiItemTypeAdapter<T>).setOnItemLongClickListener(this)

        // The chain runs from the subclass adapter to the animation adapter to
        // RecyclerAdapterWithHF. mAdapter is the outermost layer, so notify and footer calls go
        // through it.
        val innerAdapter = dealAnimationAdapter(mInnerAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        mAdapter = RecyclerAdapterWithHF(innerAdapter)

        return mAdapter
    }

    protected fun initLayoutManager(): RecyclerView.LayoutManager? {
        mLayoutManager = getLayoutManager()
        return mLayoutManager
    }

    protected fun setupRecyclerView() {
        mRecyclerView?.let {
            // The layout manager is set before the adapter because setmManagerType below reads it
            // back from the recycler view.
            it.layoutManager = initLayoutManager()
        }

        mRecyclerView?.let {
            it.adapter = initAdapter()
        }

        mAdapter?.setmManagerType(mRecyclerView?.layoutManager)

        if (isShowDivider())
            setDivider()
    }

    /** Refresh & LoadMore  */
    /**
     * 是否进入页面就自动加载数据
     *
     * @return 默认为true自动刷新
     */
    fun isAutoRefresh(): Boolean {
        return true
    }

    /**
     * 自动刷新
     */
    protected fun autoRefresh() {
        // Resets paging without the refresh layout's pull animation; the first page replaces
        // whatever was loaded before.
        mCurrPage = FIRST_PAGE
        loadData(mCurrPage)
    }

    /**
     * 初始化下拉刷新和上拉加载更多，默认进入页面加载数据
     */
    protected fun setupRefreshAndLoadMore() {
        mLayoutRefresh?.let {
            it.setOnRefreshListener(this)
        }

        mLayoutRefresh?.let {
            it.setOnLoadMoreListener(this)
        }

        mLayoutRefresh?.let {
            it.setEnableRefresh(true)
        }

        if (isAutoRefresh()) {
            autoRefresh()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Pre-increment requests the next page. For example, from page 1 it calls loadData(2), and
        // if that fails refreshComplete returns mCurrPage to 1.
        loadData(++mCurrPage)
    }

    fun beFastItemClick(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val interval = currentTimeMillis - mLastItemClickTime
        // For example, clicks 300 ms apart return true. The timestamp updates even on fast clicks,
        // so a burst of taps each under 400 ms apart keeps returning true.
        val isFast = interval < 400
        mLastItemClickTime = currentTimeMillis
        return isFast
    }

    /** Operations  */
    /**
     * 加载数据，子类根据page自行实现
     *
     * @param page 默认从1开始
     */
    protected abstract fun loadData(page: Int)

    protected open fun refreshComplete(loadSuccess: Boolean) {
        // Passes morePage = false, so a successful load through this overload turns load-more off
        // and shows the footer.
        refreshComplete(loadSuccess, false)
    }

    fun onRefresh() {
        mCurrPage = FIRST_PAGE
        loadData(mCurrPage)
    }

    /**
     * 刷新完成，定义规则：
     * 1.根据morePage判断是否还有更多数据，回调事件state改变，如果没有更多数据那么“没有更多”状态；
     * 2.注意！！！此方法还提供加载多页数据后，反馈状态的功能，请看下面两个参数的介绍；
     *
     * @param loadSuccess  默认同一请求数据失败一般页显走回退（可点击）和重新加载（不可点击）操作
     * @param morePage 可以在加载数据成功但是无数据，UI改变，便于重新加载操作，做到严格状态可回溯性
     */
    @SuppressLint("NotifyDataSetChanged")
    protected fun refreshComplete(loadSuccess: Boolean, morePage: Boolean) {
        // Computed before the rollback below, which would otherwise change mCurrPage and hide that
        // a later page failed.
        val laterPageFailed = !loadSuccess && mCurrPage > FIRST_PAGE
        if (!loadSuccess) {
            if (mCurrPage > FIRST_PAGE) {
                mCurrPage--
            }
        }

        mAdapter?.notifyDataSetChanged()
        mLayoutRefresh?.finishRefresh()
        // loadFinish is true when the load succeeded and morePage is true, or when a later page
        // failed, so that page can be asked for again. A failed first page counts as "no more
        // pages".
        val loadFinish = (loadSuccess && morePage) || laterPageFailed
        mLayoutRefresh?.setEnableLoadMore(loadFinish)

        if (showNoMore()) {
            // The footer is inflated once, on first need, and the same view is reused for every
            // later add and remove.
            if (!this::footerView.isInitialized) {
                footerView = layoutInflater.inflate(R.layout.layout_no_more, null)
            }

            // The footer appears whenever load-more is off, including after a failed first page.
            // It is removed once more pages can load.
            if (loadFinish) {
                mAdapter?.removeFooter(footerView)
            } else {
                mAdapter?.addFooter(footerView)
            }
        }

        // Runs on success and failure alike, so the load-more spinner always stops.
        mLayoutRefresh?.finishLoadMore(true)
    }

    /**
     * 是否显示“没有更多了”的footer样式，默认显示
     */
    protected open fun showNoMore(): Boolean {
        return true
    }
}
