/*
 * Shows a mixed list of search results for one keyword and routes taps on them by item type. The
 * keyword comes from the fragment arguments, from setData, or from the host activity's query when
 * still empty. loadData sends it with the page number to SearchViewModel. The search-result
 * observer fills mItems, which the adapter also holds, and finishes the load. Follow toggles run
 * through the same ViewModel, and their result redraws the anchor boxes.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.SearchAnchorBox
import com.nordetra.fsapplication.mvp.entity.SearchAnchorEnity
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.modle.group.ActionItem
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX
import com.nordetra.fsapplication.mvp.ui.adapter.feed.SearchResultAdapter as SearchAllAdapter
import com.nordetra.fsapplication.mvp.viewmodel.SearchViewModel
import com.nordetra.fsapplication.tracking.EventTracker
import com.nordetra.fsapplication.tracking2.TrackingReporter
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2

/**
 * 综合搜搜
 */
class SearchAllFragment : SearchAllBaseFragment<Any>() {
    private var keyword: String? = null
    private var tabName: String? = null
    /**
     * Created on first access and scoped to this fragment, not the activity, so search and follow
     * results reach only this fragment's observers.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    /**
     * Forwards the tab switch only when the host is SearchActivityX; under any other host the
     * click does nothing.
     */
    private fun selectTab(id: Int) {
        activity?.let {
            if (it is SearchActivityX) {
                (it as SearchActivityX).selectTab(id)
            }
        }
    }
    override fun obtainViewModel(): SearchViewModel = viewModel

    /**
     * The adapter wraps the same mItems list that the observers change, so every change needs a
     * matching notify or load-complete call. The callback reads tabName when it fires, so it sees
     * the value set from the arguments.
     */
    override fun getAdapter(): SearchAllAdapter {
        val adapter = SearchAllAdapter(mContext!!, mItems)
        adapter.cardClickCallback = { card, pos ->
            EventTracker.reportSearchResultExposure(card, pos,tabName)
        }
        return adapter
    }

    /**
     * Arguments are read here, before the view exists, so keyword and tabName are set before the
     * first load; a missing keyword stays null and loadData falls back to the activity query.
     */
    override fun getContentViewId(): Int {
        keyword = arguments?.getString("value_3")
        tabName = arguments?.getString("tab_name")
        return R.layout.frag_search_all
    }

    override fun setData(data: Any?) {
        super.setData(data)
        // data must be a non-null String or the cast throws. The adapter gets the new keyword before
        // the reload.
        this.keyword = data as String
        if (mInnerAdapter is SearchAllAdapter) {
            (mInnerAdapter as SearchAllAdapter).setKeyword(keyword?:"")
            (mInnerAdapter as SearchAllAdapter).setTabName(tabName?: "")
        }
        autoLoading()
    }

    override fun initObserve() {
        super.initObserve()
        // Page one replaces the list and later pages append; for example 10 results on page one
        // and then 10 on page two leave 20 items. An empty page still tracks a success with size 0
        // and completes loading with the same flags.
        observeLiveData(this, viewModel.getSearchResult()) {
            if (mCurrPage === FIRST_PAGE) {
                mItems.clear()
            }
            if (it.isNotEmpty()) {
                mItems.addAll(it)
            }
            TrackEvents.trackSearchSucceed(it.size, keyword, SearchActivityX.source)
            loadingComplete(true, false)
        }
        observeLiveData(this, viewModel.getFollowResult()) {

            // refresh every anchor box so its follow state is redrawn
            mItems.forEachIndexed { index, any ->
                if (any is SearchAnchorBox) {
                    mAdapter?.notifyItemChanged(index)
                }
            }
        }

    }

    /**
     * The fallback casts the host to SearchActivityX and pushes the recovered keyword and tab name
     * into the adapter. If the keyword is still empty, no request is sent and the observer never
     * fires for this page.
     */
    override fun loadData(mCurrPage: Int) {
        if (TextUtils.isEmpty(keyword)) {
            keyword = (activity as SearchActivityX).query
            (mInnerAdapter as SearchAllAdapter).setKeyword(keyword ?: "")
            (mInnerAdapter as SearchAllAdapter).setTabName(tabName ?: "")
        }
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        viewModel.search(keyword ?: "", mCurrPage)
    }

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        super.onItemClick(view, holder, item, position)
        // super.onItemClick runs even for clicks that the fast-click guard then drops.
        if (beFastClick()) return
        if (item is SelectorEntity) {
            // A heading's 更多 and 展开 switch to its tab; other clicks on a selector do nothing.
            if (view.id == R.id.title_fold || view.id == R.id.fold_icon) {
                selectTab(item.id)
            }
            return
        }
        // Only the follow button toggles follow; the new state comes back through getFollowResult,
        // which redraws every anchor box.
        if (item is SearchAnchorEnity && view.id == R.id.btnConcern) {
            TrackingReporter.logSearchFollow(item)
            viewModel.toggleFollow(item)
            TrackEvents2.trackSearchClickResults(tabName,position.toString(),item.title,item.catid.toString())
        }
        if (item is HomeCardEntity) {
            EventTracker.reportSearchResultClick(item, null,tabName, position)
            TypeEnum.onCardClick(mContext!!,item)
        }
        // Turns an activity entry into an ACTIVITY-type card so the shared card-click routing can
        // open it; a null tag falls back to the "活动" label.
        if (item is ActionItem) {
            val card = HomeCardEntity()
            card.modelid = TypeEnum.Linkype.ACTIVITY.value
            card.title = item.title
            card.url = item.url
            card.id = item.activity_id.toString()
            card.image = item.img
            card.contentid = item.id.toString()
            card.tags = arrayListOf()
            card.tags.add(UiHelper.createTag(item.tag ?: "活动"))
            TypeEnum.onCardClick(requireContext(),card)
        }
    }

    override fun isShowDivider(): Boolean = false
}
