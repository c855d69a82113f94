/*
 * Shows a two-column grid of 4K TV entries and opens a video page when one is tapped. argValue
 * from the arguments is passed with each page number to TvViewModel.load4kList, and the list
 * observer fills mItems. The ViewModel belongs to the activity, so the color that scrolling or
 * becoming visible publishes to getCountLive is shared with the host. A scroll listener tints the
 * refresh header once from the first visible item.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tv

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.mvp.entity.Tv4kEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.activity.index.VideoPageActivity
import com.nordetra.fsapplication.mvp.ui.adapter.feed.Tv4kAdapter
import com.nordetra.fsapplication.mvp.viewmodel.TvViewModel
import com.nordetra.fsapplication.tv.tracking.TvTracker
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.findPageParams
import com.nordetra.fsapplication.widget.header.ClassicsHeader

class TvGridFragment : Hilt_Tv4KFragment<Tv4kEntity>() {
    /**
     * Scoped to the activity, so every fragment in it reads and writes the same count/color live
     * data.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(TvViewModel::class.java)
    }

    /**
     * Turned true after the first tint, so later scrolls change only the shared color and leave
     * the header alone.
     */
    private var headerColored = false
    private var argValue = ""
    /**
     * Filled from the view in initObserve; exposures tracked before that use the empty default.
     */
    private var statParams = PageTrackParams()

    override fun getAdapter(): Tv4kAdapter {
        val infoAdapter = Tv4kAdapter(mContext!!, mItems)
        infoAdapter.clickListener = { entity, position ->
            TvTracker.trackTv4kExposure(statParams, entity)
        }
        return infoAdapter
    }

    override fun obtainViewModel(): TvViewModel = viewModel

    public override fun onItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        item: Tv4kEntity,
        position: Int
    ) {
        super.onItemClick(view, holder, item, position)
        if (beFastClick()) return
        TvTracker.trackTv4kClick(statParams, item, position)
        // Head covers and "more" entries open a collection by content_id; other items open a
        // single video by contentid. A null id becomes 0.
        if (item.isHeadCover || item.isMore) {
            VideoPageActivity.startForCollection(activity,item.content_id?.toLong() ?: 0,true)
        } else {
            VideoPageActivity.startById(
                activity,
                item.contentid?.toLong() ?: 0
            )

        }
    }

    override fun getContentViewId(): Int {
        argValue = arguments?.getString("value_1") ?: ""
        return R.layout.frag_tv_4k_grid
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(mContext, 2)
        // head covers and "more" items take the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (mItems.size <= position) {
                    return 2
                }
                if (mItems[position].isHeadCover||mItems[position].isMore) {
                    return 2
                }
                return 1
            }
        }
        return layoutManager
    }

    override fun initData() {
        super.initData()
        mRecyclerView?.let {
            // Clearing first keeps repeated initData calls from stacking several listeners on the
            // same list.
            it.clearOnScrollListeners()
            it.addOnScrollListener(TvScrollListener(it, this))
        }
    }

    class TvScrollListener(
        private val view: RecyclerView,
        private val fragment: TvGridFragment
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val index =
                (view.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()

            // The first visible position is -1 when nothing is laid out, and it can point past
            // mItems at a non-data row; both cases are skipped.
            if (index < 0 || index > fragment.mItems.size - 1) {
                return
            }
            fragment.viewModel.getCountLive().setValue(fragment.mItems[index].intColor)

            // the refresh header is tinted only once
            if (!fragment.headerColored) {

                (fragment.mLayoutRefresh?.refreshHeader as? ClassicsHeader)
                    ?.setBackgroundColor(fragment.mItems[index].intColor)
                fragment.headerColored = true
            }
        }
    }

    fun scrollToTop() {
        mRecyclerView?.smoothScrollToPosition(0)
    }

    override fun defaultInitManager(): Boolean = false

    override fun isShowDivider(): Boolean = false

    override fun initObserve() {
        super.initObserve()
        statParams = requireView().findPageParams()
        // The first page replaces the list; loadingComplete gets true as its second flag only when
        // the page had items.
        observeLiveData(this, viewModel.getTv4kListLive()) {

            if (mCurrPage === FIRST_PAGE) {
                mItems.clear()
            }

            mItems.addAll(it)
            loadingComplete(true, !it.isNullOrEmpty())
        }
    }

    override fun loadData(curr: Int) {
        viewModel.load4kList(curr, argValue)
    }

    override fun onLoadError(t: Throwable) {
        super.onLoadError(t)
        shortToast("load failed")
    }

    /**
     * When this page becomes visible again, it republishes its first visible item's color so the
     * shared live value matches this page. A position of -1 is clamped to item 0.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isAdded && mItems.isNotEmpty()) {
            val index =
                (mRecyclerView?.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            viewModel.getCountLive().setValue(mItems[index.coerceAtLeast(0)].intColor)
        }
    }
}
