/*
 * Shows short videos in a two-column vertical staggered grid, fed by a CollectPariseViewModel
 * scoped to this fragment. Fragment arguments decide the mode: with no keyword, loadData requests
 * a sorted listing; with a keyword, it runs a search. Each shortVideos emission either replaces or
 * extends mItems and then calls loadingComplete. setData swaps in a new keyword and reloads, and
 * item clicks are tracked and turned into a HomeCardEntity for TypeEnum.onCardClick.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.MyShortVideoEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX
import com.nordetra.fsapplication.mvp.ui.adapter.feed.MyShortVideoAdapter as CollectShortStaggerAdapter
import com.nordetra.fsapplication.mvp.viewmodel.CollectPariseViewModel
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.video.tracking.VideoTracker

/**
 * Description:收藏视频
 */
class CollectShortVideoFragment : MyLikeShortvideoBaseFragment<MyShortVideoEntity>(){
    private var sortType: String = ""
    /**
     * Null selects listing mode in loadData; any non-null value, even an empty one, selects search
     * mode.
     */
    private var keyword: String?=null
    private var autoLoad = false
    private var tabName: String? = null

    /**
     * Created with ViewModelProvider(this), so obtainViewModel, initObserve and loadData all share
     * one instance.
     */
    private val viewModel: CollectPariseViewModel by lazy {
        ViewModelProvider(this).get(CollectPariseViewModel::class.java)
    }

    override fun obtainViewModel(): CollectPariseViewModel = viewModel

    // Arguments are read here, before the layout is inflated
    override fun getContentViewId(): Int {
        sortType = arguments?.getString("value_1") ?: ""
        keyword = arguments?.getString("value_3")
        tabName = arguments?.getString("tab_name")
        autoLoad = arguments?.getBoolean("value_2", false) ?: false
        return R.layout.fragment_collect_video
    }

    override fun initData() {
        super.initData()
        mRecyclerView?.run {
            setPadding(pxToDp(9),pxToDp(6),pxToDp(9),pxToDp(6))
        }

    }

    override fun initObserve() {
        super.initObserve()
        // Example: a first-page result of 0 items clears mItems and passes false to
        // loadingComplete, while a later page of 10 items is appended and passes true. The
        // search-success event fires on every emission, including listing mode where keyword is
        // null.
        observeLiveData(this, viewModel.shortVideos) {
            TrackEvents.trackSearchSucceed(it.size, keyword, SearchActivityX.source)
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }
            if (isNotEmpty(it)) {
                mItems.addAll(it)
            }
            loadingComplete(true, isNotEmpty(it))
        }
    }

    override fun loadData(page: Int) {
        if (keyword == null) {
            viewModel.loadShortVideos(autoLoad, sortType, page)
        } else {
            if (TextUtils.isEmpty(keyword)) {
                // An empty keyword is filled from the host's query, so the host must be a
                // SearchActivityX or this cast throws. The same query then becomes the adapter's
                // search key.
                keyword = (activity as SearchActivityX).query
                (mInnerAdapter as CollectShortStaggerAdapter).setSearchKey(keyword?:"")
            }
            viewModel.searchSortVideos(keyword ?: "", page)
        }
    }

    override fun getLayoutManager(): StaggeredGridLayoutManager {
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun getAdapter(): CollectShortStaggerAdapter {
        // mContext must be non-null here or the !! throws. Each time the adapter's click listener
        // fires, its argument is passed to VideoTracker.trackExposure together with tabName.
        return CollectShortStaggerAdapter(mContext!!, mItems).apply {
            setClickListener {
                VideoTracker.trackExposure(it, tabName)
            }
        }
    }

    override fun setData(data: Any?) {
        super.setData(data)
        // data must be a String or this cast throws. The adapter gets the key only if it already
        // exists as the expected type, and autoLoading runs after that.
        keyword = data as String
        (mInnerAdapter as? CollectShortStaggerAdapter)?.setSearchKey(keyword?:"")
        autoLoading()
    }

    override fun isShowDivider(): Boolean {
        return false
    }

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: MyShortVideoEntity, position: Int) {
        super.onItemClick(view, holder, item, position)
        VideoTracker.trackClick(item, tabName, position)
        // The item's id fills both id and contentid, and the single tag uses the item's tag title
        // or a fixed fallback title.
        TypeEnum.onCardClick(requireContext(),HomeCardEntity().apply {
            modelid=TypeEnum.Linkype.SHORT_VIDEO.value
            id=item.id.toString()
            title=item.content
            tags= arrayListOf()
            tags.add(UiHelper.createTag(item.tag?.title?:"醒目一拍"))
            image=item.cover
            contentid=item.id.toString()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
