/*
 * Lists article cards for a search tab or, when no keyword argument is given, a mixed card feed.
 * getContentViewId stores the arguments, and loadData calls either searchArticles or
 * loadCardsMixed on the lazily created CollectPariseViewModel. The cards observer fills mItems
 * page by page. Each delivered page is also reported through TrackEvents with its size, the
 * keyword and the SearchActivityX source. setData replaces the keyword and reloads, and taps are
 * tracked and opened through TypeEnum.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX
import com.nordetra.fsapplication.mvp.ui.adapter.feed.HomeCardAdapter2
import com.nordetra.fsapplication.mvp.viewmodel.CollectPariseViewModel
import com.nordetra.fsapplication.tracking.EventTracker
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2

class SearchCardFragment: MyLikeArticalBaseFragment<HomeCardEntity>() {
    private var showHeader:Boolean = false
    /**
     * A null keyword selects the mixed feed, while empty text means the search query is taken from
     * the host activity.
     */
    private var keyword: String? = null
    private var category = ""
    private var tabName: String? = null

    private val viewModel: CollectPariseViewModel by lazy { ViewModelProvider(this).get(CollectPariseViewModel::class.java) }

    override fun isShowDivider(): Boolean = false

    override fun getContentViewId(): Int {
        category = arguments?.getString("value_1") ?: ""
        keyword = arguments?.getString("value_3")
        tabName = arguments?.getString("tab_name")
        showHeader = arguments?.getBoolean("value_2", false) ?: false
        return R.layout.smartrefresh_layout_fragment
    }


    @Override
    override fun initData() {
        super.initData()
    }


    override fun initObserve() {
        super.initObserve()

        observeLiveData(viewModel.cards) {
            // This is reported on every emission, including later pages and empty results, so a
            // search that returns no cards still logs a count of 0.
            TrackEvents.trackSearchSucceed(it.size, keyword, SearchActivityX.source)
            // Page one clears the old results before adding, so cards from an earlier keyword are
            // not mixed with the new ones.
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }
            if (isNotEmpty(it)) {
                mItems.addAll(it)
            }
            loadingComplete(true, isNotEmpty(it))
        }

    }

    @Override
    override fun loadData(vPage: Int) {
        keyword?.also {
            if (TextUtils.isEmpty(it)) {
                // This requires the host activity to be SearchActivityX, and the resolved query is
                // also passed to the adapter through setKey.
                keyword = (activity as SearchActivityX).query
                (mInnerAdapter as HomeCardAdapter2).setKey(keyword ?: "")
            }
            viewModel.searchArticles(keyword ?: "", vPage)
        }?:viewModel.loadCardsMixed(showHeader, category, vPage)
    }

    override fun setData(data: Any?) {
        super.setData(data)
        // The new keyword goes to the adapter, and autoLoading restarts the list so that the next
        // loadData uses it.
        keyword = data as String
        (mInnerAdapter as? HomeCardAdapter2)?.setKey(keyword ?: "")
        autoLoading()
    }

    override fun getAdapter(): HomeCardAdapter2 {
        // The constructor lambda opens the tapped card through TypeEnum, while jumpListener only
        // reports an exposure with an empty second argument and the tab name.
        return com.nordetra.fsapplication.mvp.ui.adapter.feed.HomeCardAdapter2(
            mContext!!,
            mItems
        ) { item, _, _ ->
            TypeEnum.onCardClick(requireContext(), item)
        }.apply {
            jumpListener = { item, _, _ ->
                EventTracker.reportSearchResultExposure(item, "", tabName)
            }
        }

    }

    override fun onItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        item: HomeCardEntity,
        position: Int
    ) {
        super.onItemClick(view, holder, item, position)
        EventTracker.reportSearchResultClick(item, "", tabName, position)
        TypeEnum.onCardClick(requireContext(), item)
        // The position is sent as text, so position 3 becomes "3", together with the title and
        // content_id.
        TrackEvents2.trackSearchClickResults(tabName, position.toString(), item.title,item.content_id)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun obtainViewModel(): CollectPariseViewModel = viewModel
}
