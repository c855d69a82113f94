/*
 * Shows a paged list of ActionItem entries in one of two modes: a saved list fetched with
 * argValue, or search results for searchKey. getContentViewId copies the fragment arguments into
 * fields that loadData later passes to the shared CollectPariseViewModel. The view model's actions
 * LiveData, observed in initObserve, refills mItems and reports each page's result to the base
 * class. setData switches the fragment into search mode with a new keyword and reloads. A clicked
 * item is rebuilt as a HomeCardEntity, opened through TypeEnum.onCardClick, and logged.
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
import com.nordetra.fsapplication.mvp.modle.group.ActionItem
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX
import com.nordetra.fsapplication.mvp.ui.adapter.feed.ActionItemAdapter as MyLikeActionAdapter
import com.nordetra.fsapplication.mvp.viewmodel.CollectPariseViewModel
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2

class CollectActivityFragment : MyLikeActionBaseFragment<ActionItem>() {
    private val viewModel by lazy {
        ViewModelProvider(this).get(CollectPariseViewModel::class.java)
    }
    /**
     * Null selects list mode in loadData, and any non-null value selects search mode. An empty
     * string means the keyword is taken from the hosting SearchActivityX.
     */
    private var searchKey: String? = null
    private var argValue = ""
    private var tabName: String? = null
    /**
     * Only the list-mode call loadActions uses this flag; searchActions does not take it.
     */
    private var enableCache = false
    override fun getContentViewId(): Int {
        // The arguments are copied into fields only here, so argValue stays "" and enableCache
        // stays false until this method has run.
        argValue = arguments?.getString("value_1") ?: ""
        searchKey = arguments?.getString("value_3")
        tabName = arguments?.getString("tab_name")
        enableCache = arguments?.getBoolean("value_2", false) ?: false
        return R.layout.ui_comm_recycler
    }

    override fun initData() {
        super.initData()
        mRecyclerView?.setPadding(0, pxToDp(6), 0, pxToDp(6))
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(viewModel.actions) {
            // This runs on every delivery, including list mode, where searchKey is null.
            TrackEvents.trackSearchSucceed(it.size, searchKey, SearchActivityX.source)
            // On the first page the old rows are dropped so a reload replaces the list. For
            // example, ten results for FIRST_PAGE replace everything, while ten results for a
            // later page are appended.
            if (mCurrPage == FIRST_PAGE) mItems.clear()
            if (it.isNotEmpty()) {
                mItems.addAll(it)
            }
            // The second argument is false when this page came back empty.
            loadingComplete(true, it.isNotEmpty())
        }
    }

    override fun loadData(page: Int) {
        val key = searchKey
        if (key == null) {
            viewModel.loadActions(enableCache, argValue, page)
        } else {//活动搜索
            // The resolved query is written back into searchKey, so later pages reuse it and do
            // not reach this branch again. The adapter gets the same keyword.
            if (TextUtils.isEmpty(key)) {//关键字为空时使用 SearchActivityX 当前的关键字
                searchKey = (activity as SearchActivityX).query
                (mInnerAdapter as MyLikeActionAdapter).setKeyword(searchKey ?: "")
            }
            viewModel.searchActions(searchKey ?: "", page)
        }
    }

    override fun getAdapter() = MyLikeActionAdapter(mContext!!, mItems)
    override fun obtainViewModel() = viewModel

    override fun isShowDivider() = false

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: ActionItem, position: Int) {
        super.onItemClick(view, holder, item, position)
        TypeEnum.onCardClick(
            requireContext(),
            HomeCardEntity().apply {
                modelid = TypeEnum.Linkype.ACTIVITY.value
                title = item.title
                url = item.url
                // activity_id becomes the card id, while the item's own id goes into contentid.
                // Both are turned into strings.
                id = item.activity_id.toString()
                image = item.img
                contentid = item.id.toString()
                tags = ArrayList()
                // When item.tag is null, the fixed label "活动" is used for the single tag.
                tags.add(UiHelper.createTag(item.tag ?: "活动"))
            }
        )
        // The position is sent as a string together with the tab name read from the arguments.
        TrackEvents2.trackSearchClickResults(
            tabName,
            position.toString(),
            item.title,
            item.activity_id.toString()
        )
    }

    override fun setData(data: Any?) {
        super.setData(data)
        // Any value passed in here puts the fragment into search mode from then on. autoLoading
        // then starts a fresh load that uses the new keyword.
        searchKey = data as String
        (mInnerAdapter as? MyLikeActionAdapter)?.setKeyword(searchKey ?: "")
        autoLoading()
    }
}
