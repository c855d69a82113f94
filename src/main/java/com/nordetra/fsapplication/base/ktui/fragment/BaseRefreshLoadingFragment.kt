/*
 * Shows a paged list in a RecyclerView inside a SmartRefreshLayout, with pull-to-refresh and
 * load-more. initData finds both views, builds the adapter chain (the subclass adapter, wrapped in
 * a scale-in animation adapter, then in a header/footer adapter) and registers this fragment as
 * the refresh and load-more listener. Subclasses supply getAdapter and loadData(page), and must
 * call refreshComplete when each load ends. mCurrPage is shared between onRefresh, onLoadMore and
 * refreshComplete; refreshComplete moves it back after a failed later page and decides whether
 * load-more and the no-more footer are shown.
 */
package com.nordetra.fsapplication.base.ktui.fragment

import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.util.RecyclerAdapterWithHF
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter.OnItemClickListener
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter.OnItemLongClickListener
import com.nordetra.fsapplication.base.ui.adapter.WrapContentLinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

/**
 * T is the item type. Short clicks reach onItemClick through onNullItemClick, while long clicks
 * come straight to this fragment.
 */
abstract class BaseRefreshLoadingFragment<T>: BaseFragment(), OnRefreshListener, OnLoadMoreListener,
    OnItemClickListener<T>, OnItemLongClickListener<T> {

    protected var mAdapter: RecyclerAdapterWithHF? = null
    protected var mInnerAdapter: RecyclerView.Adapter<*>? = null
    protected var mRecyclerView: RecyclerView? = null

    protected var mItems: ArrayList<T> = ArrayList()
    protected val FIRST_PAGE = 1
    /**
     * Page last requested. onRefresh resets it to FIRST_PAGE, and onLoadMore raises it before
     * calling loadData.
     */
    protected var mCurrPage = FIRST_PAGE

    /**
     * Inflated once and kept, so addFooter and removeFooter always get the same view instance.
     */
    private lateinit var footerView: View

    protected var mLayoutManager: RecyclerView.LayoutManager? = null
    protected var mLayoutRefresh: SmartRefreshLayout? = null
    abstract override fun getContentViewId(): Int

    override fun initData() {
        super.initData()

        // If either view is absent from the layout, the field stays null and the later ?. calls
        // skip that setup.
        mLayoutRefresh = getView(R.id.refresh_layout) as SmartRefreshLayout?
        mRecyclerView = getView(R.id.recycler_view) as RecyclerView?

        setupRecyclerView()
        setupRefreshAndLoadMore()

    }

    abstract override fun obtainViewModel(): ViewModel?

    protected open fun showNoMore(): Boolean { return true }
    /**
     * Called with the result of refreshComplete: true removes the no-more footer and false adds
     * it. Nothing happens when showNoMore returns false.
     */
    protected open fun isShowFooterView(enableMore: Boolean) {
        if (showNoMore()) {

            if (!this::footerView.isInitialized) {
                footerView = layoutInflater.inflate(R.layout.layout_no_more, null)
            }
            if (enableMore) {
                mAdapter?.removeFooter(footerView)
            } else {
                mAdapter?.addFooter(footerView)

            }
        }}
    ///adapter封装动画处理
    protected fun dealAnimationAdapter(adapter: RecyclerView.Adapter<*>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        val animationAdapter = ScaleInAnimationAdapter(adapter)
        animationAdapter.setFirstOnly(true)
        animationAdapter.setDuration(500)
        animationAdapter.setInterpolator(OvershootInterpolator(0.5f))
        return animationAdapter
    }
    protected open fun getLayoutManager(): RecyclerView.LayoutManager {
        return WrapContentLinearLayoutManager(activity,
            LinearLayoutManager.VERTICAL, false)
    }
    /**
     * Click listeners are attached to the inner adapter before it is wrapped, so they act on the
     * real items.
     */
    protected fun initAdapter(): RecyclerView.Adapter<*>? {
        mInnerAdapter = getAdapter()

        // Short clicks go through onNullItemClick, so null items are dropped before onItemClick.
        if (mInnerAdapter is MultiItemTypeAdapter<*>) {
            (mInnerAdapter as MultiItemTypeAdapter<T>).setOnItemClickListener(object :
                OnItemClickListener<T> {
                override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, t: T?, position: Int) {
                    onNullItemClick(view, holder, t, position)
                }
            })

            (mInnerAdapter as MultiItemTypeAdapter<T>).setOnItemLongClickListener(this)
        }
        val mDataAdapter = dealAnimationAdapter(mInnerAdapter!!)

        mAdapter = RecyclerAdapterWithHF(mDataAdapter)
        return mAdapter
    }
    open fun onNullItemClick(view: View, holder: RecyclerView.ViewHolder, t: T?, position: Int) {
        if (t != null) onItemClick(view, holder, t, position)
    }

    protected abstract fun getAdapter(): MultiItemTypeAdapter<T>

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Pre-increment, so page 2 is requested after page 1. If that load fails, refreshComplete
        // steps the counter back.
        loadData(++mCurrPage)
    }


    protected open fun setDivider() {
        mRecyclerView?.let {
            it.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(activity)
                    .colorResId(R.color.common_b1)
                    .sizeResId(R.dimen.dp1)
                    .build())
        }
    }

    protected open fun isShowDivider():Boolean {
        return true
    }

    protected abstract fun loadData(page: Int)

    open fun isAutoRefresh():Boolean {
        return true
    }

    protected fun setupRecyclerView() {
        mRecyclerView?.layoutManager = getLayoutManager()
        mRecyclerView?.adapter = initAdapter()
        if (defaultInitManager()) {
            // Runs only when defaultInitManager returns true, which is the default.
            mAdapter?.setmManagerType(mRecyclerView?.layoutManager)
        }

        if (isShowDivider()) {
            setDivider()
        }
    }

    protected fun setupRefreshAndLoadMore() {

        mLayoutRefresh?.setOnRefreshListener(this)
        mLayoutRefresh?.setOnLoadMoreListener(this)

        mLayoutRefresh?.setEnableRefresh(true)
        if (isAutoRefresh()) {
            // Loads page 1 at once without the pull-down animation. autoRefresh is the call that
            // shows the animation.
            onRefresh()
        }

    }

    fun autoRefresh() {
        // delay so the list is laid out before the refresh starts
        mRecyclerView!!.postDelayed({
            // The layout's refresh calls back onRefresh(RefreshLayout), which then loads page 1.
            mLayoutRefresh!!.autoRefresh()
        }, 100)
    }

    open fun refreshComplete(loadSuccess: Boolean) {
        refreshComplete(loadSuccess, false)
    }

    open fun refreshComplete(loadSuccess: Boolean, more: Boolean) {
        // Example: page 3 fails, so this is true, mCurrPage drops to 2 and load-more stays on. If
        // page 1 fails, this is false, load-more turns off and the footer is shown.
        val laterPageFailed = !loadSuccess && mCurrPage > FIRST_PAGE
        if (!loadSuccess) {
            if (mCurrPage > FIRST_PAGE) {
                mCurrPage--
            }
        }
        mAdapter?.notifyDataSetChanged()
        mLayoutRefresh?.finishRefresh()
        // Loading more stays enabled when this load succeeded and the caller reports more data,
        // or when a later page failed, so that page can be asked for again.
        var enableMore = (loadSuccess && more) || laterPageFailed
        mLayoutRefresh?.setEnableLoadMore(enableMore)
        isShowFooterView(enableMore)    
        // Called on both success and failure, so a load-more spinner never stays open.
        mLayoutRefresh?.finishLoadMore(true)
    }

    fun onRefresh() {
        mCurrPage = FIRST_PAGE
        loadData(mCurrPage)
    }
    private var mLastItemClickTime: Long = 0

    /**
     * 是否防止快速点击
     *
     * @return true 防快速点击，false 不防快速点击
     */
    fun beFastItemClick(): Boolean {
        // The first call returns false, because mLastItemClickTime starts at 0. The time is saved
        // on every call, so a run of taps less than 400 ms apart keeps returning true.
        var flag = false
        val cur = System.currentTimeMillis()
        val delay = cur - mLastItemClickTime
        if (delay < 400L) {
            flag = true
        }
        mLastItemClickTime = cur
        return flag
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Does nothing by default. Subclasses override it to handle non-null item clicks.
     */
    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: T, position: Int) {}

    /**
     * Returning false leaves the long click unconsumed.
     */
    override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, item: T, position: Int): Boolean {
        return false
    }

    /**
     * Subclasses return false to skip passing the layout manager to the header/footer adapter.
     */
    protected open fun defaultInitManager(): Boolean {
        return true
    }
}
