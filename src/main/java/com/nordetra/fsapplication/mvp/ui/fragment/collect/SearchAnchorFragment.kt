/*
 * Shows anchor search results for a keyword as a paged list. The keyword comes from the value_3
 * argument, from setData, or, when still empty at load time, from the hosting SearchActivityX's
 * query. loadData asks SearchViewModel for a page, and the result arrives through the LiveData
 * observed in initObserve, which replaces the list on the first page and appends to it otherwise.
 * Tapping the follow button goes through toggleFollow, and its result refreshes only that row. Any
 * other tap opens the user's home page.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.mvp.entity.SearchAnchorEnity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity
import com.nordetra.fsapplication.mvp.ui.adapter.feed.SearchAnchorAdapter
import com.nordetra.fsapplication.mvp.viewmodel.SearchViewModel
import com.nordetra.fsapplication.tracking2.TrackingReporter
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class SearchAnchorFragment : MySearchAnchorBaseFragment<SearchAnchorEnity>() {

    private var searchKeyword: String? = null

    private var tabName: String? = null

    private val viewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(viewModel.getAnchors()) {
            // Search success is tracked for every page delivered, with that page's result count.
            TrackEvents.trackSearchSucceed(it.size, searchKeyword, SearchActivityX.source)
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }

            if (it.isNotEmpty()) {
                mItems.addAll(it)
            }
            // An empty page signals that there are no more pages.
            loadingComplete(loadSuccess = true, morePage = it.isNotEmpty())
        }

        observeLiveData(viewModel.getFollowResult()) {
            // The row is found by equality between the emitted item and an entry in mItems.
            mAdapter?.notifyItemChanged(mItems.indexOf(it))
        }
    }

    override fun getContentViewId(): Int {
        searchKeyword = arguments?.getString("value_3")

        tabName = arguments?.getString("tab_name")

        return R.layout.fragment_search_anchor
    }

    override fun loadData(page: Int) {
        // Falls back only when the keyword is null or empty. The cast requires the fragment to be
        // hosted by SearchActivityX, and the adapter receives the same keyword.
        if (TextUtils.isEmpty(searchKeyword)) {
            searchKeyword = (activity as SearchActivityX).query

            (mInnerAdapter as SearchAnchorAdapter).setKeyword(searchKeyword ?: "")
        }

        // A keyword that is still null is sent as an empty string.
        viewModel.searchAnchors(searchKeyword ?: "", page)
    }

    override fun setData(data: Any?) {
        super.setData(data)
        // data must be a String or the cast throws. The new keyword replaces the old one and
        // triggers a fresh load.
        searchKeyword = data as String
        (mInnerAdapter as? SearchAnchorAdapter)?.setKeyword(searchKeyword ?: "")

        autoLoading()
    }

    override fun setDivider() {
        mRecyclerView?.let {
            // A transparent divider acts only as vertical spacing between rows, with side margins
            // from t_space.
            val itemDecoration = HorizontalDividerItemDecoration.Builder(activity)
                .colorResId(R.color.transparent)
                .size(pxToDp(12))
                .marginResId(R.dimen.t_space)
                .build()

            it.addItemDecoration(itemDecoration)
        }
    }

    override fun getAdapter(): SearchAnchorAdapter {
        return SearchAnchorAdapter(requireContext(), mItems)
    }

    override fun obtainViewModel(): SearchViewModel {
        return viewModel
    }

    override fun onItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        item: SearchAnchorEnity,
        position: Int
    ) {
        super.onItemClick(view, holder, item, position)
        if (beFastClick()) return

        // Only the btnConcern view toggles following, and it is logged before the toggle.
        if (view.id == R.id.btnConcern) {
            TrackingReporter.logSearchFollow(item)
            viewModel.toggleFollow(item)
        } else {
            // 结果
            TrackEvents2.trackSearchClickResults(
                tabName,
                position.toString(),
                item.title.toString(),
                item.userid.toString()
            )
            // Opens the tapped user's home page by userid after the result click is tracked.
            PersonalHomePageActivity.start(mContext, 2, item.userid.toString())

        }
    }
}
