/*
 * Lists collected videos in a two-column vertical staggered grid, backed by a
 * CollectPariseViewModel scoped to this fragment. getContentViewId reads the arguments, and
 * keyword picks the path in loadData: a null keyword calls loadVideos, and any other value calls
 * searchVideos. When keyword is empty, the query is taken from the host SearchActivityX. Each
 * videos emission resets mItems on the first page or appends to it, then calls loadingComplete. On
 * a click, fields from the entity, with their fallbacks, are copied into a HomeCardEntity for
 * TypeEnum.onCardClick.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.tracking.EventTracker
import com.nordetra.fsapplication.mvp.entity.CollectVideoEntity
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX
import com.nordetra.fsapplication.mvp.ui.adapter.feed.CollectVideoAdapter as CollectVideoStaggerAdapter
import com.nordetra.fsapplication.mvp.viewmodel.CollectPariseViewModel
import com.nordetra.fsapplication.util.analytics.TrackEvents

/**
 * Description:收藏视频
 */
class CollectVideoFragment2 : MyLikeVideoBaseFragment<CollectVideoEntity>(){
    private var sortType: String = ""
    /**
     * Null means listing mode, and any non-null value means search mode. setData replaces it at
     * runtime.
     */
    private var keyword: String?=null
    private var autoLoad = false
    private var tabName: String? = null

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
            setPadding(pxToDp(9),pxToDp(11),pxToDp(9),pxToDp(6))
        }

    }

    override fun initObserve() {
        super.initObserve()
        // Example: an empty first page clears mItems and passes false to loadingComplete, and a
        // later page of 8 videos is appended and passes true. The search-success event is sent on
        // every emission, even in listing mode.
        observeLiveData(this, viewModel.videos) {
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
            viewModel.loadVideos(autoLoad, sortType, page)
        } else {
            if (TextUtils.isEmpty(keyword)) {
                // The host must be a SearchActivityX or this cast throws. The query it supplies is
                // also set as the adapter's keyword.
                keyword = (activity as SearchActivityX).query
                (mInnerAdapter as CollectVideoStaggerAdapter).setKeyword(keyword?:"")
            }
            // The first argument is the constant 1, and page comes from the caller.
            viewModel.searchVideos(1,keyword ?: "", page)
        }
    }

    override fun getLayoutManager(): StaggeredGridLayoutManager {
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun getAdapter(): CollectVideoStaggerAdapter {
        // Uses requireContext() when mContext is null. Each click-listener callback reports its
        // argument through EventTracker.reportCollectVideoExposure with tabName.
        return CollectVideoStaggerAdapter(mContext?:requireContext(), mItems, false).apply {
            setClickListener {
                EventTracker.reportCollectVideoExposure(it, tabName)
            }
        }
    }

    override fun setData(data: Any?) {
        super.setData(data)
        // data must be a String or this cast throws. The adapter is updated only if it already
        // exists, and then autoLoading runs.
        keyword = data as String
        (mInnerAdapter as? CollectVideoStaggerAdapter)?.setKeyword(keyword?:"")
        autoLoading()
    }

    override fun isShowDivider(): Boolean {
        return false
    }

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: CollectVideoEntity, position: Int) {
        super.onItemClick(view, holder, item, position)
        EventTracker.reportCollectVideoClick(item, tabName, position)
        TypeEnum.onCardClick(requireContext(),HomeCardEntity().apply {
            // A nonzero type wins. For example, type 0 with modelid 3 gives "3", and type 2 gives
            // "2".
            modelid=(if (item.type != 0) item.type else item.modelid).toString()
            title=item.title
            // A user is attached only when the item has one, and a null nickname becomes an empty
            // string.
            if(item.user!=null){
                val userBean = User()
                userBean.nickname=item.user?.nickname?:""
                userBean.image=item.user?.image
                user=userBean
            }

            // video_time is preferred over duration, and image over thumb, each time the first one
            // is null.
            duration=item.video_time?:item.duration
            url=item.url
            image=item.image?:item.thumb
            tips=1
            // A nonzero id wins. For example, id 0 with contentid 42 gives "42", and content_id
            // gets the same string.
            contentid=(if (item.id != 0L) item.id else item.contentid).toString()
            content_id=contentid
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
